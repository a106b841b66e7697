/*
 * JPA entity for a vessel row in PLOVILA, with an identity id, an owner reference, dimensions, and
 * insurance, permit, engine, charter and commission data. Alongside the persisted columns it
 * carries many @Transient fields: current, contract and reservation berths, cards, co-owners,
 * owner notes and others. These are never written and stay null unless a caller fills them. Getter
 * annotations give each property its caption, input or field type and combo-box source, and six
 * getters also get a table position. Three nested enums turn fixed codes plus translation keys
 * into NameValueData option lists.
 */
package si.galsavo.mm.entities;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.io.Serializable;
import java.math.BigDecimal;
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
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * The default set names the property NZavarovalnePolice with a capital N. JavaBeans
 * decapitalization leaves a name unchanged when its first two letters are upper case, so
 * getNZavarovalnePolice yields NZavarovalnePolice, not nZavarovalnePolice. Renaming the getter
 * would therefore detach this entry from the property.
 */
@FormPropertiesSet(id = "default", formProperties = @FormProperties(propertyId = "NZavarovalnePolice", captionKey = "INSURANCE_POLICY_NS"))
@Entity
@Table(name = "PLOVILA")
public class Plovila implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation: a new vessel has a null id until the database assigns one at insert.
	 * getValue hands out this same id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * idLastnika, name, podaljsa and kupciCreditCardId carry no form or table annotation on their
	 * getters, unlike most properties below.
	 */
	private Long idLastnika;

	/**
	 * Stored in column X_NAME. When this is null, getName and getInternalDesc fall back to ime, so
	 * a vessel with only ime set still has a label.
	 */
	@Column(name = "X_NAME")
	private String name;

	private String podaljsa;

	private Long kupciCreditCardId;

	private String ime;

	private String registrskaN;

	private String ntip;

	private String proizvajalec;

	private String nzastava;

	/**
	 * Precision 19 and scale 6 allow up to 13 digits before the point and 6 after. The same
	 * mapping repeats for every other BigDecimal column in this entity.
	 */
	@Column(name = "DOLZINA", precision = 19, scale = 6)
	private BigDecimal dolzina;

	@Column(name = "SIRINA", precision = 19, scale = 6)
	private BigDecimal sirina;

	@Transient
	private String trenutniObjektPriveza;

	@Transient
	private String trenutnaNPriveza;

	/**
	 * The current-berth dates use java.util.Date, the contract pair below uses LocalDate and the
	 * reservation pair uses LocalDateTime. All six getters still declare a DATE_FIELD form field.
	 */
	@Transient
	private Date trenutnoOd;

	@Transient
	private Date trenutnoDo;

	@Transient
	private String pogodbeniObjektPriveza;

	@Transient
	private String pogodbenaNPriveza;

	/**
	 * LocalDate holds only a calendar date, with no time of day.
	 */
	@Transient
	private LocalDate contractFrom;

	@Transient
	private LocalDate contractTo;

	@Transient
	private String rezervacObject;

	@Transient
	private String rezervacBerth;

	/**
	 * LocalDateTime keeps the time of day but no time zone.
	 */
	@Transient
	private LocalDateTime rezervacDateFrom;

	@Transient
	private LocalDateTime rezervacDateTo;

	/**
	 * Cards and co-owners are each held as one transient String, not as a collection.
	 */
	@Transient
	private String cards;

	@Transient
	private String coowners;

	/**
	 * Transient Long holding the idFormFieldPropertyType of a bean picked from the
	 * FormFieldPropertyType combo box.
	 */
	@Transient
	private Long formFieldPropertyType;

	private String act;

	/**
	 * The TIMESTAMP temporal type keeps both the date and the time of day in the column, even
	 * though the form edits it with a date field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date regExpireDate;

	private String trailerRegistrationNum;

	private Long idPlovilaCarina;

	private String vrsKup;

	private String rfid;

	private String rfidsignal;

	private String color;

	private String exCode;

	private String maticnaLuka;

	@Column(name = "VREDNOST", precision = 19, scale = 6)
	private BigDecimal vrednost;

	@Column(name = "VISINA", precision = 19, scale = 6)
	private BigDecimal visina;

	@Column(name = "GREZ", precision = 19, scale = 6)
	private BigDecimal grez;

	@Column(name = "TEZA", precision = 19, scale = 6)
	private BigDecimal teza;

	@Column(name = "BRUTOTEZA", precision = 19, scale = 6)
	private BigDecimal brutoTeza;

	@Column(name = "ZAVAROVALNAVSOTA", precision = 19, scale = 6)
	private BigDecimal zavarovalnaVsota;

	private String valutaZavarovalneVsote;

	private String nZavarovalnePolice;

	/**
	 * Insurance start, insured-to and comprehensive-insurance-to dates are all TIMESTAMP columns,
	 * like the other java.util.Date fields here.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumZavarovanje;

	@Temporal(TemporalType.TIMESTAMP)
	private Date zavarovanoDo;

	private String zavarovalnica;

	@Temporal(TemporalType.TIMESTAMP)
	private Date kaskoZavarovanjeDo;

	private String plovnoDovoljenje;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datPlovDov;

	private String dovoljenje;

	private String lastnistvo;

	/**
	 * Transient contact-person id, chosen through a combo of VKontOsbPlovila beans keyed by
	 * idKontOsbPlovila.
	 */
	@Transient
	private Long kontOsbPlovila;

	private String lastPort;

	private String nextPort;

	/**
	 * Length 4000 sets the column size for this free-text note. NOTES further down uses the same
	 * length.
	 */
	@Column(name = "BELEZKA2", length = 4000)
	private String belezka2;

	private Integer stPotnikov;

	private Integer numOfCrew;

	@Column(name = "LOADINGWEIGHT", precision = 19, scale = 6)
	private BigDecimal loadingWeight;

	private String loadingVolume;

	@Temporal(TemporalType.TIMESTAMP)
	private Date measureDate;

	private String insurancePolicyName;

	private String thirdPartyLiability;

	private String bungs;

	private Integer numOfBungs;

	private String idTipa;

	private String tipPlovila;

	private String idProizvajalca;

	private String idKonstrMat;

	private String konstrukcijskiMaterial;

	private String letoIzdelave;

	@Column(name = "MOCMOTORJA", precision = 19, scale = 6)
	private BigDecimal mocMotorja;

	private String steviloMotorjev;

	private String enotaMociMotorja;

	private Long idPodstavka;

	private String fekalniTank;

	private String propulsionType;

	private String hullIdNumber;

	private String fuelType;

	private String fuelTankCapacity;

	private String gasBottle;

	@Temporal(TemporalType.TIMESTAMP)
	private Date gasBottleExpiry;

	/**
	 * Id typed in as a plain number rather than picked from a combo box.
	 */
	private Long idAmperageType;

	private String imoNr;

	private String serialNumber;

	private String surface;

	@Column(name = "UNDERWATERHULL", precision = 19, scale = 6)
	private BigDecimal underwaterHull;

	@Column(name = "TOPSIDES", precision = 19, scale = 6)
	private BigDecimal topSides;

	private String deck;

	@Column(name = "DECKLENGTH", precision = 19, scale = 6)
	private BigDecimal deckLength;

	private String superStructure;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumRedServis;

	@Temporal(TemporalType.TIMESTAMP)
	private Date datumMenjOlja;

	/**
	 * Location id entered as a number, whereas the plan entities pick locations from an Nnlocation
	 * combo.
	 */
	private Long charterNnlocationId;

	private String booking;

	private String gorivo;

	private Long model;

	private String plovilaIzvor;

	private Integer steviloKabin;

	private String steviloLezisc;

	/**
	 * Transient billing choice, a Long value picked from NameValueData options.
	 */
	@Transient
	private Long plovilaObracun;

	@Temporal(TemporalType.TIMESTAMP)
	private Date pooblastiloDo;

	@Temporal(TemporalType.TIMESTAMP)
	private Date vpisListDo;

	/**
	 * The commission share amount and the commission share percent are two independent columns.
	 * Nothing here derives one from the other.
	 */
	@Column(name = "PROVIZIJADELITEV", precision = 19, scale = 6)
	private BigDecimal provizijaDelitev;

	@Column(name = "PROVIZIJADELITEVPROCENT", precision = 19, scale = 6)
	private BigDecimal provizijaDelitevProcent;

	private String provizija;

	private String paymentType;

	/**
	 * Transient display name, kept apart from the persisted kupciCreditCardId.
	 */
	@Transient
	private String ownerCreditCardName;

	@Column(name = "BOATPRICE", precision = 19, scale = 6)
	private BigDecimal boatPrice;

	@Transient
	private Long vesselOrder;

	@Column(name = "NOTES", length = 4000)
	private String notes;

	@Transient
	private String ownerNotes;

	/**
	 * Five tags whose codes are brace-wrapped tokens. Each constant also carries a translation
	 * key, and isNumber marks three of them as numeric.
	 */
	public enum PlovilaInstructionTag {
		BOAT_NAME("{BOAT_NAME}", "PLOVILA_INSTRUCTION_TAG_BOAT_NAME"),
		REGISTRATION_NUMBER("{REGISTRATION_NUMBER}", "PLOVILA_INSTRUCTION_TAG_REGISTRATION_NUMBER"),
		LENGTH("{LENGTH}", "PLOVILA_INSTRUCTION_TAG_LENGTH"),
		WIDTH("{WIDTH}", "PLOVILA_INSTRUCTION_TAG_WIDTH"),
		DRAFT("{DRAFT}", "PLOVILA_INSTRUCTION_TAG_DRAFT");

		private final String code;
		private final String key;

		PlovilaInstructionTag(String code, String key) {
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
		 * Unlike the other two enums, getName returns the constant's own name, e.g. DRAFT, not its
		 * translation key.
		 */
		public String getName() {
			return name();
		}

		/**
		 * Looks the key up for the given locale through Translations.get on every call. Nothing is
		 * cached.
		 */
		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan matching the full braced code. {LENGTH} finds LENGTH, but the bare text
		 * LENGTH finds nothing and returns null, as does a null code.
		 */
		public static PlovilaInstructionTag fromCode(String code) {
			for (PlovilaInstructionTag v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (PlovilaInstructionTag v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		/**
		 * Delegates with the proxy's locale. A null proxy throws NullPointerException at
		 * getLocale.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Without a locale, the label is the code itself, so LENGTH appears as the pair ({LENGTH},
		 * {LENGTH}).
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (PlovilaInstructionTag v : values()) {
				list.add(new NameValueData(String.valueOf(v.code), v.code));
			}
			return list;
		}

		/**
		 * LENGTH, WIDTH and DRAFT count as numeric. BOAT_NAME and REGISTRATION_NUMBER do not.
		 */
		public boolean isNumber() {
			return this == LENGTH || this == WIDTH || this == DRAFT;
		}

		/**
		 * Keeps only the three numeric tags and labels each as code, dash and key. For example,
		 * WIDTH becomes name {WIDTH} - PLOVILA_INSTRUCTION_TAG_WIDTH with value {WIDTH}.
		 */
		public static List<NameValueData> getAvailableNumberTypesWithNames() {
			List<NameValueData> list = new ArrayList<>();
			for (PlovilaInstructionTag v : values()) {
				if (v.isNumber()) {
					list.add(new NameValueData(v.code + " - " + v.key, v.code));
				}
			}
			return list;
		}
	}

	/**
	 * Six screen choices whose codes equal their constant names. getName returns the translation
	 * key, as in PlatniInstrumenti.MoneyType.
	 */
	public enum VesselInfoDefaultScreen {
		IMAGE("IMAGE", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_IMAGE"),
		OWNER_NOTES("OWNER_NOTES", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_OWNER_NOTES"),
		VESSEL_NOTES("VESSEL_NOTES", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_VESSEL_NOTES"),
		BASIC("BASIC", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_BASIC"),
		RESERVATIONS("RESERVATIONS", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_RESERVATIONS"),
		INVOICES("INVOICES", "PLOVILA_VESSEL_INFO_DEFAULT_SCREEN_INVOICES");

		private final String code;
		private final String key;

		VesselInfoDefaultScreen(String code, String key) {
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
		 * Returns null when nothing matches, including for a null code. Matching is
		 * case-sensitive, so the text image finds nothing.
		 */
		public static VesselInfoDefaultScreen fromCode(String code) {
			for (VesselInfoDefaultScreen v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Each call builds a fresh list in declaration order, IMAGE first and INVOICES last, with
		 * translated names.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (VesselInfoDefaultScreen v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Locale-free variant: the names are the untranslated keys.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (VesselInfoDefaultScreen v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Exposes the entity id as the option value, so an unsaved vessel yields null.
	 */
	public Object getValue() {
		return getId();
	}

	/**
	 * Same fallback as getName: name when it is set, otherwise ime. If both are null, the result
	 * is null.
	 */
	public String getInternalDesc() {
		return name == null ? ime : name;
	}

	@FormProperties(captionKey = "ID_NS", inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * With name null and ime set, the ime text comes back. So after setName(null), ime becomes the
	 * visible name, and setName alone cannot clear the label.
	 */
	public String getName() {
		return name == null ? ime : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPodaljsa() {
		return podaljsa;
	}

	public void setPodaljsa(String podaljsa) {
		this.podaljsa = podaljsa;
	}

	public Long getKupciCreditCardId() {
		return kupciCreditCardId;
	}

	public void setKupciCreditCardId(Long kupciCreditCardId) {
		this.kupciCreditCardId = kupciCreditCardId;
	}

	/**
	 * Table position 10, the first of the six positioned getters. Registration number, type,
	 * length, width and draft use 20 to 60. None of them lists a property set id, unlike the plan
	 * entities.
	 */
	@TableProperties(captionKey = "NAME_NS", position = 10)
	@FormProperties(captionKey = "NAME_NS")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@TableProperties(captionKey = "REGISTRATION_NUMBER_NS", position = 20)
	@FormProperties(captionKey = "REGISTRATION_NUMBER_NS")
	public String getRegistrskaN() {
		return registrskaN;
	}

	public void setRegistrskaN(String registrskaN) {
		this.registrskaN = registrskaN;
	}

	/**
	 * Type is both a table column and a combo box of Nntip beans whose String sifra is stored
	 * here.
	 */
	@TableProperties(captionKey = "VESSEL_TYPE_NS", position = 30)
	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtip() {
		return ntip;
	}

	public void setNtip(String ntip) {
		this.ntip = ntip;
	}

	/**
	 * Free-text manufacturer. idProizvajalca further down shares the same caption key but stores
	 * an Nnproizvajalec sifra from a combo box.
	 */
	@FormProperties(captionKey = "MANUFACTURER_NS")
	public String getProizvajalec() {
		return proizvajalec;
	}

	public void setProizvajalec(String proizvajalec) {
		this.proizvajalec = proizvajalec;
	}

	@FormProperties(captionKey = "FLAG_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nndrzave.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNzastava() {
		return nzastava;
	}

	public void setNzastava(String nzastava) {
		this.nzastava = nzastava;
	}

	/**
	 * The pattern #,##0.00 shows 12.5 as 12.50 in the table, while the form edits the value with a
	 * number input. Width and draft use the same pattern.
	 */
	@TableProperties(captionKey = "LENGTH_NS", position = 40, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "LENGTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@TableProperties(captionKey = "WIDTH_NS", position = 50, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "WIDTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getSirina() {
		return sirina;
	}

	public void setSirina(BigDecimal sirina) {
		this.sirina = sirina;
	}

	/**
	 * Transient. It is picked from a combo of Nnobjekt beans, the same source the contract and
	 * reservation object fields use.
	 */
	@FormProperties(captionKey = "CURRENT_OBJECT_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getTrenutniObjektPriveza() {
		return trenutniObjektPriveza;
	}

	public void setTrenutniObjektPriveza(String trenutniObjektPriveza) {
		this.trenutniObjektPriveza = trenutniObjektPriveza;
	}

	@FormProperties(captionKey = "CURRENT_BERTH_NS")
	public String getTrenutnaNPriveza() {
		return trenutnaNPriveza;
	}

	public void setTrenutnaNPriveza(String trenutnaNPriveza) {
		this.trenutnaNPriveza = trenutnaNPriveza;
	}

	@FormProperties(captionKey = "CURRENT_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public Date getTrenutnoOd() {
		return trenutnoOd;
	}

	public void setTrenutnoOd(Date trenutnoOd) {
		this.trenutnoOd = trenutnoOd;
	}

	@FormProperties(captionKey = "CURRENT_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getTrenutnoDo() {
		return trenutnoDo;
	}

	public void setTrenutnoDo(Date trenutnoDo) {
		this.trenutnoDo = trenutnoDo;
	}

	@FormProperties(captionKey = "CONTRACT_OBJECT_BERTH_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getPogodbeniObjektPriveza() {
		return pogodbeniObjektPriveza;
	}

	public void setPogodbeniObjektPriveza(String pogodbeniObjektPriveza) {
		this.pogodbeniObjektPriveza = pogodbeniObjektPriveza;
	}

	@FormProperties(captionKey = "CONTRACT_BERTH_NS")
	public String getPogodbenaNPriveza() {
		return pogodbenaNPriveza;
	}

	public void setPogodbenaNPriveza(String pogodbenaNPriveza) {
		this.pogodbenaNPriveza = pogodbenaNPriveza;
	}

	@FormProperties(captionKey = "CONTRACT_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getContractFrom() {
		return contractFrom;
	}

	public void setContractFrom(LocalDate contractFrom) {
		this.contractFrom = contractFrom;
	}

	@FormProperties(captionKey = "CONTRACT_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getContractTo() {
		return contractTo;
	}

	public void setContractTo(LocalDate contractTo) {
		this.contractTo = contractTo;
	}

	@FormProperties(captionKey = "RESERVATION_OBJECT_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getRezervacObject() {
		return rezervacObject;
	}

	public void setRezervacObject(String rezervacObject) {
		this.rezervacObject = rezervacObject;
	}

	@FormProperties(captionKey = "RESERVATION_BERTH_NS")
	public String getRezervacBerth() {
		return rezervacBerth;
	}

	public void setRezervacBerth(String rezervacBerth) {
		this.rezervacBerth = rezervacBerth;
	}

	/**
	 * Although the field holds a LocalDateTime with a time of day, its form field is declared as a
	 * date field.
	 */
	@FormProperties(captionKey = "RESERVATION_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDateTime getRezervacDateFrom() {
		return rezervacDateFrom;
	}

	public void setRezervacDateFrom(LocalDateTime rezervacDateFrom) {
		this.rezervacDateFrom = rezervacDateFrom;
	}

	@FormProperties(captionKey = "RESERVATION_DATE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDateTime getRezervacDateTo() {
		return rezervacDateTo;
	}

	public void setRezervacDateTo(LocalDateTime rezervacDateTo) {
		this.rezervacDateTo = rezervacDateTo;
	}

	/**
	 * Transient text, edited through plain form fields with no field type set.
	 */
	@FormProperties(captionKey = "CARDS_NS")
	public String getCards() {
		return cards;
	}

	public void setCards(String cards) {
		this.cards = cards;
	}

	@FormProperties(captionKey = "COOWNERS_NS")
	public String getCoowners() {
		return coowners;
	}

	public void setCoowners(String coowners) {
		this.coowners = coowners;
	}

	@FormProperties(captionKey = "FORM_FIELD_PROPERTY_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = FormFieldPropertyType.class, beanIdClass = Long.class, beanPropertyId = "idFormFieldPropertyType")
	public Long getFormFieldPropertyType() {
		return formFieldPropertyType;
	}

	public void setFormFieldPropertyType(Long formFieldPropertyType) {
		this.formFieldPropertyType = formFieldPropertyType;
	}

	/**
	 * Stored as a String column. The check box maps checked to Y and unchecked to N.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "REG_EXPIRE_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getRegExpireDate() {
		return regExpireDate;
	}

	public void setRegExpireDate(Date regExpireDate) {
		this.regExpireDate = regExpireDate;
	}

	@FormProperties(captionKey = "TRAILER_REGISTRATION_NUM_NS")
	public String getTrailerRegistrationNum() {
		return trailerRegistrationNum;
	}

	public void setTrailerRegistrationNum(String trailerRegistrationNum) {
		this.trailerRegistrationNum = trailerRegistrationNum;
	}

	@FormProperties(captionKey = "VESSEL_CUSTOMS_NS", inputType = InputType.NUMBER)
	public Long getIdPlovilaCarina() {
		return idPlovilaCarina;
	}

	public void setIdPlovilaCarina(Long idPlovilaCarina) {
		this.idPlovilaCarina = idPlovilaCarina;
	}

	@FormProperties(captionKey = "TYPE_CUSTOMER_NS")
	public String getVrsKup() {
		return vrsKup;
	}

	public void setVrsKup(String vrsKup) {
		this.vrsKup = vrsKup;
	}

	@FormProperties(captionKey = "RFID_NS")
	public String getRfid() {
		return rfid;
	}

	public void setRfid(String rfid) {
		this.rfid = rfid;
	}

	@FormProperties(captionKey = "RFIDSIGNAL_NS")
	public String getRfidsignal() {
		return rfidsignal;
	}

	public void setRfidsignal(String rfidsignal) {
		this.rfidsignal = rfidsignal;
	}

	@FormProperties(captionKey = "COLOR_NS")
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@FormProperties(captionKey = "EX_CODE_NS")
	public String getExCode() {
		return exCode;
	}

	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	@FormProperties(captionKey = "HOME_PORT_NS")
	public String getMaticnaLuka() {
		return maticnaLuka;
	}

	public void setMaticnaLuka(String maticnaLuka) {
		this.maticnaLuka = maticnaLuka;
	}

	@FormProperties(captionKey = "VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getVrednost() {
		return vrednost;
	}

	public void setVrednost(BigDecimal vrednost) {
		this.vrednost = vrednost;
	}

	@FormProperties(captionKey = "HEIGHT_NS", inputType = InputType.NUMBER)
	public BigDecimal getVisina() {
		return visina;
	}

	public void setVisina(BigDecimal visina) {
		this.visina = visina;
	}

	/**
	 * Draft is the highest positioned table column, at 60, above width at 50.
	 */
	@TableProperties(captionKey = "DRAFT_NS", position = 60, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DRAFT_NS", inputType = InputType.NUMBER)
	public BigDecimal getGrez() {
		return grez;
	}

	public void setGrez(BigDecimal grez) {
		this.grez = grez;
	}

	@FormProperties(captionKey = "WEIGHT_NS", inputType = InputType.NUMBER)
	public BigDecimal getTeza() {
		return teza;
	}

	public void setTeza(BigDecimal teza) {
		this.teza = teza;
	}

	@FormProperties(captionKey = "GROSS_WEIGHT_NS", inputType = InputType.NUMBER)
	public BigDecimal getBrutoTeza() {
		return brutoTeza;
	}

	public void setBrutoTeza(BigDecimal brutoTeza) {
		this.brutoTeza = brutoTeza;
	}

	@FormProperties(captionKey = "INSURED_SUM_NS", inputType = InputType.NUMBER)
	public BigDecimal getZavarovalnaVsota() {
		return zavarovalnaVsota;
	}

	public void setZavarovalnaVsota(BigDecimal zavarovalnaVsota) {
		this.zavarovalnaVsota = zavarovalnaVsota;
	}

	@FormProperties(captionKey = "CURRENCY_INSURANCE_VSOTE_NS")
	public String getValutaZavarovalneVsote() {
		return valutaZavarovalneVsote;
	}

	public void setValutaZavarovalneVsote(String valutaZavarovalneVsote) {
		this.valutaZavarovalneVsote = valutaZavarovalneVsote;
	}

	/**
	 * This caption repeats the one given for NZavarovalnePolice in the class-level default
	 * property set.
	 */
	@FormProperties(captionKey = "INSURANCE_POLICY_NS")
	public String getNZavarovalnePolice() {
		return nZavarovalnePolice;
	}

	public void setNZavarovalnePolice(String nZavarovalnePolice) {
		this.nZavarovalnePolice = nZavarovalnePolice;
	}

	@FormProperties(captionKey = "DATE_INSURANCE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumZavarovanje() {
		return datumZavarovanje;
	}

	public void setDatumZavarovanje(Date datumZavarovanje) {
		this.datumZavarovanje = datumZavarovanje;
	}

	@FormProperties(captionKey = "INSURED_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getZavarovanoDo() {
		return zavarovanoDo;
	}

	public void setZavarovanoDo(Date zavarovanoDo) {
		this.zavarovanoDo = zavarovanoDo;
	}

	@FormProperties(captionKey = "INSURER_NS")
	public String getZavarovalnica() {
		return zavarovalnica;
	}

	public void setZavarovalnica(String zavarovalnica) {
		this.zavarovalnica = zavarovalnica;
	}

	@FormProperties(captionKey = "COMPREHENSIVE_INSURANCE_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getKaskoZavarovanjeDo() {
		return kaskoZavarovanjeDo;
	}

	public void setKaskoZavarovanjeDo(Date kaskoZavarovanjeDo) {
		this.kaskoZavarovanjeDo = kaskoZavarovanjeDo;
	}

	@FormProperties(captionKey = "NAVIGATION_PERMIT_NS")
	public String getPlovnoDovoljenje() {
		return plovnoDovoljenje;
	}

	public void setPlovnoDovoljenje(String plovnoDovoljenje) {
		this.plovnoDovoljenje = plovnoDovoljenje;
	}

	@FormProperties(captionKey = "DATE_PLOV_DOV_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatPlovDov() {
		return datPlovDov;
	}

	public void setDatPlovDov(Date datPlovDov) {
		this.datPlovDov = datPlovDov;
	}

	@FormProperties(captionKey = "PERMIT_NS")
	public String getDovoljenje() {
		return dovoljenje;
	}

	public void setDovoljenje(String dovoljenje) {
		this.dovoljenje = dovoljenje;
	}

	@FormProperties(captionKey = "OWNERSHIP_NS")
	public String getLastnistvo() {
		return lastnistvo;
	}

	public void setLastnistvo(String lastnistvo) {
		this.lastnistvo = lastnistvo;
	}

	@FormProperties(captionKey = "CONTACT_PERSON_VESSEL_NS", fieldType = FieldType.COMBO_BOX, beanClass = VKontOsbPlovila.class, beanIdClass = Long.class, beanPropertyId = "idKontOsbPlovila")
	public Long getKontOsbPlovila() {
		return kontOsbPlovila;
	}

	public void setKontOsbPlovila(Long kontOsbPlovila) {
		this.kontOsbPlovila = kontOsbPlovila;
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

	@FormProperties(captionKey = "NOTE_2_NS", fieldType = FieldType.TEXT_AREA)
	public String getBelezka2() {
		return belezka2;
	}

	public void setBelezka2(String belezka2) {
		this.belezka2 = belezka2;
	}

	@FormProperties(captionKey = "NUMBER_PASSENGERS_NS", inputType = InputType.NUMBER)
	public Integer getStPotnikov() {
		return stPotnikov;
	}

	public void setStPotnikov(Integer stPotnikov) {
		this.stPotnikov = stPotnikov;
	}

	@FormProperties(captionKey = "NUM_OF_CREW_NS", inputType = InputType.NUMBER)
	public Integer getNumOfCrew() {
		return numOfCrew;
	}

	public void setNumOfCrew(Integer numOfCrew) {
		this.numOfCrew = numOfCrew;
	}

	@FormProperties(captionKey = "LOADING_WEIGHT_NS", inputType = InputType.NUMBER)
	public BigDecimal getLoadingWeight() {
		return loadingWeight;
	}

	public void setLoadingWeight(BigDecimal loadingWeight) {
		this.loadingWeight = loadingWeight;
	}

	@FormProperties(captionKey = "LOADING_VOLUME_NS")
	public String getLoadingVolume() {
		return loadingVolume;
	}

	public void setLoadingVolume(String loadingVolume) {
		this.loadingVolume = loadingVolume;
	}

	@FormProperties(captionKey = "MEASURE_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getMeasureDate() {
		return measureDate;
	}

	public void setMeasureDate(Date measureDate) {
		this.measureDate = measureDate;
	}

	@FormProperties(captionKey = "INSURANCE_POLICY_NAME_NS")
	public String getInsurancePolicyName() {
		return insurancePolicyName;
	}

	public void setInsurancePolicyName(String insurancePolicyName) {
		this.insurancePolicyName = insurancePolicyName;
	}

	@FormProperties(captionKey = "THIRD_PARTY_LIABILITY_NS")
	public String getThirdPartyLiability() {
		return thirdPartyLiability;
	}

	public void setThirdPartyLiability(String thirdPartyLiability) {
		this.thirdPartyLiability = thirdPartyLiability;
	}

	@FormProperties(captionKey = "BUNGS_NS")
	public String getBungs() {
		return bungs;
	}

	public void setBungs(String bungs) {
		this.bungs = bungs;
	}

	@FormProperties(captionKey = "NUM_OF_BUNGS_NS", inputType = InputType.NUMBER)
	public Integer getNumOfBungs() {
		return numOfBungs;
	}

	public void setNumOfBungs(Integer numOfBungs) {
		this.numOfBungs = numOfBungs;
	}

	/**
	 * Stores the sifra of an Nntipp bean. It is separate from ntip, which binds to Nntip.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntipp.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdTipa() {
		return idTipa;
	}

	public void setIdTipa(String idTipa) {
		this.idTipa = idTipa;
	}

	@FormProperties(captionKey = "TYPE_VESSEL_NS")
	public String getTipPlovila() {
		return tipPlovila;
	}

	public void setTipPlovila(String tipPlovila) {
		this.tipPlovila = tipPlovila;
	}

	/**
	 * Shares MANUFACTURER_NS with the free-text proizvajalec but stores an Nnproizvajalec sifra.
	 */
	@FormProperties(captionKey = "MANUFACTURER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnproizvajalec.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdProizvajalca() {
		return idProizvajalca;
	}

	public void setIdProizvajalca(String idProizvajalca) {
		this.idProizvajalca = idProizvajalca;
	}

	/**
	 * Combo counterpart of konstrukcijskiMaterial. Both use the CONSTRUCTION_MATERIAL_NS caption.
	 */
	@FormProperties(captionKey = "CONSTRUCTION_MATERIAL_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnkonsMat.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getIdKonstrMat() {
		return idKonstrMat;
	}

	public void setIdKonstrMat(String idKonstrMat) {
		this.idKonstrMat = idKonstrMat;
	}

	@FormProperties(captionKey = "CONSTRUCTION_MATERIAL_NS")
	public String getKonstrukcijskiMaterial() {
		return konstrukcijskiMaterial;
	}

	public void setKonstrukcijskiMaterial(String konstrukcijskiMaterial) {
		this.konstrukcijskiMaterial = konstrukcijskiMaterial;
	}

	/**
	 * The production year is a String property with no number input type, so the form passes its
	 * text through as entered.
	 */
	@FormProperties(captionKey = "YEAR_PRODUCTION_NS")
	public String getLetoIzdelave() {
		return letoIzdelave;
	}

	public void setLetoIzdelave(String letoIzdelave) {
		this.letoIzdelave = letoIzdelave;
	}

	@FormProperties(captionKey = "POWER_ENGINE_NS", inputType = InputType.NUMBER)
	public BigDecimal getMocMotorja() {
		return mocMotorja;
	}

	public void setMocMotorja(BigDecimal mocMotorja) {
		this.mocMotorja = mocMotorja;
	}

	@FormProperties(captionKey = "NUMBER_ENGINES_NS")
	public String getSteviloMotorjev() {
		return steviloMotorjev;
	}

	public void setSteviloMotorjev(String steviloMotorjev) {
		this.steviloMotorjev = steviloMotorjev;
	}

	/**
	 * The power unit comes from NnenotaMoci beans by sifra, separately from the numeric power
	 * value above.
	 */
	@FormProperties(captionKey = "UNIT_POWER_ENGINE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnenotaMoci.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getEnotaMociMotorja() {
		return enotaMociMotorja;
	}

	public void setEnotaMociMotorja(String enotaMociMotorja) {
		this.enotaMociMotorja = enotaMociMotorja;
	}

	@FormProperties(captionKey = "CRADLE_NS", inputType = InputType.NUMBER)
	public Long getIdPodstavka() {
		return idPodstavka;
	}

	public void setIdPodstavka(Long idPodstavka) {
		this.idPodstavka = idPodstavka;
	}

	@FormProperties(captionKey = "SEWAGE_TANK_NS")
	public String getFekalniTank() {
		return fekalniTank;
	}

	public void setFekalniTank(String fekalniTank) {
		this.fekalniTank = fekalniTank;
	}

	@FormProperties(captionKey = "PROPULSION_TYPE_NS")
	public String getPropulsionType() {
		return propulsionType;
	}

	public void setPropulsionType(String propulsionType) {
		this.propulsionType = propulsionType;
	}

	@FormProperties(captionKey = "HULL_ID_NUMBER_NS")
	public String getHullIdNumber() {
		return hullIdNumber;
	}

	public void setHullIdNumber(String hullIdNumber) {
		this.hullIdNumber = hullIdNumber;
	}

	@FormProperties(captionKey = "FUEL_TYPE_NS")
	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	@FormProperties(captionKey = "FUEL_TANK_CAPACITY_NS")
	public String getFuelTankCapacity() {
		return fuelTankCapacity;
	}

	public void setFuelTankCapacity(String fuelTankCapacity) {
		this.fuelTankCapacity = fuelTankCapacity;
	}

	@FormProperties(captionKey = "GAS_BOTTLE_NS")
	public String getGasBottle() {
		return gasBottle;
	}

	public void setGasBottle(String gasBottle) {
		this.gasBottle = gasBottle;
	}

	@FormProperties(captionKey = "GAS_BOTTLE_EXPIRY_NS", fieldType = FieldType.DATE_FIELD)
	public Date getGasBottleExpiry() {
		return gasBottleExpiry;
	}

	public void setGasBottleExpiry(Date gasBottleExpiry) {
		this.gasBottleExpiry = gasBottleExpiry;
	}

	@FormProperties(captionKey = "AMPERAGE_TYPE_NS", inputType = InputType.NUMBER)
	public Long getIdAmperageType() {
		return idAmperageType;
	}

	public void setIdAmperageType(Long idAmperageType) {
		this.idAmperageType = idAmperageType;
	}

	@FormProperties(captionKey = "IMO_NR_NS")
	public String getImoNr() {
		return imoNr;
	}

	public void setImoNr(String imoNr) {
		this.imoNr = imoNr;
	}

	@FormProperties(captionKey = "SERIAL_NUMBER_NS")
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@FormProperties(captionKey = "SURFACE_NS")
	public String getSurface() {
		return surface;
	}

	public void setSurface(String surface) {
		this.surface = surface;
	}

	@FormProperties(captionKey = "UNDERWATER_HULL_NS", inputType = InputType.NUMBER)
	public BigDecimal getUnderwaterHull() {
		return underwaterHull;
	}

	public void setUnderwaterHull(BigDecimal underwaterHull) {
		this.underwaterHull = underwaterHull;
	}

	@FormProperties(captionKey = "TOP_SIDES_NS", inputType = InputType.NUMBER)
	public BigDecimal getTopSides() {
		return topSides;
	}

	public void setTopSides(BigDecimal topSides) {
		this.topSides = topSides;
	}

	@FormProperties(captionKey = "DECK_NS")
	public String getDeck() {
		return deck;
	}

	public void setDeck(String deck) {
		this.deck = deck;
	}

	@FormProperties(captionKey = "DECK_LENGTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getDeckLength() {
		return deckLength;
	}

	public void setDeckLength(BigDecimal deckLength) {
		this.deckLength = deckLength;
	}

	@FormProperties(captionKey = "SUPER_STRUCTURE_NS")
	public String getSuperStructure() {
		return superStructure;
	}

	public void setSuperStructure(String superStructure) {
		this.superStructure = superStructure;
	}

	@FormProperties(captionKey = "DATE_REGULAR_SERVICE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumRedServis() {
		return datumRedServis;
	}

	public void setDatumRedServis(Date datumRedServis) {
		this.datumRedServis = datumRedServis;
	}

	@FormProperties(captionKey = "DATE_CHANGE_OIL_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumMenjOlja() {
		return datumMenjOlja;
	}

	public void setDatumMenjOlja(Date datumMenjOlja) {
		this.datumMenjOlja = datumMenjOlja;
	}

	@FormProperties(captionKey = "CHARTER_NNLOCATION_ID_NS", inputType = InputType.NUMBER)
	public Long getCharterNnlocationId() {
		return charterNnlocationId;
	}

	public void setCharterNnlocationId(Long charterNnlocationId) {
		this.charterNnlocationId = charterNnlocationId;
	}

	/**
	 * The booking combo takes NameValueData options and stores their String value.
	 */
	@FormProperties(captionKey = "BOOKING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getBooking() {
		return booking;
	}

	public void setBooking(String booking) {
		this.booking = booking;
	}

	@FormProperties(captionKey = "FUEL_NS")
	public String getGorivo() {
		return gorivo;
	}

	public void setGorivo(String gorivo) {
		this.gorivo = gorivo;
	}

	/**
	 * The model is stored as the Long id of an Nnmodel bean.
	 */
	@FormProperties(captionKey = "MODEL_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnmodel.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getModel() {
		return model;
	}

	public void setModel(Long model) {
		this.model = model;
	}

	@FormProperties(captionKey = "VESSEL_ORIGIN_NS")
	public String getPlovilaIzvor() {
		return plovilaIzvor;
	}

	public void setPlovilaIzvor(String plovilaIzvor) {
		this.plovilaIzvor = plovilaIzvor;
	}

	/**
	 * An Integer property whose annotation sets no number input type, unlike stPotnikov and
	 * numOfCrew.
	 */
	@FormProperties(captionKey = "NUMBER_CABINS_NS")
	public Integer getSteviloKabin() {
		return steviloKabin;
	}

	public void setSteviloKabin(Integer steviloKabin) {
		this.steviloKabin = steviloKabin;
	}

	@FormProperties(captionKey = "NUMBER_BEDS_NS")
	public String getSteviloLezisc() {
		return steviloLezisc;
	}

	public void setSteviloLezisc(String steviloLezisc) {
		this.steviloLezisc = steviloLezisc;
	}

	/**
	 * Same NameValueData source type as booking, but the value is read as a Long and the property
	 * is transient.
	 */
	@FormProperties(captionKey = "VESSEL_BILLING_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getPlovilaObracun() {
		return plovilaObracun;
	}

	public void setPlovilaObracun(Long plovilaObracun) {
		this.plovilaObracun = plovilaObracun;
	}

	@FormProperties(captionKey = "AUTHORIZATION_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getPooblastiloDo() {
		return pooblastiloDo;
	}

	public void setPooblastiloDo(Date pooblastiloDo) {
		this.pooblastiloDo = pooblastiloDo;
	}

	@FormProperties(captionKey = "ENTRY_LIST_TO_NS", fieldType = FieldType.DATE_FIELD)
	public Date getVpisListDo() {
		return vpisListDo;
	}

	public void setVpisListDo(Date vpisListDo) {
		this.vpisListDo = vpisListDo;
	}

	/**
	 * Amount and percent fields both use number inputs and are set independently.
	 */
	@FormProperties(captionKey = "COMMISSION_SHARE_NS", inputType = InputType.NUMBER)
	public BigDecimal getProvizijaDelitev() {
		return provizijaDelitev;
	}

	public void setProvizijaDelitev(BigDecimal provizijaDelitev) {
		this.provizijaDelitev = provizijaDelitev;
	}

	@FormProperties(captionKey = "COMMISSION_SHARE_PROCENT_NS", inputType = InputType.NUMBER)
	public BigDecimal getProvizijaDelitevProcent() {
		return provizijaDelitevProcent;
	}

	public void setProvizijaDelitevProcent(BigDecimal provizijaDelitevProcent) {
		this.provizijaDelitevProcent = provizijaDelitevProcent;
	}

	@FormProperties(captionKey = "COMMISSION_NS")
	public String getProvizija() {
		return provizija;
	}

	public void setProvizija(String provizija) {
		this.provizija = provizija;
	}

	@FormProperties(captionKey = "PAYMENT_TYPE_NS")
	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	@FormProperties(captionKey = "OWNER_CREDIT_CARD_NAME_NS")
	public String getOwnerCreditCardName() {
		return ownerCreditCardName;
	}

	public void setOwnerCreditCardName(String ownerCreditCardName) {
		this.ownerCreditCardName = ownerCreditCardName;
	}

	@FormProperties(captionKey = "BOAT_PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getBoatPrice() {
		return boatPrice;
	}

	public void setBoatPrice(BigDecimal boatPrice) {
		this.boatPrice = boatPrice;
	}

	/**
	 * Transient order id chosen from VPlovilaOrder beans by idPlovilaOrder.
	 */
	@FormProperties(captionKey = "VESSEL_ORDER_NS", fieldType = FieldType.COMBO_BOX, beanClass = VPlovilaOrder.class, beanIdClass = Long.class, beanPropertyId = "idPlovilaOrder")
	public Long getVesselOrder() {
		return vesselOrder;
	}

	public void setVesselOrder(Long vesselOrder) {
		this.vesselOrder = vesselOrder;
	}

	/**
	 * Persisted notes in the NOTES column of length 4000, edited in a text area.
	 */
	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Owner notes use the same text-area editor but are transient, so they are never written with
	 * this vessel.
	 */
	@FormProperties(captionKey = "OWNER_NOTES_NS", fieldType = FieldType.TEXT_AREA)
	public String getOwnerNotes() {
		return ownerNotes;
	}

	public void setOwnerNotes(String ownerNotes) {
		this.ownerNotes = ownerNotes;
	}
}
