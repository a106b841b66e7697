/*
 * Persists visibility-type rows and pairs them with the ScVisibilitytype enum, whose fixed numeric
 * codes match the row ids. The enum turns a code into a constant, builds name/value lists for
 * pickers and translates its keys through Translations. fromCodeTable turns a loaded row back into
 * its constant by the row's id. Rows are compared by id alone, so two instances match only once an
 * id is set.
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

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCVISIBILITYTYPE")
public class ScVisibilityType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * Each code must equal the id of a row in this table, because fromCodeTable looks constants up
	 * by the row id.
	 */
	public enum ScVisibilitytype {
		BY_OWNER_TYPE(1L, "SC_VISIBILITYTYPE_BY_OWNER_TYPE"),
		PUBLIC(2L, "SC_VISIBILITYTYPE_PUBLIC");

		private final Long code;
		private final String key;

		ScVisibilitytype(Long code, String key) {
			this.code = code;
			this.key = key;
		}

		public Long getCode() {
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
		 * Scans the constants one by one. fromCode(2L) gives PUBLIC, while an unknown code or null
		 * gives null because Long.equals(null) is false.
		 */
		public static ScVisibilitytype fromCode(Long code) {
			for (ScVisibilitytype v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ScVisibilitytype v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Uses the raw keys as names, unlike the Locale overload, which translates them.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ScVisibilitytype v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public static ScVisibilitytype fromCodeTable(ScVisibilityType type) {
			return type == null ? null : fromCode(type.getId());
		}
	}

	public ScVisibilityType() {
	}

	/**
	 * Sets only the id and leaves name null; a null type throws NullPointerException.
	 */
	public ScVisibilityType(ScVisibilitytype type) {
		this.id = type.getCode();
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScVisibilityType)) {
			return false;
		}
		// Two unsaved rows with null ids are equal only when they are the same object.
		return id != null && id.equals(((ScVisibilityType) o).id);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the class, so it stays the same when the id is assigned on
		// insert, and a hash set holding the row still finds it.
		return getClass().hashCode();
	}
}
