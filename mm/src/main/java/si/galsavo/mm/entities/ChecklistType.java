/*
 * Maps the CHECKLISTTYPE codebook, whose ids Checklist's type combo box stores, with a Y/N active
 * flag and a description. It follows the same pattern as CharterStatus. A transient newEntry flag
 * is true for objects made in code and is cleared by the post-load callback. The id serves as
 * value and the description as label, and equality is by id.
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
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "CHECKLISTTYPE")
public class ChecklistType implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idChecklistType;
	private String active;
	@Transient
	private boolean newEntry = true;
	private String description;

	public Long getIdChecklistType() {
		return idChecklistType;
	}

	public void setIdChecklistType(Long idChecklistType) {
		this.idChecklistType = idChecklistType;
	}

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

	@PostLoad
	private void loaded() {
		// Runs after the provider loads a row, so only loaded instances lose the default true.
		newEntry = false;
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
		return idChecklistType;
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
		if (!(o instanceof ChecklistType)) {
			return false;
		}
		return idChecklistType != null && idChecklistType.equals(((ChecklistType) o).idChecklistType);
	}

	@Override
	public int hashCode() {
		// The hash is constant per class, so it is unaffected when the id is assigned on save.
		return getClass().hashCode();
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active; null or "N" give false.
		return "Y".equals(active);
	}
}
