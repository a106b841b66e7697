/*
 * Holds a template id together with its list of query parameters as one serializable pair. The
 * empty constructor serves frameworks that fill it through setters, and the two-argument one fills
 * both at once.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.List;

public class SmsTemplateData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idSmsTemplate;
	private List<QueryParameterData> parameters;

	public SmsTemplateData() {
	}

	/**
	 * Keeps the given list reference rather than a copy, so later changes to the caller's list
	 * show here; either argument may be null.
	 */
	public SmsTemplateData(Long idSmsTemplate, List<QueryParameterData> parameters) {
		this.idSmsTemplate = idSmsTemplate;
		this.parameters = parameters;
	}

	public Long getIdSmsTemplate() {
		return idSmsTemplate;
	}

	public void setIdSmsTemplate(Long idSmsTemplate) {
		this.idSmsTemplate = idSmsTemplate;
	}

	public List<QueryParameterData> getParameters() {
		return parameters;
	}

	public void setParameters(List<QueryParameterData> parameters) {
		this.parameters = parameters;
	}
}
