/*
 * JPA entity for one row of the PLANBUDGET table: a planned quantity for a location, a budget
 * group, a year and a month. The database assigns the identity id on insert. manualId and
 * budgetGroupDescription are transient, so they are never written or loaded. Getter annotations
 * give captions and combo-box sources, and they lay out the columns of the budget-input table.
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
@Table(name = "PLANBUDGET")
public class PlanBudget implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves this null on a new instance until the insert runs and the
	 * database assigns the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPlanBudget;

	/**
	 * Transient, so JPA neither stores nor loads it. It starts false on every instance, and
	 * nothing in this class reads it.
	 */
	@Transient
	private boolean manualId;

	private Long nnlocationId;

	private Long idBudgetGroup;

	@Column(name = "X_YEAR")
	private Integer year;

	@Column(name = "X_MONTH")
	private Integer month;

	/**
	 * Precision 19 with scale 6 allows 13 digits before the decimal point and 6 after, e.g.
	 * 1234567.123456.
	 */
	@Column(name = "QUANTITY", precision = 19, scale = 6)
	private BigDecimal quantity;

	@Transient
	private String budgetGroupDescription;

	public Long getIdPlanBudget() {
		return idPlanBudget;
	}

	public void setIdPlanBudget(Long idPlanBudget) {
		this.idPlanBudget = idPlanBudget;
	}

	public boolean isManualId() {
		return manualId;
	}

	public void setManualId(boolean manualId) {
		this.manualId = manualId;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "BUDGET_GROUP_NS", fieldType = FieldType.COMBO_BOX, beanClass = BudgetGroup.class, beanIdClass = Long.class, beanPropertyId = "idBudgetGroup")
	public Long getIdBudgetGroup() {
		return idBudgetGroup;
	}

	public void setIdBudgetGroup(Long idBudgetGroup) {
		this.idBudgetGroup = idBudgetGroup;
	}

	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_BUDGET_INPUT" }, captionKey = "YEAR_NS", position = 20)
	@FormProperties(captionKey = "YEAR_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_BUDGET_INPUT" }, captionKey = "MONTH_NS", position = 30)
	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	/**
	 * The pattern #,##0.00 renders 1234.5 as 1,234.50. Of the budget-input columns, only this one
	 * sets readOnly false and a number input type.
	 */
	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_BUDGET_INPUT" }, captionKey = "QUANTITY_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT, readOnly = false, formFieldInputType = InputType.NUMBER)
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * Position 10 is the lowest in the budget-input set. Year, month and quantity use 20, 30 and
	 * 40.
	 */
	@TableProperties(propertySetIds = { "TABLE_PROPERTY_SET_ID_BUDGET_INPUT" }, captionKey = "BUDGET_GROUP_NS", position = 10)
	public String getBudgetGroupDescription() {
		return budgetGroupDescription;
	}

	public void setBudgetGroupDescription(String budgetGroupDescription) {
		this.budgetGroupDescription = budgetGroupDescription;
	}
}
