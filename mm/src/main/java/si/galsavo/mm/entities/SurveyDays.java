/*
 * Maps SURVEYDAYS rows with a generated id, a separate surveyDaysId, two large-object
 * descriptions, dayFrom and dayTo as free strings, and an act flag. Form annotations expose the
 * descriptions, the days and act, with act as a check box storing Y or N; id and surveyDaysId have
 * none. SurveySend carries a field of the same name, surveyDaysId.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SURVEYDAYS")
public class SurveyDays implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long surveyDaysId;

	@Lob
	private String description;

	@Lob
	private String internalDescription;

	/**
	 * Kept as Strings, so no numeric or ordering check between dayFrom and dayTo happens here;
	 * compared as text, "10" sorts before "9".
	 */
	private String dayFrom;

	private String dayTo;

	private String act;

	/**
	 * True only while id is null, that is, before insert unless a caller sets it.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSurveyDaysId() {
		return surveyDaysId;
	}

	public void setSurveyDaysId(Long surveyDaysId) {
		this.surveyDaysId = surveyDaysId;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	@FormProperties(captionKey = "DAY_FROM_NS")
	public String getDayFrom() {
		return dayFrom;
	}

	public void setDayFrom(String dayFrom) {
		this.dayFrom = dayFrom;
	}

	@FormProperties(captionKey = "DAY_TO_NS")
	public String getDayTo() {
		return dayTo;
	}

	public void setDayTo(String dayTo) {
		this.dayTo = dayTo;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
