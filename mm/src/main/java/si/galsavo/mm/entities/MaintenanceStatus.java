/*
 * JPA entity for table MAINTENANCESTATUS holding an active flag, two colour strings and a
 * description. It implements ValueNameRetrievable by returning the key as value and the
 * description as name. A non-persisted newEntry flag starts true and is cleared when JPA loads the
 * row. The nested Status enum fixes four Long codes that MaintenanceTask compares against its
 * stored status id.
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
@Table(name = "MAINTENANCESTATUS")
public class MaintenanceStatus implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMaintenanceStatus;
	private String active;
	/**
	 * Starts true for objects built in code and is set false by loaded() after a database load. A
	 * newly persisted object keeps true until a caller calls setNewEntry(false).
	 */
	@Transient
	private boolean newEntry = true;
	private String color;
	private String textColor;
	private String description;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Runs after the entity manager loads or refreshes the row, so any object read from the
	 * database reports isNewEntry() false.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdMaintenanceStatus() {
		return idMaintenanceStatus;
	}

	public void setIdMaintenanceStatus(Long idMaintenanceStatus) {
		this.idMaintenanceStatus = idMaintenanceStatus;
	}

	@TableProperties(captionKey = "COLOR")
	@FormProperties(captionKey = "COLOR")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@TableProperties(captionKey = "TEXT_COLOR")
	@FormProperties(captionKey = "TEXT_COLOR")
	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * getValue and getName serve the ValueNameRetrievable contract: the key is the selectable
	 * value and the description is the shown name. getInternalDesc returns the same description.
	 */
	public Object getValue() {
		return idMaintenanceStatus;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * Equality uses only a non-null key, and hashCode is constant per class, so the hash stays
	 * stable when the key is generated on insert.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MaintenanceStatus)) {
			return false;
		}
		return idMaintenanceStatus != null && idMaintenanceStatus.equals(((MaintenanceStatus) o).idMaintenanceStatus);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * Fixed codes 1 to 4. MaintenanceTask.getMaintenanceStatus looks them up against idStatus,
	 * which the task form fills from idMaintenanceStatus, so these codes are expected to equal the
	 * row keys of those statuses.
	 */
	public enum Status {
		DELETED(1L), CANCELLED(2L), OPEN(3L), COMPLETED(4L);

		private final Long code;

		Status(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Long.equals against each code in order. A null or unmatched code, for example 5, returns
		 * null. Only a Long argument can match, since Long.equals rejects other numeric types.
		 */
		public static Status fromCode(Long code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}
	}
}
