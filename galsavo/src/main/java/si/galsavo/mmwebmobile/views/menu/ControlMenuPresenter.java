package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Set;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VFinalDeparture;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VWeather;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.PeopleCounterEvents;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.WeatherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.MarinaStatePresenter;
import si.galsavo.mmwebmobile.events.all.BerthReservationMenuEvent;
import si.galsavo.mmwebmobile.events.all.MarinaStateMenuEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

/**
 * Presenter for the mobile control menu. It shows only the menu buttons whose marina views the
 * current user's rights allow, and it turns menu events from the event bus into calls that open
 * the matching view.
 */
public class ControlMenuPresenter extends BasePresenter {
	
	private ControlMenuView view;
	/**
	 * This holds the most recent event that opened the dock search. A later dock selection uses it
	 * to decide which view to open. It stays null until a fast boat check-in/check-out event
	 * arrives.
	 */
	private Object lastEvent;
	
	public ControlMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ControlMenuView view){
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("CONTROL_NS"));
		// This runs once, in the constructor. Visibility is not recomputed if the user's rights
		// change while this presenter is alive.
		setMenuButtonsVisiblity();
	}
	
	private void setMenuButtonsVisiblity() {
		// The user's rights are loaded once and reused for every button check, so there is a
		// single rights lookup per build.
		Set<String> rightsSetForUser = getEjbProxy().getRights().getAllRightsForUserInSet(getProxy().getNuser());
		view.setMarinaStateButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.MARINA_STATE_VIEW, rightsSetForUser));
		view.setBerthReservationSystemButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_VIEW, rightsSetForUser));
		view.setReservationsManagementButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_MANAGEMENT_VIEW, rightsSetForUser));
		view.setCharterBookingButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.RESERVATION_CHARTER_TIMELINE_VIEW, rightsSetForUser));
		view.setFinalDeparturesButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FINAL_DEPARTURE_MANAGER_VIEW, rightsSetForUser));
		view.setFastBoatCheckinCheckoutButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FAST_BOAT_CHECKIN_VIEW, rightsSetForUser));
		view.setDockWalkButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.DOCK_WALK_VIEW, rightsSetForUser));
		view.setCounterInventoryButtonVisbile(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.COUNTER_INVENTORY_VIEW, rightsSetForUser));
		view.setVesselReviewsButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.VESSEL_REVIEW_SEARCH_VIEW, rightsSetForUser));
		view.setBerthReviewsButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.BERTH_REVIEW_SEARCH_VIEW, rightsSetForUser));
		view.setWeatherButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.WEATHER_MANAGER_VIEW, rightsSetForUser));
		view.setPeopleCounterButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.PEOPLE_COUNTER_MANAGER_VIEW, rightsSetForUser));
		view.setCardsButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.CARD_MANAGER_VIEW, rightsSetForUser));
	}
	
	@Subscribe	
	public void handleEvent(MarinaStateMenuEvent event){
		// With the marina locations module on, the user picks a location first, and
		// MarinaStatePresenter is passed on as the target of that choice. Otherwise the marina
		// state view opens at once.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.showLocationSelectMenuView(MarinaStatePresenter.class, getProxy());
		}else {
			view.showMarinaStateView();
		}
	}
	
	@Subscribe	
	public void handleEvent(BerthReservationMenuEvent event){
		// Empty filter objects open the timeline with no preselected reservation or berth.
		view.showReservationTimelineView(new VRezervac(), new Nnprivez());
	}
	
	@Subscribe
	public void handleEvent(DockEvents.ShowFastBoatCheckinCheckoutViewEvent event){
		// This must be stored before the dock search opens, because the dock click that follows
		// reads it in doActionOnDockSelected.
		lastEvent = event;
		showDockSearchViewForDockWalk();
	}
	
	private void showDockSearchViewForDockWalk() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		// Only docks flagged for dock walk are offered in the search.
		nnpomolFilterData.setDockwalk(YesNoKey.YES.engVal());
		view.showDockSearchView(true, nnpomolFilterData);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.ShowDockWalkViewEvent event) {
		view.showDockWalkProxyView();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event){
		// Table clicks from any table reach this handler. Only a non-null bean of exactly class
		// Nnpomol is handled here, since isAssignableFrom on the bean's class rejects subclasses.
		if (event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Nnpomol.class)) {
			Nnpomol dockSelected = (Nnpomol) event.getSelectedBean();
			doActionOnDockSelected(dockSelected);
		}
	}
	
	private void doActionOnDockSelected(Nnpomol dock) {
		Nnprivez nnprivezFilterData = Nnprivez.createBerthFilterDataForDockWalk(dock.getSifra());
		// This dereferences lastEvent. A dock click that comes before any fast boat check-in event
		// would throw a NullPointerException here. Any other stored event type causes no action.
		if (lastEvent.getClass().isAssignableFrom(DockEvents.ShowFastBoatCheckinCheckoutViewEvent.class)) {
			view.showFastBoatCheckinCheckoutView(nnprivezFilterData);
		}
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.ShowCounterInventoryViewEvent event) {
		// Null means no vessel's inventory is preselected.
		view.showCounterInventoryProxyView(null);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselReviewManagerViewEvent event){
		VPregledi preglediFilterData = new VPregledi();
		// The date is taken from the database, not the device clock. The filter spans yesterday
		// through today, for example from 2 days before the 3rd of a month back to the 2nd,
		// through the 3rd.
		LocalDate dateNow = getProxy().getEjbProxy().getUtils().getCurrentDBLocalDate();
		preglediFilterData.setDateFrom(dateNow.minusDays(1));
		preglediFilterData.setDateTo(dateNow);
		view.showVesselReviewManagerView(this.getClass(), preglediFilterData);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewManagerViewEvent event) {		
		// As with vessel reviews, the default window covers the database's current date and the
		// day before it.
		LocalDate dateNow = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VPreglediPrivez preglediPrivezFilterData = new VPreglediPrivez();
		preglediPrivezFilterData.setDateFrom(dateNow.minusDays(1));
		preglediPrivezFilterData.setDateTo(dateNow);
		view.showBerthReviewManagerView(this.getClass(), preglediPrivezFilterData);
	} 
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationsManagementViewEvent event) {
		// The view opens with an empty filter and not in edit mode.
		view.showReservationsManagementView(this.getClass(), new VReservation(), false);
	}
	
	@Subscribe
	public void handleEvent(WeatherEvents.ShowWeatherManagerViewEvent event) {
		view.showWeatherManagerView(new VWeather());
	}
	
	@Subscribe
	public void handleEvent(PeopleCounterEvents.ShowPeopleCounterManagerViewEvent event) {
		view.showPeopleCounterManagerView(new VPeopleCounter());
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowFinalDepartureManagerViewEvent event) {
		view.showFinalDepartureManagerView(new VFinalDeparture());
	}
	
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowReservationCharterViewEvent event) {
		view.showReservationCharterTimelineView();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.ShowCardManagerViewEvent event) {
		view.showCardManagerView(new VNcard());
	}
	
}
