/*
 * Maps a PLSMETER row to a JPA entity describing a meter. It holds the meter's network endpoint
 * (ip, port, device address), its identification and electrical data, a conversion factor and
 * initial state, and its placement by pontoon, socket and berth id. The nested PhaseType enum
 * supplies the 1- and 3-phase options as NameValueData pairs, and the phase-count combo box binds
 * to them by value. The transient fields showInactive and testBeforeSave exist only for the form
 * and are never written to the table. isNewEntry marks unsaved instances by their still-null
 * generated id.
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
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PLSMETER")
public class PlsMeter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long plsMeterId;

	private Long activeReadingId;

	/**
	 * Transient: the form can bind it, but it is neither stored nor loaded, so it starts null on
	 * every instance.
	 */
	@Transient
	private String showInactive;

	/**
	 * Bound to a combo box of NameValueData items by their String value property, so the options
	 * must be supplied as such pairs.
	 */
	private String nprikljSifra;

	private String ip;

	private String port;

	private String deviceAddress;

	private String meterNumber;

	@Column(name = "X_NAME")
	private String name;

	private String amperage;

	private Integer phaseCount;

	private String idEnota;

	/**
	 * Precision 19 and scale 6 give up to 13 integer digits and 6 decimals; initialState uses the
	 * same limits.
	 */
	@Column(name = "CONVFACTOR", precision = 19, scale = 6)
	private BigDecimal convFactor;

	private String pontoon;

	private String socket;

	private Long idPrivez;

	@Column(name = "INITIALSTATE", precision = 19, scale = 6)
	private BigDecimal initialState;

	private String active;

	/**
	 * Transient and defaulting to FALSE, so it is false on every new or loaded instance until the
	 * form changes it. Its value never reaches the database.
	 */
	@Transient
	private Boolean testBeforeSave = Boolean.FALSE;
	/**
	 * Unlike the two transient flags, this one is a persisted column, and it is null until set.
	 */
	private Boolean online;

	/**
	 * Each constant pairs a phase count, used as the stored phaseCount value, with a translation
	 * key for its label.
	 */
	public enum PhaseType {
		ONE_PHASE(1, "PLS_METER_PHASE_TYPE_ONE_PHASE"),
		THREE_PHASE(3, "PLS_METER_PHASE_TYPE_THREE_PHASE");

		private final Integer code;
		private final String key;

		PhaseType(Integer code, String key) {
			this.code = code;
			this.key = key;
		}

		public Integer getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Returns the untranslated key, the same value as getKey; getTranslation gives the display
		 * label.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * A linear search over the two constants. Any code other than 1 or 3, including null,
		 * yields null rather than an exception, so callers must handle a missing match.
		 */
		public static PhaseType fromCode(Integer code) {
			for (PhaseType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a fresh list in declaration order, with the label as name and the code as value,
		 * e.g. [(translated one-phase label, 1), (translated three-phase label, 3)]. That value is
		 * what the phaseCount combo box stores.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PhaseType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates using the locale held by the given MarinaProxy, so a null proxy throws before
		 * any list is built.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same shape as the localized variant, but the labels are the raw translation keys rather
		 * than translated text.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (PhaseType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * True only while id is null, that is, before the database has assigned the identity value on
	 * insert.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPlsMeterId() {
		return plsMeterId;
	}

	public void setPlsMeterId(Long plsMeterId) {
		this.plsMeterId = plsMeterId;
	}

	public Long getActiveReadingId() {
		return activeReadingId;
	}

	public void setActiveReadingId(Long activeReadingId) {
		this.activeReadingId = activeReadingId;
	}

	@FormProperties(captionKey = "SHOW_INACTIVE_NS")
	public String getShowInactive() {
		return showInactive;
	}

	public void setShowInactive(String showInactive) {
		this.showInactive = showInactive;
	}

	@FormProperties(captionKey = "NPRIKLJ_CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getNprikljSifra() {
		return nprikljSifra;
	}

	public void setNprikljSifra(String nprikljSifra) {
		this.nprikljSifra = nprikljSifra;
	}

	@FormProperties(captionKey = "IP_NS")
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@FormProperties(captionKey = "PORT_NS")
	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	@FormProperties(captionKey = "DEVICE_ADDRESS_NS")
	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	@FormProperties(captionKey = "METER_NUMBER_NS")
	public String getMeterNumber() {
		return meterNumber;
	}

	public void setMeterNumber(String meterNumber) {
		this.meterNumber = meterNumber;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "AMPERAGE_NS")
	public String getAmperage() {
		return amperage;
	}

	public void setAmperage(String amperage) {
		this.amperage = amperage;
	}

	/**
	 * Binds to NameValueData items by their Integer value, which matches the codes produced by
	 * PhaseType.getAvailableTypes.
	 */
	@FormProperties(captionKey = "PHASE_COUNT_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getPhaseCount() {
		return phaseCount;
	}

	public void setPhaseCount(Integer phaseCount) {
		this.phaseCount = phaseCount;
	}

	@FormProperties(captionKey = "UNIT_NS", fieldType = FieldType.COMBO_BOX, beanClass = SEnote.class, beanIdClass = String.class, beanPropertyId = "idEnota")
	public String getIdEnota() {
		return idEnota;
	}

	public void setIdEnota(String idEnota) {
		this.idEnota = idEnota;
	}

	@FormProperties(captionKey = "CONV_FACTOR_NS", inputType = InputType.NUMBER)
	public BigDecimal getConvFactor() {
		return convFactor;
	}

	public void setConvFactor(BigDecimal convFactor) {
		this.convFactor = convFactor;
	}

	@FormProperties(captionKey = "PONTOON_NS")
	public String getPontoon() {
		return pontoon;
	}

	public void setPontoon(String pontoon) {
		this.pontoon = pontoon;
	}

	@FormProperties(captionKey = "SOCKET_NS")
	public String getSocket() {
		return socket;
	}

	public void setSocket(String socket) {
		this.socket = socket;
	}

	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnprivez.class, beanIdClass = Long.class, beanPropertyId = "idPrivez")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@FormProperties(captionKey = "INITIAL_STATE_NS", inputType = InputType.NUMBER)
	public BigDecimal getInitialState() {
		return initialState;
	}

	public void setInitialState(BigDecimal initialState) {
		this.initialState = initialState;
	}

	@FormProperties(captionKey = "ACTIVE_NS")
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "TEST_BEFORE_SAVE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getTestBeforeSave() {
		return testBeforeSave;
	}

	public void setTestBeforeSave(Boolean testBeforeSave) {
		this.testBeforeSave = testBeforeSave;
	}

	public Boolean getOnline() {
		return online;
	}

	public void setOnline(Boolean online) {
		this.online = online;
	}
}
