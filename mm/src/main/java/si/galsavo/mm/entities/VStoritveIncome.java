/*
 * Holds one income row from the V_STORITVEINCOME view and, in the same object, the filter and sum
 * values a caller works with around a query of those rows. Only idStoritveIncome, incomeType,
 * serviceType, idPrivez, idSaldkont, idPlovila, incomeDate, income and incomeDomestic are mapped.
 * The date filters, invoiceDataFilled, onlyIncome, idPrivezList, berthYield, print and the four
 * sums are transient, so they are never loaded or saved. The copy constructor duplicates all of
 * these, and getBerthIncomeType turns the stored incomeType code into a BerthIncomeType.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.BerthIncomeType;

@Entity
@Table(name = "V_STORITVEINCOME")
public class VStoritveIncome implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idStoritveIncome;
	/**
	 * Transient form values that JPA never writes, so both are null on every loaded row.
	 */
	@Transient
	private LocalDate dateFromFilter;
	@Transient
	private LocalDate dateToFilter;
	@Transient
	private Boolean invoiceDataFilled;
	private String incomeType;
	@Transient
	private String onlyIncome;
	private String serviceType;
	/**
	 * Transient list kept beside the mapped single idPrivez; the copy constructor gives each copy
	 * its own list.
	 */
	@Transient
	private List<Long> idPrivezList;
	private Long idPrivez;
	@Transient
	private Boolean berthYield;
	private Long idSaldkont;
	private Long idPlovila;
	/**
	 * Primitive transient, so it starts false on loaded rows, while the other transient flags here
	 * are boxed Booleans that start null.
	 */
	@Transient
	private boolean print;
	/**
	 * The four sums are transient BigDecimals set by callers and not computed in this class; they
	 * stay null until set.
	 */
	@Transient
	private BigDecimal contractIncomeSum;
	@Transient
	private BigDecimal incomeSum;
	@Transient
	private BigDecimal potentialBerthIncomeSum;
	@Transient
	private BigDecimal transitIncomeSum;
	private LocalDate incomeDate;
	private BigDecimal income;
	private BigDecimal incomeDomestic;

	/**
	 * No-argument constructor that JPA needs to create rows; declaring the copy constructor would
	 * otherwise remove the implicit one.
	 */
	public VStoritveIncome() {
	}

	/**
	 * Copies every field of other, transient ones included, and other must not be null or the
	 * first read throws NullPointerException. BigDecimal and LocalDate are immutable, so sharing
	 * those references is harmless. The list is mutable and is copied instead. For example,
	 * removing an id from the copy's idPrivezList leaves the original's list unchanged.
	 */
	public VStoritveIncome(VStoritveIncome other) {
		this.idStoritveIncome = other.idStoritveIncome;
		this.dateFromFilter = other.dateFromFilter;
		this.dateToFilter = other.dateToFilter;
		this.invoiceDataFilled = other.invoiceDataFilled;
		this.incomeType = other.incomeType;
		this.onlyIncome = other.onlyIncome;
		this.serviceType = other.serviceType;
		// A null list stays null rather than becoming empty, so "not set" remains distinct from
		// "set to no ids".
		this.idPrivezList = other.idPrivezList == null ? null : new ArrayList<>(other.idPrivezList);
		this.idPrivez = other.idPrivez;
		this.berthYield = other.berthYield;
		this.idSaldkont = other.idSaldkont;
		this.idPlovila = other.idPlovila;
		this.print = other.print;
		this.contractIncomeSum = other.contractIncomeSum;
		this.incomeSum = other.incomeSum;
		this.potentialBerthIncomeSum = other.potentialBerthIncomeSum;
		this.transitIncomeSum = other.transitIncomeSum;
		this.incomeDate = other.incomeDate;
		this.income = other.income;
		this.incomeDomestic = other.incomeDomestic;
	}

	public Long getIdStoritveIncome() {
		return idStoritveIncome;
	}

	public void setIdStoritveIncome(Long idStoritveIncome) {
		this.idStoritveIncome = idStoritveIncome;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDate dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	public Boolean getInvoiceDataFilled() {
		return invoiceDataFilled;
	}

	public void setInvoiceDataFilled(Boolean invoiceDataFilled) {
		this.invoiceDataFilled = invoiceDataFilled;
	}

	@TableProperties(captionKey = "INCOME_TYPE_NS")
	@FormProperties(captionKey = "INCOME_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getIncomeType() {
		return incomeType;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	@FormProperties(captionKey = "ONLY_INCOME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOnlyIncome() {
		return onlyIncome;
	}

	public void setOnlyIncome(String onlyIncome) {
		this.onlyIncome = onlyIncome;
	}

	@TableProperties(captionKey = "SERVICE_TYPE_NS")
	@FormProperties(captionKey = "SERVICE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public List<Long> getIdPrivezList() {
		return idPrivezList;
	}

	public void setIdPrivezList(List<Long> idPrivezList) {
		this.idPrivezList = idPrivezList;
	}

	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Boolean getBerthYield() {
		return berthYield;
	}

	public void setBerthYield(Boolean berthYield) {
		this.berthYield = berthYield;
	}

	@TableProperties(captionKey = "INVOICE_NS")
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public boolean isPrint() {
		return print;
	}

	public void setPrint(boolean print) {
		this.print = print;
	}

	@TableProperties(captionKey = "CONTRACT_INCOME_SUM_NS")
	@FormProperties(captionKey = "CONTRACT_INCOME_SUM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getContractIncomeSum() {
		return contractIncomeSum;
	}

	public void setContractIncomeSum(BigDecimal contractIncomeSum) {
		this.contractIncomeSum = contractIncomeSum;
	}

	@TableProperties(captionKey = "INCOME_SUM_NS")
	@FormProperties(captionKey = "INCOME_SUM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getIncomeSum() {
		return incomeSum;
	}

	public void setIncomeSum(BigDecimal incomeSum) {
		this.incomeSum = incomeSum;
	}

	@TableProperties(captionKey = "POTENTIAL_BERTH_INCOME_SUM_NS")
	@FormProperties(captionKey = "POTENTIAL_BERTH_INCOME_SUM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getPotentialBerthIncomeSum() {
		return potentialBerthIncomeSum;
	}

	public void setPotentialBerthIncomeSum(BigDecimal potentialBerthIncomeSum) {
		this.potentialBerthIncomeSum = potentialBerthIncomeSum;
	}

	@TableProperties(captionKey = "TRANSIT_INCOME_SUM_NS")
	@FormProperties(captionKey = "TRANSIT_INCOME_SUM_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getTransitIncomeSum() {
		return transitIncomeSum;
	}

	public void setTransitIncomeSum(BigDecimal transitIncomeSum) {
		this.transitIncomeSum = transitIncomeSum;
	}

	@TableProperties(captionKey = "DATE")
	public LocalDate getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(LocalDate incomeDate) {
		this.incomeDate = incomeDate;
	}

	@TableProperties(captionKey = "INCOME_NS")
	public BigDecimal getIncome() {
		return income;
	}

	public void setIncome(BigDecimal income) {
		this.income = income;
	}

	@TableProperties(captionKey = "INCOME_DOMESTIC_NS")
	public BigDecimal getIncomeDomestic() {
		return incomeDomestic;
	}

	public void setIncomeDomestic(BigDecimal incomeDomestic) {
		this.incomeDomestic = incomeDomestic;
	}

	/**
	 * Converts the stored incomeType string through BerthIncomeType.fromCode on every call without
	 * caching, so a later setIncomeType changes the next result.
	 */
	public BerthIncomeType getBerthIncomeType() {
		return BerthIncomeType.fromCode(incomeType);
	}
}
