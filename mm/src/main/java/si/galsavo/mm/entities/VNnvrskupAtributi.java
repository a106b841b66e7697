/*
 * Maps rows of V_NNVRSKUPATRIBUTI to a serializable JPA entity keyed by a Long id. Two properties
 * are edited as combo boxes: sifraVrskup picks from Nnvrskup beans and typeCompare from Sifrant
 * beans, each matched on its String property sifra. compareId, active and nnvrskupOpis are plain
 * text fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_NNVRSKUPATRIBUTI")
public class VNnvrskupAtributi implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String active;
	/**
	 * This holds the sifra of the chosen Nnvrskup bean as a basic String column, not a JPA
	 * relation. JPA therefore does not check that the value matches an existing Nnvrskup.
	 */
	private String sifraVrskup;
	/**
	 * Like sifraVrskup, this is a String holding a sifra, here picked from Sifrant beans.
	 */
	private String typeCompare;
	/**
	 * compareId is entered as free text, and nothing in this class ties its value to typeCompare.
	 */
	private String compareId;
	private String nnvrskupOpis;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "OWNER_TYPE_NS")
	@FormProperties(captionKey = "OWNER_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraVrskup() {
		return sifraVrskup;
	}

	public void setSifraVrskup(String sifraVrskup) {
		this.sifraVrskup = sifraVrskup;
	}

	@TableProperties(captionKey = "TYPE_COMPARE_NS")
	@FormProperties(captionKey = "TYPE_COMPARE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Sifrant.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTypeCompare() {
		return typeCompare;
	}

	public void setTypeCompare(String typeCompare) {
		this.typeCompare = typeCompare;
	}

	@TableProperties(captionKey = "COMPARE_ID_NS")
	@FormProperties(captionKey = "COMPARE_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCompareId() {
		return compareId;
	}

	public void setCompareId(String compareId) {
		this.compareId = compareId;
	}

	@TableProperties(captionKey = "NNVRSKUP_OPIS_NS")
	@FormProperties(captionKey = "NNVRSKUP_OPIS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNnvrskupOpis() {
		return nnvrskupOpis;
	}

	public void setNnvrskupOpis(String nnvrskupOpis) {
		this.nnvrskupOpis = nnvrskupOpis;
	}
}
