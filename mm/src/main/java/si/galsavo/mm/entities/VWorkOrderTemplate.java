/*
 * Maps V_WORKORDERTEMPLATE rows to an entity for a named work order template with a status, a
 * location, an asset id, an asset type id and a filter string. The class implements
 * ValueNameRetrievable, and getValue and getInternalDesc return id and name. It also keeps two
 * transient boolean flags that JPA never stores.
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
@Table(name = "V_WORKORDERTEMPLATE")
public class VWorkOrderTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	private Long nnlocationId;
	/**
	 * Primitive booleans, so both flags are false on each new instance and never null, unlike the
	 * Boolean locationCanBeEmpty in VWeather and VWebPageTemplate.
	 */
	@Transient
	private boolean locationCanBeEmpty;
	@Transient
	private boolean confirmSelection;
	private String status;
	private Long idAsset;
	private Long idAssetTypeForWoTemplate;
	/**
	 * Mapped like the other fields but with no table or form metadata, so it is reached only
	 * through its getter and setter.
	 */
	private String filter;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public boolean isConfirmSelection() {
		return confirmSelection;
	}

	public void setConfirmSelection(boolean confirmSelection) {
		this.confirmSelection = confirmSelection;
	}

	@TableProperties(captionKey = "STATUS_NS")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "ID_ASSET_NS")
	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	@TableProperties(captionKey = "ID_ASSET_TYPE_FOR_WO_TEMPLATE_NS")
	public Long getIdAssetTypeForWoTemplate() {
		return idAssetTypeForWoTemplate;
	}

	public void setIdAssetTypeForWoTemplate(Long idAssetTypeForWoTemplate) {
		this.idAssetTypeForWoTemplate = idAssetTypeForWoTemplate;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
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
	 * Returns the id itself as an Object, so the result is null until an id is set.
	 */
	public Object getValue() {
		return id;
	}

	/**
	 * Returns name unchanged, which is null when no name is set.
	 */
	public String getInternalDesc() {
		return name;
	}
}
