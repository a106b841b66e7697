/*
 * JPA entity for table NNLOCATIONFILES with a generated Long id, an nnlocationId, and a type
 * stored in column X_TYPE. The nested LocationBlobType enum maps the letter codes H, F, S and L to
 * constants and builds translated name/value lists of them. The entity uses its id as its name and
 * internal description.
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNLOCATIONFILES")
public class NnlocationFiles implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long nnlocationId;
	/**
	 * Column maps the type field to the database column X_TYPE instead of a column named after the
	 * field.
	 */
	@Column(name = "X_TYPE")
	private String type;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * nnlocationId carries no TableProperties or FormProperties, so it is neither a table column
	 * nor a form field.
	 */
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 2)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return String.valueOf(id);
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}


	public enum LocationBlobType {
		HEADER("H"),
		FOOTER("F"),
		SIGNATURE("S"),
		LOGO("L");

		private final String code;

		LocationBlobType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matching compares string forms, so fromCode("S") returns SIGNATURE, while null, "X" or a
		 * full name such as "LOGO" returns null.
		 */
		public static LocationBlobType fromCode(Object code) {
			for (LocationBlobType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The key is built from the constant name rather than the one-letter code, e.g.
		 * LOCATION_BLOB_TYPE_HEADER for HEADER.
		 */
		public String getTransKey() {
			return "LOCATION_BLOB_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Produces one entry per constant in declaration order, with the translated text as the
		 * name and the letter code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (LocationBlobType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
