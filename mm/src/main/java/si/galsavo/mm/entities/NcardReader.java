/*
 * Maps table NCARDREADER, keyed by a String code that the application supplies rather than the
 * database. The transient newEntry flag starts true on construction, and a @PostLoad callback
 * clears it for instances read from the database, so callers can tell a fresh reader from a stored
 * one. ValueNameRetrievable exposes code as the value, description as the name and
 * internalDescription as the internal text. The nested DeviceType enum has one constant and
 * follows the same code and translation pattern as the other entities' enums.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NCARDREADER")
public class NcardReader implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String code;
	private String active;
	private String description;
	private String internalDescription;
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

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
	 * JPA calls this after loading or refreshing the entity. Persisting does not fire it, so an
	 * instance that was saved but never reloaded still reports true unless setNewEntry(false) is
	 * called.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * The display name is description, not the key, so two readers with the same description show
	 * the same label.
	 */
	public String getName() {
		return description;
	}

	public Object getValue() {
		return code;
	}

	public String getInternalDesc() {
		return internalDescription;
	}


	/**
	 * Holds a single constant whose code equals its name, so fromCode("PLUSMARINE") returns it and
	 * any other input, including null, returns null.
	 */
	public enum DeviceType {
		PLUSMARINE("PLUSMARINE");

		private final String code;

		DeviceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static DeviceType fromCode(Object code) {
			for (DeviceType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "DEVICE_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (DeviceType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
