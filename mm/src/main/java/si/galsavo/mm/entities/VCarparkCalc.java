/*
 * Maps V_CARPARKCALC rows to a JPA entity carrying a status, a registration number, an owner id
 * and the owner's name parts. statusDeleted is a nullable Boolean read both raw and through the
 * null-safe isStatusDeleted, and neither accessor has table or form metadata. The status combo
 * differs from the entity-backed combos in these files: it takes NameValueData items and stores
 * their String value property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_CARPARKCALC")
public class VCarparkCalc implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Boolean statusDeleted;
	private String status;
	private String registrationNumber;
	private Long idLastnika;
	private String kupciIme;
	private String kupciPriimek;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getStatusDeleted() {
		return statusDeleted;
	}

	public void setStatusDeleted(Boolean statusDeleted) {
		this.statusDeleted = statusDeleted;
	}

	/**
	 * Only Boolean.TRUE gives true, so a null or FALSE column both read as not deleted.
	 */
	public boolean isStatusDeleted() {
		return Boolean.TRUE.equals(statusDeleted);
	}

	/**
	 * Names NameValueData as the bean class and its String value property as the id, so status
	 * keeps that string rather than a numeric key.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "REGISTRATION_NUMBER")
	@FormProperties(captionKey = "REGISTRATION_NUMBER", fieldType = FieldType.TEXT_FIELD)
	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	/**
	 * The owner's numeric id is table-only; the name parts below are editable as text fields.
	 */
	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS")
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}
}
