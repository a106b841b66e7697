/*
 * Final-departure search window that also shows notifications and opens the options and vessel
 * owner info windows through the view shower.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;

public class FinalDepartureManagerViewImpl extends FinalDepartureSearchViewImpl implements FinalDepartureManagerView {

	public FinalDepartureManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
	}
	
	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showFinalDepartureClickOptionsView(Long idFinalDeparture) {
		// Passes this window's presenter bus, the one FinalDepartureManagerPresenter listens on,
		// when opening the options window.
		getProxy().getViewShower().showFinalDepartureClickOptionsView(getPresenterEventBus(), idFinalDeparture);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
}
