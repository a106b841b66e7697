/*
 * Describes an email template request: a template id or a template type code, plus name, language,
 * location, mailing and reference-table values, query parameters and extra file attachments. The
 * constructors cover lookup by type code or by id, each with parameters. The ValueNameRetrievable
 * methods expose the id as the value and the name as the description.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.enums.EmailTemplateType;

public class EmailTemplateData implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	private Long idEmailTemplate;
	private String name;
	/**
	 * templateType is kept as a String code and is converted to EmailTemplateType only when
	 * getEmailTemplateType is called.
	 */
	private String templateType;
	private String languageCode;
	private Long nnlocationId;
	private String mailingCode;
	private String referenceTable;
	private List<QueryParameterData> parameters;
	/**
	 * attachments starts as an empty list, while parameters stays null unless a constructor or
	 * setter supplies it.
	 */
	private List<FileByteData> attachments = new ArrayList<>();
	/**
	 * Defaults to false when it is never set.
	 */
	private boolean overwriteTemplateAttachments;

	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getMailingCode() {
		return mailingCode;
	}

	public void setMailingCode(String mailingCode) {
		this.mailingCode = mailingCode;
	}

	public String getReferenceTable() {
		return referenceTable;
	}

	public void setReferenceTable(String referenceTable) {
		this.referenceTable = referenceTable;
	}

	public List<QueryParameterData> getParameters() {
		return parameters;
	}

	public void setParameters(List<QueryParameterData> parameters) {
		this.parameters = parameters;
	}

	public List<FileByteData> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<FileByteData> attachments) {
		this.attachments = attachments;
	}

	public boolean isOverwriteTemplateAttachments() {
		return overwriteTemplateAttachments;
	}

	public void setOverwriteTemplateAttachments(boolean overwriteTemplateAttachments) {
		this.overwriteTemplateAttachments = overwriteTemplateAttachments;
	}

	public EmailTemplateData() {
	}

	public EmailTemplateData(String templateType, List<QueryParameterData> parameters) {
		this.templateType = templateType;
		this.parameters = parameters;
	}

	public EmailTemplateData(Long idEmailTemplate, List<QueryParameterData> parameters) {
		this.idEmailTemplate = idEmailTemplate;
		this.parameters = parameters;
	}

	public EmailTemplateData(Long idEmailTemplate, String name, String templateType, List<QueryParameterData> parameters) {
		this.idEmailTemplate = idEmailTemplate;
		this.name = name;
		this.templateType = templateType;
		this.parameters = parameters;
	}

	/**
	 * Converts the stored code through EmailTemplateType.fromCode on every call, so the result
	 * follows any later setTemplateType. What it returns for an unknown or null code is decided by
	 * fromCode.
	 */
	public EmailTemplateType getEmailTemplateType() {
		return EmailTemplateType.fromCode(templateType);
	}

	/**
	 * getId and getValue both return idEmailTemplate, and getInternalDesc returns name. An
	 * instance built only from a type code therefore has a null id and a null value.
	 */
	public Long getId() {
		return idEmailTemplate;
	}

	public Object getValue() {
		return idEmailTemplate;
	}

	public String getInternalDesc() {
		return name;
	}
}
