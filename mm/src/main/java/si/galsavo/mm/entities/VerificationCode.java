/*
 * Persists a code tied to a telephone number, together with the moment it was created, under a
 * database-generated identity key. Of the four properties, only the code is annotated for form
 * input, as a text field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "VERIFICATIONCODE")
public class VerificationCode implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With IDENTITY the database assigns the id on insert, so a new instance has a null id until
	 * it is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String telephoneNumber;
	private String code;
	@Temporal(TemporalType.TIMESTAMP)
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	@FormProperties(captionKey = "VERIFICATION_CODE", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
