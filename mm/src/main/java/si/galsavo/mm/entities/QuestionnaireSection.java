/*
 * Links a questionnaire to a section with a sort position, as a JPA entity mapped to
 * QUESTIONNAIRESECTION. It carries form annotations only: the section is chosen from a combo over
 * Section by id, and the sort position is entered as a number.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "QUESTIONNAIRESECTION")
public class QuestionnaireSection implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Unlike idSection and sort, this field has no form annotation, and no mapped relation ties it
	 * to a Questionnaire row.
	 */
	private Long idQuestionnaire;

	private Long idSection;

	/**
	 * Uses the Integer wrapper, so an unset position stays null. Nothing here enforces a unique
	 * position per questionnaire.
	 */
	private Integer sort;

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

	@FormProperties(captionKey = "SECTION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Section.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdSection() {
		return idSection;
	}

	public void setIdSection(Long idSection) {
		this.idSection = idSection;
	}

	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
