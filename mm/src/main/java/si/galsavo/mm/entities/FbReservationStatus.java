/*
 * Persists a reservation status row with a Y/N active flag, a description and two colour strings.
 * It presents itself as a value/name pair: the value is the generated id and the name is the
 * description. Equality rests on the id, and the nested Status enum maps fixed numeric codes to
 * three named statuses.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "FBRESERVATIONSTATUS")
public class FbReservationStatus implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbReservationStatus;
	/**
	 * Not persisted; isNewEntry combines it with a null id, so a row counts as new if either one
	 * holds.
	 */
	@Transient
	private boolean newEntry;
	private String active;
	private String description;
	private String color;
	private String textColor;

	public Long getIdFbReservationStatus() {
		return idFbReservationStatus;
	}

	public void setIdFbReservationStatus(Long idFbReservationStatus) {
		this.idFbReservationStatus = idFbReservationStatus;
	}

	public boolean isNewEntry() {
		// True when the flag was set or the database has not yet assigned an id; a loaded row with
		// an id and the flag left false reports false.
		return newEntry || idFbReservationStatus == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public Object getValue() {
		return idFbReservationStatus;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbReservationStatus)) {
			return false;
		}
		// A null id makes the entity equal only to itself, so two unsaved statuses never compare
		// equal.
		return idFbReservationStatus != null && idFbReservationStatus.equals(((FbReservationStatus) o).idFbReservationStatus);
	}

	@Override
	public int hashCode() {
		// Constant for the class, so the hash stays the same when the id is assigned after the
		// object was put into a hash set, and equal objects always share a hash.
		return getClass().hashCode();
	}

	public enum Status {
		DELETED(1L), CANCELLED(2L), RESERVED(3L);

		private final Long code;

		Status(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Linear scan over the three constants: fromCode(2L) returns CANCELLED, while an unknown
		 * or null code returns null because Long.equals(null) is false.
		 */
		public static Status fromCode(Long code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isDeleted() {
			return this == DELETED;
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}
	}

	public boolean isActiveStatus() {
		// Null-safe: only the exact string "Y" counts as active, so "N", "y" or null give false.
		return "Y".equals(active);
	}
}
