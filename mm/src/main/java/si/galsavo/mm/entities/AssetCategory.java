/*
 * Maps ASSETCATEGORY rows to a JPA entity with an id, an active flag and a description. It
 * implements ValueNameRetrievable by returning the id as value and the description as both name
 * and internal description. A transient newEntry flag starts true and a PostLoad callback clears
 * it, so instances read from the database report themselves as existing. Equality is by id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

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

@Entity
@Table(name = "ASSETCATEGORY")
public class AssetCategory implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idAssetCategory;
	private String active;
	/**
	 * True on construction; only the PostLoad callback or setNewEntry changes it, so persisting a
	 * new instance leaves it true.
	 */
	@Transient
	private boolean newEntry = true;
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
	 * The JPA provider calls this after loading the entity, which marks every loaded row as not
	 * new.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public Long getIdAssetCategory() {
		return idAssetCategory;
	}

	public void setIdAssetCategory(Long idAssetCategory) {
		this.idAssetCategory = idAssetCategory;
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
		return idAssetCategory;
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
		if (!(o instanceof AssetCategory)) {
			return false;
		}
		return idAssetCategory != null && idAssetCategory.equals(((AssetCategory) o).idAssetCategory);
	}

	/**
	 * A constant per-class hash stays the same when the id is assigned on insert, so an instance
	 * stays findable in a hash set; equals still tells instances apart, and one with a null id
	 * equals only itself.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
