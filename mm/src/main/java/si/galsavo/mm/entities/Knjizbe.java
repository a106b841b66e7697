/*
 * Stores one set of export options as a row of table KNJIZBE: a from/to timestamp range, a
 * location id and a location-group id, several Boolean flags, and a customer-type code. Getters
 * with @FormProperties describe how each editable option appears on a form. getExportCustomerType
 * turns the stored code into an ExportCustomerType rather than returning a field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.ExportCustomerType;

@Entity
@Table(name = "KNJIZBE")
public class Knjizbe implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY lets the database assign idKnjizbe on insert, so it stays null on a new instance
	 * until the row is written.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKnjizbe;
	private Long idWebCall;
	/**
	 * These flags are boxed Booleans, as are the three further down, so each can hold null besides
	 * true and false. Callers that unbox one must check for null first.
	 */
	private Boolean exportInvoices;
	private String exportCustomerTypeCode;
	private Long nnlocationId;
	private String exportCustomerType;
	/**
	 * TIMESTAMP keeps the time of day as well as the date, for both ends of the range.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date exportDateFrom;
	@Temporal(TemporalType.TIMESTAMP)
	private Date exportDateTo;
	private Boolean deferralsOnly;
	private Boolean includeDeferrals;
	private Boolean markExported;
	private Long idLocationGroup;
	private String exportGaranties;

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public Boolean getExportInvoices() {
		return exportInvoices;
	}

	public void setExportInvoices(Boolean exportInvoices) {
		this.exportInvoices = exportInvoices;
	}

	public String getExportCustomerTypeCode() {
		return exportCustomerTypeCode;
	}

	public void setExportCustomerTypeCode(String exportCustomerTypeCode) {
		this.exportCustomerTypeCode = exportCustomerTypeCode;
	}

	/**
	 * The combo box draws its choices from Nnlocation beans and stores the chosen bean's Long id
	 * property in nnlocationId; idLocationGroup below does the same with NnlocationGroup.
	 */
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Not backed by the exportCustomerType field. The enum is derived on every call from
	 * exportCustomerTypeCode, so the string given to setExportCustomerType is never read back
	 * here.
	 */
	public ExportCustomerType getExportCustomerType() {
		return ExportCustomerType.fromCode(exportCustomerTypeCode);
	}

	public void setExportCustomerType(String exportCustomerType) {
		this.exportCustomerType = exportCustomerType;
	}

	@FormProperties(captionKey = "EXPORT_DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getExportDateFrom() {
		return exportDateFrom;
	}

	public void setExportDateFrom(Date exportDateFrom) {
		this.exportDateFrom = exportDateFrom;
	}

	@FormProperties(captionKey = "EXPORT_DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getExportDateTo() {
		return exportDateTo;
	}

	public void setExportDateTo(Date exportDateTo) {
		this.exportDateTo = exportDateTo;
	}

	@FormProperties(captionKey = "DEFERRALS_ONLY", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getDeferralsOnly() {
		return deferralsOnly;
	}

	public void setDeferralsOnly(Boolean deferralsOnly) {
		this.deferralsOnly = deferralsOnly;
	}

	@FormProperties(captionKey = "INCLUDE_DEFERRALS", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getIncludeDeferrals() {
		return includeDeferrals;
	}

	public void setIncludeDeferrals(Boolean includeDeferrals) {
		this.includeDeferrals = includeDeferrals;
	}

	@FormProperties(captionKey = "MARK_EXPORTED", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getMarkExported() {
		return markExported;
	}

	public void setMarkExported(Boolean markExported) {
		this.markExported = markExported;
	}

	@FormProperties(captionKey = "ID_LOCATION_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = NnlocationGroup.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocationGroup() {
		return idLocationGroup;
	}

	public void setIdLocationGroup(Long idLocationGroup) {
		this.idLocationGroup = idLocationGroup;
	}

	/**
	 * Stored as a String that the check box sets to Y when checked and N when unchecked, unlike
	 * the Boolean check boxes above.
	 */
	@FormProperties(captionKey = "EXPORT_GARANTIES", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getExportGaranties() {
		return exportGaranties;
	}

	public void setExportGaranties(String exportGaranties) {
		this.exportGaranties = exportGaranties;
	}

	public Long getIdKnjizbe() {
		return idKnjizbe;
	}

	public void setIdKnjizbe(Long idKnjizbe) {
		this.idKnjizbe = idKnjizbe;
	}

}
