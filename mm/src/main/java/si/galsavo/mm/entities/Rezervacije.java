/*
 * JPA entity for table REZERVACIJE that stores a date-time range, several Long references to other
 * rows as plain columns, free text, flags and a numeric status. Two fields are @Transient and live
 * only in memory: offer, which is null after loading until set, and charterStatus, which
 * getCharterStatus rebuilds from status. Most getters carry @FormProperties, giving a caption key
 * and field type and, for combo boxes, the bean class and id property behind the list. The nested
 * TimeUnit enum maps string codes to translation keys and fixed minute lengths.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "REZERVACIJE")
public class Rezervacije implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idRezervacije;

	private Long idplovila;

	private Long idkupca;

	private Long idOfferTemplate;

	/**
	 * Not persisted and independent of the ponudba column, so reloading the entity loses it.
	 */
	@Transient
	private MDeNa offer;

	private Long idPaymentLink;

	private Long idQuestionAnswerChecklist;

	private Long idQuestionAnswerAgreement;

	@Transient
	private CharterStatus charterStatus;

	private Long ponudba;

	private String idCards;

	private Long idKupciCc;

	/**
	 * Column OPIS is declared with length 4000 instead of the default 255.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	private Boolean termAgreement;

	private LocalDateTime datumOd;

	private LocalDateTime datumDo;

	private String boat;

	private String owner;

	private Long status;

	private Boolean sendEmail;

	/**
	 * Each constant pairs a code with a translation key. fromCode matches on the code, and the
	 * available-type lists use the code as the value and the key as the name.
	 */
	public enum TimeUnit {
		QUARTER_HOUR("QUARTER_HOUR", "REZERVACIJE_TIME_UNIT_QUARTER_HOUR"),
		HALF_HOUR("HALF_HOUR", "REZERVACIJE_TIME_UNIT_HALF_HOUR"),
		HOUR("HOUR", "REZERVACIJE_TIME_UNIT_HOUR"),
		THREE_HOUR("THREE_HOUR", "REZERVACIJE_TIME_UNIT_THREE_HOUR"),
		DAY("DAY", "REZERVACIJE_TIME_UNIT_DAY"),
		WEEK("WEEK", "REZERVACIJE_TIME_UNIT_WEEK"),
		MONTH("MONTH", "REZERVACIJE_TIME_UNIT_MONTH"),
		UNKNOWN("UNKNOWN", "REZERVACIJE_TIME_UNIT_UNKNOWN");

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

		/**
		 * Returns the untranslated key, exactly as getKey does; getTranslation gives the display
		 * text.
		 */
		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan by code that returns null rather than UNKNOWN when nothing matches. A null
		 * argument also gives null, because v.code is never null.
		 */
		public static TimeUnit fromCode(String code) {
			for (TimeUnit v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One entry per constant in declaration order, so UNKNOWN is always last. Each entry has
		 * the translated key as its name and the code as its value.
		 */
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

		/**
		 * Same list as the locale overloads, but the name is the raw translation key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (TimeUnit v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isDay() {
			return this == DAY;
		}

		/**
		 * DAY and UNKNOWN both fall to the default of 1440 minutes. MONTH is a fixed 30 days
		 * (43200 minutes), not a calendar month, and WEEK is 10080.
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

		public boolean isKnown() {
			return this != UNKNOWN;
		}

		/**
		 * True only for QUARTER_HOUR, HALF_HOUR, HOUR and THREE_HOUR. For example, THREE_HOUR
		 * gives 180, which is under 1440, while DAY gives 1440 and fails. UNKNOWN is rejected by
		 * isKnown before its minutes are read.
		 */
		public boolean isLessThanDay() {
			return isKnown() && getMinutes() < 24 * 60;
		}
	}

	/**
	 * Checks the ponudba id column, not the transient offer object, so this can be true while
	 * getOffer returns null.
	 */
	public boolean isOfferKnown() {
		return ponudba != null;
	}

	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	public Long getIdplovila() {
		return idplovila;
	}

	public void setIdplovila(Long idplovila) {
		this.idplovila = idplovila;
	}

	public Long getIdkupca() {
		return idkupca;
	}

	public void setIdkupca(Long idkupca) {
		this.idkupca = idkupca;
	}

	public Long getIdOfferTemplate() {
		return idOfferTemplate;
	}

	public void setIdOfferTemplate(Long idOfferTemplate) {
		this.idOfferTemplate = idOfferTemplate;
	}

	public MDeNa getOffer() {
		return offer;
	}

	public void setOffer(MDeNa offer) {
		this.offer = offer;
	}

	public Long getIdPaymentLink() {
		return idPaymentLink;
	}

	public void setIdPaymentLink(Long idPaymentLink) {
		this.idPaymentLink = idPaymentLink;
	}

	public Long getIdQuestionAnswerChecklist() {
		return idQuestionAnswerChecklist;
	}

	public void setIdQuestionAnswerChecklist(Long idQuestionAnswerChecklist) {
		this.idQuestionAnswerChecklist = idQuestionAnswerChecklist;
	}

	public Long getIdQuestionAnswerAgreement() {
		return idQuestionAnswerAgreement;
	}

	public void setIdQuestionAnswerAgreement(Long idQuestionAnswerAgreement) {
		this.idQuestionAnswerAgreement = idQuestionAnswerAgreement;
	}

	/**
	 * Builds a new CharterStatus whenever the cached one is missing or its id differs from status.
	 * For example, after setStatus(3L) the next call returns a new object with id 3. An instance
	 * passed to setCharterStatus survives only while its id equals status, and the result is never
	 * null.
	 */
	public CharterStatus getCharterStatus() {
		if (charterStatus == null || !Objects.equals(charterStatus.getIdCharterStatus(), status)) {
			charterStatus = new CharterStatus();
			charterStatus.setIdCharterStatus(status);
		}
		return charterStatus;
	}

	public void setCharterStatus(CharterStatus charterStatus) {
		this.charterStatus = charterStatus;
	}

	public Long getPonudba() {
		return ponudba;
	}

	public void setPonudba(Long ponudba) {
		this.ponudba = ponudba;
	}

	/**
	 * Combo box filled from Nncard beans, whose String idCards property supplies the value stored
	 * here.
	 */
	@FormProperties(captionKey = "CARDS_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@FormProperties(captionKey = "CUSTOMERS_CC_NS", fieldType = FieldType.COMBO_BOX, beanClass = KupciCreditCard.class, beanIdClass = Long.class, beanPropertyId = "idKupciCreditCard")
	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@FormProperties(captionKey = "TERM_AGREEMENT_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getTermAgreement() {
		return termAgreement;
	}

	public void setTermAgreement(Boolean termAgreement) {
		this.termAgreement = termAgreement;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(LocalDateTime datumOd) {
		this.datumOd = datumOd;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(LocalDateTime datumDo) {
		this.datumDo = datumDo;
	}

	@FormProperties(captionKey = "BOAT_NS")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@FormProperties(captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * A new status chosen here also changes what getCharterStatus returns on its next call.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = CharterStatus.class, beanIdClass = Long.class, beanPropertyId = "idCharterStatus")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@FormProperties(captionKey = "SEND_EMAIL_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(Boolean sendEmail) {
		this.sendEmail = sendEmail;
	}
}
