/*
 * Maps rows of V_NNDATAEXPORT onto a serializable JPA entity and reports its active status through
 * ActiveStatusRetrievable. Name, description, active flag and marina location have both table and
 * form metadata. The location is picked through a combo box over Nnlocation ids. One transient
 * boolean is kept only in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_NNDATAEXPORT")
public class VNndataExport implements Serializable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNndataExport;
	@Transient
	private boolean locationCanBeEmpty;
	private Long nnlocationId;
	private String active;
	private String name;
	private String description;

	public Long getIdNndataExport() {
		return idNndataExport;
	}

	public void setIdNndataExport(Long idNndataExport) {
		this.idNndataExport = idNndataExport;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	/**
	 * The combo box stores the Long id property of the chosen Nnlocation into nnlocationId.
	 */
	@TableProperties(captionKey = "MARINA_LOCATION")
	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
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

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS")
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active. "Y".equals is null-safe, so a null active
		// gives false, as do "y", "N" and " Y".
		return "Y".equals(active);
	}
}
