/*
 * Maps the V_SERVICETEMPLATE view by field access and exposes each row as an id/name pair via
 * ValueNameRetrievable. Besides the template's own status and location, it carries the linked
 * group template's id, type, status and selection value as flat columns of the view. Only
 * locationCanBeEmpty is transient: it starts false, is set by callers and is never loaded. Unlike
 * the group template, the location getter here has no form annotation, only a table caption.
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
@Table(name = "V_SERVICETEMPLATE")
public class VServiceTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private String status;
	private Long nnlocationId;
	@Transient
	private boolean locationCanBeEmpty;
	private String groupTemplateSelection;
	/**
	 * Plain Long key value with no JPA relationship declared, so loading a row never fetches the
	 * group template itself.
	 */
	private Long idServiceGroupTemplate;
	private String groupType;
	private String groupStatus;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "LOCATION_NS")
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

	@TableProperties(captionKey = "GROUP_TEMPLATE_SELECTION_NS")
	public String getGroupTemplateSelection() {
		return groupTemplateSelection;
	}

	public void setGroupTemplateSelection(String groupTemplateSelection) {
		this.groupTemplateSelection = groupTemplateSelection;
	}

	@TableProperties(captionKey = "SERVICE_GROUP_TEMPLATE_NS")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	@TableProperties(captionKey = "GROUP_TYPE_NS")
	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	@TableProperties(captionKey = "GROUP_STATUS_NS")
	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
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
	 * The id is the value half of the pair, so a row not yet persisted has a null id and therefore
	 * a null value.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return name;
	}
}
