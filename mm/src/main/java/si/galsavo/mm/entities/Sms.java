/*
 * Persists rows of the SMS table: receiver, large-object content, a numeric status and a status
 * message of up to 4000 characters. It also holds bare Long or String links such as kupciId,
 * idSmsTemplate, mailingCode and apiMessageId. A @PrePersist callback stamps datumKreiranja on
 * first insert unless a caller has already set it. The form offers ownerTag as a combo of
 * NameValueData values and idSmsTemplate as a combo over VSmsTemplate keyed by idSmsTemplate,
 * while the table shows receiver, content and status.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "SMS")
public class Sms implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String mailingCode;

	private Long kupciId;

	/**
	 * Numeric status with no range check here; any Long, or null, is stored as given.
	 */
	private Long status;

	private String receiver;

	@Lob
	private String content;

	private String ownerTag;

	private Long idSmsTemplate;
	/**
	 * Explicit column STATUSMESSAGE with length 4000 rather than the JPA default of 255.
	 */
	@Column(name = "STATUSMESSAGE", length = 4000)
	private String statusMessage;
	private String apiMessageId;
	private LocalDateTime datumKreiranja;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMailingCode() {
		return mailingCode;
	}

	public void setMailingCode(String mailingCode) {
		this.mailingCode = mailingCode;
	}

	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	/**
	 * Table position 30 places status after receiver (10) and content (20), even though its getter
	 * comes first in the class.
	 */
	@TableProperties(captionKey = "STATUS_NS", position = 30)
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@TableProperties(captionKey = "RECEIVER_NS", position = 10)
	@FormProperties(captionKey = "RECEIVER_NS")
	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	@TableProperties(captionKey = "CONTENT_NS", position = 20)
	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Has a form annotation but no table annotation, unlike receiver, content and status.
	 */
	@FormProperties(captionKey = "OWNER_TAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getOwnerTag() {
		return ownerTag;
	}

	public void setOwnerTag(String ownerTag) {
		this.ownerTag = ownerTag;
	}

	@FormProperties(captionKey = "SMS_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VSmsTemplate.class, beanIdClass = Long.class, beanPropertyId = "idSmsTemplate")
	public Long getIdSmsTemplate() {
		return idSmsTemplate;
	}

	public void setIdSmsTemplate(Long idSmsTemplate) {
		this.idSmsTemplate = idSmsTemplate;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getApiMessageId() {
		return apiMessageId;
	}

	public void setApiMessageId(String apiMessageId) {
		this.apiMessageId = apiMessageId;
	}
	/**
	 * Run by the persistence provider just before the INSERT and not on updates. The null check
	 * keeps a timestamp a caller set earlier. LocalDateTime.now() reads the JVM default clock and
	 * time zone.
	 */
	@PrePersist
	void setDatumKreiranjaOnInsert() {
		if (datumKreiranja == null) {
			datumKreiranja = LocalDateTime.now();
		}
	}

	public LocalDateTime getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(LocalDateTime datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

}
