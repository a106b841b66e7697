/*
 * Models one REZERVAC row together with in-memory data that is never persisted: guest contact
 * fields, vessel measurements, berth and location choices, dates and times of the stay, offer
 * price, payment flags and a numeric status. Nested enums supply code lists for check-in status,
 * online booking customer type, reservation duration, instruction placeholders, time units and web
 * page tags, each pairing a stored code with a translation key and able to build NameValueData
 * lists for selection widgets. Derived helpers interpret stored fields: status checks against
 * RezervacStatusRezervac codes, the Y/D reading of hourly, owner name composition and Date to
 * LocalDateTime conversion. A copy constructor copies the field references of another instance.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * The class-level form set named default gives a caption to property NZavarovalnePolice, the
 * capitalised bean name produced by getNZavarovalnePolice, so that spelling also gets a caption on
 * the default form.
 */
@FormPropertiesSet(id = "default", formProperties = @FormProperties(propertyId = "NZavarovalnePolice", captionKey = "INSURANCE_POLICY_NS"))
@Entity
@Table(name = "REZERVAC")
public class Rezervac implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Identity key assigned by the database on insert; it is null on an unsaved instance and is
	 * carried over unchanged by the copy constructor.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private LocalDateTime serviceTimeTo;

	/**
	 * Both bean spellings, NZavarovalnePolice and nZavarovalnePolice, read and write this one
	 * field through the paired accessors further down.
	 */
	private String nZavarovalnePolice;

	/**
	 * idPlovila and idLastnika are what isVesselKnown, isOwnerKnown and isVesselAndOwnerKnown
	 * test; a null here makes the matching check false no matter what the transient objects hold.
	 */
	private Long idPlovila;

	/**
	 * isContract looks only at whether idPogodbe is non-null.
	 */
	private Long idPogodbe;

	private Long idPrivez;

	private Long idLastnika;

	private String vrsta;

	/**
	 * Transient, so this Kupci object is never written to REZERVAC or loaded from it; it lives
	 * only in memory and is shared by reference with any copy made by the copy constructor.
	 */
	@Transient
	private Kupci kupci;

	/**
	 * Transient like kupci: the Plovila object is held only in memory, and isVesselKnown ignores
	 * it and tests idPlovila instead.
	 */
	@Transient
	private Plovila plovila;

	/**
	 * Persisted, but read through getOwnerName, which falls back to priimek and ime whenever this
	 * field is null.
	 */
	private String ownerName;

	private Long idQuestionAnswerAgreement;

	/**
	 * TIMESTAMP keeps both the date and the time of day for each java.util.Date field marked this
	 * way.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date calculatedDateTo;

	/**
	 * Primitive, so it is false by default and can never be null, unlike payable and captureFunds,
	 * whose null the is-methods read as false.
	 */
	private boolean regular;

	/**
	 * Nullable wrapper with three states: isPayable turns null into false, while getPayable hands
	 * back the null itself.
	 */
	private Boolean payable;

	/**
	 * Same three-state Boolean as payable; isCaptureFunds treats null and false alike.
	 */
	private Boolean captureFunds;

	/**
	 * Transient holder for uploaded file bytes; the data is not stored in REZERVAC with the
	 * reservation.
	 */
	@Transient
	private FileByteData boatInsuranceFileData;

	/**
	 * Transient list; the copy constructor shares the same list object, so adding a file through a
	 * copy also adds it to the source.
	 */
	@Transient
	private List<DocumentFile> reservationFiles;

	private Long idPaymentLink;

	/**
	 * Transient, so the DaysInWeekBooleanData is neither saved nor loaded with the row.
	 */
	@Transient
	private DaysInWeekBooleanData daysInWeekBooleanData;

	private Long idDn;

	private Long idRezervacGroup;

	private String timeRangeFromTimes;

	/**
	 * Pairs with serviceTimeTo declared above; both are LocalDateTime, whereas timeFrom and timeTo
	 * further down are java.util.Date timestamps.
	 */
	private LocalDateTime serviceTimeFrom;

	/**
	 * Holds a CheckinStatusType code such as CHECKIN; getCheckinStatusType turns it into the
	 * constant, or null when it matches none.
	 */
	private String checkinStatus;

	private Long idPrivezFrom;

	private Boolean ownerOnlyInput;

	private Long idPayer;

	private Long idReferral;

	/**
	 * Transient RezervacPeriod, kept in memory only and shared by reference with any copy.
	 */
	@Transient
	private RezervacPeriod rezervacPeriod;

	/**
	 * Free text up to 4000 characters that isHourlyReservation reads as a flag: true only for Y or
	 * D, ignoring case and surrounding spaces.
	 */
	@Column(name = "HOURLY", length = 4000)
	private String hourly;

	private Long idRezervacDetailToDelete;

	private String serviceCode;

	private String naziv;

	/**
	 * DOLZINA, SIRINA, VISINA and GREZ use precision 19 and scale 6, which keeps six decimal
	 * places and leaves 13 digits before the point.
	 */
	@Column(name = "DOLZINA", precision = 19, scale = 6)
	private BigDecimal dolzina;

	@Column(name = "SIRINA", precision = 19, scale = 6)
	private BigDecimal sirina;

	@Column(name = "VISINA", precision = 19, scale = 6)
	private BigDecimal visina;

	@Column(name = "GREZ", precision = 19, scale = 6)
	private BigDecimal grez;

	/**
	 * datumRezervacije and datumDo also have LocalDateTime views further down, converted in the
	 * system default zone.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumRezervacije;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumDo;

	/**
	 * datumDoOrg is a column separate from datumDo; nothing in this class sets one from the other.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumDoOrg;

	@Column(name = "X_DATE")
	private LocalDate date;

	private String timeRange;

	private Long freeBerthId;

	private String lastPort;

	private String nextPort;

	private Long idOfferTemplate;

	private Long idKupciCc;

	/**
	 * Stored in OFFERPRICE with the same 19-digit, 6-decimal precision as the measurement columns.
	 */
	@Column(name = "OFFERPRICE", precision = 19, scale = 6)
	private BigDecimal offerPrice;

	private String nobjekt;

	private String privez;

	private String berthDimensions;

	/**
	 * priimek and ime are what getOwnerName joins, priimek first, when ownerName is null.
	 */
	private String priimek;

	private String ime;

	private String email;

	private String mobilePhone;

	private String telefon;

	private String naslov;

	private String mesto;

	private String posta;

	private String state;

	private String ndrzava;

	private String yachtClubId;

	private String kodaJezika;

	private String pet;

	private String plovilo;

	private String ntip;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumZavarovanje;

	private String idProizvajalca;

	private String tipRezervac;

	private String virRezervac;

	private Boolean sendEmail;

	/**
	 * Column KOMENTAR accepts up to 4000 characters.
	 */
	@Column(name = "KOMENTAR", length = 4000)
	private String komentar;

	private Boolean termAgreement;

	/**
	 * Transient filter value edited on the form through its combo box but never persisted, so it
	 * is gone once the entity is reloaded.
	 */
	@Transient
	private String objectFilter;

	/**
	 * A persisted String, not a date type, so any parsing of it happens outside this class.
	 */
	private String currentTime;

	/**
	 * timeFrom and timeTo are full timestamps even though the form offers them as combo box
	 * choices.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date timeFrom;

	private Integer numberOfHours;

	@Temporal(TemporalType.TIMESTAMP)
	private Date timeTo;

	private Long idLocation;

	private Long idServiceGroupTemplate;

	/**
	 * Numeric status that isConfirmed and isNotConfirmed compare against RezervacStatusRezervac
	 * codes.
	 */
	private Long statusRezervac;

	@Temporal(TemporalType.TIMESTAMP)
	private Date expiryDate;

	private Boolean groupReservation;

	private Integer numberOfReservations;

	private Boolean periodic;

	@Temporal(TemporalType.TIMESTAMP)
	private Date periodDateFrom;

	@Temporal(TemporalType.TIMESTAMP)
	private Date periodDateTo;

	private String referralName;

	private String payerName;

	private String categoryCode;

	private String regNum;

	private String idTipa;

	private String fuelType;

	private Long idAmperageType;

	private String amperage;

	private String plugType;

	private String preferredSide;

	private String insuranceCompany;

	private Long idState;

	private String readByOwner;

	/**
	 * Check-in states keyed by the string stored in checkinStatus; getName returns the translation
	 * key, not the constant name.
	 */
	public enum CheckinStatusType {
		CHECKIN("CHECKIN", "REZERVAC_CHECKIN_STATUS_TYPE_CHECKIN"),
		CHECKOUT("CHECKOUT", "REZERVAC_CHECKIN_STATUS_TYPE_CHECKOUT"),
		NONE("NONE", "REZERVAC_CHECKIN_STATUS_TYPE_NONE");

		private final String code;
		private final String key;

		CheckinStatusType(String code, String key) {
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

		/**
		 * Looks the key up through Translations for the given locale on every call; the enum
		 * caches nothing.
		 */
		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan over the constants; because equals is called on each constant's code, a null
		 * argument matches nothing and returns null instead of throwing.
		 */
		public static CheckinStatusType fromCode(String code) {
			for (CheckinStatusType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list in declaration order with the translated label as name and the code as
		 * value, so CHECKIN becomes name Translations.get(locale, key) and value CHECKIN.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CheckinStatusType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale, so a null proxy throws NullPointerException at
		 * getLocale.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list without translation: the raw key is the display name, for example
		 * REZERVAC_CHECKIN_STATUS_TYPE_NONE for NONE, with NONE as the value.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (CheckinStatusType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isCheckin() {
			return this == CHECKIN;
		}
	}

	/**
	 * Online booking customer categories with the same code and key pairing as the other enums;
	 * three helpers test single constants.
	 */
	public enum OnlineBookingCustomerType {
		STANDARD("STANDARD", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_STANDARD"),
		BALMAIN("BALMAIN", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_BALMAIN"),
		BYS("BYS", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_BYS"),
		OCEAN_HAVENS("OCEAN_HAVENS", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_OCEAN_HAVENS"),
		NEW_AND_EXISTING("NEW_AND_EXISTING", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_NEW_AND_EXISTING"),
		EXISTING_ONLY("EXISTING_ONLY", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_EXISTING_ONLY"),
		NEW_ONLY("NEW_ONLY", "REZERVAC_ONLINE_BOOKING_CUSTOMER_TYPE_NEW_ONLY");

		private final String code;
		private final String key;

		OnlineBookingCustomerType(String code, String key) {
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
		 * Returns null for any code outside the seven constants, and for null, so callers must
		 * check before calling the helpers below.
		 */
		public static OnlineBookingCustomerType fromCode(String code) {
			for (OnlineBookingCustomerType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (OnlineBookingCustomerType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: names are the translation keys, not readable labels.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (OnlineBookingCustomerType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Each check is an identity comparison, so STANDARD, NEW_AND_EXISTING, EXISTING_ONLY and
		 * NEW_ONLY give false from all three.
		 */
		public boolean isBalmain() {
			return this == BALMAIN;
		}

		public boolean isBys() {
			return this == BYS;
		}

		public boolean isOceanHavens() {
			return this == OCEAN_HAVENS;
		}
	}

	/**
	 * Two duration modes; isHourly is true only for HOURLY.
	 */
	public enum ReservationDurationType {
		DAILY("DAILY", "REZERVAC_RESERVATION_DURATION_TYPE_DAILY"),
		HOURLY("HOURLY", "REZERVAC_RESERVATION_DURATION_TYPE_HOURLY");

		private final String code;
		private final String key;

		ReservationDurationType(String code, String key) {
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
		 * An unmatched or null code gives null, so a caller must handle null before calling
		 * isHourly on the result.
		 */
		public static ReservationDurationType fromCode(String code) {
			for (ReservationDurationType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ReservationDurationType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ReservationDurationType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isHourly() {
			return this == HOURLY;
		}
	}

	/**
	 * Placeholder tags whose code is the literal token in braces, for example {DATE_FROM}, unlike
	 * the other enums here, where the code equals the constant name.
	 */
	public enum RezervacInstructionTag {
		RESERVATION_ID("{RESERVATION_ID}", "REZERVAC_INSTRUCTION_TAG_RESERVATION_ID"),
		DATE_FROM("{DATE_FROM}", "REZERVAC_INSTRUCTION_TAG_DATE_FROM"),
		DATE_TO("{DATE_TO}", "REZERVAC_INSTRUCTION_TAG_DATE_TO"),
		BERTH_NAME("{BERTH_NAME}", "REZERVAC_INSTRUCTION_TAG_BERTH_NAME");

		private final String code;
		private final String key;

		RezervacInstructionTag(String code, String key) {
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
		 * Returns the constant name, for example BERTH_NAME, not the translation key that getName
		 * returns in most of the other enums here.
		 */
		public String getName() {
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Matches the braced token, so fromCode with {DATE_TO} gives DATE_TO while fromCode with
		 * DATE_TO gives null.
		 */
		public static RezervacInstructionTag fromCode(String code) {
			for (RezervacInstructionTag v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (RezervacInstructionTag v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Name and value are both the braced token, for example {RESERVATION_ID}; String.valueOf
		 * on a String returns that same text.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (RezervacInstructionTag v : values()) {
				list.add(new NameValueData(String.valueOf(v.code), v.code));
			}
			return list;
		}
	}

	/**
	 * Time granularities, each with a minute length from getMinutes; UNKNOWN is the one constant
	 * isKnown rejects.
	 */
	public enum TimeUnit {
		QUARTER_HOUR("QUARTER_HOUR", "REZERVAC_TIME_UNIT_QUARTER_HOUR"),
		HALF_HOUR("HALF_HOUR", "REZERVAC_TIME_UNIT_HALF_HOUR"),
		HOUR("HOUR", "REZERVAC_TIME_UNIT_HOUR"),
		THREE_HOUR("THREE_HOUR", "REZERVAC_TIME_UNIT_THREE_HOUR"),
		DAY("DAY", "REZERVAC_TIME_UNIT_DAY"),
		WEEK("WEEK", "REZERVAC_TIME_UNIT_WEEK"),
		MONTH("MONTH", "REZERVAC_TIME_UNIT_MONTH"),
		UNKNOWN("UNKNOWN", "REZERVAC_TIME_UNIT_UNKNOWN");

		private final String code;
		private final String key;

		TimeUnit(String code, String key) {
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
		 * The codes equal the constant names, so fromCode with DAY returns DAY, and an unmatched
		 * code returns null rather than UNKNOWN.
		 */
		public static TimeUnit fromCode(String code) {
			for (TimeUnit v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		/**
		 * Identity test: only DAY is true, even though UNKNOWN also reports 1440 minutes.
		 */
		public boolean isDay() {
			return this == DAY;
		}

		/**
		 * DAY and UNKNOWN both fall to the default of 24 × 60 = 1440; WEEK is 7 × 24 × 60 = 10080,
		 * and MONTH is fixed at 30 days, 43200 minutes, whatever the calendar month's length.
		 */
		public int getMinutes() {
			switch (this) {
			case QUARTER_HOUR:
				return 15;
			case HALF_HOUR:
				return 30;
			case HOUR:
				return 60;
			case THREE_HOUR:
				return 180;
			case WEEK:
				return 7 * 24 * 60;
			case MONTH:
				return 30 * 24 * 60;
			default:
				return 24 * 60;
			}
		}

		/**
		 * False only for UNKNOWN.
		 */
		public boolean isKnown() {
			return this != UNKNOWN;
		}

		/**
		 * True for units shorter than a day: THREE_HOUR gives 180 < 1440, true; DAY gives 1440,
		 * not less, false; UNKNOWN is false through isKnown before its minutes are compared.
		 */
		public boolean isLessThanDay() {
			return isKnown() && getMinutes() < 24 * 60;
		}
	}

	/**
	 * Tags whose code equals the constant name, each paired with a translation key, with the same
	 * lookup and list helpers as the other enums.
	 */
	public enum WebPageTag {
		AREA("AREA", "REZERVAC_WEB_PAGE_TAG_AREA"),
		ARRIVAL_DATE("ARRIVAL_DATE", "REZERVAC_WEB_PAGE_TAG_ARRIVAL_DATE"),
		BACK_TO_BERTHING_OPTIONS("BACK_TO_BERTHING_OPTIONS", "REZERVAC_WEB_PAGE_TAG_BACK_TO_BERTHING_OPTIONS"),
		BACK_TO_SEARCH_AVAILABILITY("BACK_TO_SEARCH_AVAILABILITY", "REZERVAC_WEB_PAGE_TAG_BACK_TO_SEARCH_AVAILABILITY"),
		BOAT_AMPERAGE("BOAT_AMPERAGE", "REZERVAC_WEB_PAGE_TAG_BOAT_AMPERAGE"),
		BOAT_DRAFT("BOAT_DRAFT", "REZERVAC_WEB_PAGE_TAG_BOAT_DRAFT"),
		BOAT_DRAFT_REPEAT("BOAT_DRAFT_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_DRAFT_REPEAT"),
		BOAT_DRAFT_SECONDARY("BOAT_DRAFT_SECONDARY", "REZERVAC_WEB_PAGE_TAG_BOAT_DRAFT_SECONDARY"),
		BOAT_DRAFT_SECONDARY_REPEAT("BOAT_DRAFT_SECONDARY_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_DRAFT_SECONDARY_REPEAT"),
		BOAT_FUEL_TYPE("BOAT_FUEL_TYPE", "REZERVAC_WEB_PAGE_TAG_BOAT_FUEL_TYPE"),
		BOAT_INSURANCE_COMPANY("BOAT_INSURANCE_COMPANY", "REZERVAC_WEB_PAGE_TAG_BOAT_INSURANCE_COMPANY"),
		BOAT_INSURANCE_DOCUMENT("BOAT_INSURANCE_DOCUMENT", "REZERVAC_WEB_PAGE_TAG_BOAT_INSURANCE_DOCUMENT"),
		BOAT_INSURANCE_EXPIRY_DATE("BOAT_INSURANCE_EXPIRY_DATE", "REZERVAC_WEB_PAGE_TAG_BOAT_INSURANCE_EXPIRY_DATE"),
		BOAT_INSURANCE_POLICY_NUMBER("BOAT_INSURANCE_POLICY_NUMBER", "REZERVAC_WEB_PAGE_TAG_BOAT_INSURANCE_POLICY_NUMBER"),
		BOAT_LENGTH("BOAT_LENGTH", "REZERVAC_WEB_PAGE_TAG_BOAT_LENGTH"),
		BOAT_LENGTH_REPEAT("BOAT_LENGTH_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_LENGTH_REPEAT"),
		BOAT_LENGTH_SECONDARY("BOAT_LENGTH_SECONDARY", "REZERVAC_WEB_PAGE_TAG_BOAT_LENGTH_SECONDARY"),
		BOAT_LENGTH_SECONDARY_REPEAT("BOAT_LENGTH_SECONDARY_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_LENGTH_SECONDARY_REPEAT"),
		BOAT_MANUFACTURER("BOAT_MANUFACTURER", "REZERVAC_WEB_PAGE_TAG_BOAT_MANUFACTURER"),
		BOAT_MODEL("BOAT_MODEL", "REZERVAC_WEB_PAGE_TAG_BOAT_MODEL"),
		BOAT_NAME("BOAT_NAME", "REZERVAC_WEB_PAGE_TAG_BOAT_NAME"),
		BOAT_PLUG_TYPE("BOAT_PLUG_TYPE", "REZERVAC_WEB_PAGE_TAG_BOAT_PLUG_TYPE"),
		BOAT_POWER_REQUIREMENT("BOAT_POWER_REQUIREMENT", "REZERVAC_WEB_PAGE_TAG_BOAT_POWER_REQUIREMENT"),
		BOAT_PREFERRED_SIDE("BOAT_PREFERRED_SIDE", "REZERVAC_WEB_PAGE_TAG_BOAT_PREFERRED_SIDE"),
		BOAT_REGISTRATION_NUMBER("BOAT_REGISTRATION_NUMBER", "REZERVAC_WEB_PAGE_TAG_BOAT_REGISTRATION_NUMBER"),
		BOAT_TYPE("BOAT_TYPE", "REZERVAC_WEB_PAGE_TAG_BOAT_TYPE"),
		BOAT_WIDTH("BOAT_WIDTH", "REZERVAC_WEB_PAGE_TAG_BOAT_WIDTH"),
		BOAT_WIDTH_REPEAT("BOAT_WIDTH_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_WIDTH_REPEAT"),
		BOAT_WIDTH_SECONDARY("BOAT_WIDTH_SECONDARY", "REZERVAC_WEB_PAGE_TAG_BOAT_WIDTH_SECONDARY"),
		BOAT_WIDTH_SECONDARY_REPEAT("BOAT_WIDTH_SECONDARY_REPEAT", "REZERVAC_WEB_PAGE_TAG_BOAT_WIDTH_SECONDARY_REPEAT"),
		CATEGORY_CODE("CATEGORY_CODE", "REZERVAC_WEB_PAGE_TAG_CATEGORY_CODE"),
		CONFIRM_BERTH_OPTION("CONFIRM_BERTH_OPTION", "REZERVAC_WEB_PAGE_TAG_CONFIRM_BERTH_OPTION"),
		CREATE_PAYMENT("CREATE_PAYMENT", "REZERVAC_WEB_PAGE_TAG_CREATE_PAYMENT"),
		DEPARTURE_DATE("DEPARTURE_DATE", "REZERVAC_WEB_PAGE_TAG_DEPARTURE_DATE"),
		ID_OFFER_TEMPLATE("ID_OFFER_TEMPLATE", "REZERVAC_WEB_PAGE_TAG_ID_OFFER_TEMPLATE"),
		LOCATION_ID("LOCATION_ID", "REZERVAC_WEB_PAGE_TAG_LOCATION_ID"),
		LONG_TERM_BOOKING("LONG_TERM_BOOKING", "REZERVAC_WEB_PAGE_TAG_LONG_TERM_BOOKING"),
		OWNER_ADDRESS("OWNER_ADDRESS", "REZERVAC_WEB_PAGE_TAG_OWNER_ADDRESS"),
		OWNER_CITY("OWNER_CITY", "REZERVAC_WEB_PAGE_TAG_OWNER_CITY"),
		OWNER_COUNTRY("OWNER_COUNTRY", "REZERVAC_WEB_PAGE_TAG_OWNER_COUNTRY"),
		OWNER_COVID_DOCUMENT("OWNER_COVID_DOCUMENT", "REZERVAC_WEB_PAGE_TAG_OWNER_COVID_DOCUMENT"),
		OWNER_COVID_DOCUMENT_2("OWNER_COVID_DOCUMENT_2", "REZERVAC_WEB_PAGE_TAG_OWNER_COVID_DOCUMENT_2"),
		OWNER_COVID_DOCUMENT_3("OWNER_COVID_DOCUMENT_3", "REZERVAC_WEB_PAGE_TAG_OWNER_COVID_DOCUMENT_3"),
		OWNER_EMAIL("OWNER_EMAIL", "REZERVAC_WEB_PAGE_TAG_OWNER_EMAIL"),
		OWNER_MOBILE_PHONE("OWNER_MOBILE_PHONE", "REZERVAC_WEB_PAGE_TAG_OWNER_MOBILE_PHONE"),
		OWNER_NAME("OWNER_NAME", "REZERVAC_WEB_PAGE_TAG_OWNER_NAME"),
		OWNER_POST_CODE("OWNER_POST_CODE", "REZERVAC_WEB_PAGE_TAG_OWNER_POST_CODE"),
		OWNER_STATE("OWNER_STATE", "REZERVAC_WEB_PAGE_TAG_OWNER_STATE"),
		OWNER_SURNAME("OWNER_SURNAME", "REZERVAC_WEB_PAGE_TAG_OWNER_SURNAME"),
		SEARCH_AVAILABILITY("SEARCH_AVAILABILITY", "REZERVAC_WEB_PAGE_TAG_SEARCH_AVAILABILITY"),
		SHORT_TERM_BOOKING("SHORT_TERM_BOOKING", "REZERVAC_WEB_PAGE_TAG_SHORT_TERM_BOOKING"),
		SHOW_TERMS_AND_CONDITIONS("SHOW_TERMS_AND_CONDITIONS", "REZERVAC_WEB_PAGE_TAG_SHOW_TERMS_AND_CONDITIONS"),
		TERM_AGREEMENT("TERM_AGREEMENT", "REZERVAC_WEB_PAGE_TAG_TERM_AGREEMENT");

		private final String code;
		private final String key;

		WebPageTag(String code, String key) {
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
		 * Like RezervacInstructionTag, getName returns name(), which here is also the code.
		 */
		public String getName() {
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		public static WebPageTag fromCode(String code) {
			for (WebPageTag v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Labels come from Translations in the given locale and values are the codes, one entry
		 * per tag in declaration order, starting with AREA.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (WebPageTag v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (WebPageTag v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * equals is called on the status constant's code with statusRezervac as the argument, so a
	 * null status fails the match instead of being dereferenced.
	 */
	public boolean isConfirmed() {
		return RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode().equals(statusRezervac);
	}

	/**
	 * Same comparison against the unconfirmed status code.
	 */
	public boolean isNotConfirmed() {
		return RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode().equals(statusRezervac);
	}

	/**
	 * True only for the two statuses tested above; any other status value, or null, gives false.
	 */
	public boolean isConfirmedOrUnconfirmed() {
		return isConfirmed() || isNotConfirmed();
	}

	/**
	 * These checks look only at whether the id fields are set, not at the transient Plovila or
	 * Kupci objects.
	 */
	public boolean isVesselKnown() {
		return idPlovila != null;
	}

	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	public boolean isVesselAndOwnerKnown() {
		return isVesselKnown() && isOwnerKnown();
	}

	public boolean isContract() {
		return idPogodbe != null;
	}

	/**
	 * Trims before comparing, so " y " and "d" give true, while "N", an empty string or null give
	 * false; any value other than Y or D, in any case, is false.
	 */
	public boolean isHourlyReservation() {
		return hourly != null && ("Y".equalsIgnoreCase(hourly.trim()) || "D".equalsIgnoreCase(hourly.trim()));
	}

	/**
	 * Returns null when checkinStatus is null or not one of CHECKIN, CHECKOUT and NONE.
	 */
	public CheckinStatusType getCheckinStatusType() {
		return CheckinStatusType.fromCode(checkinStatus);
	}

	/**
	 * Converts through the Date's instant in the JVM default zone, so the same stored value reads
	 * as a different local time on a server in another zone; null stays null.
	 */
	public LocalDateTime getDatumRezervacijeDateTime() {
		return datumRezervacije == null ? null : LocalDateTime.ofInstant(datumRezervacije.toInstant(), ZoneId.systemDefault());
	}

	/**
	 * Same zone conversion for datumDo; null stays null.
	 */
	public LocalDateTime getDatumDoDateTime() {
		return datumDo == null ? null : LocalDateTime.ofInstant(datumDo.toInstant(), ZoneId.systemDefault());
	}

	/**
	 * Declared explicitly because the copy constructor below would otherwise remove the implicit
	 * default constructor, which JPA needs to instantiate entities when reading rows.
	 */
	public Rezervac() {
	}

	/**
	 * Shallow copy of other, which must not be null: id is copied too, so the copy still points at
	 * the same row, and the mutable Date fields, the reservationFiles list and the transient
	 * objects are shared, so changing a shared Date through setTime shows in both instances.
	 */
	public Rezervac(Rezervac other) {
		this.id = other.id;
		this.serviceTimeTo = other.serviceTimeTo;
		this.nZavarovalnePolice = other.nZavarovalnePolice;
		this.idPlovila = other.idPlovila;
		this.idPogodbe = other.idPogodbe;
		this.idPrivez = other.idPrivez;
		this.idLastnika = other.idLastnika;
		this.vrsta = other.vrsta;
		this.kupci = other.kupci;
		this.plovila = other.plovila;
		this.ownerName = other.ownerName;
		this.idQuestionAnswerAgreement = other.idQuestionAnswerAgreement;
		this.calculatedDateTo = other.calculatedDateTo;
		this.regular = other.regular;
		this.payable = other.payable;
		this.captureFunds = other.captureFunds;
		this.boatInsuranceFileData = other.boatInsuranceFileData;
		this.reservationFiles = other.reservationFiles;
		this.idPaymentLink = other.idPaymentLink;
		this.daysInWeekBooleanData = other.daysInWeekBooleanData;
		this.idDn = other.idDn;
		this.idRezervacGroup = other.idRezervacGroup;
		this.timeRangeFromTimes = other.timeRangeFromTimes;
		this.serviceTimeFrom = other.serviceTimeFrom;
		this.checkinStatus = other.checkinStatus;
		this.idPrivezFrom = other.idPrivezFrom;
		this.ownerOnlyInput = other.ownerOnlyInput;
		this.idPayer = other.idPayer;
		this.idReferral = other.idReferral;
		this.rezervacPeriod = other.rezervacPeriod;
		this.hourly = other.hourly;
		this.idRezervacDetailToDelete = other.idRezervacDetailToDelete;
		this.serviceCode = other.serviceCode;
		this.naziv = other.naziv;
		this.dolzina = other.dolzina;
		this.sirina = other.sirina;
		this.visina = other.visina;
		this.grez = other.grez;
		this.datumRezervacije = other.datumRezervacije;
		this.datumDo = other.datumDo;
		this.datumDoOrg = other.datumDoOrg;
		this.date = other.date;
		this.timeRange = other.timeRange;
		this.freeBerthId = other.freeBerthId;
		this.lastPort = other.lastPort;
		this.nextPort = other.nextPort;
		this.idOfferTemplate = other.idOfferTemplate;
		this.idKupciCc = other.idKupciCc;
		this.offerPrice = other.offerPrice;
		this.nobjekt = other.nobjekt;
		this.privez = other.privez;
		this.berthDimensions = other.berthDimensions;
		this.priimek = other.priimek;
		this.ime = other.ime;
		this.email = other.email;
		this.mobilePhone = other.mobilePhone;
		this.telefon = other.telefon;
		this.naslov = other.naslov;
		this.mesto = other.mesto;
		this.posta = other.posta;
		this.state = other.state;
		this.ndrzava = other.ndrzava;
		this.yachtClubId = other.yachtClubId;
		this.kodaJezika = other.kodaJezika;
		this.pet = other.pet;
		this.plovilo = other.plovilo;
		this.ntip = other.ntip;
		this.datumZavarovanje = other.datumZavarovanje;
		this.idProizvajalca = other.idProizvajalca;
		this.tipRezervac = other.tipRezervac;
		this.virRezervac = other.virRezervac;
		this.sendEmail = other.sendEmail;
		this.komentar = other.komentar;
		this.termAgreement = other.termAgreement;
		this.objectFilter = other.objectFilter;
		this.currentTime = other.currentTime;
		this.timeFrom = other.timeFrom;
		this.numberOfHours = other.numberOfHours;
		this.timeTo = other.timeTo;
		this.idLocation = other.idLocation;
		this.idServiceGroupTemplate = other.idServiceGroupTemplate;
		this.statusRezervac = other.statusRezervac;
		this.expiryDate = other.expiryDate;
		this.groupReservation = other.groupReservation;
		this.numberOfReservations = other.numberOfReservations;
		this.periodic = other.periodic;
		this.periodDateFrom = other.periodDateFrom;
		this.periodDateTo = other.periodDateTo;
		this.referralName = other.referralName;
		this.payerName = other.payerName;
		this.categoryCode = other.categoryCode;
		this.regNum = other.regNum;
		this.idTipa = other.idTipa;
		this.fuelType = other.fuelType;
		this.idAmperageType = other.idAmperageType;
		this.amperage = other.amperage;
		this.plugType = other.plugType;
		this.preferredSide = other.preferredSide;
		this.insuranceCompany = other.insuranceCompany;
		this.idState = other.idState;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public LocalDateTime getServiceTimeTo() {
		return serviceTimeTo;
	}

	public void setServiceTimeTo(LocalDateTime serviceTimeTo) {
		this.serviceTimeTo = serviceTimeTo;
	}

	/**
	 * Under the JavaBeans naming rules this getter exposes property NZavarovalnePolice, because
	 * its first two letters are upper case, while getnZavarovalnePolice exposes
	 * nZavarovalnePolice; both return the same field.
	 */
	@FormProperties(captionKey = "INSURANCE_POLICY_NS")
	public String getNZavarovalnePolice() {
		return nZavarovalnePolice;
	}

	/**
	 * Same value under the lower-case property name; setnZavarovalnePolice below pairs with it.
	 */
	@FormProperties(captionKey = "INSURANCE_POLICY_NS")
	public String getnZavarovalnePolice() {
		return nZavarovalnePolice;
	}

	public void setnZavarovalnePolice(String nZavarovalnePolice) {
		this.nZavarovalnePolice = nZavarovalnePolice;
	}

	/**
	 * Writes the same field as setnZavarovalnePolice, so either property name edits one value.
	 */
	public void setNZavarovalnePolice(String nZavarovalnePolice) {
		this.nZavarovalnePolice = nZavarovalnePolice;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public String getVrsta() {
		return vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

	public Kupci getKupci() {
		return kupci;
	}

	public void setKupci(Kupci kupci) {
		this.kupci = kupci;
	}

	public Plovila getPlovila() {
		return plovila;
	}

	public void setPlovila(Plovila plovila) {
		this.plovila = plovila;
	}

	/**
	 * A non-null ownerName, even an empty string, is returned as it is; only null triggers the
	 * fallback that joins priimek, a space and ime, trims the result and passes it through the
	 * StringUtils helpers.
	 */
	public String getOwnerName() {
		// Nothing sets the owner name: the reservation form holds the guest as surname and first name.
		return ownerName != null ? ownerName : StringUtils.nullIfEmpty((StringUtils.emptyIfNull(priimek) + " " + StringUtils.emptyIfNull(ime)).trim());
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public Long getIdQuestionAnswerAgreement() {
		return idQuestionAnswerAgreement;
	}

	public void setIdQuestionAnswerAgreement(Long idQuestionAnswerAgreement) {
		this.idQuestionAnswerAgreement = idQuestionAnswerAgreement;
	}

	public Date getCalculatedDateTo() {
		return calculatedDateTo;
	}

	public void setCalculatedDateTo(Date calculatedDateTo) {
		this.calculatedDateTo = calculatedDateTo;
	}

	public boolean isRegular() {
		return regular;
	}

	public void setRegular(boolean regular) {
		this.regular = regular;
	}

	/**
	 * Reads null as false; getPayable below returns the raw value, null included.
	 */
	public boolean isPayable() {
		return Boolean.TRUE.equals(payable);
	}

	// null until the form sets its default
	public Boolean getPayable() {
		return payable;
	}

	public void setPayable(Boolean payable) {
		this.payable = payable;
	}

	public boolean isCaptureFunds() {
		return Boolean.TRUE.equals(captureFunds);
	}

	public Boolean getCaptureFunds() {
		return captureFunds;
	}

	public void setCaptureFunds(Boolean captureFunds) {
		this.captureFunds = captureFunds;
	}

	public FileByteData getBoatInsuranceFileData() {
		return boatInsuranceFileData;
	}

	public void setBoatInsuranceFileData(FileByteData boatInsuranceFileData) {
		this.boatInsuranceFileData = boatInsuranceFileData;
	}

	public List<DocumentFile> getReservationFiles() {
		return reservationFiles;
	}

	public void setReservationFiles(List<DocumentFile> reservationFiles) {
		this.reservationFiles = reservationFiles;
	}

	public Long getIdPaymentLink() {
		return idPaymentLink;
	}

	public void setIdPaymentLink(Long idPaymentLink) {
		this.idPaymentLink = idPaymentLink;
	}

	public DaysInWeekBooleanData getDaysInWeekBooleanData() {
		return daysInWeekBooleanData;
	}

	public void setDaysInWeekBooleanData(DaysInWeekBooleanData daysInWeekBooleanData) {
		this.daysInWeekBooleanData = daysInWeekBooleanData;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	public Long getIdRezervacGroup() {
		return idRezervacGroup;
	}

	public void setIdRezervacGroup(Long idRezervacGroup) {
		this.idRezervacGroup = idRezervacGroup;
	}

	public String getTimeRangeFromTimes() {
		return timeRangeFromTimes;
	}

	public void setTimeRangeFromTimes(String timeRangeFromTimes) {
		this.timeRangeFromTimes = timeRangeFromTimes;
	}

	public LocalDateTime getServiceTimeFrom() {
		return serviceTimeFrom;
	}

	public void setServiceTimeFrom(LocalDateTime serviceTimeFrom) {
		this.serviceTimeFrom = serviceTimeFrom;
	}

	/**
	 * Raw code behind getCheckinStatusType; a string outside the enum's codes makes that method
	 * return null.
	 */
	public String getCheckinStatus() {
		return checkinStatus;
	}

	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	public Long getIdPrivezFrom() {
		return idPrivezFrom;
	}

	public void setIdPrivezFrom(Long idPrivezFrom) {
		this.idPrivezFrom = idPrivezFrom;
	}

	public Boolean getOwnerOnlyInput() {
		return ownerOnlyInput;
	}

	public void setOwnerOnlyInput(Boolean ownerOnlyInput) {
		this.ownerOnlyInput = ownerOnlyInput;
	}

	public Long getIdPayer() {
		return idPayer;
	}

	public void setIdPayer(Long idPayer) {
		this.idPayer = idPayer;
	}

	public Long getIdReferral() {
		return idReferral;
	}

	public void setIdReferral(Long idReferral) {
		this.idReferral = idReferral;
	}

	public RezervacPeriod getRezervacPeriod() {
		return rezervacPeriod;
	}

	public void setRezervacPeriod(RezervacPeriod rezervacPeriod) {
		this.rezervacPeriod = rezervacPeriod;
	}

	public String getHourly() {
		return hourly;
	}

	public void setHourly(String hourly) {
		this.hourly = hourly;
	}

	public Long getIdRezervacDetailToDelete() {
		return idRezervacDetailToDelete;
	}

	public void setIdRezervacDetailToDelete(Long idRezervacDetailToDelete) {
		this.idRezervacDetailToDelete = idRezervacDetailToDelete;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getNaziv() {
		return naziv;
	}

	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	@FormProperties(captionKey = "LENGTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@FormProperties(captionKey = "WIDTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	@FormProperties(captionKey = "HEIGHT_NS", inputType = InputType.NUMBER)
	public BigDecimal getVisina() {
		return visina;
	}

	public void setVisina(BigDecimal visina) {
		this.visina = visina;
	}

	@FormProperties(captionKey = "DRAFT_NS", inputType = InputType.NUMBER)
	public BigDecimal getGrez() {
		return grez;
	}

	public void setGrez(BigDecimal grez) {
		this.grez = grez;
	}

	/**
	 * Edited as a date field on the form, while the column keeps a full timestamp.
	 */
	@FormProperties(captionKey = "DATE_CHARTER_RESERVATION_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumRezervacije() {
		return datumRezervacije;
	}

	public void setDatumRezervacije(Date datumRezervacije) {
		this.datumRezervacije = datumRezervacije;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Date datumDo) {
		this.datumDo = datumDo;
	}

	@FormProperties(captionKey = "DATE_TO_ORG_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumDoOrg() {
		return datumDoOrg;
	}

	public void setDatumDoOrg(Date datumDoOrg) {
		this.datumDoOrg = datumDoOrg;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}

	/**
	 * The combo box lists NameValueData items and stores the chosen item's value property, a
	 * String here.
	 */
	@FormProperties(captionKey = "TIME_RANGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

	/**
	 * Same combo pattern, but here the chosen item's value is stored as a Long.
	 */
	@FormProperties(captionKey = "FREE_BERTH_ID_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getFreeBerthId() {
		return freeBerthId;
	}

	public void setFreeBerthId(Long freeBerthId) {
		this.freeBerthId = freeBerthId;
	}

	@FormProperties(captionKey = "LAST_PORT_NS")
	public String getLastPort() {
		return lastPort;
	}

	public void setLastPort(String lastPort) {
		this.lastPort = lastPort;
	}

	@FormProperties(captionKey = "NEXT_PORT_NS")
	public String getNextPort() {
		return nextPort;
	}

	public void setNextPort(String nextPort) {
		this.nextPort = nextPort;
	}

	/**
	 * Stores the id of the WorkOrderTemplate chosen in the combo box.
	 */
	@FormProperties(captionKey = "OFFER_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = WorkOrderTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdOfferTemplate() {
		return idOfferTemplate;
	}

	public void setIdOfferTemplate(Long idOfferTemplate) {
		this.idOfferTemplate = idOfferTemplate;
	}

	/**
	 * Stores the idKupciCreditCard of the chosen KupciCreditCard.
	 */
	@FormProperties(captionKey = "CUSTOMERS_CC_NS", fieldType = FieldType.COMBO_BOX, beanClass = KupciCreditCard.class, beanIdClass = Long.class, beanPropertyId = "idKupciCreditCard")
	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	@FormProperties(captionKey = "OFFER_PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(BigDecimal offerPrice) {
		this.offerPrice = offerPrice;
	}

	@FormProperties(captionKey = "NOBJEKT_NS")
	public String getNobjekt() {
		return nobjekt;
	}

	public void setNobjekt(String nobjekt) {
		this.nobjekt = nobjekt;
	}

	@FormProperties(captionKey = "BERTH_NS")
	public String getPrivez() {
		return privez;
	}

	public void setPrivez(String privez) {
		this.privez = privez;
	}

	@FormProperties(captionKey = "BERTH_DIMENSIONS_NS")
	public String getBerthDimensions() {
		return berthDimensions;
	}

	public void setBerthDimensions(String berthDimensions) {
		this.berthDimensions = berthDimensions;
	}

	@FormProperties(captionKey = "SURNAME_NS")
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@FormProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@FormProperties(captionKey = "MOBILE_PHONE_NS")
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	@FormProperties(captionKey = "PHONE_NS")
	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	@FormProperties(captionKey = "ADDRESS_NS", fieldType = FieldType.TEXT_AREA)
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	@FormProperties(captionKey = "CITY_NS")
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	@FormProperties(captionKey = "POST_CODE_NS")
	public String getPosta() {
		return posta;
	}

	public void setPosta(String posta) {
		this.posta = posta;
	}

	@FormProperties(captionKey = "STATE_NS")
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Stores the sifra of the chosen Nndrzave bean.
	 */
	@FormProperties(captionKey = "NDRZAVA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdrzava() {
		return ndrzava;
	}

	public void setNdrzava(String ndrzava) {
		this.ndrzava = ndrzava;
	}

	@FormProperties(captionKey = "YACHT_CLUB_ID_NS")
	public String getYachtClubId() {
		return yachtClubId;
	}

	public void setYachtClubId(String yachtClubId) {
		this.yachtClubId = yachtClubId;
	}

	/**
	 * Stores the id string of the chosen PrevodJeziki bean.
	 */
	@FormProperties(captionKey = "CODE_JEZIKA_NS", fieldType = FieldType.COMBO_BOX, beanClass = PrevodJeziki.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getKodaJezika() {
		return kodaJezika;
	}

	public void setKodaJezika(String kodaJezika) {
		this.kodaJezika = kodaJezika;
	}

	@FormProperties(captionKey = "PET_NS")
	public String getPet() {
		return pet;
	}

	public void setPet(String pet) {
		this.pet = pet;
	}

	@FormProperties(captionKey = "VESSEL_NS")
	public String getPlovilo() {
		return plovilo;
	}

	public void setPlovilo(String plovilo) {
		this.plovilo = plovilo;
	}

	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtip() {
		return ntip;
	}

	public void setNtip(String ntip) {
		this.ntip = ntip;
	}

	@FormProperties(captionKey = "DATE_INSURANCE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumZavarovanje() {
		return datumZavarovanje;
	}

	public void setDatumZavarovanje(Date datumZavarovanje) {
		this.datumZavarovanje = datumZavarovanje;
	}

	@FormProperties(captionKey = "MANUFACTURER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnproizvajalec.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdProizvajalca() {
		return idProizvajalca;
	}

	public void setIdProizvajalca(String idProizvajalca) {
		this.idProizvajalca = idProizvajalca;
	}

	@FormProperties(captionKey = "TYPE_RESERVATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NtipRezervac.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTipRezervac() {
		return tipRezervac;
	}

	public void setTipRezervac(String tipRezervac) {
		this.tipRezervac = tipRezervac;
	}

	@FormProperties(captionKey = "VIR_RESERVATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NvirRezervac.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVirRezervac() {
		return virRezervac;
	}

	public void setVirRezervac(String virRezervac) {
		this.virRezervac = virRezervac;
	}

	/**
	 * A check box bound to a Boolean, unlike the Y/N string check boxes in the other entities
	 * here, so the value can also be null until set.
	 */
	@FormProperties(captionKey = "SEND_EMAIL_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(Boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	@FormProperties(captionKey = "TERM_AGREEMENT_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getTermAgreement() {
		return termAgreement;
	}

	public void setTermAgreement(Boolean termAgreement) {
		this.termAgreement = termAgreement;
	}

	/**
	 * The combo box edits a transient field, so the selection is not saved with the reservation.
	 */
	@FormProperties(captionKey = "OBJECT_FILTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjectFilter() {
		return objectFilter;
	}

	public void setObjectFilter(String objectFilter) {
		this.objectFilter = objectFilter;
	}

	@FormProperties(captionKey = "CURRENT_TIME_NS")
	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * beanIdClass is Object while the getter returns a Date, a pairing shared with getTimeTo.
	 */
	@FormProperties(captionKey = "TIME_FROM_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Date getTimeFrom() {
		return timeFrom;
	}

	public void setTimeFrom(Date timeFrom) {
		this.timeFrom = timeFrom;
	}

	/**
	 * The hour count is chosen from NameValueData options whose values are Integers.
	 */
	@FormProperties(captionKey = "NUMBER_OF_HOURS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Integer.class, beanPropertyId = "value")
	public Integer getNumberOfHours() {
		return numberOfHours;
	}

	public void setNumberOfHours(Integer numberOfHours) {
		this.numberOfHours = numberOfHours;
	}

	@FormProperties(captionKey = "TIME_TO_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Date getTimeTo() {
		return timeTo;
	}

	public void setTimeTo(Date timeTo) {
		this.timeTo = timeTo;
	}

	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdLocation() {
		return idLocation;
	}

	public void setIdLocation(Long idLocation) {
		this.idLocation = idLocation;
	}

	@FormProperties(captionKey = "SERVICE_GROUP_TEMPLATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VServiceGroupTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdServiceGroupTemplate() {
		return idServiceGroupTemplate;
	}

	public void setIdServiceGroupTemplate(Long idServiceGroupTemplate) {
		this.idServiceGroupTemplate = idServiceGroupTemplate;
	}

	/**
	 * The status is picked from NameValueData options with Long values; isConfirmed and
	 * isNotConfirmed read this same field.
	 */
	@FormProperties(captionKey = "STATUS_RESERVATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getStatusRezervac() {
		return statusRezervac;
	}

	public void setStatusRezervac(Long statusRezervac) {
		this.statusRezervac = statusRezervac;
	}

	@FormProperties(captionKey = "EXPIRY_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	@FormProperties(captionKey = "GROUP_RESERVATION_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getGroupReservation() {
		return groupReservation;
	}

	public void setGroupReservation(Boolean groupReservation) {
		this.groupReservation = groupReservation;
	}

	/**
	 * A separate nullable Integer; nothing in this class ties it to groupReservation.
	 */
	@FormProperties(captionKey = "NUMBER_OF_RESERVATIONS_NS", inputType = InputType.NUMBER)
	public Integer getNumberOfReservations() {
		return numberOfReservations;
	}

	public void setNumberOfReservations(Integer numberOfReservations) {
		this.numberOfReservations = numberOfReservations;
	}

	@FormProperties(captionKey = "PERIODIC_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getPeriodic() {
		return periodic;
	}

	public void setPeriodic(Boolean periodic) {
		this.periodic = periodic;
	}

	/**
	 * periodDateFrom and periodDateTo are stored independently; nothing here checks their order.
	 */
	@FormProperties(captionKey = "PERIOD_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public Date getPeriodDateFrom() {
		return periodDateFrom;
	}

	public void setPeriodDateFrom(Date periodDateFrom) {
		this.periodDateFrom = periodDateFrom;
	}

	@FormProperties(captionKey = "PERIOD_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getPeriodDateTo() {
		return periodDateTo;
	}

	public void setPeriodDateTo(Date periodDateTo) {
		this.periodDateTo = periodDateTo;
	}

	@FormProperties(captionKey = "REFERRAL_NAME_NS")
	public String getReferralName() {
		return referralName;
	}

	public void setReferralName(String referralName) {
		this.referralName = referralName;
	}

	@FormProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	/**
	 * Rendered as an option group over MNnkateg beans keyed by sifra, the only OPTION_GROUP
	 * property in this class.
	 */
	@FormProperties(captionKey = "CATEGORY_CODE_NS", fieldType = FieldType.OPTION_GROUP, beanClass = MNnkateg.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	@FormProperties(captionKey = "REG_NUM_NS")
	public String getRegNum() {
		return regNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntipp.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdTipa() {
		return idTipa;
	}

	public void setIdTipa(String idTipa) {
		this.idTipa = idTipa;
	}

	@FormProperties(captionKey = "FUEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnfuelType.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	/**
	 * Stores the id of an NnAmperageType, while amperage below is a separate string chosen from
	 * NameValueData options.
	 */
	@FormProperties(captionKey = "AMPERAGE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnAmperageType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdAmperageType() {
		return idAmperageType;
	}

	public void setIdAmperageType(Long idAmperageType) {
		this.idAmperageType = idAmperageType;
	}

	@FormProperties(captionKey = "AMPERAGE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAmperage() {
		return amperage;
	}

	public void setAmperage(String amperage) {
		this.amperage = amperage;
	}

	@FormProperties(captionKey = "PLUG_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getPlugType() {
		return plugType;
	}

	public void setPlugType(String plugType) {
		this.plugType = plugType;
	}

	/**
	 * Keyed by the NnpreferredSide bean's code property rather than by sifra or id.
	 */
	@FormProperties(captionKey = "PREFERRED_SIDE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnpreferredSide.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getPreferredSide() {
		return preferredSide;
	}

	public void setPreferredSide(String preferredSide) {
		this.preferredSide = preferredSide;
	}

	@FormProperties(captionKey = "INSURANCE_COMPANY_NS")
	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	/**
	 * Shares the STATE_NS caption with getState, but stores the idState of an Nnstate bean instead
	 * of free text.
	 */
	@FormProperties(captionKey = "STATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstate.class, beanIdClass = Long.class, beanPropertyId = "idState")
	public Long getIdState() {
		return idState;
	}

	public void setIdState(Long idState) {
		this.idState = idState;
	}

	/**
	 * readByOwner carries no form annotation; it is a plain persisted string.
	 */
	public String getReadByOwner() {
		return readByOwner;
	}

	public void setReadByOwner(String readByOwner) {
		this.readByOwner = readByOwner;
	}
}
