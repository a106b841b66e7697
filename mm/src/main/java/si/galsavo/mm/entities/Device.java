/*
 * JPA entity for table DEVICE. Each row holds a workstation id, a status String, a description and
 * lane and terminal numbers. TableProperties annotations give captions for table columns, and
 * FormProperties annotations mark the editable fields. Equality is based only on the generated id,
 * and the hash code is the same for every instance, so it does not change when the database
 * assigns the id on insert.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "DEVICE")
public class Device implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long idWorkstation;
	/**
	 * status is a plain String. The nested Status enum supplies the ACTIVE code, and nothing here
	 * restricts the field to that value.
	 */
	private String status;
	private String description;
	private Long laneId;
	private Long terminalId;

	@TableProperties(captionKey = "ID_WORKSTATION")
	public Long getIdWorkstation() {
		return idWorkstation;
	}

	public void setIdWorkstation(Long idWorkstation) {
		this.idWorkstation = idWorkstation;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "LANE_ID")
	@FormProperties(captionKey = "LANE_ID", inputType = InputType.NUMBER)
	public Long getLaneId() {
		return laneId;
	}

	public void setLaneId(Long laneId) {
		this.laneId = laneId;
	}

	@TableProperties(captionKey = "TERMINAL_ID")
	@FormProperties(captionKey = "TERMINAL_ID", inputType = InputType.NUMBER)
	public Long getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(Long terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * Two references to the same object are always equal. Otherwise both objects need the same
	 * non-null id, so unsaved devices with null ids are equal only to themselves. The instanceof
	 * check also accepts subclasses of Device.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Device)) {
			return false;
		}
		return id != null && id.equals(((Device) o).id);
	}

	/**
	 * The hash depends only on the class, never on id. It therefore stays the same before and
	 * after persisting, which keeps an entity findable in a hash set. The cost is that all devices
	 * fall into one hash bucket.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	/**
	 * The enum has a single constant, and its code equals its name.
	 */
	public enum Status {
		ACTIVE("ACTIVE");

		private final String code;

		Status(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
