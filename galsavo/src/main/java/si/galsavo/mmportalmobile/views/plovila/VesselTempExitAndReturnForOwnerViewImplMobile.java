/*
 * Mobile navigation view for an owner's vessel temporary exit and return. It builds no layout of
 * its own and only routes presenter requests: captions go to the view, info and warnings to the
 * mobile window manager, tray notifications straight to Vaadin, and navigation to the mobile view
 * shower. Each dialog and navigation call passes along this view's presenter event bus.
 */
package si.galsavo.mmportalmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmportal.views.plovila.VesselTempExitAndReturnForOwnerView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class VesselTempExitAndReturnForOwnerViewImplMobile extends BaseViewNavigationImplMobile	implements VesselTempExitAndReturnForOwnerView {

	public VesselTempExitAndReturnForOwnerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike info and warning, notifications use Vaadin's static Notification API with the
		// tray type and get no event bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the presenter of the opened overview so the caller can keep working with it. The
		// filter data is handed over as given.
		return getProxy().getViewShowerMobile().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}
	
	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		// Every contract return opened from this view passes the fixed false flag.
		getProxy().getViewShowerMobile().showVesselContractReturnProxyView(getPresenterEventBus(), idPlovila, false);
	}
	
}
