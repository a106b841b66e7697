/*
 * Mobile reservation manager screen built on ReservationSearchViewImplMobile. closeView returns by
 * navigating back through the proxy's navigation manager. showReservationTimelineView passes its
 * filter and parameter beans, together with the presenter bus, to the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationManagerView;

public class ReservationManagerViewImplMobile extends ReservationSearchViewImplMobile implements ReservationManagerView {

	public ReservationManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {

	}

	@Override
	public void closeView() {
		// Closing means going back one step in the navigation stack, not disposing the view
		// directly.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertReservationButtonVisible(boolean visible) {

	}

	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
		getProxy().getViewShowerMobile().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData, reservationParamData);
	}

	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {

	}

}
