/*
 * Maps SURVEYEVENTS rows: idLastnika and idPlovila as bare Long links, the survey type and link,
 * sentOk and completed as strings, and a dateFrom/dateTo range as LocalDate. There are no table or
 * form annotations and no validation. Nothing here ties surveyType to the SurveySend.SurveyType
 * codes or checks that dateFrom comes before dateTo.
 */
package si.galsavo.mm.entities;

import java.time.LocalDate;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SURVEYEVENTS")
public class SurveyEvents implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idLastnika;
	private Long idPlovila;
	private String surveyType;
	private String surveyLink;
	/**
	 * Flags held as Strings with no declared value set; unlike the check-box fields elsewhere, no
	 * Y/N mapping is attached here.
	 */
	private String sentOk;
	private String completed;
	private LocalDate dateFrom;
	private LocalDate dateTo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getSurveyLink() {
		return surveyLink;
	}

	public void setSurveyLink(String surveyLink) {
		this.surveyLink = surveyLink;
	}

	public String getSentOk() {
		return sentOk;
	}

	public void setSentOk(String sentOk) {
		this.sentOk = sentOk;
	}

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}
}
