/*
 * Runs the boat selection step of the reservation flow. The constructor sets the view caption and
 * fills the view with the owner's boats. After that, three bus handlers react to the user: picking
 * a boat row closes the view and announces the choice on the global bus, asking for a new boat
 * opens a boat form for the same owner, and a saved boat closes the view and forwards the save
 * event globally.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class ReservationProcessBoatSelectionPresenter extends BasePresenter {

	private ReservationProcessBoatSelectionView view;
	
	/**
	 * The owner's boats as passed in; kept so a new boat can take its owner id from them.
	 */
	private List<Plovila> plovilaList;
	
	public ReservationProcessBoatSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData,
			ReservationProcessBoatSelectionView view, List<Plovila> plovilaList) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.plovilaList = plovilaList;
		
		init(plovilaList);
	}
	
	private void init(List<Plovila> plovilaList) {
		view.setViewCaption(getProxy().getTranslation("SELECT_BOAT"));
		view.init(plovilaList);
	}
	
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The check accepts only beans whose runtime class is Plovila or a supertype of it, so
		// clicks on rows holding other bean types do nothing.
		if(event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Plovila.class)){
			view.closeView();
			getGlobalEventBus().post(new VesselEvents.VesselSelectSuccessEvent((Plovila) event.getSelectedBean()));
		}
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.InsertNewBoatEvent event) {
		Plovila boat = new Plovila();
		// Takes the owner id from the first boat, so plovilaList must hold at least one boat or
		// get(0) throws IndexOutOfBoundsException.
		boat.setIdLastnika(plovilaList.get(0).getIdLastnika());
		view.showReservationProcessBoatFormView(boat);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		// The view is closed before re-posting, and ReservationProcessFirstPresenter has a handler
		// for this event type that builds the reservation from the saved boat.
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
