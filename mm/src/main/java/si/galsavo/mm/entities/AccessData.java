/*
 * JPA entity for the ACCESSDATA table that holds one access record: a card number, owner and
 * vessel ids, a location, an access group, a validity period from dateFrom to dateTo, a note, an
 * active flag and an owner text. The database generates the key on insert, so it stays null on a
 * new object until the object is persisted. Two transient flags, newEntry and ownerKnown, live
 * only in memory and are never stored. Several getters carry FormProperties metadata: a caption
 * key, a field type and, for combo boxes, the bean class and id property that supply the choices.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "ACCESSDATA")
public class AccessData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation leaves the id null until the row is inserted, and isNewEntry relies on
	 * that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAccessData;
	private Long ncard;
	private Long idLastnika;
	private Long idPlovila;
	/**
	 * Transient fields are not loaded from the database, so both flags are false on every entity
	 * that is read back.
	 */
	@Transient
	private boolean newEntry;
	@Transient
	private boolean ownerKnown;
	private Long nnlocationId;
	private String autoDateCalculation;
	private Long idAccessGroup;
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String note;
	private String active;
	private String owner;

	/**
	 * The choices come from VNcard beans, matched by their ncard property as a Long.
	 */
	@FormProperties(captionKey = "NCARD", fieldType = FieldType.COMBO_BOX, beanClass = VNcard.class, beanIdClass = Long.class, beanPropertyId = "ncard")
	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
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

	/**
	 * True when the flag is set or no id exists yet. A fresh object with a null id counts as new
	 * even with the flag false, while a loaded row with id 12 counts as new only after
	 * setNewEntry(true).
	 */
	public boolean isNewEntry() {
		return newEntry || idAccessData == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public boolean isOwnerKnown() {
		return ownerKnown;
	}

	public void setOwnerKnown(boolean ownerKnown) {
		this.ownerKnown = ownerKnown;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getAutoDateCalculation() {
		return autoDateCalculation;
	}

	public void setAutoDateCalculation(String autoDateCalculation) {
		this.autoDateCalculation = autoDateCalculation;
	}

	/**
	 * The choices are AccessGroup beans keyed by idAccessGroup.
	 */
	@FormProperties(captionKey = "ID_ACCESS_GROUP", fieldType = FieldType.COMBO_BOX, beanClass = AccessGroup.class, beanIdClass = Long.class, beanPropertyId = "idAccessGroup")
	public Long getIdAccessGroup() {
		return idAccessGroup;
	}

	public void setIdAccessGroup(Long idAccessGroup) {
		this.idAccessGroup = idAccessGroup;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "NOTE", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * The active flag is stored as the text Y or N and shown as a check box mapped to those two
	 * values.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Long getIdAccessData() {
		return idAccessData;
	}

	public void setIdAccessData(Long idAccessData) {
		this.idAccessData = idAccessData;
	}

}
