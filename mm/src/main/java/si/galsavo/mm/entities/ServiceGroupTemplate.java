/*
 * Persists a service-group template with a name, a location id, a type code, a comment and two Y/N
 * flags, plus a status string that is not on the form. The nested Status and Type enums hold the
 * allowed String codes with their translation keys. fromCode turns a stored code back into a
 * constant. The getAvailableTypes overloads build name/value lists: translated for a Locale,
 * translated for a MarinaProxy's locale, or with the raw keys. The entity stores plain Strings, so
 * only callers that use the enums tie the status and idType values to them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SERVICEGROUPTEMPLATE")
public class ServiceGroupTemplate implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Holds a Status code such as "ACTIVE". It has no form annotation, so code sets it.
	 */
	private String status;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * The Long id of an Nnlocation, chosen through the location combo box.
	 */
	private Long nnlocationId;

	private String idType;

	/**
	 * The column allows up to 4000 characters.
	 */
	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	private String templateSelection;

	private String quickServiceGroup;

	public enum Status {
		/**
		 * There is only one constant, so each Status.getAvailableTypes overload returns a
		 * single-entry list.
		 */
		ACTIVE("ACTIVE", "SERVICE_GROUP_TEMPLATE_STATUS_ACTIVE");

		private final String code;
		private final String key;

		Status(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Returns null for an unknown or null code, because String.equals(null) is false.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Each code equals its constant's name. fromCode("POWER") gives POWER, but fromCode("power")
	 * gives null because the match is case-sensitive.
	 */
	public enum Type {
		DOCK_BOX_RENTAL("DOCK_BOX_RENTAL", "SERVICE_GROUP_TEMPLATE_TYPE_DOCK_BOX_RENTAL"),
		PARKING("PARKING", "SERVICE_GROUP_TEMPLATE_TYPE_PARKING"),
		POWER("POWER", "SERVICE_GROUP_TEMPLATE_TYPE_POWER"),
		WATER("WATER", "SERVICE_GROUP_TEMPLATE_TYPE_WATER");

		private final String code;
		private final String key;

		Type(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		public static Type fromCode(String code) {
			for (Type v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Object getValue() {
		return getId();
	}

	public String getInternalDesc() {
		return name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * The combo box lists NameValueData beans and stores their String "value" property here.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * A Y/N check box: checked stores "Y" and unchecked stores "N". quickServiceGroup uses the
	 * same mapping.
	 */
	@FormProperties(captionKey = "TEMPLATE_SELECTION_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getTemplateSelection() {
		return templateSelection;
	}

	public void setTemplateSelection(String templateSelection) {
		this.templateSelection = templateSelection;
	}

	@FormProperties(captionKey = "QUICK_SERVICE_GROUP_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getQuickServiceGroup() {
		return quickServiceGroup;
	}

	public void setQuickServiceGroup(String quickServiceGroup) {
		this.quickServiceGroup = quickServiceGroup;
	}
}
