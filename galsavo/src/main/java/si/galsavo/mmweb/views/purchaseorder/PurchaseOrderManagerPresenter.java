/*
 * Drives the purchase order list on top of the inherited search presenter. It reacts to bus
 * events: insert opens the form for a new order with OPEN status, a left click on a row selects it
 * and opens its form, and a right click opens quick options. Write-success events re-run the table
 * search. The selectedPurchaseOrder field is the shared state that the edit handler and the edit
 * button's enabled state both depend on.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.PurchaseStatus;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class PurchaseOrderManagerPresenter extends PurchaseOrderSearchPresenter {

	private PurchaseOrderManagerView view;

	private VPurchaseOrder selectedPurchaseOrder;

	public PurchaseOrderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PurchaseOrderManagerView view,
			VPurchaseOrder purchaseOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, purchaseOrderFilterData);
		this.view = view;
		// init runs after the view field is assigned because it calls straight into the view.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertPurchaseOrderButtonEnabled(true);
		// Edit is enabled only when a row is selected and the user holds PURCHASE_ORDER_EDIT. At
		// construction there is no selection, so it starts disabled.
		view.setEditPurchaseOrderButtonEnabled(Objects.nonNull(selectedPurchaseOrder) && getMarinaProxy().doesUserHaveRight(RightsPravica.PURCHASE_ORDER_EDIT));
	}

	private void setFieldsVisibility() {
		view.setInsertPurchaseOrderButtonVisible(isInsertPurchaseOrderPossible());
	}

	private boolean isInsertPurchaseOrderPossible() {
		// Insert is offered only when both conditions hold, the isMarinaMaster check and the
		// PURCHASE_ORDERS right.
		if (getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.PURCHASE_ORDERS)) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(PurchaseOrderEvents.InsertPurchaseOrderEvent event) {
		view.showPurchaseOrderFormView(getNewPurchaseOrder());
	}

	private PurchaseOrder getNewPurchaseOrder() {
		PurchaseOrder purchaseOrder = new PurchaseOrder();
		// The new order is only built in memory with the OPEN status code; it is not saved here.
		purchaseOrder.setStatus(PurchaseStatus.PurchaseStatusType.OPEN.getCode());
		return purchaseOrder;
	}

	@Subscribe
	public void handleEvent(PurchaseOrderEvents.EditPurchaseOrderEvent event) {
		// This relies on the edit button being disabled while selectedPurchaseOrder is null. An
		// event posted with no selection would throw a NullPointerException.
		showPurchaseOrderFormView(selectedPurchaseOrder.getPurchaseOrderId());
	}

	@Subscribe
	public void handleEvent(PurchaseOrderEvents.PurchaseOrderWriteToDBSuccessEvent event) {
		getPurchaseOrderTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		getPurchaseOrderTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom accepts a target class of VPurchaseOrder or any of its supertypes.
		// Clicks with no bean or another type clear the selection.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPurchaseOrder.class)) {
			selectedPurchaseOrder = (VPurchaseOrder) event.getSelectedBean();
		} else {
			selectedPurchaseOrder = null;
		}
		String propertyId = event.getPropertyID() == null ? null : event.getPropertyID().toString();
		// The form is shown first and the button state refreshed afterwards, so the edit button
		// reflects the new or cleared selection.
		showViewBasedOnSelectedPurchaseOrderAndPropertyId(selectedPurchaseOrder, propertyId);
		setFieldsEnabledOrDisabled();
	}

	private void showViewBasedOnSelectedPurchaseOrderAndPropertyId(VPurchaseOrder purchaseOrder, String propertyId) {
		if (Objects.isNull(purchaseOrder)) {
			return;
		}
		showPurchaseOrderFormView(purchaseOrder.getPurchaseOrderId());
	}

	private void showPurchaseOrderFormView(Long purchaseOrderId) {
		// Without the edit right the method returns silently and no form opens, including for
		// plain row clicks.
		if (!getMarinaProxy().doesUserHaveRight(RightsPravica.PURCHASE_ORDER_EDIT)) {
			return;
		}
		// The full PurchaseOrder entity is reloaded by id through the EJB utilities instead of
		// using the table's row object.
		PurchaseOrder purchaseOrder = getEjbProxy().getUtils().findEntity(PurchaseOrder.class, purchaseOrderId);
		view.showPurchaseOrderFormView(purchaseOrder);
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPurchaseOrder.class)) {
			view.showPurchaseOrderQuickOptionsView((VPurchaseOrder) event.getSelectedBean());
		}
	}
	
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent event) {
		// The table is refreshed first, then the written document is opened in its form view.
		getPurchaseOrderTablePresenter().search();
		view.showWarehouseDocumentFormView(event.getEntity());
	}
}
