/*
 * Extends the access data search window with insert and edit buttons, which sit in the results
 * table's page navigation bar, and with methods that open related windows. The presenter toggles
 * the buttons' enabled and visible state and calls the show methods. Each show method hands the
 * presenter event bus and its own argument to the proxy's view shower.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class AccessDataManagerViewImpl extends AccessDataSearchViewImpl implements AccessDataManagerView {
			
	/**
	 * Both buttons stay null until initView creates them, so the enable and visible setters below
	 * must not be called before it.
	 */
	private InsertButton insertAccessDataButton;
	private EditButton editAccessDataButton;
	
	/**
	 * The superclass constructor runs first, so the table must exist before initView reaches it
	 * through getAccessDataTableView.
	 */
	public AccessDataManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		// getAccessDataTableView returns the table that addAccessDataTable creates, so that call
		// must already have run when this method reaches the page navigation component.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button receives the presenter event bus, the locale and its own event object:
		// insert gets InsertAccessDataEvent and edit gets EditAccessDataEvent.
		insertAccessDataButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new AccessDataEvents.InsertAccessDataEvent());
		editAccessDataButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new AccessDataEvents.EditAccessDataEvent());
		buttonsLayout.addComponents(insertAccessDataButton, editAccessDataButton);
		// The buttons go before the table's page navigation controls rather than into the window's
		// main layout.
		getAccessDataTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertAccessDataButtonEnabled(boolean enabled) {
		insertAccessDataButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditAccessDataButtonEnabled(boolean enabled) {
		editAccessDataButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertAccessDataButtonVisible(boolean visible) {
		insertAccessDataButton.setVisible(visible);
	}
	
	@Override
	public void setEditAccessDataButtonVisible(boolean visible) {
		editAccessDataButton.setVisible(visible);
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
	public AccessDataFormPresenter showAccessDataFormView(AccessData accessData) {
		return getProxy().getViewShower().showAccessDataFormView(getPresenterEventBus(), accessData);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
}
