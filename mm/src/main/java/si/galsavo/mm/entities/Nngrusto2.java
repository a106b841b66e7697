/*
 * JPA entity for table NNGRUSTO2, keyed by a caller-assigned String ngroup2, with a Y/N active
 * flag and two descriptions. Nngrusto1 refers to these rows through its own ngroup2 combo box. The
 * transient newEntry flag starts true and the PostLoad callback clears it, which marks instances
 * read from the database.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNGRUSTO2")
public class Nngrusto2 implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key has no GeneratedValue, so the caller has to fill in ngroup2 before the entity is
	 * persisted.
	 */
	@Id
	private String ngroup2;
	private String active;
	private String description;
	private String internalDescription;
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "SUBGROUP_NS", position = 1)
	@FormProperties(captionKey = "SUBGROUP_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNgroup2() {
		return ngroup2;
	}

	public void setNgroup2(String ngroup2) {
		this.ngroup2 = ngroup2;
	}

	/**
	 * Y and N are the stored strings for the checked and unchecked states.
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * JPA calls this after loading or refreshing, so fetched instances report newEntry false.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * getName yields description and getValue yields the ngroup2 key, which is the id the
	 * Nngrusto1 combo box stores.
	 */
	public String getName() {
		return description;
	}

	public Object getValue() {
		return ngroup2;
	}

	public String getInternalDesc() {
		return internalDescription;
	}
}
