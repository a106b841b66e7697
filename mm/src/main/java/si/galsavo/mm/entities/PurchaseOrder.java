/*
 * JPA entity for table PURCHASEORDER holding an order header: supplier, date, location, status
 * code, number, creating user, profit center, comment and total value. Status is stored as a raw
 * String and interpreted through PurchaseStatus.PurchaseStatusType by getStatusType. Form
 * annotations bind status, location and profit center to combo boxes over PurchaseStatus,
 * SLokacije and Nnpc rows. The order value is stored as given; this class does not add it up from
 * detail rows.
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

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "PURCHASEORDER")
public class PurchaseOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long supplierId;

	private Long purchaseOrderId;

	private Long itemId;

	/**
	 * A LocalDate column that the form edits with a date field.
	 */
	private LocalDate orderDate;

	private String idLokacija;

	@Column(name = "ORDERCOMMENT", length = 4000)
	private String orderComment;

	private String status;

	private String orderNumber;

	private String userCreate;

	private String profitCenter;

	/**
	 * Uses the same 19/6 precision as the detail amounts; callers write this value, and this class
	 * does not derive it.
	 */
	@Column(name = "ORDERVALUE", precision = 19, scale = 6)
	private BigDecimal orderValue;

	/**
	 * The supplier text and supplierId are independent columns, and setting one never updates the
	 * other.
	 */
	private String supplier;

	/**
	 * Matches the stored code exactly and case-sensitively, so a null status or any value other
	 * than OPEN, CLOSED or CANCELLED returns null. Callers must check the result before calling
	 * isOpen.
	 */
	public PurchaseStatus.PurchaseStatusType getStatusType() {
		return PurchaseStatus.PurchaseStatusType.fromCode(status);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public Long getPurchaseOrderId() {
		return purchaseOrderId;
	}

	public void setPurchaseOrderId(Long purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	@FormProperties(captionKey = "ORDER_DATE_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(LocalDate orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * The location is stored as the idLokacija string of the SLokacije row chosen in the combo
	 * box.
	 */
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = SLokacije.class, beanIdClass = String.class, beanPropertyId = "idLokacija")
	public String getIdLokacija() {
		return idLokacija;
	}

	public void setIdLokacija(String idLokacija) {
		this.idLokacija = idLokacija;
	}

	@FormProperties(captionKey = "ORDER_COMMENT_NS")
	public String getOrderComment() {
		return orderComment;
	}

	public void setOrderComment(String orderComment) {
		this.orderComment = orderComment;
	}

	/**
	 * The combo box offers PurchaseStatus rows by id, and getStatusType can resolve that id only
	 * if it equals a PurchaseStatusType code.
	 */
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = PurchaseStatus.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@FormProperties(captionKey = "ORDER_NUMBER_NS")
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	@FormProperties(captionKey = "USER_CREATE_NS")
	public String getUserCreate() {
		return userCreate;
	}

	public void setUserCreate(String userCreate) {
		this.userCreate = userCreate;
	}

	/**
	 * The profit center is stored as the sifra string of the chosen Nnpc row.
	 */
	@FormProperties(captionKey = "PROFIT_CENTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitCenter() {
		return profitCenter;
	}

	public void setProfitCenter(String profitCenter) {
		this.profitCenter = profitCenter;
	}

	@FormProperties(captionKey = "ORDER_VALUE_NS", inputType = InputType.NUMBER)
	public BigDecimal getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(BigDecimal orderValue) {
		this.orderValue = orderValue;
	}

	@FormProperties(captionKey = "SUPPLIER_NS")
	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
}
