/*
 * JPA entity for one row of the PRICELISTPLAN table: a location id, rate and rounding codes, a
 * percentage, a Y/N flag, two dates, and an in-memory list of service codes. Every getter except
 * the id and service-list ones carries FormProperties metadata, so an edit form can render each
 * property as a combo box, checkbox, number or date field. The entity holds no logic of its own
 * and only stores what it is given.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PRICELISTPLAN")
public class PriceListPlan implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns this on insert because of the IDENTITY strategy. It stays null on an
	 * instance that has not yet been persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPriceListPlan;

	/**
	 * Transient, so it is never written to or read from the table. An entity loaded from the
	 * database has this null until a caller sets it.
	 */
	@Transient
	private List<String> serviceCodeList;

	private Long nnlocationId;

	private String rate;

	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point, and a value such as
	 * 12.5 is kept as 12.500000.
	 */
	@Column(name = "PERCENTAGE", precision = 19, scale = 6)
	private BigDecimal percentage;

	private String rounding;

	/**
	 * Stored as text. The form maps a ticked checkbox to "Y" and an unticked one to "N", so the
	 * form produces no other value.
	 */
	private String updatePlanPrices;

	/**
	 * Despite its name this is a full timestamp kept as java.util.Date, while priceListChangeDate
	 * below is a LocalDate with no time of day.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateManualSamplePrices;

	private LocalDate priceListChangeDate;

	public Long getIdPriceListPlan() {
		return idPriceListPlan;
	}

	public void setIdPriceListPlan(Long idPriceListPlan) {
		this.idPriceListPlan = idPriceListPlan;
	}

	public List<String> getServiceCodeList() {
		return serviceCodeList;
	}

	public void setServiceCodeList(List<String> serviceCodeList) {
		this.serviceCodeList = serviceCodeList;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * The combo items are NameValueData objects and their value property is what lands in rate, so
	 * rate holds the item's value rather than its displayed label; rounding below works the same
	 * way.
	 */
	@FormProperties(captionKey = "RATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	@FormProperties(captionKey = "PERCENTAGE_NS", inputType = InputType.NUMBER)
	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	@FormProperties(captionKey = "ROUNDING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	@FormProperties(captionKey = "UPDATE_PLAN_PRICES_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getUpdatePlanPrices() {
		return updatePlanPrices;
	}

	public void setUpdatePlanPrices(String updatePlanPrices) {
		this.updatePlanPrices = updatePlanPrices;
	}

	@FormProperties(captionKey = "UPDATE_MANUAL_SAMPLE_PRICES_NS", fieldType = FieldType.DATE_FIELD)
	public Date getUpdateManualSamplePrices() {
		return updateManualSamplePrices;
	}

	public void setUpdateManualSamplePrices(Date updateManualSamplePrices) {
		this.updateManualSamplePrices = updateManualSamplePrices;
	}

	@FormProperties(captionKey = "PRICE_LIST_CHANGE_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPriceListChangeDate() {
		return priceListChangeDate;
	}

	public void setPriceListChangeDate(LocalDate priceListChangeDate) {
		this.priceListChangeDate = priceListChangeDate;
	}
}
