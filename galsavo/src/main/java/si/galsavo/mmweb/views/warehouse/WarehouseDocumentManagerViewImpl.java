/*
 * Vaadin window that adds insert and edit buttons to the inherited warehouse document search view.
 * It opens the manager's dialogs through the proxy's view shower. Each button and each dialog is
 * given the presenter bus, which is the route from this window back to the manager presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseDocumentManagerViewImpl extends WarehouseDocumentSearchViewImpl implements WarehouseDocumentManagerView {

	/**
	 * Both buttons are null until initView runs, so the enable and visibility setters must not be
	 * called before that.
	 */
	private InsertButton insertWarehouseDocumentButton;
	private EditButton editWarehouseDocumentButton;

	public WarehouseDocumentManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus and the event for the manager presenter's insert or
		// edit handler.
		insertWarehouseDocumentButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseDocumentEvent());
		editWarehouseDocumentButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.EditWarehouseDocumentEvent());
		buttonsLayout.addComponents(new Component[]{insertWarehouseDocumentButton, editWarehouseDocumentButton});
		// Depends on addWarehouseDocumentTable having run, since the table view is null before
		// that. The buttons are placed before the table's page navigation controls.
		getWarehouseDocumentTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Delegates to the inherited close.
		super.close();
	}

	@Override
	public void setInsertWarehouseDocumentButtonEnabled(boolean enable) {
		insertWarehouseDocumentButton.setEnabled(enable);
	}

	@Override
	public void setEditWarehouseDocumentButtonEnabled(boolean enable) {
		editWarehouseDocumentButton.setEnabled(enable);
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
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showWarehouseDocumentFormView(SDokument sDokument) {
		getProxy().getViewShower().showWarehouseDocumentFormView(getPresenterEventBus(), sDokument);
	}

	@Override
	public void showDocumentClickOptionsView(VSDokument dokument) {
		getProxy().getViewShower().showWarehouseDocumentClickOptionsView(getPresenterEventBus(), dokument);
	}
}
