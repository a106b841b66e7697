/*
 * Persists a voucher under a generated identity key, with its type, location, optional owner,
 * unique number, amount and three dates. typeType holds a type code separate from the idType row
 * reference, and getVoucherType turns that code into a VoucherType.Type through fromCode. owner,
 * usedAmount and openAmount live only in memory, so whoever loads a voucher has to fill them.
 * isNewEntry and isOwnerKnown derive state purely from null checks on ids.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "VOUCHER")
public class Voucher implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idVoucher;
	private Long idType;
	/**
	 * typeType is a VoucherType.Type code (1 for VOUCHER, 2 for GIFT_CARD), not the id of a
	 * VoucherType row; idType holds that row id.
	 */
	private Long typeType;
	private Long nnlocationId;
	private Long idLastnika;
	private String uniqueNumber;
	/**
	 * Precision 19 and scale 6 allow six decimal places, such as 12.500000, while the form format
	 * #,##0.00 renders 12.5 as 12.50.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal amount;
	private LocalDate mainDate;
	private LocalDate expiryDate;
	private LocalDate writeOffDate;
	private String referenceNumber;
	/**
	 * A length of 4000 sets the column size for the free-text note.
	 */
	@Column(length = 4000)
	private String note;
	/**
	 * The check box mapping below pairs true with "Y" and false with "N" for this String column.
	 */
	private String active;
	@Transient
	private String owner;
	@Transient
	private BigDecimal usedAmount;
	@Transient
	private BigDecimal openAmount;

	public Long getIdVoucher() {
		return idVoucher;
	}

	public void setIdVoucher(Long idVoucher) {
		this.idVoucher = idVoucher;
	}

	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VoucherType.class, beanIdClass = Long.class, beanPropertyId = "idVoucherType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	public Long getTypeType() {
		return typeType;
	}

	public void setTypeType(Long typeType) {
		this.typeType = typeType;
	}

	/**
	 * Returns null when typeType is null or matches no code, for example 3. A Long 2 gives
	 * GIFT_CARD, because fromCode compares the string forms of the codes.
	 */
	public VoucherType.Type getVoucherType() {
		return VoucherType.Type.fromCode(typeType);
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * True as soon as any owner id is set; the transient owner name is not consulted.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	@FormProperties(captionKey = "UNIQUE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUniqueNumber() {
		return uniqueNumber;
	}

	public void setUniqueNumber(String uniqueNumber) {
		this.uniqueNumber = uniqueNumber;
	}

	@FormProperties(captionKey = "AMOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER, formatString = "#,##0.00")
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Both usedAmount and openAmount are transient; nothing in this class derives openAmount from
	 * amount and usedAmount.
	 */
	@FormProperties(captionKey = "USED_AMOUNT", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER, formatString = "#,##0.00")
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}

	@FormProperties(captionKey = "OPEN_AMOUNT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER, formatString = "#,##0.00")
	public BigDecimal getOpenAmount() {
		return openAmount;
	}

	public void setOpenAmount(BigDecimal openAmount) {
		this.openAmount = openAmount;
	}

	@FormProperties(captionKey = "DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getMainDate() {
		return mainDate;
	}

	public void setMainDate(LocalDate mainDate) {
		this.mainDate = mainDate;
	}

	@FormProperties(captionKey = "EXPIRY_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDate expiryDate) {
		this.expiryDate = expiryDate;
	}

	@FormProperties(captionKey = "WRITE_OFF_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getWriteOffDate() {
		return writeOffDate;
	}

	public void setWriteOffDate(LocalDate writeOffDate) {
		this.writeOffDate = writeOffDate;
	}

	@FormProperties(captionKey = "REFERENCE_NUMBER", fieldType = FieldType.TEXT_FIELD)
	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	@FormProperties(captionKey = "NOTE_NS", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * A voucher whose id is still null has not been inserted yet, since only the database assigns
	 * the id.
	 */
	public boolean isNewEntry() {
		return idVoucher == null;
	}
}
