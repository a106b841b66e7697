/*
 * Runs the reservation search window. On construction it sets the caption, builds the filter form
 * and adds a results table, then starts a first search. The same VRezervac filter object is passed
 * to the view form and to the table presenter. The search button restarts the table at its first
 * page. The clear button only empties the filter fields and does not search again.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ReservationSearchPresenter extends BasePresenter {

	private ReservationSearchView view;
	private ReservationTablePresenter reservationTablePresenter;
	private VRezervac rezervacFilterData;
	
	public ReservationSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationSearchView view, VRezervac rezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervacFilterData = rezervacFilterData;
		init();
	}

	/**
	 * The order matters: the form must be built before the table is added, so the table sits below
	 * the filters. The first search runs only once the table presenter exists.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("RESERVATION_NP"));
		// Passes null for container data sources, so the filter fields get no extra list data.
		view.init(rezervacFilterData, null);	
		reservationTablePresenter = view.addReservationTable(getProxy(), rezervacFilterData);
		reservationTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		reservationTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	/**
	 * Clearing does not refresh the table; the old results stay until the next search.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public ReservationTablePresenter getReservationTablePresenter() {
		return reservationTablePresenter;
	}

	public VRezervac getVRezervacFilterData() {
		return rezervacFilterData;
	}
}
