/*
 * Persists one question placed in a section of a questionnaire, plus its sort order, redirect URL
 * and per-question flags. The question, section and questionnaire are linked by plain Long ids
 * rather than JPA relations. Only the getters with @FormProperties describe form fields; the id,
 * questionnaire id and section id carry none and are set by code. The question picker is filled
 * from Question beans and stores their id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "SECTIONQUESTION")
public class SectionQuestion implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * A plain foreign-key value with no JPA mapping, so nothing here loads or checks the
	 * referenced row.
	 */
	private Long idQuestionnaire;

	private Long idSection;

	private Long idQuestion;

	/**
	 * An Integer, so it can stay null until the form sets a number.
	 */
	private Integer sort;

	/**
	 * The column allows up to 4000 characters.
	 */
	@Column(name = "REDIRECTURL", length = 4000)
	private String redirectUrl;

	/**
	 * Unlike visible, portal and disableEmptySelection, this flag and disableAfterInsert have no
	 * check-box mapping, so the form edits them as free text.
	 */
	private String inputRequired;

	private String disableAfterInsert;

	private String visible;

	private String portal;

	private String disableEmptySelection;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	public Long getIdSection() {
		return idSection;
	}

	public void setIdSection(Long idSection) {
		this.idSection = idSection;
	}

	/**
	 * The combo box lists Question beans and stores the chosen bean's Long "id" property here.
	 */
	@FormProperties(captionKey = "QUESTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Question.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdQuestion() {
		return idQuestion;
	}

	public void setIdQuestion(Long idQuestion) {
		this.idQuestion = idQuestion;
	}

	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@FormProperties(captionKey = "REDIRECT_URL_NS")
	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@FormProperties(captionKey = "INPUT_REQUIRED_NS")
	public String getInputRequired() {
		return inputRequired;
	}

	public void setInputRequired(String inputRequired) {
		this.inputRequired = inputRequired;
	}

	@FormProperties(captionKey = "DISABLE_AFTER_INSERT_NS")
	public String getDisableAfterInsert() {
		return disableAfterInsert;
	}

	public void setDisableAfterInsert(String disableAfterInsert) {
		this.disableAfterInsert = disableAfterInsert;
	}

	/**
	 * A Y/N check box: checked stores "Y" and unchecked stores "N". portal and
	 * disableEmptySelection use the same mapping.
	 */
	@FormProperties(captionKey = "VISIBLE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@FormProperties(captionKey = "PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

	@FormProperties(captionKey = "DISABLE_EMPTY_SELECTION_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDisableEmptySelection() {
		return disableEmptySelection;
	}

	public void setDisableEmptySelection(String disableEmptySelection) {
		this.disableEmptySelection = disableEmptySelection;
	}
}
