/*
 * Maps V_VOUCHER rows to an entity holding a voucher's amounts, owner, location, type code, unique
 * number and state codes. Fields marked @Transient, such as ownerCanBeEmpty, expiryDateFrom,
 * filterOnlyOpen and filterExactUniqueNumber, are never mapped to columns and carry only values
 * that callers set; some of them are exposed as form fields. getVoucherType turns the stored
 * typeType code into a VoucherType.Type value on every call, so it follows the current field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_VOUCHER")
public class VVoucher implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idVoucher;
	private Long idLastnika;
	private BigDecimal openAmount;
	@Transient
	private boolean ownerCanBeEmpty;
	@Transient
	private boolean returnSelection;
	private String uniqueNumber;
	private Long nnlocationId;
	@Transient
	private LocalDate expiryDateFrom;
	/**
	 * Declared as a wrapper Boolean, so unlike the primitive transient flags it has three states
	 * and stays null until assigned.
	 */
	@Transient
	private Boolean filterOnlyOpen;
	private String active;
	private String closed;
	@Transient
	private boolean filterExactUniqueNumber;
	/**
	 * Raw type code that getVoucherType decodes; it has no form metadata, unlike idType, which is
	 * the id chosen through the VoucherType combo box.
	 */
	private Long typeType;
	private LocalDate writeOffDate;
	private BigDecimal amount;
	private BigDecimal usedAmount;
	private Long idType;
	private String owner;

	public Long getIdVoucher() {
		return idVoucher;
	}

	public void setIdVoucher(Long idVoucher) {
		this.idVoucher = idVoucher;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * openAmount, amount and usedAmount are stored independently; nothing in this class derives
	 * one from the others or keeps them consistent.
	 */
	@TableProperties(captionKey = "OPEN_AMOUNT_NS")
	@FormProperties(captionKey = "OPEN_AMOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getOpenAmount() {
		return openAmount;
	}

	public void setOpenAmount(BigDecimal openAmount) {
		this.openAmount = openAmount;
	}

	public boolean isOwnerCanBeEmpty() {
		return ownerCanBeEmpty;
	}

	public void setOwnerCanBeEmpty(boolean ownerCanBeEmpty) {
		this.ownerCanBeEmpty = ownerCanBeEmpty;
	}

	public boolean isReturnSelection() {
		return returnSelection;
	}

	public void setReturnSelection(boolean returnSelection) {
		this.returnSelection = returnSelection;
	}

	@TableProperties(captionKey = "UNIQUE_NUMBER_NS")
	@FormProperties(captionKey = "UNIQUE_NUMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUniqueNumber() {
		return uniqueNumber;
	}

	public void setUniqueNumber(String uniqueNumber) {
		this.uniqueNumber = uniqueNumber;
	}

	/**
	 * Combo box of Nnlocation beans keyed by their Long id property, matching the Long type of
	 * this field.
	 */
	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "EXPIRY_DATE_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getExpiryDateFrom() {
		return expiryDateFrom;
	}

	public void setExpiryDateFrom(LocalDate expiryDateFrom) {
		this.expiryDateFrom = expiryDateFrom;
	}

	@FormProperties(captionKey = "FILTER_ONLY_OPEN_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getFilterOnlyOpen() {
		return filterOnlyOpen;
	}

	public void setFilterOnlyOpen(Boolean filterOnlyOpen) {
		this.filterOnlyOpen = filterOnlyOpen;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "CLOSED_NS")
	public String getClosed() {
		return closed;
	}

	public void setClosed(String closed) {
		this.closed = closed;
	}

	public boolean isFilterExactUniqueNumber() {
		return filterExactUniqueNumber;
	}

	public void setFilterExactUniqueNumber(boolean filterExactUniqueNumber) {
		this.filterExactUniqueNumber = filterExactUniqueNumber;
	}

	@TableProperties(captionKey = "TYPE_TYPE_NS")
	public Long getTypeType() {
		return typeType;
	}

	public void setTypeType(Long typeType) {
		this.typeType = typeType;
	}

	@TableProperties(captionKey = "WRITE_OFF_DATE_NS")
	public LocalDate getWriteOffDate() {
		return writeOffDate;
	}

	public void setWriteOffDate(LocalDate writeOffDate) {
		this.writeOffDate = writeOffDate;
	}

	@TableProperties(captionKey = "AMOUNT_NS")
	@FormProperties(captionKey = "AMOUNT_NS", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@TableProperties(captionKey = "USED_AMOUNT")
	@FormProperties(captionKey = "USED_AMOUNT", fieldType = FieldType.TEXT_FIELD)
	public BigDecimal getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(BigDecimal usedAmount) {
		this.usedAmount = usedAmount;
	}

	/**
	 * Combo box items are VoucherType beans whose Long idVoucherType property supplies the stored
	 * value.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = VoucherType.class, beanIdClass = Long.class, beanPropertyId = "idVoucherType")
	public Long getIdType() {
		return idType;
	}

	public void setIdType(Long idType) {
		this.idType = idType;
	}

	@TableProperties(captionKey = "OWNER_NS")
	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Has no backing field or setter; its result depends on what VoucherType.Type.fromCode returns
	 * for typeType, including when typeType is null.
	 */
	public VoucherType.Type getVoucherType() {
		return VoucherType.Type.fromCode(typeType);
	}
}
