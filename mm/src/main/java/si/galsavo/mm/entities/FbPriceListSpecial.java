/*
 * Maps FBPRICELISTSPECIAL rows: a named special rule attached to one price list id. Each rule is
 * valid over a date range, an hour range and optional days, and carries a rate, a percentage, a
 * rounding code and a Y/N active flag. Only newEntry is transient. The class stores these values
 * without applying them to any price.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "FBPRICELISTSPECIAL")
public class FbPriceListSpecial implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbPriceListSpecial;
	/**
	 * Links the rule to FbPriceList.idFbPriceList as a plain value, with no mapped relation.
	 */
	private Long idFbPriceList;
	/**
	 * Free string, unchecked here, with the same shape as FbPriceList.days.
	 */
	private String days;
	@Transient
	private boolean newEntry;
	private Boolean useOnlyOnSpecificDays;
	@Column(name = "X_NAME")
	private String name;
	private String hourFrom;
	private String hourTo;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	/**
	 * The form annotation names NameValueData with id class BigDecimal and property value, so the
	 * stored rate is the chosen option's value.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal rate;
	/**
	 * Entered as a number. Nothing here limits it to a range or relates it to rate.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal percentage;
	/**
	 * Stored code string, taken like rate from a NameValueData option's value, but with id class
	 * String.
	 */
	private String rounding;
	private String active;

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	/**
	 * New when flagged or while idFbPriceListSpecial is still null.
	 */
	public boolean isNewEntry() {
		return newEntry || idFbPriceListSpecial == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@FormProperties(captionKey = "USE_ONLY_ON_SPECIFIC_DAYS", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getUseOnlyOnSpecificDays() {
		return useOnlyOnSpecificDays;
	}

	public void setUseOnlyOnSpecificDays(Boolean useOnlyOnSpecificDays) {
		this.useOnlyOnSpecificDays = useOnlyOnSpecificDays;
	}

	public Long getIdFbPriceList() {
		return idFbPriceList;
	}

	public void setIdFbPriceList(Long idFbPriceList) {
		this.idFbPriceList = idFbPriceList;
	}

	@FormProperties(captionKey = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "HOUR_FROM")
	public String getHourFrom() {
		return hourFrom;
	}

	public void setHourFrom(String hourFrom) {
		this.hourFrom = hourFrom;
	}

	@FormProperties(captionKey = "HOUR_TO")
	public String getHourTo() {
		return hourTo;
	}

	public void setHourTo(String hourTo) {
		this.hourTo = hourTo;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "RATE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = BigDecimal.class, beanPropertyId = "value")
	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	@FormProperties(captionKey = "PERCENTAGE", inputType = InputType.NUMBER)
	public BigDecimal getPercentage() {
		return percentage;
	}

	public void setPercentage(BigDecimal percentage) {
		this.percentage = percentage;
	}

	@FormProperties(captionKey = "ROUNDING", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getRounding() {
		return rounding;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdFbPriceListSpecial() {
		return idFbPriceListSpecial;
	}

	public void setIdFbPriceListSpecial(Long idFbPriceListSpecial) {
		this.idFbPriceListSpecial = idFbPriceListSpecial;
	}
}
