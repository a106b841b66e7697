package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

/**
 * Group codebook for NNGRUSTO, keyed by the caller-assigned ngrupa. ngroup1 refers to an
 * Nngrusto1, which in turn refers to an Nngrusto2 through ngroup2.
 */
@Entity
@Table(name = "NNGRUSTO")
public class Nngrusto implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String ngrupa;
	private String active;
	private String opis;
	private String interniOpis;
	private String ngroup1;
	private String gb;
	private String d;
	private String f;
	private String i;
	private String slo;
	private String cro;
	private Integer vrstnired;
	/**
	 * newEntry is not persisted. It starts true for instances built in code, and loaded() clears
	 * it once the provider loads a row. Instances created any other way stay true until
	 * setNewEntry(false) is called.
	 */
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "GROUP_NS", position = 1)
	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNgrupa() {
		return ngrupa;
	}

	public void setNgrupa(String ngrupa) {
		this.ngrupa = ngrupa;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Stores the chosen Nngrusto1's ngroup1 key as a plain String, with no mapped relation. It
	 * shares the GROUP_NS caption with ngrupa, so both carry the same label.
	 */
	@TableProperties(captionKey = "GROUP_NS", position = 5)
	@FormProperties(captionKey = "GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto1.class, beanIdClass = String.class, beanPropertyId = "ngroup1")
	public String getNgroup1() {
		return ngroup1;
	}

	public void setNgroup1(String ngroup1) {
		this.ngroup1 = ngroup1;
	}

	/**
	 * gb, d, f and i hold per-language texts, shown as the English, German, French and Italian
	 * columns at positions 6 to 9.
	 */
	@TableProperties(captionKey = "ENGLISH_NS", position = 6)
	@FormProperties(captionKey = "ENGLISH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getGb() {
		return gb;
	}

	public void setGb(String gb) {
		this.gb = gb;
	}

	@TableProperties(captionKey = "GERMAN_NS", position = 7)
	@FormProperties(captionKey = "GERMAN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	@TableProperties(captionKey = "FRENCH_NS", position = 8)
	@FormProperties(captionKey = "FRENCH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getF() {
		return f;
	}

	public void setF(String f) {
		this.f = f;
	}

	@TableProperties(captionKey = "ITALIAN_NS", position = 9)
	@FormProperties(captionKey = "ITALIAN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	/**
	 * slo reuses the DESCRIPTION_NS caption, so in the form it has the same label as opis. It has
	 * no table column.
	 */
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSlo() {
		return slo;
	}

	public void setSlo(String slo) {
		this.slo = slo;
	}

	@FormProperties(captionKey = "CROATIAN_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCro() {
		return cro;
	}

	public void setCro(String cro) {
		this.cro = cro;
	}

	/**
	 * Numeric input. The Integer stays null if nothing is entered.
	 */
	@FormProperties(captionKey = "ORDER_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getVrstnired() {
		return vrstnired;
	}

	public void setVrstnired(Integer vrstnired) {
		this.vrstnired = vrstnired;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Runs after the provider loads or refreshes the entity, marking it as an existing row.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return ngrupa;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
