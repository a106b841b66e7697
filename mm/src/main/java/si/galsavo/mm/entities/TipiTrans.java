/*
 * Maps the TIPITRANS table with only a generated id, and nests TipiTransType. TipiTransType turns
 * stored codes into translation keys, NameValueData lists, a record type and a print module
 * counter. Its fromCode and getAvailableTypes follow the same pattern as the other code enums,
 * returning null for unknown codes.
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
@Table(name = "TIPITRANS")
public class TipiTrans implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	public enum TipiTransType {
		DOTACIJA("DOTACIJA", "TIPI_TRANS_TYPE_DOTACIJA"),
		IZDATEK("IZDATEK", "TIPI_TRANS_TYPE_IZDATEK"),
		STARTUP_VALUE("STARTUP_VALUE", "TIPI_TRANS_TYPE_STARTUP_VALUE");

		private final String code;
		private final String key;

		TipiTransType(String code, String key) {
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
		 * Matching is exact: fromCode("IZDATEK") gives IZDATEK, and null or unknown text gives
		 * null.
		 */
		public static TipiTransType fromCode(String code) {
			for (TipiTransType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TipiTransType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TipiTransType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * True only for DOTACIJA; IZDATEK and STARTUP_VALUE give false.
		 */
		public boolean isDotacija() {
			return this == DOTACIJA;
		}

		/**
		 * Every constant gives NknjizbaType.REGISTER, and the receiver is not consulted.
		 */
		public Nknjizba.NknjizbaType getRecordType() {
			return Nknjizba.NknjizbaType.REGISTER;
		}

		/**
		 * DOTACIJA maps to BLAGAJNADOTACIJA and IZDATEK to BLAGAJNAIZDATEK. The default branch
		 * sends STARTUP_VALUE, and any constant added later, to BLAGAJNAZACSTANJE.
		 */
		public PrintModuli.PrintModuleId getCounter() {
			switch (this) {
			case DOTACIJA:
				return PrintModuli.PrintModuleId.BLAGAJNADOTACIJA;
			case IZDATEK:
				return PrintModuli.PrintModuleId.BLAGAJNAIZDATEK;
			default:
				return PrintModuli.PrintModuleId.BLAGAJNAZACSTANJE;
			}
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
