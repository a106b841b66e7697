/*
 * Persists per-user table layout rows in TABLESETTINGS: field name, width, sort type, window,
 * table name, setting type and position. Two nested enums, SettingType and SortType, map stored
 * string codes to translation keys and back, and build NameValueData lists for choosers. The
 * window and position fields map to the X_WINDOW and X_POSITION columns, and the getters carry no
 * form or table annotations.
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
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "TABLESETTINGS")
public class TableSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String fieldname;

	/**
	 * Holds a SortType code such as "ASCENDING". SortType.fromCode turns it back into a constant
	 * and yields null for anything else, including a lowercase spelling.
	 */
	private String sortType;

	private Long fieldwidth;

	private String nuser;

	@Column(name = "X_WINDOW")
	private String window;

	private String tablename;

	/**
	 * Holds a SettingType code. TABLE is the only constant, so fromCode returns null for every
	 * other stored value.
	 */
	private String settingType;

	@Column(name = "X_POSITION")
	private Long position;

	/**
	 * Each constant pairs a stored code with a translation key. getName returns the raw key, while
	 * getTranslation looks the key up for a locale.
	 */
	public enum SettingType {
		TABLE("TABLE", "TABLE_SETTINGS_SETTING_TYPE_TABLE");

		private final String code;
		private final String key;

		SettingType(String code, String key) {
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
		 * Scans the constants in declaration order. A null or unknown code never equals a
		 * constant's code, so the method returns null rather than throwing.
		 */
		public static SettingType fromCode(String code) {
			for (SettingType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list with one entry per constant, named by its translation and valued by
		 * its code. The no-argument overload below keeps the raw key as the name instead.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (SettingType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale, so a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (SettingType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public enum SortType {
		ASCENDING("ASCENDING", "TABLE_SETTINGS_SORT_TYPE_ASCENDING"), DESCENDING("DESCENDING", "TABLE_SETTINGS_SORT_TYPE_DESCENDING");

		private final String code;
		private final String key;

		SortType(String code, String key) {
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
		 * Matching is case-sensitive: fromCode("DESCENDING") gives DESCENDING, while
		 * fromCode("descending") and fromCode(null) both give null.
		 */
		public static SortType fromCode(String code) {
			for (SortType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (SortType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (SortType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFieldname() {
		return fieldname;
	}

	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public Long getFieldwidth() {
		return fieldwidth;
	}

	public void setFieldwidth(Long fieldwidth) {
		this.fieldwidth = fieldwidth;
	}

	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	public String getWindow() {
		return window;
	}

	public void setWindow(String window) {
		this.window = window;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getSettingType() {
		return settingType;
	}

	public void setSettingType(String settingType) {
		this.settingType = settingType;
	}

	public Long getPosition() {
		return position;
	}

	public void setPosition(Long position) {
		this.position = position;
	}
}
