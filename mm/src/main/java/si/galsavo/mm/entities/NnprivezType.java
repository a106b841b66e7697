package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.PostLoad;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

/**
 * Codebook row keyed by a sifra the caller assigns, since nothing generates it. Combos and lists
 * read sifra as the value and opis as the label.
 */
@Entity
@Table(name = "NNPRIVEZTYPE")
public class NnprivezType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String interniOpis;
	private String opis;
	private String akt;
	/**
	 * The column keeps six decimal places, so a price like 12.3456789 has more digits than the
	 * column can hold.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal minPrice;
	/**
	 * Not persisted. It is true for objects built with new and false once loaded() runs after a
	 * database read, which separates unsaved rows from stored ones.
	 */
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * The check box stores the strings "Y" and "N". This class has no isActiveStatus.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "MIN_PRICE_NS", position = 5, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "MIN_PRICE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(BigDecimal minPrice) {
		this.minPrice = minPrice;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
