/*
 * A persistent report definition in table POROCILA, holding its number, title, descriptions,
 * template file, export type, language and links to a category, timer, query and email template.
 * FormProperties annotations choose the form widget for each stored value. Only number, title and
 * description carry TableProperties, so these three make up the list columns, ordered by positions
 * 10, 20 and 30. The @Transient fields carry run-time context for a single run and are never
 * stored. isPdfDirectReportType turns the stored direct-PDF setting into a boolean.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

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
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.ReportIdType;
import si.galsavo.mm.utils.data.EmailTemplateData;

@Entity
@Table(name = "POROCILA")
public class Porocila implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPorocila;

	/**
	 * Not stored, like referenceIdType, referenceId and zakljucekBlagajne, so all four are null
	 * after every load and must be set for each use.
	 */
	@Transient
	private Kategorije.ProgramType categoryProgramType;

	@Transient
	private ReportIdType referenceIdType;

	@Transient
	private Long referenceId;

	/**
	 * A plain id column, not a JPA relation, so the linked query is not loaded with the report.
	 */
	private Long idQuery;

	@Transient
	private VZakljucekBlagajne zakljucekBlagajne;

	private Long idKategorija;

	private String stevilkaPor;

	private String naslovPor;

	/**
	 * The explicit name and the 4000-character length fix the column for schema generation and
	 * validation; interniOpis uses the same limit.
	 */
	@Column(name = "OPISPOROCILA", length = 4000)
	private String opisPorocila;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	private String datotekaPor;

	private Long idTimerData;

	@Column(name = "GENERATEDDOCUMENTFILEPATH")
	private String generatedDocumentFilePath;

	private String documentExportType;

	private String active;

	private String language;

	private String pdfDirectRptType;

	private Long idEmailTemplate;

	private String reportFilterField;

	private String queryName;

	public boolean isPdfDirectReportType() {
		// Trims and compares with "Y" ignoring case, so "y" and " Y " give true, while null, "N"
		// and any other text give false.
		return pdfDirectRptType != null && "Y".equalsIgnoreCase(pdfDirectRptType.trim());
	}

	public Long getIdPorocila() {
		return idPorocila;
	}

	public void setIdPorocila(Long idPorocila) {
		this.idPorocila = idPorocila;
	}

	public Kategorije.ProgramType getCategoryProgramType() {
		return categoryProgramType;
	}

	public void setCategoryProgramType(Kategorije.ProgramType categoryProgramType) {
		this.categoryProgramType = categoryProgramType;
	}

	public ReportIdType getReferenceIdType() {
		return referenceIdType;
	}

	public void setReferenceIdType(ReportIdType referenceIdType) {
		this.referenceIdType = referenceIdType;
	}

	public Long getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Long referenceId) {
		this.referenceId = referenceId;
	}

	public Long getIdQuery() {
		return idQuery;
	}

	public void setIdQuery(Long idQuery) {
		this.idQuery = idQuery;
	}

	public VZakljucekBlagajne getZakljucekBlagajne() {
		return zakljucekBlagajne;
	}

	public void setZakljucekBlagajne(VZakljucekBlagajne zakljucekBlagajne) {
		this.zakljucekBlagajne = zakljucekBlagajne;
	}

	/**
	 * Stores the idKategorija of the Kategorije chosen in the combo.
	 */
	@FormProperties(captionKey = "KATEGORIJA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Kategorije.class, beanIdClass = Long.class, beanPropertyId = "idKategorija")
	public Long getIdKategorija() {
		return idKategorija;
	}

	public void setIdKategorija(Long idKategorija) {
		this.idKategorija = idKategorija;
	}

	/**
	 * The table caption key differs from the form caption key; the positions leave gaps of ten for
	 * further columns.
	 */
	@TableProperties(captionKey = "NUMBER_NS", position = 10)
	@FormProperties(captionKey = "NUMBER_POR_NS")
	public String getStevilkaPor() {
		return stevilkaPor;
	}

	public void setStevilkaPor(String stevilkaPor) {
		this.stevilkaPor = stevilkaPor;
	}

	@TableProperties(captionKey = "TITLE_NS", position = 20)
	@FormProperties(captionKey = "ADDRESS_POR_NS")
	public String getNaslovPor() {
		return naslovPor;
	}

	public void setNaslovPor(String naslovPor) {
		this.naslovPor = naslovPor;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "DESCRIPTION_REPORT_NS")
	public String getOpisPorocila() {
		return opisPorocila;
	}

	public void setOpisPorocila(String opisPorocila) {
		this.opisPorocila = opisPorocila;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@FormProperties(captionKey = "FILE_POR_NS")
	public String getDatotekaPor() {
		return datotekaPor;
	}

	public void setDatotekaPor(String datotekaPor) {
		this.datotekaPor = datotekaPor;
	}

	/**
	 * Stores the idTimerData of the chosen TimerData.
	 */
	@FormProperties(captionKey = "TIMER_DATA_NS", fieldType = FieldType.COMBO_BOX, beanClass = TimerData.class, beanIdClass = Long.class, beanPropertyId = "idTimerData")
	public Long getIdTimerData() {
		return idTimerData;
	}

	public void setIdTimerData(Long idTimerData) {
		this.idTimerData = idTimerData;
	}

	@FormProperties(captionKey = "GENERATED_DOCUMENT_FILE_PATH_NS")
	public String getGeneratedDocumentFilePath() {
		return generatedDocumentFilePath;
	}

	public void setGeneratedDocumentFilePath(String generatedDocumentFilePath) {
		this.generatedDocumentFilePath = generatedDocumentFilePath;
	}

	/**
	 * Bound to the value of NameValueData options, so the stored text is whatever value the
	 * supplied list carries.
	 */
	@FormProperties(captionKey = "DOCUMENT_EXPORT_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getDocumentExportType() {
		return documentExportType;
	}

	public void setDocumentExportType(String documentExportType) {
		this.documentExportType = documentExportType;
	}

	/**
	 * Stored as "Y" or "N" through the check-box mapping.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Holds the id of a PrevodJeziki entry as a string.
	 */
	@FormProperties(captionKey = "LANGUAGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * The value chosen here is what isPdfDirectReportType tests against "Y".
	 */
	@FormProperties(captionKey = "PDF_DIRECT_RPT_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPdfDirectRptType() {
		return pdfDirectRptType;
	}

	public void setPdfDirectRptType(String pdfDirectRptType) {
		this.pdfDirectRptType = pdfDirectRptType;
	}

	/**
	 * Stores the id of the chosen EmailTemplateData.
	 */
	@FormProperties(captionKey = "EMAIL_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = EmailTemplateData.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@FormProperties(captionKey = "REPORT_FILTER_FIELD_NS")
	public String getReportFilterField() {
		return reportFilterField;
	}

	public void setReportFilterField(String reportFilterField) {
		this.reportFilterField = reportFilterField;
	}

	@FormProperties(captionKey = "QUERY_NAME_NS")
	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
}
