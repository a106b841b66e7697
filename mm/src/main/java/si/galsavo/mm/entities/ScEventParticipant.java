/*
 * Persists one participant's registration to an event: the participant and payer, both ScKupci
 * references, their names as text, a price type, a price, a discount, a final price, a payment
 * date and a confirmation status. The status is kept as a ParticipationStatus enum stored by
 * constant name, and the nested enum also offers code lookup and label/code lists for pickers. No
 * price arithmetic happens here, so price, discount and finalPrice are stored exactly as callers
 * set them. The class defines no equals or hashCode, so instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCEVENTPARTICIPANT")
public class ScEventParticipant implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Participant and payer are separate references to the same customer table; they may point to
	 * one row or to two.
	 */
	@ManyToOne
	@JoinColumn(name = "PARTICIPANT_ID")
	private ScKupci participant;

	@ManyToOne
	@JoinColumn(name = "SCEVENT_ID")
	private ScEvent scEvent;

	@ManyToOne
	@JoinColumn(name = "PAYER_ID")
	private ScKupci payer;

	/**
	 * Name text stored beside the participant reference; nothing here keeps the two aligned.
	 */
	private String participantName;

	/**
	 * Stored with 19/6 precision; no rule here ties it to price or finalPrice.
	 */
	@Column(name = "DISCOUNT", precision = 19, scale = 6)
	private BigDecimal discount;

	/**
	 * EnumType.STRING writes the constant name, e.g. "Confirmed", not the code "CONFIRMED".
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "STATUS")
	private ParticipationStatus status;

	/**
	 * Kept as a String rather than a boolean; this class gives its values no meaning.
	 */
	private String sendConfirmationEmail;

	private String payerName;

	/**
	 * A java.util.Date mapped as a timestamp, so time of day is kept, unlike the LocalDate fields
	 * on ScEvent.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date paymentDate;

	@ManyToOne
	@JoinColumn(name = "SCEVPRICETYPE_ID")
	private ScEvPriceType scEvPriceType;

	@Column(name = "PRICE", precision = 19, scale = 6)
	private BigDecimal price;

	/**
	 * Stored, not computed; with price 100 and discount 10, finalPrice holds whatever the caller
	 * set.
	 */
	@Column(name = "FINALPRICE", precision = 19, scale = 6)
	private BigDecimal finalPrice;

	/**
	 * Each constant pairs a code with a translation key; the column stores the constant name,
	 * while fromCode matches the code.
	 */
	public enum ParticipationStatus implements ValueNameRetrievable {
		Waiting("WAITING", "SC_EVENT_PARTICIPANT_PARTICIPATION_STATUS_WAITING"),
		Confirmed("CONFIRMED", "SC_EVENT_PARTICIPANT_PARTICIPATION_STATUS_CONFIRMED"),
		Denied("DENIED", "SC_EVENT_PARTICIPANT_PARTICIPATION_STATUS_DENIED");

		private final String code;
		private final String key;

		ParticipationStatus(String code, String key) {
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
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Case-sensitive match on code: "WAITING" gives Waiting, while "Waiting" or null gives
		 * null.
		 */
		public static ParticipationStatus fromCode(String code) {
			for (ParticipationStatus v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One translated label/code pair per constant, in declaration order.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ParticipationStatus v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each label is the raw translation key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (ParticipationStatus v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public Object getValue() {
			return code;
		}

		public String getInternalDesc() {
			return name();
		}
	}

	/**
	 * Null until the identity id is generated on insert.
	 */
	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScKupci getParticipant() {
		return participant;
	}

	public void setParticipant(ScKupci participant) {
		this.participant = participant;
	}

	public ScEvent getScEvent() {
		return scEvent;
	}

	public void setScEvent(ScEvent scEvent) {
		this.scEvent = scEvent;
	}

	public ScKupci getPayer() {
		return payer;
	}

	public void setPayer(ScKupci payer) {
		this.payer = payer;
	}

	@TableProperties(captionKey = "PARTICIPANT_NAME_NS", position = 20)
	@FormProperties(captionKey = "PARTICIPANT_NAME_NS")
	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.participantName = participantName;
	}

	@TableProperties(captionKey = "DISCOUNT_NS", position = 30, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DISCOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@TableProperties(captionKey = "STATUS_NS", position = 40)
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = ParticipationStatus.class, useBeanItemContainer = true)
	public ParticipationStatus getStatus() {
		return status;
	}

	public void setStatus(ParticipationStatus status) {
		this.status = status;
	}

	@TableProperties(captionKey = "SEND_CONFIRMATION_EMAIL_NS", position = 50)
	@FormProperties(captionKey = "SEND_CONFIRMATION_EMAIL_NS")
	public String getSendConfirmationEmail() {
		return sendConfirmationEmail;
	}

	public void setSendConfirmationEmail(String sendConfirmationEmail) {
		this.sendConfirmationEmail = sendConfirmationEmail;
	}

	@TableProperties(captionKey = "PAYER_NAME_NS", position = 60)
	@FormProperties(captionKey = "PAYER_NAME_NS")
	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	/**
	 * The form shows a date field, but the bound value is a timestamp that also carries a time.
	 */
	@TableProperties(captionKey = "PAYMENT_DATE_NS", position = 70)
	@FormProperties(captionKey = "PAYMENT_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	/**
	 * The combo box binds the chosen ScEvPriceType bean itself.
	 */
	@FormProperties(captionKey = "SC_EV_PRICE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = ScEvPriceType.class, useBeanItemContainer = true)
	public ScEvPriceType getScEvPriceType() {
		return scEvPriceType;
	}

	public void setScEvPriceType(ScEvPriceType scEvPriceType) {
		this.scEvPriceType = scEvPriceType;
	}

	@TableProperties(captionKey = "PRICE_NS", position = 80, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	/**
	 * Shown with two decimals in the table while the column keeps six, e.g. 99.995 is rounded for
	 * display only.
	 */
	@TableProperties(captionKey = "FINAL_PRICE_NS", position = 90, format = "#,##0.00", alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "FINAL_PRICE_NS", inputType = InputType.NUMBER)
	public BigDecimal getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(BigDecimal finalPrice) {
		this.finalPrice = finalPrice;
	}
}
