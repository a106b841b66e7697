/*
 * Mobile view for managing register closures. It inherits the tabbed search form and the closure
 * results table from the search view, and adds the notification and pop-up view calls. Each of
 * these is passed on to the proxy's mobile window manager or view shower. The calls that open a
 * view also pass the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.register.RegisterClosureManagerView;

public class RegisterClosureManagerViewImplMobile extends RegisterClosureSearchViewImplMobile implements RegisterClosureManagerView {

	public RegisterClosureManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showContextClickOptionsView() {
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}

	/**
	 * The event id and this view's presenter event bus go unchanged to the view shower, which
	 * opens the quick options view.
	 */
	@Override
	public void showEventQuickOptionsView(Long idDogodka) {
		getProxy().getViewShowerMobile().showEventQuickOptionsView(getPresenterEventBus(), idDogodka);
	}
	
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		// The filter data goes to the report selection view as it is; this view keeps no copy of
		// it.
		getProxy().getViewShowerMobile().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}
}
