/*
 * JPA entity for one PLANINCOME row: a planned income for a location, a temgru code, a year and a
 * month. The database assigns the identity id on insert. temgruDescription and manualId are
 * transient and never persisted. Getter annotations give captions, combo sources and the layout of
 * the income-input table.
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
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PLANINCOME")
public class PlanIncome implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPlanIncome;

	private Long nnlocationId;

	/**
	 * Holds the String sifra of the chosen Temgru bean, as bound by the combo box on its getter,
	 * rather than a numeric id like the location.
	 */
	private String temgru;

	@Column(name = "X_YEAR")
	private Integer year;

	@Column(name = "X_MONTH")
	private Integer month;

	/**
	 * Precision 19 and scale 6 allow up to 13 integer digits and 6 decimal digits.
	 */
	@Column(name = "INCOME", precision = 19, scale = 6)
	private BigDecimal income;

	/**
	 * Not persisted, so it stays null unless a caller sets it. Its getter is the position 10
	 * column of the income-input table.
	 */
	@Transient
	private String temgruDescription;

	/**
	 * Transient flag that is not stored and is not read anywhere in this class.
	 */
	@Transient
	private boolean manualId;

	public Long getIdPlanIncome() {
		return idPlanIncome;
	}

	public void setIdPlanIncome(Long idPlanIncome) {
		this.idPlanIncome = idPlanIncome;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "TEMGRU_NS", fieldType = FieldType.COMBO_BOX, beanClass = Temgru.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTemgru() {
		return temgru;
	}

	public void setTemgru(String temgru) {
		this.temgru = temgru;
	}

	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_INCOME_INPUT" }, captionKey = "YEAR_NS", position = 20)
	@FormProperties(captionKey = "YEAR_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_INCOME_INPUT" }, captionKey = "MONTH_NS", position = 30)
	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	/**
	 * The pattern #,##0.00 turns 1234.5 into 1,234.50. Only this income-input column sets readOnly
	 * false and a number input type.
	 */
	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_INCOME_INPUT" }, captionKey = "INCOME_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getIncome() {
		return income;
	}

	public void setIncome(BigDecimal income) {
		this.income = income;
	}

	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_INCOME_INPUT" }, captionKey = "SERVICE_GROUP_NS", position = 10)
	public String getTemgruDescription() {
		return temgruDescription;
	}

	public void setTemgruDescription(String temgruDescription) {
		this.temgruDescription = temgruDescription;
	}

	public boolean isManualId() {
		return manualId;
	}

	public void setManualId(boolean manualId) {
		this.manualId = manualId;
	}
}
