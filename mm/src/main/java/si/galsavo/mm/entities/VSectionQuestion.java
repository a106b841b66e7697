/*
 * Serializable JPA entity over V_SECTIONQUESTION keyed by id. It links a question to its section
 * and questionnaire and carries its text, string flags, source table, tag and default values. Most
 * getters only expose columns under table caption keys. The one method with logic turns the stored
 * default into a typed value. A caller passes the Java type its answer field expects and gets back
 * either the date default or the trimmed string default converted to String, Long, Integer or
 * BigDecimal.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_SECTIONQUESTION")
public class VSectionQuestion implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idQuestion;
	private Long idSection;
	private Long questionType;
	private String questionQuestion;
	/**
	 * Flags such as inputRequired, visible, portal and disableAfterInsert are held as strings, and
	 * this class does not interpret their values.
	 */
	private String inputRequired;
	private String questionConversionType;
	private String visible;
	private String portal;
	private String disableAfterInsert;
	/**
	 * These are the two default holders. The string one serves every non-date return type and is
	 * converted on demand; the date one is returned as is.
	 */
	private String questionStringValue;
	private LocalDate questionDateValue;
	private String disableEmptySelection;
	private String questionSourceTableName;
	private String questionTagId;
	private String questionnaireUserLog;
	private String questionName;
	private String questionButtonActionType;
	private String redirectUrl;
	private Long idQuestionnaire;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "QUESTION_NS")
	public Long getIdQuestion() {
		return idQuestion;
	}

	public void setIdQuestion(Long idQuestion) {
		this.idQuestion = idQuestion;
	}

	@TableProperties(captionKey = "SECTION_NS")
	public Long getIdSection() {
		return idSection;
	}

	public void setIdSection(Long idSection) {
		this.idSection = idSection;
	}

	@TableProperties(captionKey = "QUESTION_TYPE_NS")
	public Long getQuestionType() {
		return questionType;
	}

	public void setQuestionType(Long questionType) {
		this.questionType = questionType;
	}

	@TableProperties(captionKey = "QUESTION_QUESTION_NS")
	public String getQuestionQuestion() {
		return questionQuestion;
	}

	public void setQuestionQuestion(String questionQuestion) {
		this.questionQuestion = questionQuestion;
	}

	@TableProperties(captionKey = "INPUT_REQUIRED_NS")
	public String getInputRequired() {
		return inputRequired;
	}

	public void setInputRequired(String inputRequired) {
		this.inputRequired = inputRequired;
	}

	@TableProperties(captionKey = "QUESTION_CONVERSION_TYPE_NS")
	public String getQuestionConversionType() {
		return questionConversionType;
	}

	public void setQuestionConversionType(String questionConversionType) {
		this.questionConversionType = questionConversionType;
	}

	@TableProperties(captionKey = "VISIBLE_NS")
	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@TableProperties(captionKey = "PORTAL_NS")
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	@TableProperties(captionKey = "DISABLE_AFTER_INSERT_NS")
	public String getDisableAfterInsert() {
		return disableAfterInsert;
	}

	public void setDisableAfterInsert(String disableAfterInsert) {
		this.disableAfterInsert = disableAfterInsert;
	}

	@TableProperties(captionKey = "QUESTION_STRING_VALUE_NS")
	public String getQuestionStringValue() {
		return questionStringValue;
	}

	public void setQuestionStringValue(String questionStringValue) {
		this.questionStringValue = questionStringValue;
	}

	@TableProperties(captionKey = "QUESTION_DATE_VALUE_NS")
	public LocalDate getQuestionDateValue() {
		return questionDateValue;
	}

	public void setQuestionDateValue(LocalDate questionDateValue) {
		this.questionDateValue = questionDateValue;
	}

	@TableProperties(captionKey = "DISABLE_EMPTY_SELECTION_NS")
	public String getDisableEmptySelection() {
		return disableEmptySelection;
	}

	public void setDisableEmptySelection(String disableEmptySelection) {
		this.disableEmptySelection = disableEmptySelection;
	}

	@TableProperties(captionKey = "QUESTION_SOURCE_TABLE_NAME_NS")
	public String getQuestionSourceTableName() {
		return questionSourceTableName;
	}

	public void setQuestionSourceTableName(String questionSourceTableName) {
		this.questionSourceTableName = questionSourceTableName;
	}

	@TableProperties(captionKey = "QUESTION_TAG_ID_NS")
	public String getQuestionTagId() {
		return questionTagId;
	}

	public void setQuestionTagId(String questionTagId) {
		this.questionTagId = questionTagId;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_USER_LOG_NS")
	public String getQuestionnaireUserLog() {
		return questionnaireUserLog;
	}

	public void setQuestionnaireUserLog(String questionnaireUserLog) {
		this.questionnaireUserLog = questionnaireUserLog;
	}

	@TableProperties(captionKey = "QUESTION_NAME_NS")
	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	@TableProperties(captionKey = "QUESTION_BUTTON_ACTION_TYPE_NS")
	public String getQuestionButtonActionType() {
		return questionButtonActionType;
	}

	public void setQuestionButtonActionType(String questionButtonActionType) {
		this.questionButtonActionType = questionButtonActionType;
	}

	@TableProperties(captionKey = "REDIRECT_URL_NS")
	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_NS")
	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	/**
	 * The checks run in a fixed order, and the first type that accepts the candidate class wins. A
	 * broad type such as Object or Serializable also accepts LocalDate, so it always takes the
	 * date branch. A null returnType throws NullPointerException at the first check.
	 */
	public Object getQuestionDefaultAnswerValueBasedOnReturnType(Class<?> returnType) {
		// Tested before the blank check, so a date type gets questionDateValue even when the
		// string default is empty; the result may itself be null.
		if (returnType.isAssignableFrom(LocalDate.class)) {
			return questionDateValue;
		}
		// A null, empty or whitespace-only string default yields null for every non-date type,
		// before any parsing is tried.
		if (questionStringValue == null || questionStringValue.trim().isEmpty()) {
			return null;
		}
		// The value is trimmed once and reused, so " 42 " becomes "42" before parsing; with
		// Long.class the method returns 42L.
		String value = questionStringValue.trim();
		if (returnType.isAssignableFrom(String.class)) {
			return value;
		} else if (returnType.isAssignableFrom(Long.class)) {
			// Long.valueOf and Integer.valueOf throw NumberFormatException for text such as "4.5"
			// or "abc". Integer also throws for out-of-range text such as "3000000000". In both
			// cases the exception reaches the caller.
			return Long.valueOf(value);
		} else if (returnType.isAssignableFrom(Integer.class)) {
			return Integer.valueOf(value);
		} else if (returnType.isAssignableFrom(BigDecimal.class)) {
			// BigDecimal accepts decimal text such as "4.5" and throws NumberFormatException for
			// anything it cannot parse.
			return new BigDecimal(value);
		}
		// Any other type, Boolean for example, gets null even when a string default exists.
		return null;
	}
}
