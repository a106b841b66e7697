/*
 * Maps one row of table NAJAVE as a JPA entity. Persisted columns sit beside @Transient fields
 * that only carry form input and are never written to the row: sendEmail, sendNotification,
 * userDecisions, selectedServices and freeTimeCrane. Getters carry TableProperties and
 * FormProperties with caption keys, column positions and field types, and each combo-box field
 * names the bean class and property whose values it stores. The ValueNameRetrievable methods
 * expose the generated id as both value and text. The nested enums each map a short code to a
 * constant through fromCode and build translated name/value lists, using a fixed prefix plus the
 * constant name as the translation key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.enums.VrstaNajaveType;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NAJAVE")
public class Najave implements Serializable, ValueNameRetrievable {
	/**
	 * Java serialization compares this value when reading a serialized instance, so changing it
	 * makes previously serialized Najave objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column assigns the key, so id stays null until the row is inserted,
	 * and getName, getValue and getInternalDesc all read it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private LocalDate datum;
	private LocalDateTime datumOd;
	private Long idDn;
	private Long idLastnika;
	private Long idPlovila;
	private Long idQuestionnaireAnswerMaster;
	private Long idRezervac;
	private Long idStoritve;
	private Long nnlocationId;
	private Long ponudba;
	/**
	 * Not persisted; a Boolean, so it is null until the form or a caller sets it, unlike
	 * sendNotification below, which defaults to false.
	 */
	@Transient
	private Boolean sendEmail;
	private String sifraDvigala;
	private String sifraStoritve;
	private String status;
	@Transient
	private UserDecisions userDecisions;
	private String vrstaNajave;
	private LocalDateTime datumDo;
	private Long idDvigala;
	private Long idPrivez;
	/**
	 * Transient, so the chosen MNnstomar entries exist only on this instance and are not loaded
	 * back with the row.
	 */
	@Transient
	private List<MNnstomar> selectedServices;
	@Transient
	private boolean sendNotification;
	private String owner;
	private String vessel;
	private LocalDate datumKonca;
	/**
	 * Transient and exposed as a CUSTOM_FIELD, so the form supplies its own component and nothing
	 * is stored.
	 */
	@Transient
	private String freeTimeCrane;
	private LocalDate dateRequested;
	private String marina;
	private String berth;
	private String quantity;
	private String sizeOfFill;
	private String fillLocation;
	private String fuelStationHeight;
	@Lob
	private String navodilo;
	@Lob
	private String komentar;

	private String readByOwner;

	/**
	 * Has only TableProperties, so id gets a column at position 1 but no form field settings.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "DATE_NS", position = 2)
	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	/**
	 * datumOd is a LocalDateTime, so both annotations ask for the time part as well, whereas datum
	 * above is a LocalDate shown as a date only.
	 */
	@TableProperties(captionKey = "DATE_FROM_NS", position = 3, timeVisible = true)
	@FormProperties(captionKey = "DATE_FROM_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDateTime datumOd) {
		this.datumOd = datumOd;
	}

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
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

	public Long getIdQuestionnaireAnswerMaster() {
		return idQuestionnaireAnswerMaster;
	}

	public void setIdQuestionnaireAnswerMaster(Long idQuestionnaireAnswerMaster) {
		this.idQuestionnaireAnswerMaster = idQuestionnaireAnswerMaster;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public Long getIdStoritve() {
		return idStoritve;
	}

	public void setIdStoritve(Long idStoritve) {
		this.idStoritve = idStoritve;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getPonudba() {
		return ponudba;
	}

	public void setPonudba(Long ponudba) {
		this.ponudba = ponudba;
	}

	@FormProperties(captionKey = "SEND_EMAIL_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(Boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	/**
	 * The combo box lists Nndvigal beans and stores their String "sifra" property here; idDvigala
	 * is a separate field, and neither setter updates the other.
	 */
	@TableProperties(captionKey = "CODE_CRANE_NS", position = 4)
	@FormProperties(captionKey = "CODE_CRANE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndvigal.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraDvigala() {
		return sifraDvigala;
	}

	public void setSifraDvigala(String sifraDvigala) {
		this.sifraDvigala = sifraDvigala;
	}

	/**
	 * Same pattern as sifraDvigala: the stored value is the MNnstomar "sifra" String, kept apart
	 * from idStoritve.
	 */
	@TableProperties(captionKey = "CODE_SERVICE_NS", position = 5)
	@FormProperties(captionKey = "CODE_SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifraStoritve() {
		return sifraStoritve;
	}

	public void setSifraStoritve(String sifraStoritve) {
		this.sifraStoritve = sifraStoritve;
	}

	/**
	 * Holds the raw status code chosen from NnajaveStatus beans; getNajaveStatus converts it on
	 * each call.
	 */
	@TableProperties(captionKey = "STATUS_NS", position = 6)
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnajaveStatus.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public UserDecisions getUserDecisions() {
		return userDecisions;
	}

	public void setUserDecisions(UserDecisions userDecisions) {
		this.userDecisions = userDecisions;
	}

	/**
	 * Raw code without annotations, so it appears in neither table nor form; getCranePlannerType
	 * turns it into a VrstaNajaveType.
	 */
	public String getVrstaNajave() {
		return vrstaNajave;
	}

	public void setVrstaNajave(String vrstaNajave) {
		this.vrstaNajave = vrstaNajave;
	}

	/**
	 * datumDo mirrors datumOd with a date-and-time field and sits at column position 7.
	 */
	@TableProperties(captionKey = "DATE_TO_NS", position = 7, timeVisible = true)
	@FormProperties(captionKey = "DATE_TO_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDateTime datumDo) {
		this.datumDo = datumDo;
	}

	public Long getIdDvigala() {
		return idDvigala;
	}

	public void setIdDvigala(Long idDvigala) {
		this.idDvigala = idDvigala;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public List<MNnstomar> getSelectedServices() {
		return selectedServices;
	}

	public void setSelectedServices(List<MNnstomar> selectedServices) {
		this.selectedServices = selectedServices;
	}

	/**
	 * Uses the "is" getter form that JavaBeans prescribes for a primitive boolean, while
	 * sendEmail, a Boolean, uses "get".
	 */
	@FormProperties(captionKey = "SEND_NOTIFICATION_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isSendNotification() {
		return sendNotification;
	}

	public void setSendNotification(boolean sendNotification) {
		this.sendNotification = sendNotification;
	}

	@TableProperties(captionKey = "OWNER_NS", position = 8)
	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "VESSEL_NS", position = 9)
	@FormProperties(captionKey = "VESSEL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getVessel() {
		return vessel;
	}

	public void setVessel(String vessel) {
		this.vessel = vessel;
	}

	/**
	 * datumKonca, dateRequested and the text fields after it have FormProperties only, so they
	 * appear in the form but get no table column.
	 */
	@FormProperties(captionKey = "DATE_END_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	@FormProperties(captionKey = "FREE_TIME_CRANE_NS", fieldType = FieldType.CUSTOM_FIELD)
	public String getFreeTimeCrane() {
		return freeTimeCrane;
	}

	public void setFreeTimeCrane(String freeTimeCrane) {
		this.freeTimeCrane = freeTimeCrane;
	}

	@FormProperties(captionKey = "DATE_REQUESTED_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateRequested() {
		return dateRequested;
	}

	public void setDateRequested(LocalDate dateRequested) {
		this.dateRequested = dateRequested;
	}

	@FormProperties(captionKey = "MARINA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getMarina() {
		return marina;
	}

	public void setMarina(String marina) {
		this.marina = marina;
	}

	@FormProperties(captionKey = "BERTH_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBerth() {
		return berth;
	}

	public void setBerth(String berth) {
		this.berth = berth;
	}

	@FormProperties(captionKey = "QUANTITY_NS", fieldType = FieldType.TEXT_FIELD)
	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	@FormProperties(captionKey = "SIZE_OF_FILL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSizeOfFill() {
		return sizeOfFill;
	}

	public void setSizeOfFill(String sizeOfFill) {
		this.sizeOfFill = sizeOfFill;
	}

	@FormProperties(captionKey = "FILL_LOCATION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getFillLocation() {
		return fillLocation;
	}

	public void setFillLocation(String fillLocation) {
		this.fillLocation = fillLocation;
	}

	@FormProperties(captionKey = "FUEL_STATION_HEIGHT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getFuelStationHeight() {
		return fuelStationHeight;
	}

	public void setFuelStationHeight(String fuelStationHeight) {
		this.fuelStationHeight = fuelStationHeight;
	}

	@FormProperties(captionKey = "INSTRUCTION_NS", fieldType = FieldType.TEXT_AREA)
	public String getNavodilo() {
		return navodilo;
	}

	public void setNavodilo(String navodilo) {
		this.navodilo = navodilo;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	/**
	 * String.valueOf turns a null id into the text "null", so an unsaved entry is named "null"
	 * rather than throwing.
	 */
	public String getName() {
		return String.valueOf(id);
	}

	/**
	 * Returns the Long id itself, which is null before the row is inserted.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return String.valueOf(id);
	}

	/**
	 * These four checks test only that the reference field is non-null; they do not load or verify
	 * the referenced record.
	 */
	public boolean isOfferKnown() {
		return ponudba != null;
	}

	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	public boolean isVesselKnown() {
		return idPlovila != null;
	}

	public boolean isWorkOrderKnown() {
		return idDn != null;
	}

	/**
	 * Converts the stored vrstaNajave code each time it is called without caching, so after
	 * setVrstaNajave the next call reflects the new code.
	 */
	public VrstaNajaveType getCranePlannerType() {
		return VrstaNajaveType.fromCode(vrstaNajave);
	}

	/**
	 * Delegates to NnajaveStatus.NajaveStatus.fromCode with the raw status string, on every call.
	 */
	public NnajaveStatus.NajaveStatus getNajaveStatus() {
		return NnajaveStatus.NajaveStatus.fromCode(status);
	}
	/**
	 * Each code equals its constant name, so the stored value and name() are the same text.
	 */
	public enum ColorPriority {
		CRANE("CRANE"),
		SERVICE("SERVICE"),
		STATUS("STATUS");

		private final String code;

		ColorPriority(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Scans values() in declaration order and compares String.valueOf of both sides, so the
		 * match is exact and case-sensitive: fromCode("STATUS") gives STATUS, while
		 * fromCode("status") and fromCode(null) give null.
		 */
		public static ColorPriority fromCode(Object code) {
			for (ColorPriority type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * For example, CRANE yields the key "COLOR_PRIORITY_CRANE".
		 */
		public String getTransKey() {
			return "COLOR_PRIORITY_" + name();
		}

		/**
		 * The no-argument form always uses English translations.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list in declaration order, pairing each translated label with the raw code
		 * as the value, so selecting an entry yields a string that fromCode accepts.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ColorPriority type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Uses the locale taken from the MarinaProxy; a null proxy throws NullPointerException
		 * before any lookup.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public boolean isCrane() {
			return this == CRANE;
		}

		public boolean isService() {
			return this == SERVICE;
		}

		public boolean isStatus() {
			return this == STATUS;
		}
	}

	/**
	 * Codes are abbreviations ("MIN", "H", "D") rather than constant names, so fromCode("HOUR")
	 * returns null and only fromCode("H") gives HOUR.
	 */
	public enum TimeUnit {
		MINUTE("MIN"),
		HOUR("H"),
		DAY("D");

		private final String code;

		TimeUnit(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static TimeUnit fromCode(Object code) {
			for (TimeUnit type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "TIME_UNIT_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Gives the length of one unit in minutes, so an amount times this value converts to
		 * minutes: 3 HOUR is 3 × 60 = 180, and 2 DAY is 2 × 1440 = 2880. The default returns 0
		 * only because the compiler requires a return on every path; the three constants are all
		 * covered.
		 */
		public int getMinutes() {
			switch (this) {
				case MINUTE:
					return 1;
				case HOUR:
					return 60;
				case DAY:
					return 1440;
				default:
					return 0;
			}
		}
	}

	/**
	 * "H" is also TimeUnit.HOUR's code, but each fromCode scans only its own enum, so the same
	 * string gives HAUL_OUT here and HOUR there.
	 */
	public enum CraneOperationType {
		LAUNCH("L"),
		HAUL_OUT("H"),
		TRANSFER("T"),
		OTHER("O");

		private final String code;

		CraneOperationType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static CraneOperationType fromCode(Object code) {
			for (CraneOperationType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "CRANE_OPERATION_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CraneOperationType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

	/**
	 * Each code includes the surrounding '#' characters, so fromCode needs the full token:
	 * fromCode("#OWNER#") gives OWNER, while fromCode("OWNER") gives null.
	 */
	public enum NajaveInstructionTag {
		OWNER("#OWNER#"),
		VESSEL("#VESSEL#"),
		BERTH("#BERTH#"),
		SERVICE("#SERVICE#"),
		CRANE("#CRANE#"),
		STATUS("#STATUS#"),
		DATE("#DATE#");

		private final String code;

		NajaveInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static NajaveInstructionTag fromCode(Object code) {
			for (NajaveInstructionTag type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "NAJAVE_INSTRUCTION_TAG_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NajaveInstructionTag type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}


	/**
	 * Plain String without annotations, so it is persisted but has no table or form configuration.
	 */
	public String getReadByOwner() {
		return readByOwner;
	}

	public void setReadByOwner(String readByOwner) {
		this.readByOwner = readByOwner;
	}
}
