/*
 * Persists a record tied to a berth. It carries contact details (title, name, address, city, post
 * code, state, phone, email) and vessel details (type, manufacturer, length, name), plus ids
 * linking an owner, a vessel and an event. tipDog and status hold raw string codes that the nested
 * TipDog and Status enums describe; the entity has no typed accessors, so conversion goes through
 * each enum's fromCode. isAnyOwnerDataPresent checks whether any contact field holds text.
 * FormProperties annotations configure the form fields, with combo boxes bound to Nntitle, Nntip
 * and PresprType.
 */
package si.galsavo.mm.entities;

import java.time.LocalDate;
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PRESPR")
public class Prespr implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idPrivez;

	private String objekt;

	private String nPriveza;

	/**
	 * Raw TipDog code. TipDog.fromCode maps null or an unlisted value to RECEPTION.
	 */
	private String tipDog;

	/**
	 * Raw Status code. Status.fromCode maps null or an unlisted value to null.
	 */
	private String status;

	private Long idMarinaEvent;

	private String ntitle;

	private String ime;

	private String priimek;

	private String naslov;

	private String mesto;

	private String posta;

	private String state;

	private String telephone;

	private String email;

	private String hasBoat;

	private String ntip;

	private String proizvajalec;

	/**
	 * Precision 19 with scale 6 allows 13 digits before the decimal point and 6 after it; a length
	 * of 12.5 is stored as 12.500000.
	 */
	@Column(name = "DOLZINA", precision = 19, scale = 6)
	private BigDecimal dolzina;

	private String imePlovila;

	/**
	 * Holds the selected PresprType id as text, matching the String beanIdClass given on getType.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private Long idLastnika;
	private Long idPlovila;
	/**
	 * LocalDate stores only the day, unlike the TIMESTAMP dates on the other entities.
	 */
	@Column(name = "X_DATE")
	private LocalDate datum;

	/**
	 * Each status code equals its constant's name, and the key supplies the translated label.
	 */
	public enum Status {
		CANCELLED("CANCELLED", "PRESPR_STATUS_CANCELLED"),
		COMPLETED("COMPLETED", "PRESPR_STATUS_COMPLETED"),
		NEW("NEW", "PRESPR_STATUS_NEW");

		private final String code;
		private final String key;

		Status(String code, String key) {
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
		 * A linear scan over the constants. A null or unlisted code returns null, so callers must
		 * handle a missing status.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Entries follow declaration order, CANCELLED, COMPLETED and then NEW, each with its
		 * translated label and code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * The two kinds of record tipDog can name. Unlike Status, TipDog.fromCode never returns null.
	 */
	public enum TipDog {
		RECEPTION("RECEPTION", "PRELIMINARY_RECEPTION"),
		QUESTIONNAIRE("QUESTIONNAIRE", "PRESPR_TIP_DOG_QUESTIONNAIRE");

		private final String code;
		private final String key;

		TipDog(String code, String key) {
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

		/** A document without a type (or of an unknown one) is a preliminary reception. */
		public static TipDog fromCode(String code) {
			for (TipDog v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return RECEPTION;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (TipDog v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TipDog v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * Returns true as soon as one of the eight contact fields is non-blank. Title, the hasBoat
	 * flag and the vessel fields are not checked. For example, a record with only email set gives
	 * true, and one whose contact fields are all null or spaces gives false.
	 */
	public boolean isAnyOwnerDataPresent() {
		for (String value : new String[] { ime, priimek, naslov, mesto, posta, state, telephone, email }) {
			if (value != null && !value.trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	public String getObjekt() {
		return objekt;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}

	/**
	 * With two leading capitals in the getter name, JavaBeans property lookup keeps the name
	 * "NPriveza" as is, rather than "nPriveza".
	 */
	public String getNPriveza() {
		return nPriveza;
	}

	public void setNPriveza(String nPriveza) {
		this.nPriveza = nPriveza;
	}

	public String getTipDog() {
		return tipDog;
	}

	public void setTipDog(String tipDog) {
		this.tipDog = tipDog;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdMarinaEvent() {
		return idMarinaEvent;
	}

	public void setIdMarinaEvent(Long idMarinaEvent) {
		this.idMarinaEvent = idMarinaEvent;
	}

	@FormProperties(captionKey = "TITLE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntitle.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtitle() {
		return ntitle;
	}

	public void setNtitle(String ntitle) {
		this.ntitle = ntitle;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@FormProperties(captionKey = "SURNAME_NS")
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@FormProperties(captionKey = "ADDRESS_NS")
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

	@FormProperties(captionKey = "PHONE_NS")
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	@FormProperties(captionKey = "EMAIL_NS")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The checkbox maps checked to "Y" and unchecked to "N", stored as a String.
	 */
	@FormProperties(captionKey = "HAS_BOAT_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getHasBoat() {
		return hasBoat;
	}

	public void setHasBoat(String hasBoat) {
		this.hasBoat = hasBoat;
	}

	/**
	 * The combo box lists Nntip beans keyed by sifra, and the selected code is stored here.
	 */
	@FormProperties(captionKey = "VESSEL_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtip() {
		return ntip;
	}

	public void setNtip(String ntip) {
		this.ntip = ntip;
	}

	@FormProperties(captionKey = "MANUFACTURER_NS")
	public String getProizvajalec() {
		return proizvajalec;
	}

	public void setProizvajalec(String proizvajalec) {
		this.proizvajalec = proizvajalec;
	}

	/**
	 * The NUMBER input type restricts entry to numeric text, which is bound to the BigDecimal.
	 */
	@FormProperties(captionKey = "LENGTH_NS", inputType = InputType.NUMBER)
	public BigDecimal getDolzina() {
		return dolzina;
	}

	public void setDolzina(BigDecimal dolzina) {
		this.dolzina = dolzina;
	}

	@FormProperties(captionKey = "NAME_VESSEL_NS")
	public String getImePlovila() {
		return imePlovila;
	}

	public void setImePlovila(String imePlovila) {
		this.imePlovila = imePlovila;
	}

	/**
	 * The combo box lists PresprType rows matched by their id property, read as a String.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = PresprType.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}
}
