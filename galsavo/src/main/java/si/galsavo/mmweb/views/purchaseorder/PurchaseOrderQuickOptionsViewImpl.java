/*
 * Builds the quick-options window with two buttons of the same fixed width. One opens supplier
 * information and the other creates a receipt. Each button is given the presenter event bus and
 * the event that the quick-options presenter subscribes to, and that presenter answers by closing
 * this window and calling one of the show methods here. Those methods pass the presenter event bus
 * to the proxy's view shower. Tray notifications use Vaadin's Notification, while warnings and
 * errors go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class PurchaseOrderQuickOptionsViewImpl  extends BaseViewWindowImpl implements PurchaseOrderQuickOptionsView {

	private InfoButton showVesselOwnerInfoButton;
	private ControlButton createReceiptButton;

	public PurchaseOrderQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The layout is built in the constructor, so both buttons exist before the presenter,
		// which receives this view already constructed, calls setCreateReceiptButtonVisible.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// The button is captioned with the supplier-information translation and carries the
		// owner-info event, which the presenter resolves through the row's supplier id.
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_SUPPLIER_INFORMATION"), new PurchaseOrderEvents.ShowPurchaseOrderOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());	
		createReceiptButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("RECEIPT_NS"), new PurchaseOrderEvents.ShowPurchaseOrderReceiptFormViewEvent());
		createReceiptButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createReceiptButton, getProxy().getStyleGenerator());
		// Components are added in this order, so the info button sits above the receipt button.
		getLayout().addComponents(new Component[] { showVesselOwnerInfoButton, createReceiptButton });
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// Plain notices use a tray notification, which appears without blocking the window, unlike
		// warnings and errors, which go through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void setCreateReceiptButtonVisible(boolean visible) {
		createReceiptButton.setVisible(visible);
		
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {		
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showCreateReceiptFromPurchaseOrderView(PurchaseOrder purchaseOrder) {
		// The purchase order arrives here already loaded as a full entity by the presenter, not as
		// the view row.
		getProxy().getViewShower().showCreateReceiptFromPurchaseOrderView(getPresenterEventBus(), purchaseOrder);
	}
	
}
