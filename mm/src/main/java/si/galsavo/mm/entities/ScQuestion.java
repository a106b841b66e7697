/*
 * Maps one question definition in table SCQUESTION: a name, the question text with an optional
 * header and footer, a preset answer, a free-text flag and a link to its question type. Getter
 * annotations place table columns at positions 10 to 70 with the id hidden, and set form captions.
 * Through ValueNameRetrievable the id is the value and the name the description. Id-based equals
 * and a per-class hashCode let a detached copy and a reloaded copy of the same row match.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCQUESTION")
public class ScQuestion implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private boolean freeText;

	@ManyToOne
	@JoinColumn(name = "SCQUESTIONTYPE_ID")
	private ScQuestionType scQuestionType;

	@Column(name = "X_NAME")
	private String name;

	@Column(name = "QUESTION", length = 4000)
	private String question;

	@Column(name = "QUESTIONHEADER", length = 4000)
	private String questionHeader;

	@Column(name = "QUESTIONFOOTER", length = 4000)
	private String questionFooter;

	@Column(name = "AUTOANSWER", length = 4000)
	private String autoAnswer;

	/**
	 * Whitespace-only text counts as absent: null, "" and "   " give false, while " Intro " gives
	 * true; hasFooter applies the same rule.
	 */
	public boolean hasHeader() {
		return questionHeader != null && !questionHeader.trim().isEmpty();
	}

	public boolean hasFooter() {
		return questionFooter != null && !questionFooter.trim().isEmpty();
	}

	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "FREE_TEXT_NS", position = 20)
	@FormProperties(captionKey = "FREE_TEXT_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isFreeText() {
		return freeText;
	}

	public boolean getFreeText() {
		return freeText;
	}

	public void setFreeText(boolean freeText) {
		this.freeText = freeText;
	}

	@FormProperties(captionKey = "SC_QUESTION_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScQuestionType.class, useBeanItemContainer = true)
	public ScQuestionType getScQuestionType() {
		return scQuestionType;
	}

	public void setScQuestionType(ScQuestionType scQuestionType) {
		this.scQuestionType = scQuestionType;
	}

	@TableProperties(captionKey = "NAME_NS", position = 30)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	/**
	 * The id is the selection value, so an unsaved question with a null id has none yet.
	 */
	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "QUESTION_NS", position = 40)
	@FormProperties(captionKey = "QUESTION_NS")
	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@TableProperties(captionKey = "QUESTION_HEADER_NS", position = 50)
	@FormProperties(captionKey = "QUESTION_HEADER_NS")
	public String getQuestionHeader() {
		return questionHeader;
	}

	public void setQuestionHeader(String questionHeader) {
		this.questionHeader = questionHeader;
	}

	@TableProperties(captionKey = "QUESTION_FOOTER_NS", position = 60)
	@FormProperties(captionKey = "QUESTION_FOOTER_NS")
	public String getQuestionFooter() {
		return questionFooter;
	}

	public void setQuestionFooter(String questionFooter) {
		this.questionFooter = questionFooter;
	}

	@TableProperties(captionKey = "AUTO_ANSWER_NS", position = 70)
	@FormProperties(captionKey = "AUTO_ANSWER_NS")
	public String getAutoAnswer() {
		return autoAnswer;
	}

	public void setAutoAnswer(String autoAnswer) {
		this.autoAnswer = autoAnswer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScQuestion)) {
			return false;
		}
		// Unsaved objects equal only themselves: two new questions, both with null id, differ,
		// while two loaded copies with id 5 match.
		return id != null && id.equals(((ScQuestion) o).id);
	}

	@Override
	public int hashCode() {
		// Depends only on the class, so the hash does not change when the id is assigned at insert
		// and a question already in a HashSet stays findable.
		return getClass().hashCode();
	}
}
