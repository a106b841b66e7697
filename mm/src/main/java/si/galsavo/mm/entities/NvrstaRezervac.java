/*
 * Maps the NVRSTAREZERVAC table to an entity keyed by a caller-assigned string code, with a Y/N
 * activeLastDay flag and two descriptions. The getters carry caption keys at positions 1 to 4 for
 * table and form. The ValueNameRetrievable methods return description as the name, code as the
 * value and internalDescription as the internal text.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NVRSTAREZERVAC")
public class NvrstaRezervac implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String code;
	private String activeLastDay;
	private String description;
	private String internalDescription;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Kept as a String because the check box declares "Y" and "N" as its true and false values.
	 */
	@TableProperties(captionKey = "ACTIVE_LAST_DAY_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_LAST_DAY_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActiveLastDay() {
		return activeLastDay;
	}

	public void setActiveLastDay(String activeLastDay) {
		this.activeLastDay = activeLastDay;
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

	public String getName() {
		return description;
	}

	public Object getValue() {
		return code;
	}

	public String getInternalDesc() {
		return internalDescription;
	}
}
