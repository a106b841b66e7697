/*
 * Persists one parameter of a report. Its data type and comparison mode are stored as short string
 * codes, and the nested enums translate those codes both ways. The typed accessors getDataType and
 * getCheckType wrap the raw tipPodatka and preverjanje columns, so the raw setters and the typed
 * setters both write the same two fields. Three transient fields hold the input given at run time:
 * one value, or a from/to pair when the check type needs two bounds. getDescriptionByLocale picks
 * between the two stored descriptions by the locale's language.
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
import javax.persistence.Transient;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "POROCILAPAR")
public class PorocilaPar implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Integer vidno;

	private Long idParametra;

	private String nullSelectionCheck;

	private Long idPorocila;

	/**
	 * Raw TipPodatka code. It is read back through getDataType, which yields null for a null or
	 * unmatched code.
	 */
	private String tipPodatka;

	/**
	 * Raw ParamCheckType code. getCheckType reads a null or unmatched code here as EQUAL.
	 */
	private String preverjanje;

	/**
	 * A non-blank value here or in dataSourceTable is what hasAnyDataSourceMapping counts as a
	 * mapping.
	 */
	private String dataSourceQuery;

	private String dataSourceTable;

	/**
	 * The column allows up to 4000 characters, as does OPISANG below.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	@Column(name = "OPISANG", length = 4000)
	private String opisAng;

	/**
	 * Each constant pairs the code stored in preverjanje with a translation key used for its
	 * label.
	 */
	public enum ParamCheckType {
		EQUAL("=", "POROCILA_PAR_PARAM_CHECK_TYPE_EQUAL"),
		BETWEEN("B", "POROCILA_PAR_PARAM_CHECK_TYPE_BETWEEN"),
		NOT_BETWEEN("NB", "POROCILA_PAR_PARAM_CHECK_TYPE_NOT_BETWEEN");

		private final String code;
		private final String key;

		ParamCheckType(String code, String key) {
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
		 * Scans the constants in declaration order and compares codes. A null code never matches,
		 * because equals(null) is false, so null and unknown codes both return null.
		 */
		public static ParamCheckType fromCode(String code) {
			for (ParamCheckType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds one entry per constant in declaration order, pairing the translated key with the
		 * code; EQUAL, for example, contributes its translated label with code "=".
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ParamCheckType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: the raw translation key stands in for the label.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ParamCheckType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * BETWEEN and NOT_BETWEEN both take a lower and an upper bound, so both return true.
		 */
		public boolean isBetween() {
			return this == BETWEEN || this == NOT_BETWEEN;
		}

		// The report form builds a single field when this holds and reads it back when !isBetween(): the two agree.
		public boolean isNotBetween() {
			return !isBetween();
		}
	}

	/**
	 * The five data types a parameter value can have, each stored in tipPodatka as a one- or
	 * two-letter code.
	 */
	public enum TipPodatka {
		STRING("S", "POROCILA_PAR_TIP_PODATKA_STRING"),
		DATE("D", "POROCILA_PAR_TIP_PODATKA_DATE"),
		DATETIME("DT", "POROCILA_PAR_TIP_PODATKA_DATETIME"),
		NUMBER("N", "POROCILA_PAR_TIP_PODATKA_NUMBER"),
		DECIMAL_NUMBER("DN", "POROCILA_PAR_TIP_PODATKA_DECIMAL_NUMBER");

		private final String code;
		private final String key;

		TipPodatka(String code, String key) {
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
		 * Returns null for a null or unmatched code, and getDataType passes that null on.
		 */
		public static TipPodatka fromCode(String code) {
			for (TipPodatka v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TipPodatka v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TipPodatka v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Transient: JPA never writes it to POROCILAPAR. It holds the single value for a one-value
	 * check.
	 */
	@Transient
	private Object parameterValue;

	/**
	 * Lower bound for BETWEEN and NOT_BETWEEN; it is transient like the upper bound below.
	 */
	@Transient
	private Object parameterValueFrom;

	@Transient
	private Object parameterValueTo;

	/**
	 * Converts the stored code on each call; for example "DT" gives DATETIME and an unlisted code
	 * gives null.
	 */
	public TipPodatka getDataType() {
		return TipPodatka.fromCode(tipPodatka);
	}

	/**
	 * Passing null clears the column instead of throwing.
	 */
	public void setDataType(TipPodatka dataType) {
		this.tipPodatka = dataType == null ? null : dataType.getCode();
	}

	/**
	 * Never returns null. For example, "NB" gives NOT_BETWEEN, while null or an unlisted code
	 * falls back to EQUAL.
	 */
	public ParamCheckType getCheckType() {
		ParamCheckType type = ParamCheckType.fromCode(preverjanje);
		return type == null ? ParamCheckType.EQUAL : type;
	}

	/**
	 * Storing null is allowed; getCheckType later reads that null back as EQUAL.
	 */
	public void setCheckType(ParamCheckType checkType) {
		this.preverjanje = checkType == null ? null : checkType.getCode();
	}

	/**
	 * Values made only of whitespace count as absent because they are trimmed first; for example,
	 * a query of "  " with a null table gives false.
	 */
	public boolean hasAnyDataSourceMapping() {
		return (dataSourceQuery != null && !dataSourceQuery.trim().isEmpty()) || (dataSourceTable != null && !dataSourceTable.trim().isEmpty());
	}

	public boolean doesNotHaveAnyDataSourceMapping() {
		return !hasAnyDataSourceMapping();
	}

	/**
	 * Returns opisAng only when the locale is non-null, its language is not "sl" and opisAng is
	 * non-blank; otherwise it returns opis. For example, Locale.ENGLISH with opisAng "Start" gives
	 * "Start", a blank opisAng gives opis, and a null locale gives opis, which may itself be null.
	 */
	public String getDescriptionByLocale(Locale locale) {
		if (locale != null && !"sl".equals(locale.getLanguage()) && opisAng != null && !opisAng.trim().isEmpty()) {
			return opisAng;
		}
		return opis;
	}

	public Object getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(Object parameterValue) {
		this.parameterValue = parameterValue;
	}

	public Object getParameterValueFrom() {
		return parameterValueFrom;
	}

	public void setParameterValueFrom(Object parameterValueFrom) {
		this.parameterValueFrom = parameterValueFrom;
	}

	public Object getParameterValueTo() {
		return parameterValueTo;
	}

	public void setParameterValueTo(Object parameterValueTo) {
		this.parameterValueTo = parameterValueTo;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getVidno() {
		return vidno;
	}

	public void setVidno(Integer vidno) {
		this.vidno = vidno;
	}

	public Long getIdParametra() {
		return idParametra;
	}

	public void setIdParametra(Long idParametra) {
		this.idParametra = idParametra;
	}

	public String getNullSelectionCheck() {
		return nullSelectionCheck;
	}

	public void setNullSelectionCheck(String nullSelectionCheck) {
		this.nullSelectionCheck = nullSelectionCheck;
	}

	public Long getIdPorocila() {
		return idPorocila;
	}

	public void setIdPorocila(Long idPorocila) {
		this.idPorocila = idPorocila;
	}

	public String getTipPodatka() {
		return tipPodatka;
	}

	/**
	 * Writes the raw code without validation; a code that no TipPodatka constant has makes
	 * getDataType return null.
	 */
	public void setTipPodatka(String tipPodatka) {
		this.tipPodatka = tipPodatka;
	}

	public String getPreverjanje() {
		return preverjanje;
	}

	/**
	 * Writes the raw code without validation; getCheckType turns an unlisted code into EQUAL.
	 */
	public void setPreverjanje(String preverjanje) {
		this.preverjanje = preverjanje;
	}

	public String getDataSourceQuery() {
		return dataSourceQuery;
	}

	public void setDataSourceQuery(String dataSourceQuery) {
		this.dataSourceQuery = dataSourceQuery;
	}

	public String getDataSourceTable() {
		return dataSourceTable;
	}

	public void setDataSourceTable(String dataSourceTable) {
		this.dataSourceTable = dataSourceTable;
	}

	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	public String getOpisAng() {
		return opisAng;
	}

	public void setOpisAng(String opisAng) {
		this.opisAng = opisAng;
	}
}
