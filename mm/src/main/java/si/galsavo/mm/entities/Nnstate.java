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

/**
 * Identity-keyed by idState. code is an ordinary editable field, not the key.
 */
@Entity
@Table(name = "NNSTATE")
public class Nnstate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idState;
	private String active;
	private String countryCode;
	private String defaultState;
	private String description;
	private String code;
	private String internalDescription;
	/**
	 * Not persisted. It is true for objects built with new and false once loaded() runs after a
	 * database read.
	 */
	@Transient
	private boolean newEntry = true;

	/**
	 * idState appears only as a table column under STATE_NS, because the database assigns it.
	 */
	@TableProperties(captionKey = "STATE_NS", position = 1)
	public Long getIdState() {
		return idState;
	}

	public void setIdState(Long idState) {
		this.idState = idState;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * The combo lists Nndrzave rows and stores the chosen row's sifra in countryCode, so
	 * beanIdClass must match the type of sifra.
	 */
	@TableProperties(captionKey = "COUNTRY_CODE_NS", position = 3)
	@FormProperties(captionKey = "COUNTRY_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Stored as "Y" or "N". Nothing here limits how many states may be marked as the default.
	 */
	@TableProperties(captionKey = "DEFAULT_STATE_NS", position = 4)
	@FormProperties(captionKey = "DEFAULT_STATE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getDefaultState() {
		return defaultState;
	}

	public void setDefaultState(String defaultState) {
		this.defaultState = defaultState;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "CODE_NS", position = 6)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 7)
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

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	public String getName() {
		return description;
	}

	/**
	 * The value is idState, a Long that is null before insert, not code.
	 */
	public Object getValue() {
		return idState;
	}

	public String getInternalDesc() {
		return internalDescription;
	}
}
