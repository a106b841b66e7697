/*
 * Maps rows of the V_SERVICEGROUPTEMPLATE view by field access and exposes each row as an id/name
 * pair through ValueNameRetrievable. Alongside the mapped columns it carries two transient
 * booleans, onlyActive and locationCanBeEmpty. JPA ignores both and they start false on every
 * loaded row, so they only hold what a caller sets. The location getter is declared as a combo box
 * over Nnlocation beans keyed by their Long id property, matching the stored nnlocationId.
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
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_SERVICEGROUPTEMPLATE")
public class VServiceGroupTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * Transient primitive, never read or written by JPA, so a loaded entity starts with false
	 * here.
	 */
	@Transient
	private boolean onlyActive;
	private Long nnlocationId;
	@Transient
	private boolean locationCanBeEmpty;
	private String status;
	private String quickServiceGroup;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isOnlyActive() {
		return onlyActive;
	}

	public void setOnlyActive(boolean onlyActive) {
		this.onlyActive = onlyActive;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "QUICK_SERVICE_GROUP_NS")
	public String getQuickServiceGroup() {
		return quickServiceGroup;
	}

	public void setQuickServiceGroup(String quickServiceGroup) {
		this.quickServiceGroup = quickServiceGroup;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the primary key as the value half of the id/name pair, and getInternalDesc below
	 * supplies the name half. A null name therefore yields a null description.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return name;
	}
}
