/*
 * JPA entity for the PLATNIINSTRUMENTI table, keyed by a String sifra that must be set before
 * persisting, because no generation strategy is declared. getName and getInternalDesc expose opis
 * as the label, and getValue exposes sifra as the value. The nested MoneyType enum pairs each
 * short code with a translation key and builds NameValueData option lists from them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PLATNIINSTRUMENTI")
public class PlatniInstrumenti implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String opis;
	private String active;

	public enum MoneyType {
		DOMESTIC_CASH("GOT", "PLATNI_INSTRUMENTI_MONEY_TYPE_DOMESTIC_CASH"),
		FOREIGN_CASH("TUJ", "PLATNI_INSTRUMENTI_MONEY_TYPE_FOREIGN_CASH"),
		CREDIT_CARD("KK", "PLATNI_INSTRUMENTI_MONEY_TYPE_CREDIT_CARD"),
		CHEQUE("CEK", "PLATNI_INSTRUMENTI_MONEY_TYPE_CHEQUE"),
		ACCOUNT_TRANSFER("VIR", "PLATNI_INSTRUMENTI_MONEY_TYPE_ACCOUNT_TRANSFER"),
		INCOME_TRANSFER("PRI", "PLATNI_INSTRUMENTI_MONEY_TYPE_INCOME_TRANSFER");

		private final String code;
		private final String key;

		MoneyType(String code, String key) {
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
		 * Linear scan over the six constants. An unknown code matches none and yields null. A null
		 * code also yields null, since equals on a constant code with a null argument is false.
		 */
		public static MoneyType fromCode(String code) {
			for (MoneyType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list in declaration order, with the translated key as name and the code as
		 * value. For example, CHEQUE becomes the pair (translation of its key, CEK).
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (MoneyType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list, but the raw translation key is the name, with no locale lookup.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (MoneyType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Only the two cash constants return true.
		 */
		public boolean isCash() {
			return this == DOMESTIC_CASH || this == FOREIGN_CASH;
		}
	}

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return opis;
	}
}
