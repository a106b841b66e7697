/*
 * Vaadin implementation of the reservation picker screen. initView places an insert button before
 * the result table's page navigation, and the button posts InsertReservationEvent for the
 * presenter. The close and show calls delegate to the inherited window close and to the proxy's
 * view shower, passing along the presenter bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ReservationManagerViewImpl extends ReservationSearchViewImpl implements ReservationManagerView {
	/**
	 * Null until initView. setInsertReservationButtonVisible must be called after it, as the
	 * presenter's init does.
	 */
	private InsertButton insertReservationButton;

	public ReservationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button is given the proxy's locale and the event it carries on the presenter bus.
		insertReservationButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationEvents.InsertReservationEvent());
		
		buttonsLayout.addComponents(insertReservationButton);
		getReservationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closes this view itself through the inherited close().
		close();
	}
	
	@Override
	public void setInsertReservationButtonVisible(boolean visible) {
		insertReservationButton.setVisible(visible);
	}
	
	@Override
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez nnprivezFilterData, VRezervac reservationParamData) {
		getProxy().getViewShower().showReservationTimelineView(getPresenterEventBus(), rezervacFilterData, nnprivezFilterData, reservationParamData);
	}
	
	@Override
	public void showReservationQuickOptionsView(Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShower().showReservationQuickOptionsView(getPresenterEventBus(), idRezervac, idRezervacDetail);
	}
}
