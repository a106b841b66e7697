/*
 * Drives the small options window for one selected purchase-order row. It sets the caption from
 * two translations and shows the create-receipt button only when the row's status is open. It
 * reacts to the two button events on the presenter bus by closing this window first and then
 * opening either the receipt form or the supplier's owner info. The selected row is fixed at
 * construction, so every handler acts on that same row.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class PurchaseOrderQuickOptionsPresenter extends BasePresenter {

	private PurchaseOrderQuickOptionsView view;
	private VPurchaseOrder purchaseOrderSelected;
	
	public PurchaseOrderQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PurchaseOrderQuickOptionsView view, VPurchaseOrder purchaseOrderSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.purchaseOrderSelected = purchaseOrderSelected;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("PURCHASE_ORDER_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The selected row must carry a status type, because it is dereferenced here to decide
		// visibility.
		view.setCreateReceiptButtonVisible(purchaseOrderSelected.getStatusType().isOpen());
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ShowPurchaseOrderReceiptFormViewEvent event) {
		view.closeView();
		// The selected row is a VPurchaseOrder that only supplies the id here, so the full
		// PurchaseOrder entity is loaded by that id before the receipt form is opened.
		PurchaseOrder purchaseOrder = getEjbProxy().getUtils().findEntity(PurchaseOrder.class, purchaseOrderSelected.getPurchaseOrderId());
		view.showCreateReceiptFromPurchaseOrderView(purchaseOrder);
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ShowPurchaseOrderOwnerInfoViewEvent event) throws IrmException {
		view.closeView();
		// The vessel id is always null in this handler, so the helper falls through to owner info
		// for the supplier id; if the supplier id is also null, nothing is opened.
		Long idPlovila = null;
		Long idKupca = purchaseOrderSelected.getSupplierId();
		showVesselOwnerOrOwnerInfoView(idKupca, idPlovila);
	}
	
	private void showVesselOwnerOrOwnerInfoView(Long idKupca, Long idPlovila) {
		// A vessel id takes precedence over the customer id, and the owner view is shown only when
		// no vessel id is given.
		if (Objects.nonNull(idPlovila)) {
			view.showVesselOwnerInfoView(idPlovila);
		} else if (Objects.nonNull(idKupca)){
			view.showOwnerInfoView(idKupca);
		}
	}
}
