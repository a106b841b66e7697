/*
 * Maps V_SURVEYDAYS by field access to an id and an act column, plus a transient dayFrom string.
 * That string is offered as a form text field but is never loaded or saved.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SURVEYDAYS")
public class VSurveyDays implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long surveyDaysId;
	private String act;
	/**
	 * Kept as a String rather than a date or number, so any parsing is left to the code that reads
	 * it; JPA leaves it null on loaded rows.
	 */
	@Transient
	private String dayFrom;

	public Long getSurveyDaysId() {
		return surveyDaysId;
	}

	public void setSurveyDaysId(Long surveyDaysId) {
		this.surveyDaysId = surveyDaysId;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "DAY_FROM_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDayFrom() {
		return dayFrom;
	}

	public void setDayFrom(String dayFrom) {
		this.dayFrom = dayFrom;
	}
}
