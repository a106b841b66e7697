/*
 * Maps one row of the SIFKONT table to a serializable JPA entity whose key, ctrl, the database
 * generates on insert. The same key is exposed under two property names, id and ctrl. Through
 * ValueNameRetrievable, callers get ctrl as the value, naziv as the name and interniOpis as the
 * internal description. The getters carry the project's table and form annotations, and aktiven is
 * edited as a check box that stores the strings D and N rather than a boolean.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SIFKONT")
public class Sifkont implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	// the screens find and list an account by ctrl; id is its other name (combo values)
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long ctrl;

	private String oznaka;

	private String naziv;

	/**
	 * Explicit column name and a length of 4000 characters instead of the JPA default of 255.
	 */
	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	private String delovnaGrupa;

	private String stran;

	private String vendor;

	private String saldakonten;

	private String koncen;

	private String aktiven;

	/**
	 * Returns the key through getId, so it is null until the row has been inserted and the
	 * database has assigned ctrl.
	 */
	public Object getValue() {
		return getId();
	}

	public String getName() {
		return naziv;
	}

	/**
	 * Returns interniOpis, which differs from getName's naziv; the interface thus gets two
	 * separate strings from this entity.
	 */
	public String getInternalDesc() {
		return interniOpis;
	}

	/**
	 * True only while ctrl is null. With identity generation that holds for an entity built in
	 * memory and not yet persisted, and it turns false once the insert fills the key or a caller
	 * sets id or ctrl by hand.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	/**
	 * A second view of ctrl, declared in the table annotations as hidden at position 10, while
	 * getCtrl at position 20 shows the same value.
	 */
	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return ctrl;
	}

	/**
	 * Writes ctrl, the same field as setCtrl, so setting either one changes what getId, getCtrl,
	 * getValue and isNewEntry report.
	 */
	public void setId(Long id) {
		this.ctrl = id;
	}

	@TableProperties(captionKey = "CTRL_NS", position = 20)
	public Long getCtrl() {
		return ctrl;
	}

	public void setCtrl(Long ctrl) {
		this.ctrl = ctrl;
	}

	@TableProperties(captionKey = "OZNAKA_NS", position = 30)
	@FormProperties(captionKey = "OZNAKA_NS")
	public String getOznaka() {
		return oznaka;
	}

	public void setOznaka(String oznaka) {
		this.oznaka = oznaka;
	}

	@TableProperties(captionKey = "NAME_NS", position = 40)
	@FormProperties(captionKey = "NAME_NS")
	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 50)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "WORK_GROUP_NS", position = 60)
	@FormProperties(captionKey = "WORK_GROUP_NS")
	public String getDelovnaGrupa() {
		return delovnaGrupa;
	}

	public void setDelovnaGrupa(String delovnaGrupa) {
		this.delovnaGrupa = delovnaGrupa;
	}

	/**
	 * Edited through a combo whose items are NameValueData, keyed by their value property as a
	 * String, so stran holds the chosen item's value string.
	 */
	@TableProperties(captionKey = "STRAN_NS", position = 70)
	@FormProperties(captionKey = "STRAN_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStran() {
		return stran;
	}

	public void setStran(String stran) {
		this.stran = stran;
	}

	@TableProperties(captionKey = "VENDOR_NS", position = 80)
	@FormProperties(captionKey = "VENDOR_NS")
	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	@TableProperties(captionKey = "SALDAKONTEN_NS", position = 90)
	@FormProperties(captionKey = "SALDAKONTEN_NS")
	public String getSaldakonten() {
		return saldakonten;
	}

	public void setSaldakonten(String saldakonten) {
		this.saldakonten = saldakonten;
	}

	@TableProperties(captionKey = "KONCEN_NS", position = 100)
	@FormProperties(captionKey = "KONCEN_NS")
	public String getKoncen() {
		return koncen;
	}

	public void setKoncen(String koncen) {
		this.koncen = koncen;
	}

	/**
	 * Stored as a String. The check box declares D as its true value and N as its false value, so
	 * a checked box saves D; null or any other string matches neither.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 110)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "D", "N" }, checkBoxMapClass = String.class)
	public String getAktiven() {
		return aktiven;
	}

	public void setAktiven(String aktiven) {
		this.aktiven = aktiven;
	}
}
