/*
 * JPA entity for the CONTACTEMAIL table, holding an email address with an active flag and linked
 * to a contact through idContact. A copy constructor and copy() transfer field values between
 * instances. Equality is by generated id, with a class-constant hash.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "CONTACTEMAIL")
public class ContactEmail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idContactEmail;
	private Long idContact;
	private String act;
	private String email;

	@TableProperties(captionKey = "ACT")
	@FormProperties(captionKey = "ACT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdContactEmail() {
		return idContactEmail;
	}

	public void setIdContactEmail(Long idContactEmail) {
		this.idContactEmail = idContactEmail;
	}

	@TableProperties(captionKey = "EMAIL")
	@FormProperties(captionKey = "EMAIL", inputType = InputType.EMAIL)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ContactEmail() {
	}

	/**
	 * Delegates to copy, so it copies exactly the fields copy copies.
	 */
	public ContactEmail(ContactEmail o) {
		copy(o);
	}

	/**
	 * Copies id, act and email but not idContact. A copy made through the copy constructor
	 * therefore has a null idContact, and copying into an existing instance keeps that instance's
	 * idContact.
	 */
	public void copy(ContactEmail o) {
		this.idContactEmail = o.idContactEmail;
		this.act = o.act;
		this.email = o.email;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ContactEmail)) {
			return false;
		}
		// Only the id is compared, so two copies sharing an id are equal even if their emails
		// differ.
		return idContactEmail != null && idContactEmail.equals(((ContactEmail) o).idContactEmail);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public Long getIdContact() {
		return idContact;
	}

	public void setIdContact(Long idContact) {
		this.idContact = idContact;
	}
}
