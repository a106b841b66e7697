package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Column;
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
 * Lookup entity exposed through ValueNameRetrievable: the id is the value and description is the
 * name.
 */
@Entity
@Table(name = "FORMFIELDPROPERTYTYPE")
public class FormFieldPropertyType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFormFieldPropertyType;
	private String active;
	/**
	 * Transient flag that is true for instances built with new and is never stored.
	 */
	@Transient
	private boolean newEntry = true;
	private String ownerType;
	private String description;
	private String internalDescription;
	/**
	 * The column name X_SORT is fixed here. sort is a String, so ordering by it is textual: "10"
	 * comes before "9".
	 */
	@Column(name = "X_SORT")
	private String sort;

	public Long getIdFormFieldPropertyType() {
		return idFormFieldPropertyType;
	}

	public void setIdFormFieldPropertyType(Long idFormFieldPropertyType) {
		this.idFormFieldPropertyType = idFormFieldPropertyType;
	}

	@TableProperties(captionKey = "ACTIVE")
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

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	@TableProperties(captionKey = "OWNER_TYPE")
	@FormProperties(captionKey = "OWNER_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION")
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	@TableProperties(captionKey = "SORT")
	@FormProperties(captionKey = "SORT")
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Object getValue() {
		return idFormFieldPropertyType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}

	/**
	 * Equal only when both ids are non-null and match. An unsaved instance is equal only to
	 * itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FormFieldPropertyType)) {
			return false;
		}
		return idFormFieldPropertyType != null && idFormFieldPropertyType.equals(((FormFieldPropertyType) o).idFormFieldPropertyType);
	}

	/**
	 * The hash is constant per class, so it does not change when the id is assigned on insert and
	 * the entity stays findable in hash sets.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
