/*
 * Runs purchase orders from entry to goods receipt. Orders and their lines are validated, given
 * defaults and computed values, and saved. On first save, the order's purchaseOrderId and a line's
 * purchaseDetailId are copied from the generated id, and the other methods look records up by
 * these ids. A receipt becomes a warehouse document created through WarehouseDocumentEJB, with one
 * line per selected open quantity, and each quantity is added to the order line's received total.
 * chekAllReceivedPurchaseOrder then closes the order once every line is fully received.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import si.galsavo.common.enums.Const;
import si.galsavo.mm.entities.PurchaseStatus;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;

import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.entities.VPurchaseDetail;
import javax.ejb.EJB;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PurchaseOrderEJB extends BaseEJB {

	@EJB
	WarehouseDocumentEJB warehouseDocument;

	public List<VPurchaseDetail> getPurchaseDetailFilterResultList(MarinaProxy marinaProxy, int start, int count, VPurchaseDetail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPurchaseDetail.class, filter, start, count, sortStates);
	}

	public Long getPurchaseDetailFilterResultsCount(MarinaProxy marinaProxy, VPurchaseDetail filter) {
		return countFilterResults(VPurchaseDetail.class, filter);
	}

	public List<VPurchaseOrder> getPurchaseOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VPurchaseOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPurchaseOrder.class, filter, start, count, sortStates);
	}

	public Long getPurchaseOrderFilterResultsCount(MarinaProxy marinaProxy, VPurchaseOrder filter) {
		return countFilterResults(VPurchaseOrder.class, filter);
	}

	public void checkAndInsertOrUpdatePurchaseDetail(MarinaProxy marinaProxy, PurchaseDetail purchaseDetail) throws CheckException {
		EjbChecks.required(marinaProxy, purchaseDetail.getItemName(), "ITEM_NAME_NS");
		EjbChecks.required(marinaProxy, purchaseDetail.getItemName1(), "ITEM_NAME1_NS");
		EjbChecks.required(marinaProxy, purchaseDetail.getQuantity(), "QUANTITY_NS");
		EjbChecks.required(marinaProxy, purchaseDetail.getNetoPrice(), "NET_PRICE_NS");
		EjbChecks.required(marinaProxy, purchaseDetail.getVatId(), "VAT_ID_NS");
		EjbChecks.required(marinaProxy, purchaseDetail.getVatRate(), "VAT_RATE_NS");
		EntitySupport.save(em, purchaseDetail);
		// On first save only, the flush produces the generated id, which is copied into
		// purchaseDetailId. The view and receipt queries look lines up by that id.
		if (purchaseDetail.getPurchaseDetailId() == null) {
			em.flush();
			purchaseDetail.setPurchaseDetailId(purchaseDetail.getId());
		}
	}

	public void checkAndInsertOrUpdatePurchaseOrder(MarinaProxy marinaProxy, PurchaseOrder purchaseOrder) throws CheckException {
		EjbChecks.required(marinaProxy, purchaseOrder.getOrderDate(), "ORDER_DATE_NS");
		EntitySupport.save(em, purchaseOrder);
		if (purchaseOrder.getPurchaseOrderId() == null) {
			em.flush();
			purchaseOrder.setPurchaseOrderId(purchaseOrder.getId());
			// the form shows the number but never lets it be typed: numbered by id, as work orders and warehouse documents
			if (purchaseOrder.getOrderNumber() == null || purchaseOrder.getOrderNumber().trim().isEmpty()) {
				purchaseOrder.setOrderNumber(String.valueOf(purchaseOrder.getId()));
			}
		}
	}

	public void deletePurchaseDetail(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, PurchaseDetail.class, id);
	}

	/**
	 * Looks the order up by purchaseOrderId and takes the first row only; returns null when there
	 * is none.
	 */
	private PurchaseOrder order(Long purchaseOrderId) {
		List<PurchaseOrder> list = em.createQuery("SELECT p FROM PurchaseOrder p WHERE p.purchaseOrderId = :id", PurchaseOrder.class)
				.setParameter("id", purchaseOrderId).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * An unknown order id fails with the translated not-found message. Otherwise the status code
	 * is set on the managed order.
	 */
	public void changePurchaseOrderStatus(MarinaProxy marinaProxy, Long purchaseOrderId, PurchaseStatus.PurchaseStatusType status) throws IrmException {
		PurchaseOrder order = order(purchaseOrderId);
		if (order == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		order.setStatus(status.getCode());
	}

	/**
	 * The lines the receipt dialog offers: each line's quantity received is what is still open (ordered less received so
	 * far), the amount the receipt takes unless the user changes it.
	 */
	public List<VPurchaseDetail> getPurchaseDetailListForPurchaseOrderId(MarinaProxy marinaProxy, Long purchaseOrderId) {
		List<VPurchaseDetail> details = em.createQuery("SELECT d FROM VPurchaseDetail d WHERE d.purchaseOrderId = :id ORDER BY d.purchaseDetailId", VPurchaseDetail.class)
				.setParameter("id", purchaseOrderId).getResultList();
		for (VPurchaseDetail detail : details) {
			// The row is detached first, so overwriting quantityReceived with the open amount only
			// changes the returned object and is never written back.
			em.detach(detail);
			BigDecimal open = (detail.getQuantity() == null ? BigDecimal.ZERO : detail.getQuantity())
					.subtract(detail.getQuantityReceived() == null ? BigDecimal.ZERO : detail.getQuantityReceived());
			// For example, 10 ordered and 4 received gives 6. An over-received line (12 received)
			// gives 0 rather than a negative number, and null quantities count as zero.
			detail.setQuantityReceived(open.signum() > 0 ? open : BigDecimal.ZERO);
		}
		return details;
	}

	/**
	 * The order is closed only when every line's received quantity, read from the view, reaches
	 * its ordered quantity. The loop returns at the first line that is short or has no received
	 * figure, leaving the status unchanged. An order with no lines is closed. The caller's object
	 * gets the new status as well.
	 */
	public void chekAllReceivedPurchaseOrder(MarinaProxy marinaProxy, PurchaseOrder purchaseOrder) {
		PurchaseOrder order = order(purchaseOrder.getPurchaseOrderId());
		if (order == null) {
			return;
		}
		for (PurchaseDetail detail : em.createQuery("SELECT d FROM PurchaseDetail d WHERE d.purchaseOrderId = :id", PurchaseDetail.class)
				.setParameter("id", order.getPurchaseOrderId()).getResultList()) {
			VPurchaseDetail received = em.find(VPurchaseDetail.class, detail.getPurchaseDetailId());
			BigDecimal quantity = detail.getQuantity() == null ? BigDecimal.ZERO : detail.getQuantity();
			if (received == null || received.getQuantityReceived() == null || received.getQuantityReceived().compareTo(quantity) < 0) {
				return;
			}
		}
		order.setStatus(PurchaseStatus.PurchaseStatusType.CLOSED.getCode());
		purchaseOrder.setStatus(order.getStatus());
	}

	/**
	 * Fills only missing values: open status, today's date, the current user, and the user's
	 * warehouse as the location.
	 */
	public void setDefaultPurchaseOrderValues(MarinaProxy marinaProxy, PurchaseOrder purchaseOrder) {
		if (purchaseOrder.getStatus() == null) {
			purchaseOrder.setStatus(PurchaseStatus.PurchaseStatusType.OPEN.getCode());
		}
		if (purchaseOrder.getOrderDate() == null) {
			purchaseOrder.setOrderDate(LocalDate.now());
		}
		if (purchaseOrder.getUserCreate() == null) {
			purchaseOrder.setUserCreate(marinaProxy.getUser());
		}
		if (purchaseOrder.getIdLokacija() == null) {
			purchaseOrder.setIdLokacija(marinaProxy.getWarehouseId());
		}
	}

	public void setDefaultPurchaseDetailValues(MarinaProxy marinaProxy, PurchaseDetail purchaseDetail) {
		if (purchaseDetail.getQuantity() == null) {
			purchaseDetail.setQuantity(BigDecimal.ONE);
		}
		// The VAT rate is read from the tax record only when it is missing and a tax id is set. An
		// unknown tax id leaves it null.
		if (purchaseDetail.getVatRate() == null && purchaseDetail.getVatId() != null) {
			SDavek tax = em.find(SDavek.class, purchaseDetail.getVatId());
			purchaseDetail.setVatRate(tax == null ? null : tax.getStopnja());
		}
		BigDecimal price = purchaseDetail.getNetoPrice() == null ? BigDecimal.ZERO : purchaseDetail.getNetoPrice();
		BigDecimal rate = purchaseDetail.getVatRate() == null ? BigDecimal.ZERO : purchaseDetail.getVatRate();
		// The quantity is never null here because of the default above, and a missing price or
		// rate counts as zero. For example, 12.50 × 3 = 37.50 net; at 22 percent VAT, 37.50 × 22 /
		// 100 = 8.25, so gross is 45.75.
		BigDecimal neto = price.multiply(purchaseDetail.getQuantity()).setScale(2, RoundingMode.HALF_UP);
		purchaseDetail.setNetoValue(neto);
		purchaseDetail.setBrutoValue(neto.add(neto.multiply(rate).divide(Const.ONE_HUNDRED, 2, RoundingMode.HALF_UP)));
	}

	public void updatePurchaseOrderValue(MarinaProxy marinaProxy, Long purchaseOrderId) throws IrmException {
		PurchaseOrder order = order(purchaseOrderId);
		if (order == null) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_NOT_FOUND"));
		}
		// The order value is the sum of the lines' net values. SUM over no lines is null, which is
		// stored as zero.
		BigDecimal value = em.createQuery("SELECT SUM(d.netoValue) FROM PurchaseDetail d WHERE d.purchaseOrderId = :id", BigDecimal.class)
				.setParameter("id", purchaseOrderId).getSingleResult();
		order.setOrderValue(value == null ? BigDecimal.ZERO : value);
	}

	public SDokument createWarehouseReceiptFromPurchaseOrder(MarinaProxy marinaProxy, PurchaseOrder purchaseOrder, List<VPurchaseDetail> details)
			throws CheckException {
		// The receipt needs an order and at least one line.
		BeanSupport.check(purchaseOrder != null && details != null && !details.isEmpty(), marinaProxy, "PURCHASE_ORDER_HAS_NO_ITEMS_TO_RECEIVE");
		SDokument receipt = new SDokument();
		receipt.setTip(SDokument.Tip.RECEIPT.getCode());
		// Warehouse document defaults are set first so the order's values below can override them.
		warehouseDocument.setDefaultWarehouseDocumentValues(marinaProxy, receipt);
		// the dialog's date, location and comment are the receipt's
		receipt.setDatum(purchaseOrder.getOrderDate() != null ? purchaseOrder.getOrderDate() : LocalDate.now());
		receipt.setDobavitelj(purchaseOrder.getSupplierId());
		receipt.setSupplierName(purchaseOrder.getSupplier());
		if (purchaseOrder.getIdLokacija() != null) {
			receipt.setIdLokacija(purchaseOrder.getIdLokacija());
		}
		// The order comment is used if set, otherwise the order number.
		receipt.setOpomba(purchaseOrder.getOrderComment() != null ? purchaseOrder.getOrderComment() : purchaseOrder.getOrderNumber());
		// The receipt is saved before its lines, so its document id exists for each SPromet line.
		warehouseDocument.checkAndInsertOrUpdateSDokument(marinaProxy, receipt);
		int lines = 0;
		// the dialog hands on all its lines: received are the selected ones, each by the quantity received now
		for (VPurchaseDetail view : details) {
			BigDecimal open = view.getQuantityReceived();
			// Unselected lines and lines with no positive quantity are skipped. quantityReceived
			// here means the amount to receive now, as prepared by
			// getPurchaseDetailListForPurchaseOrderId and possibly edited by the user.
			if (!Boolean.TRUE.equals(view.getSelected()) || open == null || open.signum() <= 0) {
				continue;
			}
			// The managed PurchaseDetail is read by its purchaseDetailId, so the received total is
			// updated on the entity and not on the view row.
			PurchaseDetail detail = BeanSupport.first(em.createQuery("SELECT d FROM PurchaseDetail d WHERE d.purchaseDetailId = :id", PurchaseDetail.class)
					.setParameter("id", view.getPurchaseDetailId()).getResultList());
			if (detail == null || detail.getQuantity() == null) {
				continue;
			}
			BigDecimal received = detail.getQuantityReceived() == null ? BigDecimal.ZERO : detail.getQuantityReceived();
			SPromet line = new SPromet(receipt.getIdDokument());
			line.setIdArtikel(detail.getItemId());
			line.setNaziv(detail.getItemName());
			line.setKolicina(open);
			line.setCena(detail.getNetoPrice());
			line.setIdDavek(detail.getVatId());
			line.setDavStopnja(detail.getVatRate());
			// For example, a net price of 12.50 for 6 received gives an amount of 75.00. With no
			// price, the amount stays null.
			line.setZnesek(detail.getNetoPrice() == null ? null : detail.getNetoPrice().multiply(open).setScale(2, RoundingMode.HALF_UP));
			line.setIdSupplier(purchaseOrder.getSupplierId());
			em.persist(line);
			// The flush produces the line's generated id, which is copied into idPromet, as is
			// done for orders and order lines.
			em.flush();
			line.setIdPromet(line.getId());
			// For example, 4 already received plus 6 now gives 10. The total is not capped at the
			// ordered quantity.
			detail.setQuantityReceived(received.add(open));
			lines++;
		}
		// At least one line must have been received; otherwise the same message as for an empty
		// list is raised.
		BeanSupport.check(lines > 0, marinaProxy, "PURCHASE_ORDER_HAS_NO_ITEMS_TO_RECEIVE");
		return receipt;
	}
}
