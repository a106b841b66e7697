/*
 * JPA entity for table V_PURCHASEORDER, keyed by purchaseOrderId, with a supplier id, a status
 * code, a location, a date range, a profit center and a supplier name. Field-level @Id makes the
 * provider map fields, so getStatusType, which has no field or setter, is computed in Java and
 * never stored. The status, location and profit center getters are COMBO_BOX form properties bound
 * to PurchaseStatus, Nnlocation and Nnpc. The dates are DATE_FIELDs and the supplier name is a
 * text field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PURCHASEORDER")
public class VPurchaseOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long purchaseOrderId;
	/**
	 * supplierId has no FormProperties, while supplier, a String, is the field edited as text.
	 */
	private Long supplierId;
	private String status;
	private Long nnlocationId;
	/**
	 * dateFrom and dateTo are independent LocalDate columns, and this class does not order or
	 * validate them.
	 */
	private LocalDate dateFrom;
	private LocalDate dateTo;
	private String profitCenter;
	private String supplier;

	public Long getPurchaseOrderId() {
		return purchaseOrderId;
	}

	public void setPurchaseOrderId(Long purchaseOrderId) {
		this.purchaseOrderId = purchaseOrderId;
	}

	@TableProperties(captionKey = "STATUS_TYPE")
	public PurchaseStatus.PurchaseStatusType getStatusType() {
		return PurchaseStatus.PurchaseStatusType.fromCode(status);
	}

	@TableProperties(captionKey = "SUPPLIER_ID_NS")
	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = PurchaseStatus.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DATE_FROM")
	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDate dateTo) {
		this.dateTo = dateTo;
	}

	@TableProperties(captionKey = "PROFIT_CENTER_NS")
	@FormProperties(captionKey = "PROFIT_CENTER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitCenter() {
		return profitCenter;
	}

	public void setProfitCenter(String profitCenter) {
		this.profitCenter = profitCenter;
	}

	@TableProperties(captionKey = "SUPPLIER_NS")
	@FormProperties(captionKey = "SUPPLIER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
}
