/*
 * Persists one SURVEYSERVICES row: a service code tied to a survey-days id, plus a separate
 * surveyServicesId beside the generated key. Getter annotations give table captions and positions,
 * and make two properties combo boxes whose choices are NameValueData beans matched on their value
 * property.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SURVEYSERVICES")
public class SurveyServices implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this key on insert, so it is null on an instance that has not been
	 * inserted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long surveyServicesId;

	private Long surveyDaysId;

	private String service;

	/**
	 * This is the only getter here flagged visible = false, so the key has table settings but is
	 * marked hidden.
	 */
	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SURVEY_SERVICES_ID_NS", position = 20)
	public Long getSurveyServicesId() {
		return surveyServicesId;
	}

	public void setSurveyServicesId(Long surveyServicesId) {
		this.surveyServicesId = surveyServicesId;
	}

	/**
	 * The combo's bean id class is Long to match this field, while the service combo below uses
	 * String; both map a selection back through the bean's value property.
	 */
	@TableProperties(captionKey = "SURVEY_DAYS_ID_NS", position = 30)
	@FormProperties(captionKey = "SURVEY_DAYS_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getSurveyDaysId() {
		return surveyDaysId;
	}

	public void setSurveyDaysId(Long surveyDaysId) {
		this.surveyDaysId = surveyDaysId;
	}

	@TableProperties(captionKey = "SERVICE_NS", position = 40)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}
}
