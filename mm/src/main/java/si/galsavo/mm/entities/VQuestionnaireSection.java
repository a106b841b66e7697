/*
 * JPA entity for table V_QUESTIONNAIRESECTION, keyed by id, linking idQuestionnaire to idSection
 * and carrying sectionName. Both id getters set visible = false on their TableProperties.
 * sectionName reuses the SECTION_NS caption of idSection, so it is the only getter that shows that
 * caption with visible left at its default.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_QUESTIONNAIRESECTION")
public class VQuestionnaireSection implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long idQuestionnaire;
	private Long idSection;
	private String sectionName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_NS", visible = false)
	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	@TableProperties(captionKey = "SECTION_NS", visible = false)
	public Long getIdSection() {
		return idSection;
	}

	public void setIdSection(Long idSection) {
		this.idSection = idSection;
	}

	@TableProperties(captionKey = "SECTION_NS")
	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
}
