/*
 * Builds the work order manager screen on the inherited search view and carries out the
 * presenter's calls. initView() creates insert and edit buttons that post InsertWorkOrderEvent and
 * EditWorkOrderEvent to the presenter event bus, and places them in the table's page navigation
 * bar. The show methods pass the presenter event bus and the given entity or id to the proxy's
 * view shower.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WorkOrderManagerWithoutTabsViewImpl extends WorkOrderSearchWithoutTabsViewImpl implements WorkOrderManagerWithoutTabsView {
	
	/**
	 * Both buttons are null until initView() runs, so the enable and visibility setters must be
	 * called only after it.
	 */
	private InsertButton insertWorkOrderButton;
	private EditButton editWorkOrderButton;

	public WorkOrderManagerWithoutTabsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registers context clicks here so the presenter can receive ComponentContextClickEvent
		// and decide whether to show options.
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button posts its event to the presenter bus, where
		// WorkOrderManagerWithoutTabsPresenter handles it in its InsertWorkOrderEvent subscriber.
		insertWorkOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.InsertWorkOrderEvent());
		editWorkOrderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WorkOrderEvents.EditWorkOrderEvent());
		buttonsLayout.addComponents(insertWorkOrderButton, editWorkOrderButton);
		
		// The buttons go before the table's page navigation instead of into a separate toolbar.
		getWorkOrderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertWorkOrderButtonEnabled(boolean enabled) {
		insertWorkOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditWorkOrderButtonEnabled(boolean enabled) {
		editWorkOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertWorkOrderButtonVisible(boolean visible) {
		insertWorkOrderButton.setVisible(visible);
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
	public void showWorkOrderFormView(MDeNa mDeNa) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), mDeNa);		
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
	public void showOfferQuickOptionsView(MDeNa offer) {
		getProxy().getViewShower().showOfferQuickOptionsView(getPresenterEventBus(), offer);
	}
	
}
