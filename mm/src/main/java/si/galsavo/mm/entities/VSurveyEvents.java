/*
 * Maps the V_SURVEYEVENTS view by field access, with no field marked transient. Each row pairs ids
 * with display text: ownerId beside owner, boatId beside boat, and the surveyEventsId column
 * beside the separate primary key id. Flags such as sentOk and completed are Strings, not
 * booleans. dateFrom and dateTo are LocalDate values declared as date fields in forms.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SURVEYEVENTS")
public class VSurveyEvents implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The JPA primary key. It is a different column from surveyEventsId, which the table labels
	 * with the ID_NS caption, so the two must not be swapped when building lookups.
	 */
	@Id
	private Long id;
	private Long ownerId;
	/**
	 * String flag rather than a boolean, so comparisons must use the exact stored text.
	 */
	private String sentOk;
	private String surveyLink;
	private Long surveyEventsId;
	private Long boatId;
	private String boat;
	private String completed;
	/**
	 * Nothing here checks that dateFrom precedes dateTo, and either may be null.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String owner;
	private String surveyType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Numeric owner key; the owner field below holds the text that the form edits.
	 */
	@TableProperties(captionKey = "OWNER_ID_NS")
	public Long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	@TableProperties(captionKey = "SENT_OK_NS")
	public String getSentOk() {
		return sentOk;
	}

	public void setSentOk(String sentOk) {
		this.sentOk = sentOk;
	}

	@TableProperties(captionKey = "SURVEY_LINK_NS")
	public String getSurveyLink() {
		return surveyLink;
	}

	public void setSurveyLink(String surveyLink) {
		this.surveyLink = surveyLink;
	}

	@TableProperties(captionKey = "ID_NS")
	public Long getSurveyEventsId() {
		return surveyEventsId;
	}

	public void setSurveyEventsId(Long surveyEventsId) {
		this.surveyEventsId = surveyEventsId;
	}

	@TableProperties(captionKey = "BOAT_ID_NS")
	public Long getBoatId() {
		return boatId;
	}

	public void setBoatId(Long boatId) {
		this.boatId = boatId;
	}

	@TableProperties(captionKey = "BOAT_NS")
	@FormProperties(captionKey = "BOAT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@TableProperties(captionKey = "COMPLETED_NS")
	@FormProperties(captionKey = "COMPLETED_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "SURVEY_TYPE_NS")
	@FormProperties(captionKey = "SURVEY_TYPE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}
}
