/*
 * Extends the purchase-order search window with an insert button and an edit button, placed before
 * the page navigation of the result table. Each button is built with the presenter event bus, the
 * user's locale and a fresh insert or edit event. The show methods pass this window's presenter
 * event bus, together with their argument, to the proxy's view shower. initView reaches into the
 * table view created by addPurchaseOrderTable, so it must run after the table has been added.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PurchaseOrderManagerViewImpl extends PurchaseOrderSearchViewImpl implements PurchaseOrderManagerView {

	/**
	 * Both button fields stay null until initView runs, and the enable and visibility setters use
	 * them without a check, so initView must be called before any of those setters.
	 */
	private InsertButton insertPurchaseOrderButton;
	private EditButton editPurchaseOrderButton;
	
	public PurchaseOrderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);	
		insertPurchaseOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new PurchaseOrderEvents.InsertPurchaseOrderEvent());
		editPurchaseOrderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new PurchaseOrderEvents.EditPurchaseOrderEvent());
		buttonsLayout.addComponents(new Component[] { insertPurchaseOrderButton, editPurchaseOrderButton });
		// getPurchaseOrderTableView returns the table view stored by addPurchaseOrderTable and is
		// null before that call, so the buttons can only be attached once the search presenter has
		// added the table.
		getPurchaseOrderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertPurchaseOrderButtonEnabled(boolean enabled) {
		insertPurchaseOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditPurchaseOrderButtonEnabled(boolean enabled) {
		editPurchaseOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertPurchaseOrderButtonVisible(boolean visible) {
		insertPurchaseOrderButton.setVisible(visible);
	}

	@Override
	public void showPurchaseOrderFormView(PurchaseOrder purchaseOrder) {
		getProxy().getViewShower().showPurchaseOrderFormView(getPresenterEventBus(), purchaseOrder);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);		
	}
	
	@Override
	public void showPurchaseOrderQuickOptionsView(VPurchaseOrder purchaseOrder) {
		getProxy().getViewShower().showPurchaseOrderQuickOptionsView(getPresenterEventBus(), purchaseOrder);
	}
	
	@Override
	public void showWarehouseDocumentFormView(SDokument sDokument) {
		getProxy().getViewShower().showWarehouseDocumentFormView(getPresenterEventBus(), sDokument);
	}
}
