package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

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

/**
 * JPA entity for ASSETTYPE. As a ValueNameRetrievable it offers the id as value and the
 * description as both name and internal description.
 */
@Entity
@Table(name = "ASSETTYPE")
public class AssetType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAssetType;
	private String active;
	/**
	 * True for instances built in code. Cleared by the PostLoad callback once a row is read.
	 */
	@Transient
	private boolean newEntry = true;
	/**
	 * Not persisted, so it is null after loading until a caller sets it.
	 */
	@Transient
	private List<WorkOrderTemplate> workOrderTemplates;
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
	 * Runs after the provider loads or refreshes the row.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdAssetType() {
		return idAssetType;
	}

	public void setIdAssetType(Long idAssetType) {
		this.idAssetType = idAssetType;
	}

	public List<WorkOrderTemplate> getWorkOrderTemplates() {
		return workOrderTemplates;
	}

	public void setWorkOrderTemplates(List<WorkOrderTemplate> workOrderTemplates) {
		this.workOrderTemplates = workOrderTemplates;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getValue() {
		return idAssetType;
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
		if (!(o instanceof AssetType)) {
			return false;
		}
		// An unsaved type (null id) equals only itself.
		return idAssetType != null && idAssetType.equals(((AssetType) o).idAssetType);
	}

	/**
	 * Constant per class, so the hash does not change when the id is assigned on persist.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
