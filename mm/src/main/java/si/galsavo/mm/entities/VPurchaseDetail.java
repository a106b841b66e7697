/*
 * JPA entity for table V_PURCHASEDETAIL, keyed by purchaseDetailId. It holds itemName, two
 * BigDecimal quantities and the purchaseOrderId it refers to. selected is a @Transient Boolean
 * that exists only in memory.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "V_PURCHASEDETAIL")
public class VPurchaseDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long purchaseDetailId;
	/**
	 * Boxed, so an untouched row has null here rather than false.
	 */
	@Transient
	private Boolean selected;
	private String itemName;
	private BigDecimal quantity;
	private BigDecimal quantityReceived;
	/**
	 * Declared as a Long, the same type as the key of VPurchaseOrder.
	 */
	private Long purchaseOrderId;

	public Long getPurchaseDetailId() {
		return purchaseDetailId;
	}

	public void setPurchaseDetailId(Long purchaseDetailId) {
		this.purchaseDetailId = purchaseDetailId;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	@TableProperties(captionKey = "ITEM_NAME_NS")
	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@TableProperties(captionKey = "QUANTITY_NS")
	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * The only getter here whose TableProperties sets readOnly = false. The others leave readOnly
	 * at the annotation's default.
	 */
	@TableProperties(captionKey = "QUANTITY_RECEIVED_NS", readOnly = false)
	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	@TableProperties(captionKey = "PURCHASE_ORDER_ID_NS")
	public Long getPurchaseOrderId() {
		return purchaseOrderId;
	}

	public void setPurchaseOrderId(Long purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}
}
