/*
 * Maps rows of V_NNVRSKUP, keyed by the String sifra, to a serializable JPA entity. The three
 * annotated getters each give a table and a form caption key. For vrsta, the form annotation names
 * a combo box filled from Nnvrskup beans matched on their sifra property.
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
@Table(name = "V_NNVRSKUP")
public class VNnvrskup implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a String primary key. getSifra has no caption annotation, so it gets no column or
	 * form field.
	 */
	@Id
	private String sifra;
	/**
	 * This is a text flag edited as a plain text field here, with no mapping to true or false
	 * values.
	 */
	private String active;
	private String opis;
	private String vrsta;

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}
}
