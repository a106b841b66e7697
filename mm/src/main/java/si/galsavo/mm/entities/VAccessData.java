/*
 * JPA entity over V_ACCESSDATA, keyed by idAccessData with no generator. Besides the stored
 * columns (ncard, kupciId, idPlovila, idLastnika, cardType, idAccessGroup, owner, active,
 * nnlocationId and the dateFrom/dateTo range), it carries the transient fields locationCanBeEmpty,
 * dateFromFilter and dateToFilter, which JPA never writes or reads. The getter annotations decide
 * which properties appear as table columns and which as form fields, and with which editor. The
 * two filter dates carry only form annotations, so they appear in the form and never as table
 * columns.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ACCESSDATA")
public class VAccessData implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idAccessData;
	private String accessGroupDescription;
	/**
	 * Transient, like the two filter dates below: the value is kept only on the Java object and
	 * ignored by JPA.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String active;
	private Long nnlocationId;
	@Transient
	private LocalDate dateFromFilter;
	private Long ncard;
	private Long kupciId;
	private Long idPlovila;
	private Long idLastnika;
	private Long cardType;
	@Transient
	private Date dateToFilter;
	private Long idAccessGroup;
	private String owner;
	private LocalDate dateFrom;
	private LocalDate dateTo;

	public Long getIdAccessData() {
		return idAccessData;
	}

	public void setIdAccessData(Long idAccessData) {
		this.idAccessData = idAccessData;
	}

	@TableProperties(captionKey = "ACCESS_GROUP_DESCRIPTION_NS")
	public String getAccessGroupDescription() {
		return accessGroupDescription;
	}

	public void setAccessGroupDescription(String accessGroupDescription) {
		this.accessGroupDescription = accessGroupDescription;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	/**
	 * Edited as a plain text field, so the stored text is changed as typed rather than through a
	 * Y/N check box.
	 */
	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Edited through a combo box of Nnlocation beans; the id property of the chosen bean supplies
	 * this Long.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDate dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@TableProperties(captionKey = "NCARD")
	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	@TableProperties(captionKey = "KUPCI_ID")
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Holds the id of an NcardType picked in a combo box keyed on that bean's id property.
	 */
	@TableProperties(captionKey = "CARD_TYPE_NS")
	@FormProperties(captionKey = "CARD_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NcardType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getCardType() {
		return cardType;
	}

	public void setCardType(Long cardType) {
		this.cardType = cardType;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	/**
	 * Combo box over AccessGroup beans, keyed on their idAccessGroup property.
	 */
	@TableProperties(captionKey = "ID_ACCESS_GROUP")
	@FormProperties(captionKey = "ID_ACCESS_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = AccessGroup.class, beanIdClass = Long.class, beanPropertyId = "idAccessGroup")
	public Long getIdAccessGroup() {
		return idAccessGroup;
	}

	public void setIdAccessGroup(Long idAccessGroup) {
		this.idAccessGroup = idAccessGroup;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Decided by idLastnika alone, not by the owner text: a row with an owner name but a null
	 * idLastnika still gives false.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}
	/**
	 * Stored validity start, shown in the table only; it is separate from the transient
	 * dateFromFilter used in the form.
	 */
	@TableProperties(captionKey = "DATE_FROM")
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

}
