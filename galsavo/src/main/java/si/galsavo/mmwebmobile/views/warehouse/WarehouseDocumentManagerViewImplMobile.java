/*
 * Adds insert and edit buttons to the mobile warehouse document search view it extends, placing
 * them together as the view's right component. The presenter must call initView before any button
 * setter, since the buttons are created there and are null before. Each button posts its event on
 * the presenter bus. Opening a document goes through the mobile view shower on that same bus.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.warehouse.WarehouseDocumentManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseDocumentManagerViewImplMobile extends WarehouseDocumentSearchViewImplMobile implements WarehouseDocumentManagerView {

	private InsertButton insertWarehouseDocumentButton;
	private EditButton editWarehouseDocumentButton;

	public WarehouseDocumentManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		// Spacing keeps the two icon buttons apart in the header.
		buttonsLayout.setSpacing(true);
		
		// Empty captions; the buttons post InsertWarehouseDocumentEvent and
		// EditWarehouseDocumentEvent on the presenter bus when pressed.
		insertWarehouseDocumentButton = new InsertButton(getPresenterEventBus(), "", new WarehouseEvents.InsertWarehouseDocumentEvent());
		editWarehouseDocumentButton = new EditButton(getPresenterEventBus(), "", new WarehouseEvents.EditWarehouseDocumentEvent());
		
		buttonsLayout.addComponents(insertWarehouseDocumentButton, editWarehouseDocumentButton);
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closing means stepping back in the mobile navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertWarehouseDocumentButtonEnabled(boolean enabled) {
		// Throws NullPointerException if called before initView.
		insertWarehouseDocumentButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseDocumentButtonEnabled(boolean enabled) {
		editWarehouseDocumentButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWarehouseDocumentButtonVisible(boolean visible) {
		insertWarehouseDocumentButton.setVisible(visible);
	}

	@Override
	public void setEditWarehouseDocumentButtonVisible(boolean visible) {
		editWarehouseDocumentButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {}

	@Override
	public void showWarehouseDocumentFormView(SDokument sDokument) {
		// Opens the document form as a new mobile view on the presenter bus.
		getProxy().getViewShowerMobile().showWarehouseDocumentFormView(getPresenterEventBus(), sDokument);
	}

	@Override
	public void showDocumentClickOptionsView(VSDokument dokument) {}

}
