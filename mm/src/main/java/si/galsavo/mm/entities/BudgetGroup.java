/*
 * Maps the BUDGETGROUP codebook: a generated numeric id, a description and a Y/N active flag. The
 * annotated getters give table order and form editors. getCodebookFields repeats the three
 * properties for generic codebook handling, with only the id flagged true. The value/name methods
 * let a combo box show the description while storing the id. Equality and hash both derive from
 * the id, so two unsaved groups are distinct unless they are the same object.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "BUDGETGROUP")
public class BudgetGroup implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBudgetGroup;
	private String description;
	/**
	 * The check box maps checked to "Y" and unchecked to "N".
	 */
	private String active;

	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdBudgetGroup() {
		return idBudgetGroup;
	}

	public void setIdBudgetGroup(Long idBudgetGroup) {
		this.idBudgetGroup = idBudgetGroup;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 3)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public List<CodebookField> getCodebookFields() {
		// The property names repeat the getters, so renaming a property means changing it here
		// too.
		return Arrays.asList(new CodebookField("idBudgetGroup", "ID_NS", Long.class, true),
				new CodebookField("description", "DESCRIPTION_NS", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}

	@Override
	public Object getValue() {
		return idBudgetGroup;
	}

	@Override
	public String getName() {
		return description;
	}

	@Override
	public String getInternalDesc() {
		return description;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BudgetGroup)) {
			return false;
		}
		return idBudgetGroup != null && idBudgetGroup.equals(((BudgetGroup) o).idBudgetGroup);
	}

	@Override
	public int hashCode() {
		// Gives 0 for an unsaved group; once the id is set, the hash follows it.
		return idBudgetGroup == null ? 0 : idBudgetGroup.hashCode();
	}

}
