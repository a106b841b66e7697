/*
 * JPA entity for a USERSHORTCUT row: an entry per nuser of a given Type, with a name, webApp and
 * mobileApp strings, an optional viewId and a sort order. It owns its UserShortcutParam rows
 * through an eagerly fetched one-to-many joined on ID_USER_SHORTCUT, so they load, save and delete
 * with it. Typed helpers find a DATA parameter by name and convert its stored string, number or
 * date to the wanted Java type, returning null when the parameter or its value is absent. The
 * getter annotations drive the table and form builders.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "USERSHORTCUT")
public class UserShortcut implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idUserShortcut;

	/**
	 * Stored by constant name, so renaming a Type constant leaves rows that were already saved
	 * unreadable as that constant.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "USERSHORTCUTTYPE")
	private Type userShortcutType;

	private String nuser;

	@Column(name = "X_NAME")
	private String name;

	private String webApp;

	private String mobileApp;

	private Long viewId;

	private Integer sort;

	/**
	 * Each constant carries a stored code equal to its name and a translation key; getName returns
	 * the key, not the code and not a translated text.
	 */
	public enum Type {
		OPEN_VIEW("OPEN_VIEW", "USER_SHORTCUT_TYPE_OPEN_VIEW"),
		OPEN_REPORT("OPEN_REPORT", "USER_SHORTCUT_TYPE_OPEN_REPORT");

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

		/**
		 * Builds one NameValueData per constant in declaration order, with the key translated for
		 * the locale as the name and the code as the value.
		 */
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

		/**
		 * Same list as the Locale overload, but the name is the raw translation key and
		 * Translations is not called.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Type v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isOpenView() {
			return this == OPEN_VIEW;
		}
	}

	/**
	 * With cascade ALL and orphanRemoval, removing a parameter from this list deletes its row when
	 * the change is flushed. EAGER loads the parameters together with the shortcut.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_USER_SHORTCUT")
	private List<UserShortcutParam> userShortcutParameters = new ArrayList<>();

	public List<UserShortcutParam> getUserShortcutParameters() {
		return userShortcutParameters;
	}

	public void setUserShortcutParameters(List<UserShortcutParam> userShortcutParameters) {
		this.userShortcutParameters = userShortcutParameters;
	}

	/**
	 * Returns the first parameter of the given type in list order, so if several share a type only
	 * the earliest is found. A null list or no match gives null.
	 */
	public UserShortcutParam getUserShortcutParameterByType(UserShortcutParam.Type type) {
		if (userShortcutParameters != null) {
			for (UserShortcutParam param : userShortcutParameters) {
				if (param.getType() == type) {
					return param;
				}
			}
		}
		return null;
	}

	/**
	 * Searches only DATA parameters; a null name matches nothing, not even a parameter whose name
	 * is null.
	 */
	private UserShortcutParam getDataParameterByName(String name) {
		if (userShortcutParameters != null) {
			for (UserShortcutParam param : userShortcutParameters) {
				if (param.getType() == UserShortcutParam.Type.DATA && name != null && name.equals(param.getName())) {
					return param;
				}
			}
		}
		return null;
	}

	public String getUserShorcutStringDataParameterByName(String name) {
		UserShortcutParam param = getDataParameterByName(name);
		return param == null ? null : param.getStringValue();
	}

	public BigDecimal getUserShorcutNumberDataParameterByName(String name) {
		UserShortcutParam param = getDataParameterByName(name);
		return param == null ? null : param.getNumberValue();
	}

	/**
	 * longValue drops any fraction, so a stored 12.75 comes back as 12.
	 */
	public Long getUserShorcutLongNumberDataParameterByName(String name) {
		BigDecimal value = getUserShorcutNumberDataParameterByName(name);
		return value == null ? null : value.longValue();
	}

	/**
	 * The stored LocalDateTime is cut to its date, so the time of day is lost; a parameter saved
	 * from a LocalDate comes back as that same date.
	 */
	public LocalDate getUserShorcutLocalDateDataParameterByName(String name) {
		UserShortcutParam param = getDataParameterByName(name);
		return param == null || param.getDateValue() == null ? null : param.getDateValue().toLocalDate();
	}

	/**
	 * Reads only the string value, so a parameter set through setValue with a number such as 1
	 * returns null here, because setValue left its string field null. Case and surrounding blanks
	 * are ignored: " yes " gives true, while "N", "0" or any other text gives false.
	 */
	public Boolean getUserShorcutBooleanDataParameterByName(String name) {
		String value = getUserShorcutStringDataParameterByName(name);
		if (value == null) {
			return null;
		}
		String v = value.trim().toUpperCase();
		return v.equals("Y") || v.equals("D") || v.equals("1") || v.equals("TRUE") || v.equals("YES") || v.equals("DA");
	}

	/**
	 * True before the first insert, since the database assigns the identity id.
	 */
	public boolean isNewEntry() {
		return getIdUserShortcut() == null;
	}

	@TableProperties(captionKey = "USER_SHORTCUT_NS", position = 10, visible = false)
	public Long getIdUserShortcut() {
		return idUserShortcut;
	}

	public void setIdUserShortcut(Long idUserShortcut) {
		this.idUserShortcut = idUserShortcut;
	}

	@TableProperties(captionKey = "USER_SHORTCUT_TYPE_NS", position = 20)
	public Type getUserShortcutType() {
		return userShortcutType;
	}

	public void setUserShortcutType(Type userShortcutType) {
		this.userShortcutType = userShortcutType;
	}

	@TableProperties(captionKey = "USER_NS", position = 30)
	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	@TableProperties(captionKey = "NAME_NS", position = 40)
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "WEB_APP_NS", position = 50)
	@FormProperties(captionKey = "WEB_APP_NS")
	public String getWebApp() {
		return webApp;
	}

	public void setWebApp(String webApp) {
		this.webApp = webApp;
	}

	@TableProperties(captionKey = "MOBILE_APP_NS", position = 60)
	@FormProperties(captionKey = "MOBILE_APP_NS")
	public String getMobileApp() {
		return mobileApp;
	}

	public void setMobileApp(String mobileApp) {
		this.mobileApp = mobileApp;
	}

	/**
	 * The form edits this as a combo box of NameValueData items, whose value property supplies the
	 * Long.
	 */
	@TableProperties(captionKey = "VIEW_ID_NS", position = 70)
	@FormProperties(captionKey = "VIEW_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getViewId() {
		return viewId;
	}

	public void setViewId(Long viewId) {
		this.viewId = viewId;
	}

	@TableProperties(captionKey = "SORT_ORDER_NS", position = 80)
	@FormProperties(captionKey = "SORT_ORDER_NS", inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
