/*
 * JPA entity for table NNISKANJE, keyed by a caller-assigned String sifra, with a Y/N act flag,
 * opis, an Integer sort, interniOpis, and Y/N webApp and mobileApp flags, all shown as table
 * columns 1 to 7 and as form fields. The nested QuickSearchType enum lists quick search kinds
 * whose codes equal their constant names. fromCode turns a stored code back into a constant.
 * getAvailableTypes builds translated name/value pairs for selection lists, in a locale given
 * directly, taken from a MarinaProxy, or English by default.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNISKANJE")
public class Nniskanje implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String act;
	private String opis;
	private Integer sort;
	private String interniOpis;
	private String webApp;
	private String mobileApp;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * sort is entered as a number and right-aligned in the table; because it is an Integer, it can
	 * be null.
	 */
	@TableProperties(captionKey = "SORT_NS", position = 4, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "SORT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Like act, webApp and mobileApp hold the strings Y or N set by their check boxes.
	 */
	@TableProperties(captionKey = "WEB_APP_NS", position = 6)
	@FormProperties(captionKey = "WEB_APP_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getWebApp() {
		return webApp;
	}

	public void setWebApp(String webApp) {
		this.webApp = webApp;
	}

	@TableProperties(captionKey = "MOBILE_APP_NS", position = 7)
	@FormProperties(captionKey = "MOBILE_APP_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getMobileApp() {
		return mobileApp;
	}

	public void setMobileApp(String mobileApp) {
		this.mobileApp = mobileApp;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * Each constant's code is its own name; for example, SEARCH_DEBTORS has code SEARCH_DEBTORS.
	 */
	public enum QuickSearchType {
		SEARCH_EVENTS("SEARCH_EVENTS"),
		SEARCH_OPEN_SERVICES("SEARCH_OPEN_SERVICES"),
		SEARCH_UNINVOICED_WORK_ORDERS("SEARCH_UNINVOICED_WORK_ORDERS"),
		SEARCH_DOCUMENT_FOLDERS("SEARCH_DOCUMENT_FOLDERS"),
		SEARCH_OFFERS("SEARCH_OFFERS"),
		SEARCH_OPEN_WORK_ORDERS("SEARCH_OPEN_WORK_ORDERS"),
		SEARCH_DEBTORS("SEARCH_DEBTORS"),
		SEARCH_RESERVATIONS("SEARCH_RESERVATIONS"),
		SEARCH_BERTHS("SEARCH_BERTHS"),
		SEARCH_BERTHS_RESERVATIONS("SEARCH_BERTHS_RESERVATIONS"),
		SEARCH_TRANSIT_BOATS("SEARCH_TRANSIT_BOATS"),
		SEARCH_CONTRACT_BOATS("SEARCH_CONTRACT_BOATS"),
		SEARCH_BERTH_OWNERS("SEARCH_BERTH_OWNERS"),
		SEARCH_PRIVATE_RENTALS("SEARCH_PRIVATE_RENTALS"),
		SEARCH_OWNER_OCCUPIED("SEARCH_OWNER_OCCUPIED"),
		SEARCH_SUBLEASE_OWNERS("SEARCH_SUBLEASE_OWNERS"),
		SEARCH_LIVEABOARDS("SEARCH_LIVEABOARDS"),
		SEARCH_OWNER_CONTRACTS_ON_BERTHS("SEARCH_OWNER_CONTRACTS_ON_BERTHS"),
		SEARCH_STATEMENTS_OF_ACCOUNTS("SEARCH_STATEMENTS_OF_ACCOUNTS"),
		SEARCH_DEPOSITS("SEARCH_DEPOSITS"),
		SEARCH_BOAT_FILES("SEARCH_BOAT_FILES"),
		SEARCH_OWNER_FILES("SEARCH_OWNER_FILES");

		private final String code;

		QuickSearchType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Matching compares String.valueOf of both sides, so any object whose string form is a
		 * code works. "SEARCH_OFFERS" yields SEARCH_OFFERS, while null or an unknown code falls
		 * through the loop and returns null.
		 */
		public static QuickSearchType fromCode(Object code) {
			for (QuickSearchType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The translation key is built from the constant name, e.g.
		 * QUICK_SEARCH_TYPE_SEARCH_BERTHS for SEARCH_BERTHS.
		 */
		public String getTransKey() {
			return "QUICK_SEARCH_TYPE_" + name();
		}

		/**
		 * Falls back to English when no locale is supplied.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Produces one entry per constant in declaration order, pairing the Translations text for
		 * its key in the given locale with the code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (QuickSearchType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale, so the proxy has to be non-null.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
