/*
 * Maps one card row of table NCARD, keyed by a database-generated Long named ncard. The row holds
 * monetary amounts, validity dates, owner and vessel references and an Integer status. That status
 * is edited as a checkbox and read back through the nested Status enum. isNewEntry combines a
 * transient flag with the key's presence, and the copy constructor carries every field, transient
 * ones included, into a new instance.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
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
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NCARD")
public class Ncard implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key shares the entity's lowercase name; IDENTITY generation leaves it null until the
	 * insert, which isNewEntry relies on.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long ncard;
	/**
	 * Transient, so it only carries a form or caller choice and is not stored with the card.
	 */
	@Transient
	private Boolean deactivateAccesses;
	/**
	 * Precision 19 with scale 6 allows 13 integer and 6 fractional digits; the same definition
	 * applies to invoiceValue, refundValue and creditValue.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal depositValue;
	private Long idLastnika;
	private Long idPlovila;
	private Long ncardType;
	private Long nnlocationId;
	/**
	 * Stored as text; the form checkbox below maps checked to "Y" and unchecked to "N".
	 */
	private String returned;
	private String serialnumber;
	/**
	 * The form checkbox maps checked to 1 and unchecked to 3, which are ACTIVE and INACTIVE in
	 * Status; DELETED's code 2 is neither of those two values.
	 */
	private Integer status;
	private LocalDate veljaOd;
	private LocalDate veljaDo;
	private String boat;
	private String invoiceNumber;
	@Column(precision = 19, scale = 6)
	private BigDecimal invoiceValue;
	@Column(precision = 19, scale = 6)
	private BigDecimal refundValue;
	@Column(name = "X_COMMENT")
	@Lob
	private String comment;
	@Column(precision = 19, scale = 6)
	private BigDecimal creditValue;
	/**
	 * Not persisted; isNewEntry also returns true when the key is still null, whatever this flag
	 * holds.
	 */
	@Transient
	private boolean newEntry;

	@TableProperties(captionKey = "CARD_NS", position = 1)
	@FormProperties(captionKey = "CARD_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getNcard() {
		return ncard;
	}

	public void setNcard(Long ncard) {
		this.ncard = ncard;
	}

	public Boolean getDeactivateAccesses() {
		return deactivateAccesses;
	}

	public void setDeactivateAccesses(Boolean deactivateAccesses) {
		this.deactivateAccesses = deactivateAccesses;
	}

	@TableProperties(captionKey = "DEPOSIT_VALUE_NS", position = 2, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "DEPOSIT_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getDepositValue() {
		return depositValue;
	}

	public void setDepositValue(BigDecimal depositValue) {
		this.depositValue = depositValue;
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

	@TableProperties(captionKey = "CARD_TYPE_NS", position = 3, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "CARD_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NcardType.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNcardType() {
		return ncardType;
	}

	public void setNcardType(Long ncardType) {
		this.ncardType = ncardType;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "RETURNED_NS", position = 4)
	@FormProperties(captionKey = "RETURNED_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getReturned() {
		return returned;
	}

	public void setReturned(String returned) {
		this.returned = returned;
	}

	@TableProperties(captionKey = "SERIALNUMBER_NS", position = 5)
	@FormProperties(captionKey = "SERIALNUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSerialnumber() {
		return serialnumber;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	@TableProperties(captionKey = "STATUS_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Integer.class, checkBoxTrueAndFalseValue = { "1", "3" })
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@TableProperties(captionKey = "VALID_FROM_NS", position = 7)
	@FormProperties(captionKey = "VALID_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getVeljaOd() {
		return veljaOd;
	}

	public void setVeljaOd(LocalDate veljaOd) {
		this.veljaOd = veljaOd;
	}

	@TableProperties(captionKey = "VALID_TO_NS", position = 8)
	@FormProperties(captionKey = "VALID_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getVeljaDo() {
		return veljaDo;
	}

	public void setVeljaDo(LocalDate veljaDo) {
		this.veljaDo = veljaDo;
	}

	@TableProperties(captionKey = "BOAT_NS", position = 9)
	@FormProperties(captionKey = "BOAT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@FormProperties(captionKey = "INVOICE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	@FormProperties(captionKey = "INVOICE_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getInvoiceValue() {
		return invoiceValue;
	}

	public void setInvoiceValue(BigDecimal invoiceValue) {
		this.invoiceValue = invoiceValue;
	}

	@FormProperties(captionKey = "REFUND_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getRefundValue() {
		return refundValue;
	}

	public void setRefundValue(BigDecimal refundValue) {
		this.refundValue = refundValue;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@FormProperties(captionKey = "CREDIT_VALUE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getCreditValue() {
		return creditValue;
	}

	public void setCreditValue(BigDecimal creditValue) {
		this.creditValue = creditValue;
	}

	/**
	 * Returns true if the flag is set or the key is absent. For example, a fresh Ncard with ncard
	 * null reports true even after setNewEntry(false), and a loaded card with ncard 42 reports
	 * false unless setNewEntry(true) is called.
	 */
	public boolean isNewEntry() {
		return newEntry || ncard == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public Ncard() {
	}

	/**
	 * Copies every field by reference, including the transient deactivateAccesses and newEntry.
	 * Each copied type is immutable (Long, Integer, String, BigDecimal, LocalDate), so later
	 * setter calls on one object do not change the other. A null argument throws
	 * NullPointerException.
	 */
	public Ncard(Ncard other) {
		this.ncard = other.ncard;
		this.deactivateAccesses = other.deactivateAccesses;
		this.depositValue = other.depositValue;
		this.idLastnika = other.idLastnika;
		this.idPlovila = other.idPlovila;
		this.ncardType = other.ncardType;
		this.nnlocationId = other.nnlocationId;
		this.returned = other.returned;
		this.serialnumber = other.serialnumber;
		this.status = other.status;
		this.veljaOd = other.veljaOd;
		this.veljaDo = other.veljaDo;
		this.boat = other.boat;
		this.invoiceNumber = other.invoiceNumber;
		this.invoiceValue = other.invoiceValue;
		this.refundValue = other.refundValue;
		this.comment = other.comment;
		this.creditValue = other.creditValue;
		this.newEntry = other.newEntry;
	}

	/**
	 * A null key becomes the text "null" through String.valueOf.
	 */
	public String getName() {
		return String.valueOf(ncard);
	}

	public Object getValue() {
		return ncard;
	}

	public String getInternalDesc() {
		return String.valueOf(ncard);
	}


	/**
	 * status is an Integer while Status codes are Long, but fromCode compares their String forms,
	 * so Integer 1 and 1L both read "1" and give ACTIVE. A null status gives null.
	 */
	public Status getCardStatus() {
		return Status.fromCode(status);
	}
	/**
	 * Codes are Long values 1 to 3, and the Integer status column stores the same numbers.
	 */
	public enum Status {
		ACTIVE(1L),
		DELETED(2L),
		INACTIVE(3L);

		private final Long code;

		Status(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Linear scan by String form; any object whose toString is "2", such as the String "2",
		 * resolves to DELETED.
		 */
		public static Status fromCode(Object code) {
			for (Status type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * For example, INACTIVE yields "STATUS_INACTIVE".
		 */
		public String getTransKey() {
			return "STATUS_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list in declaration order; each entry's value is the Long code, not the
		 * Integer that the status column holds.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Only ACTIVE and DELETED have checks; INACTIVE is identified by comparing with the
		 * constant.
		 */
		public boolean isActive() {
			return this == ACTIVE;
		}

		public boolean isDeleted() {
			return this == DELETED;
		}
	}

}
