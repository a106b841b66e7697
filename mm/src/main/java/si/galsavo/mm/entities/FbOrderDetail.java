/*
 * Maps one row of FBORDERDETAIL as a JPA entity. It is linked to its order only through the plain
 * idFbOrder value, with no mapped relation. Money and quantity columns are BigDecimal with
 * precision 19 and scale 6, while the selection, delete, waste and card number fields live only in
 * memory. The copy constructor and copy method assign every field, transient ones included, and
 * equality rests solely on the database key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "FBORDERDETAIL")
public class FbOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbOrderDetail;
	/**
	 * Plain value of the owning FbOrder.idFbOrder. No JPA association is declared, so loading an
	 * order does not fetch its details.
	 */
	private Long idFbOrder;
	/**
	 * FbOrder.areAllDetailsOnWastage compares this with "Y"; any other value, including null,
	 * counts as not wasted.
	 */
	private String waste;
	private Integer course;
	private String productName;
	private Boolean canBeEdited;
	/**
	 * Precision 19 and scale 6 allow up to 13 digits before the decimal point and 6 after; the
	 * other BigDecimal columns here use the same limits.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal discount;
	private Long idArtikel;
	@Column(precision = 19, scale = 6)
	private BigDecimal unitPrice;
	@Column(precision = 19, scale = 6)
	private BigDecimal quantity;
	@Column(precision = 19, scale = 6)
	private BigDecimal totalPrice;
	@Column(name = "X_COMMENT")
	private String comment;
	private Long idVoucherType;
	/**
	 * Transient UI state. None of these fields reach the database, but copy carries them over.
	 */
	@Transient
	private boolean deletable;
	@Transient
	private boolean wasted;
	@Transient
	private boolean selectedFlag;
	@Transient
	private String cardNumber;
	/**
	 * Compared against quantity by doQuantitiesMatch.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal quantitySent;

	@TableProperties(captionKey = "WASTE")
	public String getWaste() {
		return waste;
	}

	public void setWaste(String waste) {
		this.waste = waste;
	}

	@TableProperties(captionKey = "COURSE")
	public Integer getCourse() {
		return course;
	}

	public void setCourse(Integer course) {
		this.course = course;
	}

	public Long getIdFbOrderDetail() {
		return idFbOrderDetail;
	}

	public void setIdFbOrderDetail(Long idFbOrderDetail) {
		this.idFbOrderDetail = idFbOrderDetail;
	}

	@TableProperties(captionKey = "PRODUCT_NAME")
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@TableProperties(captionKey = "CAN_BE_EDITED")
	public Boolean getCanBeEdited() {
		return canBeEdited;
	}

	public void setCanBeEdited(Boolean canBeEdited) {
		this.canBeEdited = canBeEdited;
	}

	@TableProperties(captionKey = "DISCOUNT")
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@TableProperties(captionKey = "ID_ARTIKEL")
	public Long getIdArtikel() {
		return idArtikel;
	}

	public void setIdArtikel(Long idArtikel) {
		this.idArtikel = idArtikel;
	}

	@TableProperties(captionKey = "UNIT_PRICE")
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	@TableProperties(captionKey = "QUANTITY")
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	@TableProperties(captionKey = "TOTAL_PRICE")
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	@TableProperties(captionKey = "COMMENT")
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@TableProperties(captionKey = "ID_VOUCHER_TYPE")
	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public boolean isWasted() {
		return wasted;
	}

	public void setWasted(boolean wasted) {
		this.wasted = wasted;
	}

	public boolean isSelectedFlag() {
		return selectedFlag;
	}

	public void setSelectedFlag(boolean selectedFlag) {
		this.selectedFlag = selectedFlag;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@TableProperties(captionKey = "QUANTITY_SENT")
	public BigDecimal getQuantitySent() {
		return quantitySent;
	}

	public void setQuantitySent(BigDecimal quantitySent) {
		this.quantitySent = quantitySent;
	}

	/**
	 * Unlike FbOrder, there is no override flag here: only a null id counts as new.
	 */
	public boolean isNewEntry() {
		return idFbOrderDetail == null;
	}

	/**
	 * Alias pair for selectedFlag; getSelected and setSelected read and write the same field as
	 * isSelectedFlag and setSelectedFlag.
	 */
	public boolean getSelected() {
		return selectedFlag;
	}

	public void setSelected(boolean selected) {
		this.selectedFlag = selected;
	}

	/**
	 * Uses compareTo, so scale is ignored: 2.0 and 2.000000 match, where BigDecimal.equals would
	 * not. Both values null counts as a match; exactly one null does not.
	 */
	public boolean doQuantitiesMatch() {
		return quantity == null ? quantitySent == null : quantitySent != null && quantity.compareTo(quantitySent) == 0;
	}
	public FbOrderDetail() {
	}

	public FbOrderDetail(FbOrderDetail o) {
		copy(o);
	}

	/**
	 * Plain field-by-field assignment. The id is copied as well, so a copy equals its source
	 * whenever that id is non-null.
	 */
	public void copy(FbOrderDetail o) {
		this.idFbOrderDetail = o.idFbOrderDetail;
		this.idFbOrder = o.idFbOrder;
		this.waste = o.waste;
		this.course = o.course;
		this.productName = o.productName;
		this.canBeEdited = o.canBeEdited;
		this.discount = o.discount;
		this.idArtikel = o.idArtikel;
		this.unitPrice = o.unitPrice;
		this.quantity = o.quantity;
		this.totalPrice = o.totalPrice;
		this.comment = o.comment;
		this.idVoucherType = o.idVoucherType;
		this.deletable = o.deletable;
		this.wasted = o.wasted;
		this.selectedFlag = o.selectedFlag;
		this.cardNumber = o.cardNumber;
		this.quantitySent = o.quantitySent;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FbOrderDetail)) {
			return false;
		}
		// Two unsaved details with null ids are equal only when they are the same instance.
		return idFbOrderDetail != null && idFbOrderDetail.equals(((FbOrderDetail) o).idFbOrderDetail);
	}

	@Override
	public int hashCode() {
		// Constant for the class, so the hash does not change when the database assigns an id
		// after insert. A detail added to a HashSet before saving is still found afterwards, at
		// the cost of putting all details in one bucket.
		return getClass().hashCode();
	}

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}
}
