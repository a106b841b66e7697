/*
 * JPA entity for table V_QUESTIONNAIREANSWERMASTER, keyed by id. It holds questionnaireType and
 * its description, idQuestionnaire and questionnaireName, status, active, creation and expiry
 * times, two owner strings, and idLastnika, idMarinaEvent, idPlovila and idDn. Three @Transient
 * fields, dateCreatedFrom, dateCreatedTo and numberOfRows, live only on the instance. The two
 * LocalDate bounds are DATE_FIELD form properties with no table captions, while the stored
 * dateCreated is a LocalDateTime, so comparing them needs a conversion. The status combo box draws
 * on NameValueData through its value property, and idQuestionnaire draws on Questionnaire through
 * its id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_QUESTIONNAIREANSWERMASTER")
public class VQuestionnaireAnswerMaster implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String questionnaireType;
	private Long idQuestionnaire;
	/**
	 * Paired with dateCreatedFrom. It is a LocalDate with no time part, unlike the stored
	 * dateCreated, and it is null until set.
	 */
	@Transient
	private LocalDate dateCreatedTo;
	@Transient
	private LocalDate dateCreatedFrom;
	private String status;
	private String active;
	private String questionnaireTypeDescription;
	private String questionnaireName;
	/**
	 * Holds date and time. LocalDate.atStartOfDay() for the same day is earlier than any creation
	 * after midnight, such as one at 14:30. A same-day upper bound therefore needs that day's end,
	 * or the next day's start, to include such a row.
	 */
	private LocalDateTime dateCreated;
	/**
	 * expiryDate is likewise a LocalDateTime and has no transient filter counterpart.
	 */
	private LocalDateTime expiryDate;
	private String ownerParent;
	private String owner;
	private Long idLastnika;
	private Long idMarinaEvent;
	private String questionnaireIdPrintModule;
	private Long idPlovila;
	private Long idDn;
	/**
	 * Transient and boxed, so it is null until set and never read from the table.
	 */
	@Transient
	private Integer numberOfRows;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_TYPE_NS")
	public String getQuestionnaireType() {
		return questionnaireType;
	}

	public void setQuestionnaireType(String questionnaireType) {
		this.questionnaireType = questionnaireType;
	}

	/**
	 * The Questionnaire combo box is keyed by a Long id, which matches the type of
	 * idQuestionnaire.
	 */
	@TableProperties(captionKey = "QUESTIONNAIRE_NS")
	@FormProperties(captionKey = "QUESTIONNAIRE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Questionnaire.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdQuestionnaire() {
		return idQuestionnaire;
	}

	public void setIdQuestionnaire(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
	}

	@FormProperties(captionKey = "DATE_CREATED_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCreatedTo() {
		return dateCreatedTo;
	}

	public void setDateCreatedTo(LocalDate dateCreatedTo) {
		this.dateCreatedTo = dateCreatedTo;
	}

	@FormProperties(captionKey = "DATE_CREATED_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCreatedFrom() {
		return dateCreatedFrom;
	}

	public void setDateCreatedFrom(LocalDate dateCreatedFrom) {
		this.dateCreatedFrom = dateCreatedFrom;
	}

	/**
	 * The status combo box takes its choices from NameValueData and matches on the value property,
	 * a String like status itself.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * active is a plain String edited as text, and no allowed values are enforced here.
	 */
	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_TYPE_DESCRIPTION_NS")
	public String getQuestionnaireTypeDescription() {
		return questionnaireTypeDescription;
	}

	public void setQuestionnaireTypeDescription(String questionnaireTypeDescription) {
		this.questionnaireTypeDescription = questionnaireTypeDescription;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_NAME_NS")
	public String getQuestionnaireName() {
		return questionnaireName;
	}

	public void setQuestionnaireName(String questionnaireName) {
		this.questionnaireName = questionnaireName;
	}

	@TableProperties(captionKey = "DATE_CREATED_NS")
	public LocalDateTime getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(LocalDateTime dateCreated) {
		this.dateCreated = dateCreated;
	}

	@TableProperties(captionKey = "EXPIRY_DATE_NS")
	public LocalDateTime getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDateTime expiryDate) {
		this.expiryDate = expiryDate;
	}

	@TableProperties(captionKey = "OWNER_PARENT_NS")
	public String getOwnerParent() {
		return ownerParent;
	}

	public void setOwnerParent(String ownerParent) {
		this.ownerParent = ownerParent;
	}

	/**
	 * Of the two owner strings, only owner has a FormProperties text field.
	 */
	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "ID_MARINA_EVENT_NS")
	public Long getIdMarinaEvent() {
		return idMarinaEvent;
	}

	public void setIdMarinaEvent(Long idMarinaEvent) {
		this.idMarinaEvent = idMarinaEvent;
	}

	@TableProperties(captionKey = "QUESTIONNAIRE_ID_PRINT_MODULE_NS")
	public String getQuestionnaireIdPrintModule() {
		return questionnaireIdPrintModule;
	}

	public void setQuestionnaireIdPrintModule(String questionnaireIdPrintModule) {
		this.questionnaireIdPrintModule = questionnaireIdPrintModule;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_DN")
	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}
}
