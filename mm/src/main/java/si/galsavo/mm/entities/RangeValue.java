/*
 * Maps a RANGEVALUE row: rangeFrom and rangeTo bounds held as strings, include flags for each end,
 * a decimal value, a sort order and an act flag, grouped under a RangeReference id. isNewEntry
 * tells a caller whether the row has been persisted yet.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "RANGEVALUE")
public class RangeValue implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idRangeValue;

	private Long reference;

	/**
	 * The bounds are plain strings, so how they are ordered or compared is up to whoever reads
	 * them; nothing in this class relates rangeFrom to rangeTo.
	 */
	private String rangeFrom;

	private String rangeTo;

	private String includeFrom;

	private String includeTo;

	/**
	 * Column X_VALUE holds up to 19 digits, six of them after the decimal point, for example
	 * 1234.567891.
	 */
	@Column(name = "X_VALUE", precision = 19, scale = 6)
	private BigDecimal value;

	private Integer sort;

	private String act;

	/**
	 * True only while the database has not yet assigned the identity key, for example for a row
	 * built on a form and not yet persisted.
	 */
	public boolean isNewEntry() {
		return getIdRangeValue() == null;
	}

	public Long getIdRangeValue() {
		return idRangeValue;
	}

	public void setIdRangeValue(Long idRangeValue) {
		this.idRangeValue = idRangeValue;
	}

	/**
	 * Stores the id of the RangeReference chosen in the combo box, matched through that bean's id
	 * property.
	 */
	@FormProperties(captionKey = "REFERENCE_NS", fieldType = FieldType.COMBO_BOX, beanClass = RangeReference.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getReference() {
		return reference;
	}

	public void setReference(Long reference) {
		this.reference = reference;
	}

	@FormProperties(captionKey = "RANGE_FROM_NS")
	public String getRangeFrom() {
		return rangeFrom;
	}

	public void setRangeFrom(String rangeFrom) {
		this.rangeFrom = rangeFrom;
	}

	@FormProperties(captionKey = "RANGE_TO_NS")
	public String getRangeTo() {
		return rangeTo;
	}

	public void setRangeTo(String rangeTo) {
		this.rangeTo = rangeTo;
	}

	@FormProperties(captionKey = "INCLUDE_FROM_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getIncludeFrom() {
		return includeFrom;
	}

	public void setIncludeFrom(String includeFrom) {
		this.includeFrom = includeFrom;
	}

	@FormProperties(captionKey = "INCLUDE_TO_NS")
	public String getIncludeTo() {
		return includeTo;
	}

	public void setIncludeTo(String includeTo) {
		this.includeTo = includeTo;
	}

	@FormProperties(captionKey = "VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * A nullable Integer; no code in this class orders rows by it.
	 */
	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
