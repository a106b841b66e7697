/*
 * Mobile screen that lists warehouse documents of type SRazniDok and lets the user insert or edit
 * them. The presenter calls addDocumentTable to build a lazy table with its own presenter, and
 * addButtons to put insert and edit buttons into the navigation bar; both buttons are built on the
 * shared presenter bus with the insert and edit warehouse events. After that the presenter toggles
 * the buttons, opens the document form or navigates back through the proxy.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentManagerView;
import si.galsavo.mmweb.views.warehouse.WarehouseVariousDocumentTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseVariousDocumentManagerViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseVariousDocumentManagerView {

	/**
	 * Assigned only in addButtons, so the four enable and visible setters below may be called only
	 * after addButtons has run.
	 */
	private InsertButton insertDocumentButton;
	private EditButton editDocumentButton;

	private WarehouseVariousDocumentTableViewImplMobile warehouseVariousDocumentTableViewImpl;

	public WarehouseVariousDocumentManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public WarehouseVariousDocumentTablePresenter addDocumentTable(ProxyData proxyData, VSRazniDok dokumentFilterData) {
		// A fresh bus per table keeps traffic between the table view and its own presenter apart
		// from the presenter bus, which the table presenter also receives.
		EventBus localEventBus = new EventBus();
		warehouseVariousDocumentTableViewImpl = new WarehouseVariousDocumentTableViewImplMobile(localEventBus, getProxy());
		WarehouseVariousDocumentTablePresenter tablePresenter = new WarehouseVariousDocumentTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, warehouseVariousDocumentTableViewImpl, dokumentFilterData);
		// Only the table component itself goes into the layout; the presenter is returned so the
		// caller keeps hold of it.
		getLayout().addComponent(warehouseVariousDocumentTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertDocumentButton = new InsertButton(getPresenterEventBus(), "", new WarehouseEvents.InsertWarehouseVariousDocumentEvent());
		editDocumentButton = new EditButton(getPresenterEventBus(), "", new WarehouseEvents.EditWarehouseVariousDocumentEvent());

		buttonsLayout.addComponents(new Component[] { insertDocumentButton, editDocumentButton });
		// The button group goes into the right-hand slot rather than into the content layout.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		getProxy().getViewShowerMobile().showWarehouseVariousDocumentFormView(getPresenterEventBus(), sRazniDok);
	}
}
