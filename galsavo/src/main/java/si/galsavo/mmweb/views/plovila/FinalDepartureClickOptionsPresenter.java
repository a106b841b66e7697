/*
 * Drives a small options window for one final departure: it loads the entity by id, sets the
 * window caption, and shows each button only when allowed. Button clicks reach it as events on the
 * presenter bus. Each handler closes the window and posts the same event again on the global bus
 * for the opener to act on.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.FinalDeparture;
import si.galsavo.mm.entities.NnfinalDepartureStatus;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FinalDepartureClickOptionsPresenter extends BasePresenter {

	private FinalDepartureClickOptionsView view;
	/**
	 * Loaded once in the constructor; its status decides whether cancelling is offered.
	 */
	private FinalDeparture finalDeparture;

	public FinalDepartureClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FinalDepartureClickOptionsView view, Long idFinalDeparture) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.finalDeparture = getEjbProxy().getUtils().findEntity(FinalDeparture.class, idFinalDeparture);

		init();
	}

	private void init() {
		setViewCaption();
		setFieldsVisiblity();
	}

	private void setViewCaption() {
		String caption = getProxy().getTranslation("OPTION_NP");
		view.setViewCaption(caption);
	}

	private void setFieldsVisiblity() {
		// Vessel info is always offered on the marina master portal, and elsewhere only with the
		// VESSEL_INFORMATION right.
		view.setShowVesselInfoButtonVisible(getProxy().isMarinaMasterPortal() || getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION));

		view.setCancelFinalDepartureButtonVisible(NnfinalDepartureStatus.FinalDepartureStatus.fromCode(finalDeparture.getStatus())
				== NnfinalDepartureStatus.FinalDepartureStatus.UNCOMPLETED);
	}

	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.CancelFinalDepartureEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
