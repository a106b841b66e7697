/*
 * Adds to the mobile event search screen a tray notification and three ways to open related
 * screens: vessel owner info, the quick options for one event and owner info. Each one passes the
 * given id and the presenter bus to the proxy's mobile view shower.
 */
package si.galsavo.mmwebmobile.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.dogodki.EventManagerView;

public class EventManagerViewImplMobile extends EventSearchViewImplMobile implements EventManagerView {
	
	public EventManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showEventQuickOptionsView(Long idDogodka) {
		getProxy().getViewShowerMobile().showEventQuickOptionsView(getPresenterEventBus(), idDogodka);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
