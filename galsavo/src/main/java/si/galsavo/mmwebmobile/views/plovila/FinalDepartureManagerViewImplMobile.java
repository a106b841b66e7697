/*
 * Extends the final departure search view into a manager. initView adds nothing, so no buttons are
 * added. It opens the click-options popover and the vessel owner info view through the view
 * shower, passing the presenter bus and an id, and it navigates back on close.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.FinalDepartureManagerView;

public class FinalDepartureManagerViewImplMobile extends FinalDepartureSearchViewImplMobile implements FinalDepartureManagerView {
	
	public FinalDepartureManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		// Notifications go through the window manager here, unlike the departure reason form,
		// which calls Vaadin's Notification directly.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showFinalDepartureClickOptionsView(Long idFinalDeparture) {
		getProxy().getViewShowerMobile().showFinalDepartureClickOptionsView(getPresenterEventBus(), idFinalDeparture);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
}
