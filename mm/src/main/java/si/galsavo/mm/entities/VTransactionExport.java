/*
 * Holds one transaction export definition from the V_TRANSACTIONEXPORT view, together with the
 * values a user fills in to run it. The persistent columns describe the definition: location,
 * export type code, format, subtype, string flags, and three boxed required-date flags. The
 * transient fields (the three dates, transactionDate, markExported, locationCanBeEmpty and
 * exportSubtypeMustBeEmpty) are never loaded or saved and start as null or false. Callers ask
 * which dates are needed through isDateRequired, isDateFromRequired and isDateToRequired, which
 * treat a null flag as false. The export type is stored as a raw code but returned as a
 * TransactionExportType.Code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_TRANSACTIONEXPORT")
public class VTransactionExport implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idTransactionExport;
	/**
	 * Boxed and transient, so it is null until set, while exportSubtypeMustBeEmpty below is a
	 * primitive that starts false.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	@Transient
	private boolean exportSubtypeMustBeEmpty;
	private String active;
	@Transient
	private Boolean markExported;
	private Long nnlocationId;
	/**
	 * The getter returns a converted Code value while the setter takes the string. JPA uses field
	 * access here, so only this String field is mapped.
	 */
	private String transactionExportType;
	@Transient
	private LocalDate date;
	@Transient
	private LocalDate dateFrom;
	@Transient
	private LocalDate dateTo;
	/**
	 * Persistent option string, separate from the transient markExported check box above.
	 */
	private String markExportedOption;
	@Transient
	private LocalDate transactionDate;
	private String generateOppositeTransactions;
	/**
	 * Boxed, so a null column stays null. Each flag has a plain getter returning the Boolean and
	 * an is-method that reduces it to a primitive.
	 */
	private Boolean dateRequired;
	private Boolean dateFromRequired;
	private Boolean dateToRequired;
	private String description;
	private String defaultExport;
	private String exportSubtype;
	private String exportFormat;
	private String transactionType;

	public Long getIdTransactionExport() {
		return idTransactionExport;
	}

	public void setIdTransactionExport(Long idTransactionExport) {
		this.idTransactionExport = idTransactionExport;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public boolean isExportSubtypeMustBeEmpty() {
		return exportSubtypeMustBeEmpty;
	}

	public void setExportSubtypeMustBeEmpty(boolean exportSubtypeMustBeEmpty) {
		this.exportSubtypeMustBeEmpty = exportSubtypeMustBeEmpty;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "MARK_EXPORTED", fieldType = FieldType.CHECK_BOX)
	public Boolean getMarkExported() {
		return markExported;
	}

	public void setMarkExported(Boolean markExported) {
		this.markExported = markExported;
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
	 * Converts through TransactionExportType.Code.fromCode on every call without caching, so a
	 * later setTransactionExportType changes the next result.
	 */
	public TransactionExportType.Code getTransactionExportType() {
		return TransactionExportType.Code.fromCode(transactionExportType);
	}

	public void setTransactionExportType(String transactionExportType) {
		this.transactionExportType = transactionExportType;
	}

	/**
	 * date, dateFrom and dateTo are transient inputs. The required flags only report whether each
	 * is needed, and nothing in this class enforces that.
	 */
	@TableProperties(captionKey = "DATE_NS")
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "MARK_EXPORTED_OPTION_NS")
	public String getMarkExportedOption() {
		return markExportedOption;
	}

	public void setMarkExportedOption(String markExportedOption) {
		this.markExportedOption = markExportedOption;
	}

	@TableProperties(captionKey = "TRANSACTION_DATE_NS")
	@FormProperties(captionKey = "TRANSACTION_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(LocalDate transactionDate) {
		this.transactionDate = transactionDate;
	}

	@TableProperties(captionKey = "GENERATE_OPPOSITE_TRANSACTIONS_NS")
	@FormProperties(captionKey = "GENERATE_OPPOSITE_TRANSACTIONS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getGenerateOppositeTransactions() {
		return generateOppositeTransactions;
	}

	public void setGenerateOppositeTransactions(String generateOppositeTransactions) {
		this.generateOppositeTransactions = generateOppositeTransactions;
	}

	public Boolean getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Boolean dateRequired) {
		this.dateRequired = dateRequired;
	}

	/**
	 * Boolean.TRUE.equals avoids unboxing, so null yields false instead of a NullPointerException:
	 * null gives false, FALSE gives false, and only TRUE gives true.
	 */
	public boolean isDateRequired() {
		return Boolean.TRUE.equals(dateRequired);
	}

	public Boolean getDateFromRequired() {
		return dateFromRequired;
	}

	public void setDateFromRequired(Boolean dateFromRequired) {
		this.dateFromRequired = dateFromRequired;
	}

	/**
	 * Applies the same null-as-false rule as isDateRequired, here to dateFromRequired.
	 */
	public boolean isDateFromRequired() {
		return Boolean.TRUE.equals(dateFromRequired);
	}

	public Boolean getDateToRequired() {
		return dateToRequired;
	}

	public void setDateToRequired(Boolean dateToRequired) {
		this.dateToRequired = dateToRequired;
	}

	public boolean isDateToRequired() {
		return Boolean.TRUE.equals(dateToRequired);
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "DEFAULT_EXPORT_NS")
	public String getDefaultExport() {
		return defaultExport;
	}

	public void setDefaultExport(String defaultExport) {
		this.defaultExport = defaultExport;
	}

	@TableProperties(captionKey = "EXPORT_SUBTYPE_NS")
	public String getExportSubtype() {
		return exportSubtype;
	}

	public void setExportSubtype(String exportSubtype) {
		this.exportSubtype = exportSubtype;
	}

	/**
	 * Picked from TransactionExportFormat beans keyed by their String id property.
	 */
	@TableProperties(captionKey = "EXPORT_FORMAT_NS")
	@FormProperties(captionKey = "EXPORT_FORMAT_NS", fieldType = FieldType.COMBO_BOX, beanClass = TransactionExportFormat.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getExportFormat() {
		return exportFormat;
	}

	public void setExportFormat(String exportFormat) {
		this.exportFormat = exportFormat;
	}

	/**
	 * A persistent column separate from transactionExportType, picked from TransactionExportType
	 * beans by their String id property.
	 */
	@TableProperties(captionKey = "TRANSACTION_TYPE_NS")
	@FormProperties(captionKey = "TRANSACTION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = TransactionExportType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
}
