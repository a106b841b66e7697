/*
 * Maps rows of V_PAYMENTTRANSACTION to a serializable JPA entity that also carries filter,
 * selection and import state. Mapped columns hold amounts, references, owner, card and date
 * values, while nine @Transient fields hold only what a caller set. The transactionStatus column
 * is kept as an Integer and read back as a PaymentTransaction.Status through fromCode.
 * isFullyOpen, isFullyCompleted and isPartiallyCompleted classify a row from the signs of
 * appliedAmount and outstandingAmount, treating null as zero.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.PaymentImportFormat;

@Entity
@Table(name = "V_PAYMENTTRANSACTION")
public class VPaymentTransaction implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * status is separate from transactionStatus. This Integer is edited through a combo box of
	 * NameValueData beans matched on their value property, and getStatus returns it as stored.
	 */
	private Integer status;
	@Transient
	private String tablePropertySetId;
	@Transient
	private Integer numberOfRows;
	/**
	 * This has only a table caption, so it is shown but not edited.
	 */
	private Long idLastnika;
	private Long nnlocationId;
	private Integer transactionStatus;
	private String invoiceNumber;
	private String reference;
	private String owner;
	/**
	 * outstandingAmount and appliedAmount drive the three completion checks below. Both have only
	 * table captions, so they are displayed but not edited.
	 */
	private BigDecimal outstandingAmount;
	/**
	 * The form chooses a Nknjizba bean and stores its nknjizba property here as a Long.
	 */
	private Long paymentNknjizba;
	private String currencyCode;
	private BigDecimal appliedAmount;
	private BigDecimal amount;
	/**
	 * These Boolean wrappers can be null as well as true or false, so callers reading
	 * showOutstanding, filterAmountAsString or selected must allow for null.
	 */
	@Transient
	private Boolean showOutstanding;
	@Transient
	private Boolean filterAmountAsString;
	private Long idSaldkontPay;
	@Transient
	private Boolean selected;
	/**
	 * The import format lives only on the object and is never persisted.
	 */
	@Transient
	private PaymentImportFormat importFormat;
	/**
	 * This stores the chosen Nncard bean's idCards value, a String.
	 */
	private String idCards;
	private LocalDate transactionDate;
	private String name;
	private String transactionMessage;
	/**
	 * The from and to bounds appear only as form date fields. transactionDate itself is a table
	 * column with no form field.
	 */
	@Transient
	private LocalDate transactionDateFrom;
	@Transient
	private LocalDate transactionDateTo;
	/**
	 * This is a primitive, so the flag starts false on every instance until set.
	 */
	@Transient
	private boolean newInternalTransactionGenerated;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * JPA uses field access here, so it persists the Integer field directly. That lets this getter
	 * return an enum without changing the mapping. The result for a null or unknown code is
	 * whatever fromCode returns.
	 */
	public PaymentTransaction.Status getTransactionStatus() {
		return PaymentTransaction.Status.fromCode(transactionStatus);
	}

	/**
	 * The setter takes the raw Integer code. Conversion happens only when the getter is read.
	 */
	public void setTransactionStatus(Integer transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	@TableProperties(captionKey = "INVOICE_NUMBER_NS")
	@FormProperties(captionKey = "INVOICE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	@TableProperties(captionKey = "REFERENCE_NS")
	@FormProperties(captionKey = "REFERENCE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	@TableProperties(captionKey = "OWNER_NS")
	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "OUTSTANDING_AMOUNT_NS")
	public BigDecimal getOutstandingAmount() {
		return outstandingAmount;
	}

	public void setOutstandingAmount(BigDecimal outstandingAmount) {
		this.outstandingAmount = outstandingAmount;
	}

	@TableProperties(captionKey = "PAYMENT_NKNJIZBA_NS")
	@FormProperties(captionKey = "PAYMENT_NKNJIZBA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getPaymentNknjizba() {
		return paymentNknjizba;
	}

	public void setPaymentNknjizba(Long paymentNknjizba) {
		this.paymentNknjizba = paymentNknjizba;
	}

	@TableProperties(captionKey = "CURRENCY_CODE_NS")
	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@TableProperties(captionKey = "APPLIED_AMOUNT_NS")
	public BigDecimal getAppliedAmount() {
		return appliedAmount;
	}

	public void setAppliedAmount(BigDecimal appliedAmount) {
		this.appliedAmount = appliedAmount;
	}

	@TableProperties(captionKey = "AMOUNT_NS")
	@FormProperties(captionKey = "AMOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@FormProperties(captionKey = "SHOW_OUTSTANDING_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getShowOutstanding() {
		return showOutstanding;
	}

	public void setShowOutstanding(Boolean showOutstanding) {
		this.showOutstanding = showOutstanding;
	}

	public Boolean getFilterAmountAsString() {
		return filterAmountAsString;
	}

	public void setFilterAmountAsString(Boolean filterAmountAsString) {
		this.filterAmountAsString = filterAmountAsString;
	}

	@TableProperties(captionKey = "ID_SALDKONT_PAY_NS")
	public Long getIdSaldkontPay() {
		return idSaldkontPay;
	}

	public void setIdSaldkontPay(Long idSaldkontPay) {
		this.idSaldkontPay = idSaldkontPay;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public PaymentImportFormat getImportFormat() {
		return importFormat;
	}

	public void setImportFormat(PaymentImportFormat importFormat) {
		this.importFormat = importFormat;
	}

	@TableProperties(captionKey = "CARDS_NS")
	@FormProperties(captionKey = "CARDS_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@TableProperties(captionKey = "TRANSACTION_DATE_NS")
	public LocalDate getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(LocalDate transactionDate) {
		this.transactionDate = transactionDate;
	}

	@TableProperties(captionKey = "PAYER_NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "TRANSACTION_MESSAGE_NS")
	public String getTransactionMessage() {
		return transactionMessage;
	}

	public void setTransactionMessage(String transactionMessage) {
		this.transactionMessage = transactionMessage;
	}

	@FormProperties(captionKey = "TRANSACTION_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTransactionDateFrom() {
		return transactionDateFrom;
	}

	public void setTransactionDateFrom(LocalDate transactionDateFrom) {
		this.transactionDateFrom = transactionDateFrom;
	}

	@FormProperties(captionKey = "TRANSACTION_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTransactionDateTo() {
		return transactionDateTo;
	}

	public void setTransactionDateTo(LocalDate transactionDateTo) {
		this.transactionDateTo = transactionDateTo;
	}

	public boolean isNewInternalTransactionGenerated() {
		return newInternalTransactionGenerated;
	}

	public void setNewInternalTransactionGenerated(boolean newInternalTransactionGenerated) {
		this.newInternalTransactionGenerated = newInternalTransactionGenerated;
	}

	/**
	 * This reads the same flag as isNewInternalTransactionGenerated, so both return exactly what
	 * setNewInternalTransactionGenerated last stored.
	 */
	public boolean wasNewInternalTransactionGenerated() {
		return newInternalTransactionGenerated;
	}

	/**
	 * The result depends only on appliedAmount: null or any zero value makes it true whatever
	 * outstandingAmount is. For example, applied 0.00 with outstanding 120.00 counts as fully
	 * open.
	 */
	public boolean isFullyOpen() {
		return signum(appliedAmount) == 0;
	}

	/**
	 * This needs a non-zero applied amount and a zero or null outstanding one. Applied 120.00 with
	 * outstanding 0 gives true, and a negative applied amount also counts as non-zero.
	 */
	public boolean isFullyCompleted() {
		return signum(appliedAmount) != 0 && signum(outstandingAmount) == 0;
	}

	/**
	 * This is true when both amounts are non-zero, for example applied 50.00 and outstanding
	 * 70.00. For any pair exactly one of the three checks holds: isFullyOpen takes the
	 * zero-applied case and the other two split the rest on outstandingAmount.
	 */
	public boolean isPartiallyCompleted() {
		return signum(appliedAmount) != 0 && signum(outstandingAmount) != 0;
	}

	/**
	 * This returns the sign without throwing on null, which counts as zero. BigDecimal.signum
	 * ignores scale, so 0.00 and 0 both give 0.
	 */
	private static int signum(BigDecimal value) {
		return value == null ? 0 : value.signum();
	}
}
