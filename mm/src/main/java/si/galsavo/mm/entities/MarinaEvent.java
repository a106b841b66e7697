/*
 * Persists a marina event with an active flag, a title, a date range, description texts, a default
 * questionnaire, a dynamic-questionnaire flag and a referral code. Most getters carry both
 * TableProperties and FormProperties, so each of those properties has a list caption and a form
 * field definition. Identity rests only on the generated id, through equals and hashCode.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "MARINAEVENT")
public class MarinaEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String active;
	private Long defaultQuestionnaire;
	private String title;
	/**
	 * This class enforces no order between dateFrom and dateTo, and either one may be null.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String description;
	private String additionalInfo;
	private String dynamicQuestionnaire;
	private Long codeReferral;

	/**
	 * The check box maps true to "Y" and false to "N", so the column stores text, not a boolean.
	 */
	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Per the combo-box settings, the stored Long is the id property of the chosen Questionnaire
	 * bean.
	 */
	@TableProperties(captionKey = "DEFAULT_QUESTIONNAIRE")
	@FormProperties(captionKey = "DEFAULT_QUESTIONNAIRE", fieldType = FieldType.COMBO_BOX, beanClass = Questionnaire.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getDefaultQuestionnaire() {
		return defaultQuestionnaire;
	}

	public void setDefaultQuestionnaire(Long defaultQuestionnaire) {
		this.defaultQuestionnaire = defaultQuestionnaire;
	}

	@TableProperties(captionKey = "TITLE")
	@FormProperties(captionKey = "TITLE")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ADDITIONAL_INFO")
	@FormProperties(captionKey = "ADDITIONAL_INFO")
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Uses the same "Y"/"N" text mapping as active.
	 */
	@TableProperties(captionKey = "DYNAMIC_QUESTIONNAIRE")
	@FormProperties(captionKey = "DYNAMIC_QUESTIONNAIRE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getDynamicQuestionnaire() {
		return dynamicQuestionnaire;
	}

	public void setDynamicQuestionnaire(String dynamicQuestionnaire) {
		this.dynamicQuestionnaire = dynamicQuestionnaire;
	}

	/**
	 * Holds the idKupciReferral property of a KupciReferral bean, not the bean itself.
	 */
	@TableProperties(captionKey = "CODE_REFERRAL")
	@FormProperties(captionKey = "CODE_REFERRAL", fieldType = FieldType.COMBO_BOX, beanClass = KupciReferral.class, beanIdClass = Long.class, beanPropertyId = "idKupciReferral")
	public Long getCodeReferral() {
		return codeReferral;
	}

	public void setCodeReferral(Long codeReferral) {
		this.codeReferral = codeReferral;
	}

	@Override
	public boolean equals(Object o) {
		// The reference check comes first, so an unsaved event with a null id still equals itself.
		if (this == o) {
			return true;
		}
		if (!(o instanceof MarinaEvent)) {
			return false;
		}
		// Two distinct instances are equal only when both carry the same non-null id. For example,
		// two new events with null ids are unequal even if every other field matches.
		return id != null && id.equals(((MarinaEvent) o).id);
	}

	@Override
	public int hashCode() {
		// Returns one hash for every MarinaEvent, so the value does not change when persist
		// assigns the id, and an object added to a hash set while new can still be found there.
		// The cost is that all events share one bucket.
		return getClass().hashCode();
	}
}
