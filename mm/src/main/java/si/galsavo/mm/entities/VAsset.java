/*
 * Maps each row of V_ASSET to a serializable JPA entity whose persisted state is every field
 * except idAssetExclude. Because @Id sits on a field, the provider reads and writes the fields
 * directly, so the getter annotations act only as caption and widget metadata for TableProperties
 * and FormProperties, not as column mapping. The three COMBO_BOX getters pair a stored Long id
 * with a property of Nnlocation, AssetCategory or ChecklistType. No constructor is declared, so
 * the implicit no-argument one is what the provider uses.
 */
package si.galsavo.mm.entities;

import java.time.LocalDateTime;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_ASSET")
public class VAsset implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; placing it on the field makes JPA use field access for the whole entity.
	 */
	@Id
	private Long idAsset;
	private Long nnlocationId;
	private String active;
	private LocalDateTime lastMaintenanceDate;
	/**
	 * Not persisted, so a value set here never reaches V_ASSET and is gone on reload; no table or
	 * form annotation refers to it.
	 */
	@Transient
	private Long idAssetExclude;
	private String barcode;
	private Long idCategory;
	private Long idType;
	private String name;

	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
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

	/**
	 * Table-only: with no FormProperties this timestamp gets a column caption but no form field.
	 */
	@TableProperties(captionKey = "LAST_MAINTENANCE_DATE")
	public LocalDateTime getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}

	public void setLastMaintenanceDate(LocalDateTime lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}

	public Long getIdAssetExclude() {
		return idAssetExclude;
	}

	public void setIdAssetExclude(Long idAssetExclude) {
		this.idAssetExclude = idAssetExclude;
	}

	@TableProperties(captionKey = "BARCODE")
	@FormProperties(captionKey = "BARCODE", fieldType = FieldType.TEXT_FIELD)
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * The combo stores the idAssetCategory property of the chosen AssetCategory as this Long.
	 */
	@TableProperties(captionKey = "ID_CATEGORY")
	@FormProperties(captionKey = "ID_CATEGORY", fieldType = FieldType.COMBO_BOX, beanClass = AssetCategory.class, beanIdClass = Long.class, beanPropertyId = "idAssetCategory")
	public Long getIdCategory() {
		return idCategory;
	}

	public void setIdCategory(Long idCategory) {
		this.idCategory = idCategory;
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
}
