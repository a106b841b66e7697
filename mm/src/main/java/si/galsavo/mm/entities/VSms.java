/*
 * Maps rows of V_SMS as a JPA entity: an SMS record with receiver, content, a numeric status with
 * its description and message, and kupci fields. @Transient fields hold a creation-date range, a
 * list of status ids and a checkStatus flag that exist only in memory. Persistence uses field
 * access because @Id is on a field. isOwnerKnown reports whether kupciId is set.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_SMS")
public class VSms implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; JPA uses field access for the whole class because this annotation is on a
	 * field.
	 */
	@Id
	private Long id;
	@Transient
	private LocalDate dateCreatedFrom;
	@Transient
	private LocalDate dateCreatedTo;
	private Long kupciId;
	private String kupciManager;
	/**
	 * A list of status ids held only in memory. The setter keeps the caller's reference, so later
	 * edits to that list are visible here.
	 */
	@Transient
	private List<Long> excludeStatusList;
	/**
	 * A primitive boolean that defaults to false and is never persisted.
	 */
	@Transient
	private boolean checkStatus;
	/**
	 * status holds the number that the form combo edits, while statusOpis and statusMessage are
	 * separate columns. Calling setStatus does not change statusOpis in memory.
	 */
	private Long status;
	private String statusOpis;
	private String statusMessage;
	private String content;
	private String kupciVrsta;
	private String receiver;
	private LocalDateTime datumKreiranja;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "DATE_CREATED_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCreatedFrom() {
		return dateCreatedFrom;
	}

	public void setDateCreatedFrom(LocalDate dateCreatedFrom) {
		this.dateCreatedFrom = dateCreatedFrom;
	}

	@FormProperties(captionKey = "DATE_CREATED_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCreatedTo() {
		return dateCreatedTo;
	}

	public void setDateCreatedTo(LocalDate dateCreatedTo) {
		this.dateCreatedTo = dateCreatedTo;
	}

	@TableProperties(captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	public List<Long> getExcludeStatusList() {
		return excludeStatusList;
	}

	public void setExcludeStatusList(List<Long> excludeStatusList) {
		this.excludeStatusList = excludeStatusList;
	}

	public boolean isCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(boolean checkStatus) {
		this.checkStatus = checkStatus;
	}

	/**
	 * Form-only: the combo box stores a Long taken from the bean's id property, matching this
	 * getter's type.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnsmsStatus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	// the table shows the status's description (NNSMSSTATUS), not its number
	@TableProperties(captionKey = "STATUS_NS")
	public String getStatusOpis() {
		return statusOpis;
	}

	public void setStatusOpis(String statusOpis) {
		this.statusOpis = statusOpis;
	}

	@TableProperties(captionKey = "STATUS_MESSAGE_NS")
	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@TableProperties(captionKey = "CONTENT_NS")
	@FormProperties(captionKey = "CONTENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	@TableProperties(captionKey = "RECEIVER_NS")
	@FormProperties(captionKey = "RECEIVER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * True only when kupciId is non-null. For example, kupciId = 15 gives true and null gives
	 * false.
	 */
	public boolean isOwnerKnown() {
		return kupciId != null;
	}
	/**
	 * Has only TableProperties, while dateCreatedFrom and dateCreatedTo have only FormProperties.
	 * The stored timestamp and the two in-memory dates are therefore set up separately.
	 */
	@TableProperties(captionKey = "DATE_CREATED_NS")
	public LocalDateTime getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(LocalDateTime datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

}
