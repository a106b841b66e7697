package si.galsavo.mmwebmobile.views.menu;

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
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Mobile control menu contract. The setters toggle individual menu buttons. The show methods open
 * the target views with the filter objects the presenter supplies.
 */
public interface ControlMenuView extends BaseView {
	
	public void setMarinaStateButtonVisible(boolean visible);
	public void setBerthReservationSystemButtonVisible(boolean visible);
	public void setFastBoatCheckinCheckoutButtonVisible(boolean visible);
	public void setDockWalkButtonVisible(boolean visible);
	public void setCounterInventoryButtonVisbile(boolean visible);
	public void setVesselReviewsButtonVisible(boolean visible);
	public void setBerthReviewsButtonVisible(boolean visible);
	public void setReservationsManagementButtonVisible(boolean visible);
	public void setWeatherButtonVisible(boolean visible);
	public void setPeopleCounterButtonVisible(boolean visible);
	public void setFinalDeparturesButtonVisible(boolean visible);
	public void setCharterBookingButtonVisible(boolean visible);
	public void setCardsButtonVisible(boolean visible);
	
	public void showError(String msg);
	public void showMarinaStateView();
	public void showReservationTimelineView(VRezervac rezervacFilterData, Nnprivez selectOnlyPrivezFilterData);
	/**
	 * The flag controls whether the opened search shows its results as soon as it opens. The
	 * filter restricts which docks are listed.
	 */
	public void showDockSearchView(boolean showResultsOnViewOpen, Nnpomol nnpomolFilterData);
	public void showFastBoatCheckinCheckoutView(Nnprivez nnprivezFilterData);
	public void showDockWalkProxyView();
	/**
	 * This may be null, meaning no berth is preselected for the inventory.
	 */
	public void showCounterInventoryProxyView(Nnprivez nnprivezFilterData);
	/**
	 * presenterClass identifies the presenter that opens the view. ControlMenuPresenter passes its
	 * own class, and the same holds for the other show methods that take a class.
	 */
	public void showVesselReviewManagerView(Class<?> presenterClass, VPregledi preglediFilterData);
	public void showBerthReviewManagerView(Class<?> presenterClass, VPreglediPrivez preglediPrivezFilterData);
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardReservationSelection);
	/**
	 * Here presenterClass names the view presenter to open after a location is chosen.
	 */
	public void showLocationSelectMenuView(Class<?> presenterClass, ProxyData proxy);
	public void showWeatherManagerView(VWeather weatherFilterData);
	public void showPeopleCounterManagerView(VPeopleCounter peopleCounterFilterData);
	public void showFinalDepartureManagerView(VFinalDeparture filterData);
	public void showReservationCharterTimelineView();
	public void showCardManagerView(VNcard vnCardFilterData);
}
