/*
 * Maps a DUPLICATECHECK row: a description, an idType code and the Y/N strings active and
 * insertInactiveDuplicate. Form annotations bind both Y/N strings to check boxes. They bind idType
 * to a combo box of NameValueData keyed by value, the shape Type.getAvailableTypes builds. Through
 * ActiveStatusRetrievable and ValueNameRetrievable, the key and description serve as value and
 * name, and isActiveStatus reads the active string.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "DUPLICATECHECK")
public class DuplicateCheck implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDuplicateCheck;
	private String active;
	private String idType;
	/**
	 * This field is not stored, so after a load it reads false until it is set again.
	 */
	@Transient
	private boolean insertOperation;
	private String description;
	private String insertInactiveDuplicate;

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public Long getIdDuplicateCheck() {
		return idDuplicateCheck;
	}

	public void setIdDuplicateCheck(Long idDuplicateCheck) {
		this.idDuplicateCheck = idDuplicateCheck;
	}

	@TableProperties(captionKey = "ID_TYPE")
	@FormProperties(captionKey = "ID_TYPE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public boolean isInsertOperation() {
		// A new instance with no key always counts as an insert, whatever the flag says. Once the
		// key is set, only the flag decides.
		return insertOperation || idDuplicateCheck == null;
	}

	public void setInsertOperation(boolean insertOperation) {
		this.insertOperation = insertOperation;
	}

	@TableProperties(captionKey = "DESCRIPTION")
	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "INSERT_INACTIVE_DUPLICATE")
	@FormProperties(captionKey = "INSERT_INACTIVE_DUPLICATE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getInsertInactiveDuplicate() {
		return insertInactiveDuplicate;
	}

	public void setInsertInactiveDuplicate(String insertInactiveDuplicate) {
		this.insertInactiveDuplicate = insertInactiveDuplicate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DuplicateCheck)) {
			return false;
		}
		return idDuplicateCheck != null && idDuplicateCheck.equals(((DuplicateCheck) o).idDuplicateCheck);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum Type {
		BOAT("PLOVILA"), OWNER("KUPCI");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Returns the constant whose code equals the argument exactly; for example, "KUPCI" gives
		 * OWNER. An unknown, differently cased or null code gives null.
		 */
		public static Type fromCode(String code) {
			for (Type t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Builds one entry per constant in declaration order. Each entry pairs the locale's
		 * translation of the constant name ("BOAT", "OWNER") with the constant's code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}

		/**
		 * The code doubles as the table name, so changing a code also changes which table is
		 * named.
		 */
		public String getTableName() {
			return code;
		}
	}

	@Override
	public boolean isActiveStatus() {
		// Only the exact string "Y" counts as active; null, "N" and "y" all read as inactive.
		return "Y".equals(active);
	}

	public Object getValue() {
		return idDuplicateCheck;
	}

	public String getName() {
		return description;
	}

	public String getInternalDesc() {
		return description;
	}
}
