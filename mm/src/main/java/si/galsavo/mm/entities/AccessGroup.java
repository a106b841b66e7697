/*
 * Stores an access group row under a database-generated key, with caption and widget metadata on
 * its getters. JPA reads and writes the fields directly because @Id sits on a field, so the getter
 * annotations only describe captions and input widgets. The transient newEntry flag is true for
 * objects built in code and is cleared by the load callback. Equality follows the key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "ACCESSGROUP")
public class AccessGroup implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAccessGroup;
	private String active;
	private Long nnlocationId;
	/**
	 * Not stored. It is a nullable Boolean, so null is distinct from false and stays null until it
	 * is set.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	/**
	 * Defaults to true on construction, and only loaded() and setNewEntry change it. An entity
	 * that was just persisted but not reloaded therefore still reports true.
	 */
	@Transient
	private boolean newEntry = true;
	private String code;
	private String description;
	private String validityMonth;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Combo box that lists Nnlocation beans and stores the chosen bean's "id" property as a Long.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "LOCATION_CAN_BE_EMPTY")
	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Long getIdAccessGroup() {
		return idAccessGroup;
	}

	public void setIdAccessGroup(Long idAccessGroup) {
		this.idAccessGroup = idAccessGroup;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after it loads the entity from the database or refreshes it, which marks the
	 * instance as an existing row.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	@TableProperties(captionKey = "CODE")
	@FormProperties(captionKey = "CODE")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "VALIDITY_MONTH")
	@FormProperties(captionKey = "VALIDITY_MONTH")
	public String getValidityMonth() {
		return validityMonth;
	}

	public void setValidityMonth(String validityMonth) {
		this.validityMonth = validityMonth;
	}

	/**
	 * Returns the Long key as an Object, which is null before insert; getName and getInternalDesc
	 * both return description.
	 */
	public Object getValue() {
		return idAccessGroup;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * Equal only when both refer to the same object or share a non-null key, so unsaved groups
	 * with null keys never equal each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AccessGroup)) {
			return false;
		}
		return idAccessGroup != null && idAccessGroup.equals(((AccessGroup) o).idAccessGroup);
	}

	/**
	 * Constant per class, so the hash stays the same when the key is assigned on insert. All
	 * groups share one hash, and lookups fall back to equals.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
