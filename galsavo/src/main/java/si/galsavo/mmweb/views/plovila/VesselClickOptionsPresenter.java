/*
 * Drives the options window shown when a vessel is clicked. On construction it loads the VRezervac
 * for idRezervacDetail to build the window caption, then decides which action buttons the view
 * shows. Most actions appear only when callerClass passes the MarinaStatePresenter check. Within
 * that branch, they depend on the Rezervac's status, the user's rights and the user's location
 * rights. Each button event arrives on the presenter bus, and the matching handler closes the
 * window and forwards the same event object to the global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;

public class VesselClickOptionsPresenter extends BasePresenter {
	
	private VesselClickOptionsView view;

	/**
	 * Only its relation to MarinaStatePresenter is used, to choose between the short button set
	 * and the full one.
	 */
	private Class<?> callerClass;
	private Long idRezervac;
	private Long idRezervacDetail;
	private VRezervac rezervac;

	public VesselClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselClickOptionsView view, Class<?> callerClass,
			Long idRezervac, Long idRezervacDetail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.callerClass = callerClass;
		this.idRezervac = idRezervac;
		this.idRezervacDetail = idRezervacDetail;
		// The fields must be assigned before the two calls below, which read them; setViewCaption
		// checks this VRezervac for null before using it.
		this.rezervac = getEjbProxy().getUtils().findEntity(VRezervac.class, idRezervacDetail);
		
		setViewCaption();
		setButtonsVisiblity();
	}

	private void setViewCaption() {
		String caption = getProxy().getTranslation("OPTION_NP");
		if (rezervac != null) {
			String boatLabel = getEjbProxy().getRezervac().generateReservationNameFromInstruction(getMarinaProxy(), rezervac,
					getEjbProxy().getSettings().getSvgBoatNameBuildInstruction(false), null, null);
			// A blank generated name leaves the caption as the translation alone, with no trailing
			// dash.
			if (!StringUtils.isBlank(boatLabel)) {
				caption = caption + " - " + boatLabel;
			}
		}
		view.setViewCaption(caption);
	}

	private void setButtonsVisiblity() {
		// This is the default set: the info button depends on the portal flag or the
		// VESSEL_INFORMATION right, and every other button starts hidden; the branch below
		// overrides all of them.
		view.setShowVesselInfoButtonVisible(getProxy().isMarinaMasterPortal() || getProxy().doesUserHaveRight(RightsPravica.VESSEL_INFORMATION));
		view.setResetPositionTuningButtonVisible(false);
		view.setPositionTuneButtonVisible(false);
		view.setTakeVesselPhotoButtonVisible(false);
		view.setMoveVesselButtonVisible(false);
		view.setTemporaryExitButtonVisible(false);
		view.setFinalDepartureButtonVisible(false);
		
		// isAssignableFrom is true when callerClass is MarinaStatePresenter itself or one of its
		// supertypes, not when it is a subclass of it.
		if (callerClass.isAssignableFrom(MarinaStatePresenter.class)) {
			
			// This local shadows the field and is loaded by idRezervac, whereas the field was
			// loaded by idRezervacDetail.
			Rezervac rezervac = getProxy().getEjbProxy().getEntityManager().find(Rezervac.class, idRezervac);
			boolean checkInRezervac = NumberUtils.isEqualTo(
					rezervac.getStatusRezervac(), Long.valueOf(RezervacStatusRezervac.REZERVACIJA_PRIJAVLJENA.getCode()));

			boolean vesselMovementPossibleBasedOnUserLocationRights = 
					getEjbProxy().getPlovila().isVesselMovementPossibleBasedOnUserLocationRights(getMarinaProxy(), rezervac.getIdPlovila());
			
			view.setShowVesselInfoButtonVisible(true);
			// A null or zero detail id hides both tuning buttons; the sign is dropped for the
			// lookup, so -7 and 7 query the same detail.
			view.setResetPositionTuningButtonVisible(NumberUtils.isNotEmptyOrZero(idRezervacDetail) 
					&& getProxy().getEjbProxy().getRezervacSvg().isRezervacDetailPositionTuned(Math.abs(idRezervacDetail)));
			view.setPositionTuneButtonVisible(NumberUtils.isNotEmptyOrZero(idRezervacDetail));
			view.setTakeVesselPhotoButtonVisible(!getProxy().isPcVersion());
			view.setMoveVesselButtonVisible(checkInRezervac);
			// Exit and departure need a checked-in Rezervac, their own right and movement allowed
			// for the user's locations; moving the vessel needs only the checked-in status.
			view.setTemporaryExitButtonVisible(checkInRezervac 
					&& getProxy().doesUserHaveRight(RightsPravica.TEMPORARY_EXIT) && vesselMovementPossibleBasedOnUserLocationRights);
			view.setFinalDepartureButtonVisible(checkInRezervac 
					&& getProxy().doesUserHaveRight(RightsPravica.FINAL_DEPARTURE) && vesselMovementPossibleBasedOnUserLocationRights);
		}
	}

	/**
	 * Each handler closes the window before forwarding, so the options window does not stay open
	 * once an action is chosen.
	 */
	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(MarinaEvents.ResetPositionTuneEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}	
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
