/*
 * Maps BATCHPRINT rows to a JPA entity describing a print request: module and report identifiers,
 * output options such as print device, copies, email sending and saving the report, and a stored
 * report file. Most fields are plain getter and setter pairs; two getters convert stored codes
 * into enums through ReportIdType.fromCode and PrintModuli.PrintModuleId.fromCode. Two nested
 * enums give numeric priorities and sort record types into INVOICE, SALDKONT or OTHER.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.ReportIdType;

@Entity
@Table(name = "BATCHPRINT")
public class BatchPrint implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A plain column, not the primary key; the key is idBatchPrint.
	 */
	private Long id;
	private String printModuleId;
	/**
	 * Transient, so the filter lives only in memory and is never written to the table.
	 */
	@Transient
	private String reportFilter;
	private Long idKupca;
	private Boolean saveReportToDatabase;
	private String vrsta;
	private Integer priority;
	private String documentNumber;
	private Long idPorocila;
	private String reportFilename;
	private String secondCopyReport;
	private Long idEmailTemplate;
	private Long idPrintDevice;
	private Boolean showTransactionStatus;
	private Long idPrintPrevod;
	/**
	 * Primitive booleans default to false and cannot be null, unlike the Boolean wrapper fields.
	 */
	private boolean returnSelection;
	private String reportIdType;
	private String printModuleIdType;
	/**
	 * Primary key, assigned by the database on insert through the IDENTITY strategy.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBatchPrint;
	private String sendToEmail;
	private String reportSaveTableId;
	private boolean promptBeforeReportSave;
	private boolean printOnPrintDevice;
	private Integer printCopies;
	private LocalDate reportDate;
	private String language;
	private String complete;
	private String uporabnik;
	/**
	 * Large object column marked for lazy fetching, so the provider may skip the bytes when the
	 * row loads; the lazy fetch is only a hint the provider may ignore.
	 */
	@Lob
	@Basic(fetch = FetchType.LAZY)
	private byte[] reportFile;

	public String getPrintModuleId() {
		return printModuleId;
	}

	public void setPrintModuleId(String printModuleId) {
		this.printModuleId = printModuleId;
	}

	public String getReportFilter() {
		return reportFilter;
	}

	public void setReportFilter(String reportFilter) {
		this.reportFilter = reportFilter;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	@FormProperties(captionKey = "SAVE_REPORT_TO_DATABASE", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getSaveReportToDatabase() {
		return saveReportToDatabase;
	}

	public void setSaveReportToDatabase(Boolean saveReportToDatabase) {
		this.saveReportToDatabase = saveReportToDatabase;
	}

	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public Long getIdPorocila() {
		return idPorocila;
	}

	public void setIdPorocila(Long idPorocila) {
		this.idPorocila = idPorocila;
	}

	public String getReportFilename() {
		return reportFilename;
	}

	public void setReportFilename(String reportFilename) {
		this.reportFilename = reportFilename;
	}

	public String getSecondCopyReport() {
		return secondCopyReport;
	}

	public void setSecondCopyReport(String secondCopyReport) {
		this.secondCopyReport = secondCopyReport;
	}

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@FormProperties(captionKey = "ID_PRINT_DEVICE", fieldType = FieldType.COMBO_BOX, beanClass = PrintDevice.class, beanIdClass = Long.class, beanPropertyId = "idPrintDevice")
	public Long getIdPrintDevice() {
		return idPrintDevice;
	}

	public void setIdPrintDevice(Long idPrintDevice) {
		this.idPrintDevice = idPrintDevice;
	}

	public Boolean getShowTransactionStatus() {
		return showTransactionStatus;
	}

	public void setShowTransactionStatus(Boolean showTransactionStatus) {
		this.showTransactionStatus = showTransactionStatus;
	}

	public Long getIdPrintPrevod() {
		return idPrintPrevod;
	}

	public void setIdPrintPrevod(Long idPrintPrevod) {
		this.idPrintPrevod = idPrintPrevod;
	}

	public boolean isReturnSelection() {
		return returnSelection;
	}

	public void setReturnSelection(boolean returnSelection) {
		this.returnSelection = returnSelection;
	}

	/**
	 * Kept as a raw code string and converted through ReportIdType.fromCode on each call, so the
	 * setter takes a String while the getter returns the enum.
	 */
	public ReportIdType getReportIdType() {
		return ReportIdType.fromCode(reportIdType);
	}

	public void setReportIdType(String reportIdType) {
		this.reportIdType = reportIdType;
	}

	/**
	 * Derived from printModuleId through PrintModuli.PrintModuleId.fromCode on each call.
	 */
	public PrintModuli.PrintModuleId getPrintModuleIdType() {
		return PrintModuli.PrintModuleId.fromCode(printModuleId);
	}

	public void setPrintModuleIdType(String printModuleIdType) {
		this.printModuleIdType = printModuleIdType;
	}

	public Long getIdBatchPrint() {
		return idBatchPrint;
	}

	public void setIdBatchPrint(Long idBatchPrint) {
		this.idBatchPrint = idBatchPrint;
	}

	/**
	 * Unlike the check boxes mapped to Boolean, this one keeps "Y" or "N" in a String.
	 */
	@FormProperties(captionKey = "SEND_TO_EMAIL", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSendToEmail() {
		return sendToEmail;
	}

	public void setSendToEmail(String sendToEmail) {
		this.sendToEmail = sendToEmail;
	}

	public String getReportSaveTableId() {
		return reportSaveTableId;
	}

	public void setReportSaveTableId(String reportSaveTableId) {
		this.reportSaveTableId = reportSaveTableId;
	}

	public boolean isPromptBeforeReportSave() {
		return promptBeforeReportSave;
	}

	public void setPromptBeforeReportSave(boolean promptBeforeReportSave) {
		this.promptBeforeReportSave = promptBeforeReportSave;
	}

	@FormProperties(captionKey = "PRINT_ON_PRINT_DEVICE", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public boolean isPrintOnPrintDevice() {
		return printOnPrintDevice;
	}

	public void setPrintOnPrintDevice(boolean printOnPrintDevice) {
		this.printOnPrintDevice = printOnPrintDevice;
	}

	public Integer getPrintCopies() {
		return printCopies;
	}

	public void setPrintCopies(Integer printCopies) {
		this.printCopies = printCopies;
	}

	public LocalDate getReportDate() {
		return reportDate;
	}

	public void setReportDate(LocalDate reportDate) {
		this.reportDate = reportDate;
	}

	@FormProperties(captionKey = "LANGUAGE", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public enum BatchPrintPriority {
		URGENT("URGENT"), NORMAL("NORMAL"), LOW("LOW");

		private final String code;

		BatchPrintPriority(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Priority is the constant's position plus one: URGENT gives 1, NORMAL 2 and LOW 3.
		 * Reordering or inserting constants changes these numbers.
		 */
		public Integer getPriority() {
			return ordinal() + 1;
		}
	}

	public enum BatchPrintType {
		INVOICE("INVOICE"), OTHER("OTHER"), SALDKONT("SALDKONT");

		private final String code;

		BatchPrintType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Null maps to OTHER; any other text is trimmed, upper-cased and classified by its first
		 * letter. For example " r-12" becomes "R-12" and yields INVOICE, while "K12" yields
		 * SALDKONT, so a non-null value never yields OTHER.
		 */
		public static BatchPrintType fromRecordType(String recordType) {
			if (recordType == null) {
				return OTHER;
			}
			return recordType.trim().toUpperCase().startsWith("R") ? INVOICE : SALDKONT;
		}

		/**
		 * Null or UNKNOWN give OTHER; any other constant is classified by its name through the
		 * String overload, so a name starting with R yields INVOICE and every other name SALDKONT.
		 */
		public static BatchPrintType fromRecordType(Nknjizba.NknjizbaType recordType) {
			return recordType == null || recordType == Nknjizba.NknjizbaType.UNKNOWN ? OTHER : fromRecordType(recordType.name());
		}
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public byte[] getReportFile() {
		return reportFile;
	}

	public void setReportFile(byte[] reportFile) {
		this.reportFile = reportFile;
	}

	public String getUporabnik() {
		return uporabnik;
	}

	public void setUporabnik(String uporabnik) {
		this.uporabnik = uporabnik;
	}
}
