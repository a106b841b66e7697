/*
 * JPA entity for one USERSHORTCUTPARAM row, a typed parameter that belongs to a UserShortcut
 * through idUserShortcut. Each row holds a Type, an optional name and a value in one of three
 * columns: stringValue, numberValue or dateValue. setValue, which the value-taking constructors
 * also use, routes an arbitrary object to the matching column and clears the other two, and
 * UserShortcut's typed readers rely on this split. The individual setters write a single column
 * and leave the others untouched.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "USERSHORTCUTPARAM")
public class UserShortcutParam implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Precision 19 with scale 6 leaves 13 digits before the decimal point and 6 after it.
	 */
	@Column(name = "NUMBERVALUE", precision = 19, scale = 6)
	private BigDecimal numberValue;

	@Enumerated(EnumType.STRING)
	@Column(name = "X_TYPE")
	private Type type;

	@Column(name = "X_NAME")
	private String name;

	private String stringValue;

	private LocalDateTime dateValue;

	private Long idUserShortcut;

	/**
	 * Stored by constant name through EnumType.STRING. UserShortcut's name lookups see only DATA
	 * parameters, while the other kinds are found by type alone.
	 */
	public enum Type {
		DATA("DATA", "USER_SHORTCUT_PARAM_TYPE_DATA"),
		REPORT_ID("REPORT_ID", "USER_SHORTCUT_PARAM_TYPE_REPORT_ID"),
		SUB_VIEW_ID("SUB_VIEW_ID", "USER_SHORTCUT_PARAM_TYPE_SUB_VIEW_ID"),
		VIEW_ID("VIEW_ID", "USER_SHORTCUT_PARAM_TYPE_VIEW_ID");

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

	public UserShortcutParam() {
	}

	public UserShortcutParam(Type type) {
		this.type = type;
	}

	/**
	 * Shorthand for a named DATA parameter, the kind the getUserShorcut...ByName helpers of
	 * UserShortcut read.
	 */
	public UserShortcutParam(String name, Object value) {
		this(Type.DATA, name, value);
	}

	public UserShortcutParam(Type type, String name, Object value) {
		this.type = type;
		this.name = name;
		setValue(value);
	}

	/**
	 * All three columns are cleared first, so a value of a different kind never leaves a stale one
	 * behind. The order of checks matters: a BigDecimal is kept as it is, and any other Number
	 * goes through toString, so a Double 0.1 becomes exactly 0.1 rather than its binary expansion.
	 * A LocalDate becomes midnight of that day. Any other non-null object, for example a Boolean
	 * true, is stored as its toString text "true", and null leaves all three columns null.
	 */
	public void setValue(Object value) {
		stringValue = null;
		numberValue = null;
		dateValue = null;
		if (value instanceof BigDecimal) {
			numberValue = (BigDecimal) value;
		} else if (value instanceof Number) {
			numberValue = new BigDecimal(value.toString());
		} else if (value instanceof LocalDateTime) {
			dateValue = (LocalDateTime) value;
		} else if (value instanceof LocalDate) {
			dateValue = ((LocalDate) value).atStartOfDay();
		} else if (value != null) {
			stringValue = value.toString();
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getNumberValue() {
		return numberValue;
	}

	public void setNumberValue(BigDecimal numberValue) {
		this.numberValue = numberValue;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public LocalDateTime getDateValue() {
		return dateValue;
	}

	public void setDateValue(LocalDateTime dateValue) {
		this.dateValue = dateValue;
	}

	public Long getIdUserShortcut() {
		return idUserShortcut;
	}

	public void setIdUserShortcut(Long idUserShortcut) {
		this.idUserShortcut = idUserShortcut;
	}
}
