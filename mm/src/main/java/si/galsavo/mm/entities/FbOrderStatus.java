/*
 * Maps FBORDERSTATUS rows, each with display colours, a description and a Y/N active flag. The id
 * and description are exposed through getValue, getName and getInternalDesc. The nested Status
 * enum fixes codes 1 to 5, and FbOrder.getOrderStatus reads idStatus through those codes, so a
 * status row whose id is outside that set yields a null Status.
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
@Table(name = "FBORDERSTATUS")
public class FbOrderStatus implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbOrderStatus;
	private String color;
	private String active;
	@Transient
	private boolean newEntry;
	private String description;
	private String textColor;

	@TableProperties(captionKey = "COLOR")
	@FormProperties(captionKey = "COLOR")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Long getIdFbOrderStatus() {
		return idFbOrderStatus;
	}

	public void setIdFbOrderStatus(Long idFbOrderStatus) {
		this.idFbOrderStatus = idFbOrderStatus;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public boolean isNewEntry() {
		return newEntry || idFbOrderStatus == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "TEXT_COLOR")
	@FormProperties(captionKey = "TEXT_COLOR")
	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	/**
	 * The value is the database id; the name, like getInternalDesc, is the description.
	 */
	public Object getValue() {
		return idFbOrderStatus;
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
		if (!(o instanceof FbOrderStatus)) {
			return false;
		}
		// Same id-only equality as FbOrderDetail: unsaved rows equal only themselves.
		return idFbOrderStatus != null && idFbOrderStatus.equals(((FbOrderStatus) o).idFbOrderStatus);
	}

	@Override
	public int hashCode() {
		// Constant hash keeps a row findable in hashed collections after its id is assigned.
		return getClass().hashCode();
	}

	public enum Status {
		/**
		 * Codes are fixed here and are independent of the ids the table generates.
		 */
		DELETED(1L), OPEN(2L), WASTAGE(3L), INVOICED(4L), CANCELLED(5L);

		private final Long code;

		Status(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Returns null for a null or unmatched code, for example 9. Calling equals on the
		 * constant's code keeps a null argument from throwing.
		 */
		public static Status fromCode(Long code) {
			for (Status t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isInvoiced() {
			return this == INVOICED;
		}

		public boolean isOpen() {
			return this == OPEN;
		}

		public boolean isWastage() {
			return this == WASTAGE;
		}

		public boolean isCancelled() {
			return this == CANCELLED;
		}

		public boolean isDeleted() {
			return this == DELETED;
		}
	}

	/**
	 * Only the exact string "Y" counts as active; null, "N" and "y" do not.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
