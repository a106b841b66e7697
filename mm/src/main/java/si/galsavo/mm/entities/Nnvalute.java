/*
 * Maps rows of the NNVALUTE table to a codebook entry keyed by a string sifra, holding a mark, a
 * description, a decimal unit, an active flag and a sort number. Unlike the sibling codebook
 * entities, it returns oznaka as its name and opis as its internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNVALUTE")
public class Nnvalute implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String oznaka;
	private String opis;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point and 6 after it. A value
	 * such as 1234.5678901 has 7 decimals, which is more than the column keeps.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal enota;
	private String aktivna;
	private Integer sortid;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "MARK_NS", position = 2)
	@FormProperties(captionKey = "MARK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "UNIT_NS", position = 4, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "UNIT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getEnota() {
		return enota;
	}

	public void setEnota(BigDecimal enota) {
		this.enota = enota;
	}

	/**
	 * This checkbox maps to "D"/"N", not the "Y"/"N" used by the other entities in this package.
	 * Code that checks aktivna has to compare against "D".
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 5)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "D", "N" }, checkBoxMapClass = String.class)
	public String getAktivna() {
		return aktivna;
	}

	public void setAktivna(String aktivna) {
		this.aktivna = aktivna;
	}

	@TableProperties(captionKey = "SORTID_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "SORTID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getSortid() {
		return sortid;
	}

	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}

	/**
	 * Display name comes from oznaka and the internal description from opis. The value is sifra,
	 * so the key that gets stored differs from the text that is shown.
	 */
	public String getName() {
		return oznaka;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return opis;
	}
}
