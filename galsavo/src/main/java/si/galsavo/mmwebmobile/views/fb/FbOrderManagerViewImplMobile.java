/*
 * Mobile screen for managing FB orders: it extends the mobile search view by putting insert and
 * edit buttons into its right-hand component, each built with the presenter event bus and its own
 * FbEvents event. Notifications, warnings and the order form go through the window manager and
 * view shower reached via the proxy. Context-click, shortcut-form and quick-options requests do
 * nothing on mobile.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.fb.FbOrderFormPresenter;
import si.galsavo.mmweb.views.fb.FbOrderManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FbOrderManagerViewImplMobile extends FbOrderSearchViewImplMobile implements FbOrderManagerView {
	
	private InsertButton insertFbOrderButton;
	private EditButton editFbOrderButton;
	
	public FbOrderManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	/**
	 * Creates both buttons, so it must run before any enable or visibility setter below, which
	 * would otherwise dereference null fields.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Captions are empty strings, so the buttons show no text.
		insertFbOrderButton = new InsertButton(getPresenterEventBus(), "", new FbEvents.InsertFbOrderEvent());
		editFbOrderButton = new EditButton(getPresenterEventBus(), "", new FbEvents.EditFbOrderEvent());
		buttonsLayout.addComponents(insertFbOrderButton, editFbOrderButton);
		
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	/**
	 * Presenter toggles availability, for example disabling insert while the user lacks rights.
	 */
	@Override
	public void setInsertFbOrderButtonEnabled(boolean enabled) {
		insertFbOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditFbOrderButtonEnabled(boolean enabled) {
		editFbOrderButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditFbOrderButtonVisible(boolean visible) {
		editFbOrderButton.setVisible(visible);
	}
	
	@Override
	public void showContextClickOptionsView() {
		
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		
	}
	
	@Override
	public FbOrderFormPresenter showFbOrderFormView(FbOrder fbOrderData) {
		// Returns the presenter of the opened form so the caller can keep working with it.
		return getProxy().getViewShowerMobile().showFbOrderFormView(getPresenterEventBus(), fbOrderData);
	}
	
	@Override
	public void showFbOrderQuickOptionsView(VFbOrder fbOrderData) {
		
	}
}
