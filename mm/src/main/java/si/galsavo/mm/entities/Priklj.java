/*
 * JPA entity for the PRIKLJ table: an nnprikljId link, idLastnika and idPlovila ids, an obracunan
 * string and a zacetnoStanje number. It also nests MeterInstructionTag, a fixed set of
 * brace-wrapped placeholder codes, each paired with a translation key. Helpers turn a code back
 * into a tag or list every tag as a NameValueData label/value pair for a combo box.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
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
@Table(name = "PRIKLJ")
public class Priklj implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPriklj;

	private Long nnprikljId;

	private String obracunan;

	/**
	 * Scale 6 keeps six decimal places, so 1520.5 is stored as 1520.500000.
	 */
	@Column(name = "ZACETNOSTANJE", precision = 19, scale = 6)
	private BigDecimal zacetnoStanje;

	private Long idLastnika;

	private Long idPlovila;

	/**
	 * Each constant pairs a literal token with a translation key. The code is what fromCode
	 * matches and what every list uses as the value; the key only feeds translated labels.
	 */
	public enum MeterInstructionTag {
		METER_NAME("{METER_NAME}", "PRIKLJ_METER_INSTRUCTION_TAG_METER_NAME"),
		METER_NUMBER("{METER_NUMBER}", "PRIKLJ_METER_INSTRUCTION_TAG_METER_NUMBER"),
		BERTH_NAME("{BERTH_NAME}", "PRIKLJ_METER_INSTRUCTION_TAG_BERTH_NAME");

		private final String code;
		private final String key;

		MeterInstructionTag(String code, String key) {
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
		 * Returns the constant's own name, such as METER_NAME, whereas the other enums in this
		 * package return their translation key from getName.
		 */
		public String getName() {
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Exact, case-sensitive match on the code including its braces, so "{METER_NAME}" gives
		 * METER_NAME. "METER_NAME", an unknown code or null all give null; equals is called on the
		 * stored code, so a null argument does not throw.
		 */
		public static MeterInstructionTag fromCode(String code) {
			for (MeterInstructionTag v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (MeterInstructionTag v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Unlike the locale overload, the code serves as both label and value, for example
		 * "{BERTH_NAME}" and "{BERTH_NAME}", so no translation lookup happens.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (MeterInstructionTag v : values()) {
				list.add(new NameValueData(String.valueOf(v.code), v.code));
			}
			return list;
		}
	}

	public Long getIdPriklj() {
		return idPriklj;
	}

	public void setIdPriklj(Long idPriklj) {
		this.idPriklj = idPriklj;
	}

	public Long getNnprikljId() {
		return nnprikljId;
	}

	public void setNnprikljId(Long nnprikljId) {
		this.nnprikljId = nnprikljId;
	}

	public String getObracunan() {
		return obracunan;
	}

	public void setObracunan(String obracunan) {
		this.obracunan = obracunan;
	}

	public BigDecimal getZacetnoStanje() {
		return zacetnoStanje;
	}

	public void setZacetnoStanje(BigDecimal zacetnoStanje) {
		this.zacetnoStanje = zacetnoStanje;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}
}
