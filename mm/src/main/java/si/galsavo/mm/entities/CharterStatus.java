/*
 * Maps the CHARTERSTATUS table of charter states, each with a Y/N active flag, a description, and
 * background and text colours. Ids 1 to 5 have named meanings in the nested Status enum, which
 * getStatusType and isCancelled use by comparing the row id with the enum codes. The transient
 * newEntry flag starts true for objects built in code and is cleared by a post-load callback for
 * rows read from the database, so it separates objects created in memory from loaded rows. The id
 * also serves as the value and the description as the label in value/name lists.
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
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "CHARTERSTATUS")
public class CharterStatus implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCharterStatus;
	private String active;
	@Transient
	private boolean newEntry = true;
	private String description;
	private String color;
	private String textColor;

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

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdCharterStatus() {
		return idCharterStatus;
	}

	public void setIdCharterStatus(Long idCharterStatus) {
		this.idCharterStatus = idCharterStatus;
	}

	@TableProperties(captionKey = "STATUS_TYPE")
	public Status getStatusType() {
		// Returns null for an id outside 1 to 5, including a null id; for example, 4 gives OPEN
		// and 9 gives null.
		return Status.fromCode(idCharterStatus);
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
		return idCharterStatus;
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
		if (!(o instanceof CharterStatus)) {
			return false;
		}
		return idCharterStatus != null && idCharterStatus.equals(((CharterStatus) o).idCharterStatus);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public boolean isCancelled() {
		// Compares the Long code with the id by value, so a null id gives false and only id 5
		// counts as cancelled.
		return Status.CANCELLED.getCode().equals(idCharterStatus);
	}

	public enum Status {
		DELETED(1L), INVOICED(2L), OFFER_CREATED(3L), OPEN(4L), CANCELLED(5L);

		private final Long code;

		Status(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		public static Status fromCode(Long code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isOfferCreated() {
			return this == OFFER_CREATED;
		}

		public boolean isOpen() {
			return this == OPEN;
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active; null, "N" or a lowercase "y" do not.
		return "Y".equals(active);
	}
}
