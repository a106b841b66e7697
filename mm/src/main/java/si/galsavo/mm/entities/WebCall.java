/*
 * Persists a WEBCALL record that holds a generated id and three free-form string return ids.
 * WebCallParam rows point back to a record through their idWebCall field. The nested
 * WebCallIdGroupType enum lists id groups, each with a code and a translation key. It converts
 * codes back to constants with fromCode and builds NameValueData option lists. No field of this
 * class stores a group code.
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

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "WEBCALL")
public class WebCall implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns this id, and WebCallParam.idWebCall stores it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idWebCall;

	/**
	 * The three return ids are untyped string slots. Nothing in this class ties them to a
	 * WebCallIdGroupType.
	 */
	private String returnId1;

	private String returnId2;

	private String returnId3;

	/**
	 * Each code equals its constant's name, so fromCode("WORK_ORDER") yields WORK_ORDER. Unlike
	 * valueOf, it returns null for an unknown code instead of throwing.
	 */
	public enum WebCallIdGroupType {
		BERTH("BERTH", "WEB_CALL_ID_GROUP_TYPE_BERTH"),
		BOAT("BOAT", "WEB_CALL_ID_GROUP_TYPE_BOAT"),
		CONTRACT("CONTRACT", "WEB_CALL_ID_GROUP_TYPE_CONTRACT"),
		ID("ID", "WEB_CALL_ID_GROUP_TYPE_ID"),
		NOTE("NOTE", "WEB_CALL_ID_GROUP_TYPE_NOTE"),
		OWNER("OWNER", "WEB_CALL_ID_GROUP_TYPE_OWNER"),
		REVIEW("REVIEW", "WEB_CALL_ID_GROUP_TYPE_REVIEW"),
		SAMPLE("SAMPLE", "WEB_CALL_ID_GROUP_TYPE_SAMPLE"),
		SERVICE("SERVICE", "WEB_CALL_ID_GROUP_TYPE_SERVICE"),
		TABLE("TABLE", "WEB_CALL_ID_GROUP_TYPE_TABLE"),
		WORK_ORDER("WORK_ORDER", "WEB_CALL_ID_GROUP_TYPE_WORK_ORDER");

		private final String code;
		private final String key;

		WebCallIdGroupType(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the translation key, the same as getKey.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Returns null for null or unmatched input, because equals(null) is false for every
		 * constant.
		 */
		public static WebCallIdGroupType fromCode(String code) {
			for (WebCallIdGroupType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Yields eleven options, BERTH through WORK_ORDER, in declaration order. Each has a
		 * translated label and its code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (WebCallIdGroupType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Takes the locale from the proxy and delegates to the Locale overload.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * The raw key becomes the label when no locale is available.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (WebCallIdGroupType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public String getReturnId1() {
		return returnId1;
	}

	public void setReturnId1(String returnId1) {
		this.returnId1 = returnId1;
	}

	public String getReturnId2() {
		return returnId2;
	}

	public void setReturnId2(String returnId2) {
		this.returnId2 = returnId2;
	}

	public String getReturnId3() {
		return returnId3;
	}

	public void setReturnId3(String returnId3) {
		this.returnId3 = returnId3;
	}
}
