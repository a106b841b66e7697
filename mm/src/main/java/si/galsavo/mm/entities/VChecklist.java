/*
 * Maps V_CHECKLIST rows to a JPA entity and implements ActiveStatusRetrievable by deriving a
 * boolean from the String active column. Location and checklist type are edited as combos holding
 * Nnlocation.id and ChecklistType.idChecklistType, name and active as text fields, and the last
 * maintenance timestamp is table-only.
 */
package si.galsavo.mm.entities;

import java.time.LocalDateTime;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_CHECKLIST")
public class VChecklist implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key on the field, so JPA accesses the fields directly and isActiveStatus adds no
	 * column.
	 */
	@Id
	private Long idChecklist;
	private Long nnlocationId;
	/**
	 * Stored as text; isActiveStatus counts only the exact value "Y" as active.
	 */
	private String active;
	private LocalDateTime lastMaintenanceDate;
	private Long idType;
	private String name;

	public Long getIdChecklist() {
		return idChecklist;
	}

	public void setIdChecklist(Long idChecklist) {
		this.idChecklist = idChecklist;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "LAST_MAINTENANCE_DATE")
	public LocalDateTime getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(LocalDateTime lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	@TableProperties(captionKey = "ID_TYPE")
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = ChecklistType.class, beanIdClass = Long.class, beanPropertyId = "idChecklistType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@TableProperties(captionKey = "NAME")
	@FormProperties(captionKey = "NAME", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Null-safe because the literal is the receiver; the comparison is case-sensitive, so "Y"
	 * gives true while "y", "N" and null give false. Entering any other text in the ACTIVE field
	 * therefore makes the checklist read as inactive.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
