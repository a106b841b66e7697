/*
 * Maps the PAYMENTTRANSACTION table to a database-keyed payment record. It holds an amount, a
 * transaction date, accounts, a name and address, a message and comment, and the ids
 * idSaldkontInv, idLastnika, idCards, paymentNknjizba and idBatch. The status is stored as a raw
 * Integer. The nested Status enum names those integers and gives them translation keys, and
 * getTransactionStatus turns the stored number back into a constant. Form annotations give the
 * Nknjizba and Nncard references combo boxes, the date a date field and two fields numeric input.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "PAYMENTTRANSACTION")
public class PaymentTransaction implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Raw Integer code of a Status constant; setStatus accepts any number, including ones Status
	 * does not define.
	 */
	private Integer status;

	private Long idSaldkontInv;

	private Long idLastnika;

	private String bic;

	private Long paymentNknjizba;

	@Temporal(TemporalType.TIMESTAMP)
	private Date transactionDate;

	private Long idCards;

	/**
	 * Precision 19 with scale 6 leaves 13 digits before the point and 6 after, e.g.
	 * 1234567890123.123456.
	 */
	@Column(name = "AMOUNT", precision = 19, scale = 6)
	private BigDecimal amount;

	private Integer accountFrom;

	private String accountTo;

	@Column(name = "X_NAME")
	private String name;

	private String address;

	private String city;

	private String countryCode;

	@Column(name = "TRANSACTIONMESSAGE", length = 4000)
	private String transactionMessage;

	@Column(name = "X_COMMENT", length = 4000)
	private String comment;

	private String saldkontNRacuna;

	private String owner;

	private Long idBatch;

	/**
	 * Codes do not follow declaration order: OPEN 0, COMPLETED 1, UNCOMPLETED -2, DELETED -1,
	 * OPEN_AND_COMPLETED 2. So ordinal() cannot stand in for the stored code.
	 */
	public enum Status {
		OPEN(0, "PAYMENT_TRANSACTION_STATUS_OPEN"),
		COMPLETED(1, "PAYMENT_TRANSACTION_STATUS_COMPLETED"),
		UNCOMPLETED(-2, "PAYMENT_TRANSACTION_STATUS_UNCOMPLETED"),
		DELETED(-1, "PAYMENT_TRANSACTION_STATUS_DELETED"),
		OPEN_AND_COMPLETED(2, "PAYMENT_TRANSACTION_STATUS_OPEN_AND_COMPLETED");

		private final Integer code;
		private final String key;

		Status(Integer code, String key) {
			this.code = code;
			this.key = key;
		}

		public Integer getCode() {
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
		 * Integer.equals compares values, so boxed codes match even outside the Integer cache. A
		 * null or undefined code, e.g. 5, returns null.
		 */
		public static Status fromCode(Integer code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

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

		/**
		 * The no-argument list pairs untranslated keys with the Integer codes.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public boolean isOpen() {
			return this == OPEN;
		}

		public boolean isCompleted() {
			return this == COMPLETED;
		}

		public boolean isUncompleted() {
			return this == UNCOMPLETED;
		}

		public boolean isDeleted() {
			return this == DELETED;
		}

		/**
		 * True for DELETED (-1), UNCOMPLETED (-2) and COMPLETED (1); false for OPEN (0) and
		 * OPEN_AND_COMPLETED (2).
		 */
		public boolean isDeletedOrUncompletedOrCompleted() {
			return isDeleted() || isUncompleted() || isCompleted();
		}
	}

	/**
	 * Decodes the stored number, e.g. 2 gives OPEN_AND_COMPLETED. A null status or an undefined
	 * number gives null, so calling isOpen() and the like directly on the result can throw
	 * NullPointerException.
	 */
	public Status getTransactionStatus() {
		return Status.fromCode(status);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getIdSaldkontInv() {
		return idSaldkontInv;
	}

	public void setIdSaldkontInv(Long idSaldkontInv) {
		this.idSaldkontInv = idSaldkontInv;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	/**
	 * The combo box lists Nknjizba beans and stores the chosen bean's nknjizba as this Long.
	 */
	@FormProperties(captionKey = "PAYMENT_NKNJIZBA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nknjizba.class, beanIdClass = Long.class, beanPropertyId = "nknjizba")
	public Long getPaymentNknjizba() {
		return paymentNknjizba;
	}

	public void setPaymentNknjizba(Long paymentNknjizba) {
		this.paymentNknjizba = paymentNknjizba;
	}

	/**
	 * TIMESTAMP keeps both date and time, while the form edits the value with a date field.
	 */
	@FormProperties(captionKey = "TRANSACTION_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	/**
	 * The combo box lists Nncard beans and stores the chosen bean's idCards as this Long.
	 */
	@FormProperties(captionKey = "CARDS_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = Long.class, beanPropertyId = "idCards")
	public Long getIdCards() {
		return idCards;
	}

	public void setIdCards(Long idCards) {
		this.idCards = idCards;
	}

	/**
	 * Number input for a BigDecimal that the column keeps to six decimal places.
	 */
	@FormProperties(captionKey = "AMOUNT_NS", inputType = InputType.NUMBER)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * accountFrom is an Integer while accountTo is a String, so only accountFrom gets numeric
	 * input.
	 */
	@FormProperties(captionKey = "ACCOUNT_FROM_NS", inputType = InputType.NUMBER)
	public Integer getAccountFrom() {
		return accountFrom;
	}

	public void setAccountFrom(Integer accountFrom) {
		this.accountFrom = accountFrom;
	}

	@FormProperties(captionKey = "ACCOUNT_TO_NS")
	public String getAccountTo() {
		return accountTo;
	}

	public void setAccountTo(String accountTo) {
		this.accountTo = accountTo;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@FormProperties(captionKey = "ADDRESS_NS")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@FormProperties(captionKey = "CITY_NS")
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@FormProperties(captionKey = "COUNTRY_CODE_NS")
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@FormProperties(captionKey = "TRANSACTION_MESSAGE_NS")
	public String getTransactionMessage() {
		return transactionMessage;
	}

	public void setTransactionMessage(String transactionMessage) {
		this.transactionMessage = transactionMessage;
	}

	@FormProperties(captionKey = "COMMENT_NS")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Captioned as an invoice number; it is text kept apart from the idSaldkontInv id.
	 */
	@FormProperties(captionKey = "INVOICE_INVOICE_NUMBER_NS")
	public String getSaldkontNRacuna() {
		return saldkontNRacuna;
	}

	public void setSaldkontNRacuna(String saldkontNRacuna) {
		this.saldkontNRacuna = saldkontNRacuna;
	}

	@FormProperties(captionKey = "OWNER_NS")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Long getIdBatch() {
		return idBatch;
	}

	public void setIdBatch(Long idBatch) {
		this.idBatch = idBatch;
	}
}
