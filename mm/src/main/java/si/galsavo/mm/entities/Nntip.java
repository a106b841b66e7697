/*
 * Maps the NNTIP table keyed by a String sifra. Its columns are two reservation-default flags, the
 * BigDecimal dolzina, sirina and visina, a nntipType code, opis and interniOpis text, two formula
 * ids, barva, two large SVG text columns and a portal flag, plus a transient selected marker.
 * Getters with TableProperties define nine table columns in positions 1 to 9, while the formula,
 * barva, SVG and portal getters carry only FormProperties. getName, getValue and getInternalDesc
 * return opis, sifra and interniOpis.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNTIP")
public class Nntip implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * sifra is application-assigned and must be set before persisting, since no generation
	 * strategy is declared.
	 */
	@Id
	private String sifra;
	private String berthReservationDefault;
	/**
	 * Precision 19 with scale 6 allows up to 13 digits before and 6 after the decimal point, so
	 * 12.5 fits with room for six decimals. sirina and visina use the same mapping.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal dolzina;
	private String nntipType;
	private String roomReservationDefault;
	/**
	 * selected is not persisted. It is a boxed Boolean with no initializer, so it is null until
	 * setSelected is called.
	 */
	@Transient
	private Boolean selected;
	@Column(precision = 19, scale = 6)
	private BigDecimal sirina;
	@Column(precision = 19, scale = 6)
	private BigDecimal visina;
	private String opis;
	private String interniOpis;
	private Long underwaterHullFormula;
	private Long topSidesFormula;
	private String barva;
	@Lob
	private String svgOblikaTop;
	@Lob
	private String svgOblikaFront;
	private String portal;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * Both reservation-default flags and portal use the "Y"/"N" check-box mapping and are stored
	 * as Strings, not booleans.
	 */
	@TableProperties(captionKey = "BERTH_RESERVATION_DEFAULT_NS", position = 2)
	@FormProperties(captionKey = "BERTH_RESERVATION_DEFAULT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getBerthReservationDefault() {
		return berthReservationDefault;
	}

	public void setBerthReservationDefault(String berthReservationDefault) {
		this.berthReservationDefault = berthReservationDefault;
	}

	@TableProperties(captionKey = "LENGTH_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "LENGTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	/**
	 * The combo box options are NameValueData beans identified by their value property, and
	 * nntipType holds the chosen option's value.
	 */
	@TableProperties(captionKey = "VESSEL_TYPE_TYPE_NS", position = 4)
	@FormProperties(captionKey = "VESSEL_TYPE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public String getNntipType() {
		return nntipType;
	}

	public void setNntipType(String nntipType) {
		this.nntipType = nntipType;
	}

	@TableProperties(captionKey = "ROOM_RESERVATION_DEFAULT_NS", position = 5)
	@FormProperties(captionKey = "ROOM_RESERVATION_DEFAULT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getRoomReservationDefault() {
		return roomReservationDefault;
	}

	public void setRoomReservationDefault(String roomReservationDefault) {
		this.roomReservationDefault = roomReservationDefault;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(captionKey = "WIDTH_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "WIDTH_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@TableProperties(captionKey = "HEIGHT_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "HEIGHT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getVisina() {
		return visina;
	}

	public void setVisina(BigDecimal visina) {
		this.visina = visina;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 8)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 9)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Holds a Long id, not a MathFormula reference. The combo box lists MathFormula beans and
	 * matches them on their idMathFormula property.
	 */
	@FormProperties(captionKey = "UNDERWATER_HULL_FORMULA_NS", fieldType = FieldType.COMBO_BOX, beanClass = MathFormula.class, beanIdClass = Long.class, beanPropertyId = "idMathFormula")
	public Long getUnderwaterHullFormula() {
		return underwaterHullFormula;
	}

	public void setUnderwaterHullFormula(Long underwaterHullFormula) {
		this.underwaterHullFormula = underwaterHullFormula;
	}

	/**
	 * Same id-only link to MathFormula as underwaterHullFormula, matched through idMathFormula.
	 */
	@FormProperties(captionKey = "TOP_SIDES_FORMULA_NS", fieldType = FieldType.COMBO_BOX, beanClass = MathFormula.class, beanIdClass = Long.class, beanPropertyId = "idMathFormula")
	public Long getTopSidesFormula() {
		return topSidesFormula;
	}

	public void setTopSidesFormula(Long topSidesFormula) {
		this.topSidesFormula = topSidesFormula;
	}

	/**
	 * barva and the fields after it have no TableProperties annotation, so they define no table
	 * position.
	 */
	@FormProperties(captionKey = "COLOR_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBarva() {
		return barva;
	}

	public void setBarva(String barva) {
		this.barva = barva;
	}

	@FormProperties(captionKey = "SVG_SHAPE_TOP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaTop() {
		return svgOblikaTop;
	}

	public void setSvgOblikaTop(String svgOblikaTop) {
		this.svgOblikaTop = svgOblikaTop;
	}

	@FormProperties(captionKey = "SVG_SHAPE_FRONT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSvgOblikaFront() {
		return svgOblikaFront;
	}

	public void setSvgOblikaFront(String svgOblikaFront) {
		this.svgOblikaFront = svgOblikaFront;
	}

	@FormProperties(captionKey = "PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	public String getName() {
		return opis;
	}

	/**
	 * getValue returns the String key sifra, so ValueNameRetrievable callers get a String here,
	 * while the id-keyed entities return a Long.
	 */
	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
