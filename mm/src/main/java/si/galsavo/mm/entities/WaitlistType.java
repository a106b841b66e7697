/*
 * Persists a waitlist category in WAITLISTTYPE, made up of a description, an internal description
 * and a Y/N active flag. It implements ActiveStatusRetrievable and ValueNameRetrievable, so
 * generic code can read its id as the value, its description as the name and its active flag as a
 * boolean. Waitlist.idType refers to a row of this type through idWaitlistType.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "WAITLISTTYPE")
public class WaitlistType implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWaitlistType;

	@Lob
	private String description;

	@Lob
	private String internalDescription;

	/**
	 * Holds "Y" or "N", the true and false values that the checkbox annotation on getActive maps.
	 */
	private String active;

	public boolean isNewEntry() {
		return getIdWaitlistType() == null;
	}

	/**
	 * visible = false keeps the id column hidden in tables while it still keeps its position.
	 */
	@TableProperties(captionKey = "WAITLIST_TYPE_NS", position = 10, visible = false)
	public Long getIdWaitlistType() {
		return idWaitlistType;
	}

	public void setIdWaitlistType(Long idWaitlistType) {
		this.idWaitlistType = idWaitlistType;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 20)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 30)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInternalDescription() {
		return internalDescription;
	}

	public void setInternalDescription(String internalDescription) {
		this.internalDescription = internalDescription;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 40)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Only an exact "Y" counts as active. Null, "N" and lowercase "y" all return false.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}

	/**
	 * The id is exposed as the value, getName returns the public description, and getInternalDesc
	 * returns the internal one.
	 */
	public Object getValue() {
		return idWaitlistType;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return internalDescription;
	}
}
