/*
 * Vaadin window for the various-document manager that holds the lazy document table, with the
 * insert and edit buttons in the table's page navigation bar. addDocumentTable must run before
 * addButtons, because addButtons reaches into the table view it creates. The button setters
 * likewise need addButtons to have run first.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseVariousDocumentManagerViewImpl extends BaseViewWindowImpl implements WarehouseVariousDocumentManagerView {
	
	private InsertButton insertDocumentButton;
	private EditButton editDocumentButton;
	private WarehouseVariousDocumentTableViewImpl warehouseVariousDocumentTableViewImpl;
	
	public WarehouseVariousDocumentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public WarehouseVariousDocumentTablePresenter addDocumentTable(ProxyData proxyData, VSRazniDok dokumentFilterData) {
		// The table view gets a fresh bus of its own as its presenter bus, while this window's
		// presenter bus goes into the table presenter's global-bus slot.
		EventBus localEventBus = new EventBus();
		warehouseVariousDocumentTableViewImpl = new WarehouseVariousDocumentTableViewImpl(localEventBus, getProxy());
		WarehouseVariousDocumentTablePresenter tablePresenter = new WarehouseVariousDocumentTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, warehouseVariousDocumentTableViewImpl, dokumentFilterData);
		// Only the lazy table component is added to the window layout; the presenter stays with
		// the caller.
		getLayout().addComponent(warehouseVariousDocumentTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is given this window's presenter bus and the event object that the manager
		// presenter subscribes to.
		insertDocumentButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseVariousDocumentEvent());
		editDocumentButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.EditWarehouseVariousDocumentEvent());
		
		buttonsLayout.addComponents(insertDocumentButton, editDocumentButton);
		
		// The buttons sit inside the table's page navigation component, placed in front of its
		// navigation controls.
		warehouseVariousDocumentTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertDocumentButtonEnabled(boolean enabled) {
		insertDocumentButton.setEnabled(enabled);
	}

	@Override
	public void setEditDocumentButtonEnabled(boolean enabled) {
		editDocumentButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertDocumentButtonVisible(boolean visible) {
		insertDocumentButton.setVisible(visible);
	}

	@Override
	public void setEditDocumentButtonVisible(boolean visible) {
		editDocumentButton.setVisible(visible);
	}

	@Override
	public void showWarehouseVariousDocumentFormView(SRazniDok sRazniDok) {
		// The form is opened through the view shower with this window's presenter bus, the same
		// bus the window's buttons are given.
		getProxy().getViewShower().showWarehouseVariousDocumentFormView(getPresenterEventBus(), sRazniDok);
	}
}
