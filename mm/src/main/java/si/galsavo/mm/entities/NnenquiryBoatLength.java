/*
 * Code-table row for an enquiry boat-length option with a generated numeric id, descriptions and a
 * "Y"/"N" active flag. isActiveStatus reads the flag for ActiveStatusRetrievable, and
 * getCodebookFields describes the four columns for generic code-book handling.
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
import si.galsavo.common.enums.InputType;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "NNENQUIRYBOATLENGTH")
public class NnenquiryBoatLength implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database generates the id on insert, though the form still exposes it as a numeric
	 * input.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String description;
	private String internalDescription;
	/**
	 * Holds "Y" or "N", mapped to a check box on the getter.
	 */
	private String act;

	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 4)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * Only the exact string "Y" counts as active; null, "N", lowercase "y" or any other value give
	 * false, and the constant-first equals cannot throw on null.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(act);
	}

	public String getName() {
		return description;
	}

	/**
	 * Selection lists store the numeric id as the value and show the description as the label.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return internalDescription;
	}

	/**
	 * Returns a new fixed-size list on every call, in column order, with each entry naming the
	 * property, its caption key and its type. Only id passes true as the fourth argument. Property
	 * names must match the field names exactly, for example "internalDescription", not the getName
	 * alias.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("id", "ID_NS", Long.class, true), new CodebookField("description", "DESCRIPTION_NS", String.class, false),
				new CodebookField("internalDescription", "INTERNAL_DESCRIPTION_NS", String.class, false), new CodebookField("act", "ACTIVE_NS", String.class, false));
	}
}
