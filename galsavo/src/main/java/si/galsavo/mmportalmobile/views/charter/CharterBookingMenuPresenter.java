/*
 * Presenter for the charter booking menu. Its constructor sets the caption and shows both menu
 * buttons, so the view must be fully built before the presenter is created. It then reacts on the
 * event bus: it opens the booking list filtered by the current customer, opens the new-booking
 * filter form, or closes the menu after a reservation is written.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CharterBookingMenuPresenter extends BasePresenter {

	private CharterBookingMenuView view;
	
	public CharterBookingMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CharterBookingMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("CHARTER_BOOKING"));
		setMenuButtonsVisiblity();
	}
	
	private void setMenuButtonsVisiblity() {
		view.setListReservationCharterButtonVisible(true);
		view.setInsertReservationCharterButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterManagerViewEvent event) {
		// A fresh filter is built for each event. Only idkupca is set, from the proxy's current
		// Kupci, and every other field keeps its default.
		VRezervacije rezervacijeFilterData = new VRezervacije();
		rezervacijeFilterData.setIdkupca(getProxy().getKupci().getId());
		view.showReservationCharterManagerView(rezervacijeFilterData);
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowCharterBookingFilterFormViewEvent event) {
		view.showCharterBookingFilterFormView();
	}
	
	/**
	 * A successful write closes the menu by navigating back.
	 */
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent event) {
		view.closeView();
	}

}
