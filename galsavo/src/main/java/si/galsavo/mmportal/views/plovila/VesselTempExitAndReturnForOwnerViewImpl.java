/*
 * Implements the vessel routing view as a window that stays hidden and adds no content. Messages
 * go through the proxy's window manager, tray notifications go straight to Vaadin, and each vessel
 * screen is opened through the proxy's view shower with this window's presenter event bus.
 */
package si.galsavo.mmportal.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public class VesselTempExitAndReturnForOwnerViewImpl extends BaseViewWindowImpl implements VesselTempExitAndReturnForOwnerView {

	public VesselTempExitAndReturnForOwnerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden from the start, since every visible result is opened as a separate window.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Uses Vaadin's tray notification directly instead of the window manager used for info and
		// warning.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the overview's presenter so the caller can later close its view.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}
	
	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShower().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showVesselContractReturnProxyView(Long idPlovila) {
		getProxy().getViewShower().showVesselContractReturnProxyView(getPresenterEventBus(), idPlovila, false);
	}
}
