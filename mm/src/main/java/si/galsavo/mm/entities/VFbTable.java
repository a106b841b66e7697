/*
 * JPA entity over V_FBTABLE describing a table by its location ids, active flag, capacity and
 * descriptions, plus two @Transient flags that JPA does not store. For ActiveStatusRetrievable it
 * uses the "Y" check. For ValueNameRetrievable the id is the value, and description serves as both
 * name and internal description.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "V_FBTABLE")
public class VFbTable implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbTable;
	/**
	 * There are two location references: nnlocationId is edited against Nnlocation's id property,
	 * and idFbLocation against FbLocation's idFbLocation.
	 */
	private Long nnlocationId;
	private Long idFbLocation;
	/**
	 * Transient primitive, false by default on each new or loaded instance; it is not a column,
	 * and no code in this class reads it.
	 */
	@Transient
	private boolean fbLocationCanBeEmpty;
	private String active;
	private String descriptionForTimeline;
	@Transient
	private boolean touchMode;
	/**
	 * Kept as a String and given only a table caption, so it has no form field.
	 */
	private String minCapacity;
	private String description;

	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "ID_FB_LOCATION")
	@FormProperties(captionKey = "ID_FB_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = FbLocation.class, beanIdClass = Long.class, beanPropertyId = "idFbLocation")
	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	public boolean isFbLocationCanBeEmpty() {
		return fbLocationCanBeEmpty;
	}

	public void setFbLocationCanBeEmpty(boolean fbLocationCanBeEmpty) {
		this.fbLocationCanBeEmpty = fbLocationCanBeEmpty;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_FOR_TIMELINE_NS")
	public String getDescriptionForTimeline() {
		return descriptionForTimeline;
	}

	public void setDescriptionForTimeline(String descriptionForTimeline) {
		this.descriptionForTimeline = descriptionForTimeline;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@TableProperties(captionKey = "MIN_CAPACITY_NS")
	public String getMinCapacity() {
		return minCapacity;
	}

	public void setMinCapacity(String minCapacity) {
		this.minCapacity = minCapacity;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * True only for the exact text "Y"; null, "N" or lower-case "y" give false.
	 */
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}

	/**
	 * Primary key returned as an Object; null until the id is set.
	 */
	public Object getValue() {
		return idFbTable;
	}

	/**
	 * No name column exists, so the name is the description, and setting description changes both
	 * getName and getInternalDesc.
	 */
	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}
}
