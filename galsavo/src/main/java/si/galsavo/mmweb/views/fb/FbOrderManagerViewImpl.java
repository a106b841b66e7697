/*
 * Extends the order search view with insert and edit buttons placed in the order table's page
 * navigation bar. It forwards notifications, warnings and popup requests to the proxy's window
 * manager and view shower. Each forwarded call, except notifications, passes the presenter event
 * bus, so the opened views talk back through that bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbOrderManagerViewImpl extends FbOrderSearchViewImpl implements FbOrderManagerView {

	private InsertButton insertFbOrderButton;
	private EditButton editFbOrderButton;
	
	public FbOrderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Registered at construction, so it does not depend on initView having run.
		addContextClickListener();
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button gets the presenter bus, the locale and its own event object; the event type
		// tells the presenter which action was requested.
		insertFbOrderButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.InsertFbOrderEvent());
		editFbOrderButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FbEvents.EditFbOrderEvent());
		
		buttonsLayout.addComponents(insertFbOrderButton, editFbOrderButton);
		
		// The buttons are placed in the table's page navigation bar, before the navigation
		// controls.
		getFbOrderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		// Unlike showNotification, the warning call also receives the presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void setInsertFbOrderButtonEnabled(boolean enabled) {
		// Fails if initView has not been called yet, since the buttons are created there.
		insertFbOrderButton.setEnabled(enabled);
	}

	@Override
	public void setEditFbOrderButtonEnabled(boolean enabled) {
		editFbOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditFbOrderButtonVisible(boolean visible) {
		// Visibility is separate from the enabled state, so the edit button can be hidden
		// entirely, while the insert button can only be disabled.
		editFbOrderButton.setVisible(visible);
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
	public void showFbOrderQuickOptionsView(VFbOrder fbOrder) {
		getProxy().getViewShower().showFbOrderQuickOptionsView(getPresenterEventBus(), fbOrder);
	}
	
	@Override
	public FbOrderFormPresenter showFbOrderFormView(FbOrder fbOrder) {
		// Returns the presenter of the opened form so the caller can drive it further, for example
		// table selection on mobile.
		return getProxy().getViewShower().showFbOrderFormView(getPresenterEventBus(), fbOrder);
	}
}
