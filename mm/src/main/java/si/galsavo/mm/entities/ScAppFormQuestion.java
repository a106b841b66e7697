/*
 * A JPA entity that places a ScQuestion inside a ScAppFormSection, with num as its position value.
 * Both are many-to-one relations read through join columns, and forms show each one as a combo box
 * of beans. isTextQuestion inspects the linked question's type to tell whether it is a text
 * question.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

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
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "SCAPPFORMQUESTION")
public class ScAppFormQuestion implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Join column SCAPPFORMSECTION_ID; many questions may point at one section.
	 */
	@ManyToOne
	@JoinColumn(name = "SCAPPFORMSECTION_ID")
	private ScAppFormSection scAppFormSection;

	private Integer num;

	@ManyToOne
	@JoinColumn(name = "SCQUESTION_ID")
	private ScQuestion scQuestion;

	/**
	 * Null-safe: a missing question or question type yields false. Otherwise it compares
	 * ScQuestionType.TYPE_TEXT against the type's id, so an unsaved type with a null id is never
	 * treated as text.
	 */
	public boolean isTextQuestion() {
		return scQuestion != null && scQuestion.getScQuestionType() != null && ScQuestionType.TYPE_TEXT.equals(scQuestion.getScQuestionType().getId());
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

	/**
	 * A combo box filled from ScAppFormSection beans, so a selection sets the whole section object
	 * rather than its id.
	 */
	@FormProperties(captionKey = "SC_APP_FORM_SECTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScAppFormSection.class, useBeanItemContainer = true)
	public ScAppFormSection getScAppFormSection() {
		return scAppFormSection;
	}

	public void setScAppFormSection(ScAppFormSection scAppFormSection) {
		this.scAppFormSection = scAppFormSection;
	}

	/**
	 * Shown as a number input and listed in the table right after the hidden id column.
	 */
	@TableProperties(captionKey = "NUM_NS", position = 20)
	@FormProperties(captionKey = "NUM_NS", inputType = InputType.NUMBER)
	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	@FormProperties(captionKey = "SC_QUESTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScQuestion.class, useBeanItemContainer = true)
	public ScQuestion getScQuestion() {
		return scQuestion;
	}

	public void setScQuestion(ScQuestion scQuestion) {
		this.scQuestion = scQuestion;
	}
}
