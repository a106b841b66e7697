/*
 * Declares what a presenter uses to drive the marina state screen. It covers loading an SVG plan,
 * pushing vessel, berth and search data to the client as strings, showing or enabling toolbar
 * buttons, and opening the child dialogs for vessels, berths, reservations, owners and contracts.
 * Several add and show methods return the presenter of the child they create, so the caller keeps
 * a handle on it after it is on screen.
 */
package si.galsavo.mmweb.views.marina;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;

public interface MarinaStateView extends BaseView {
	
	/**
	 * Takes the plan as raw file bytes. replaceCurrentSvgWithNewSvg later swaps it, together with
	 * a fresh config and state pair.
	 */
	void init(FileByteData svgFile);
	void setViewCloseable(boolean closeable);
	/**
	 * Config and state travel as one pair, the same two objects that replaceCurrentSvgWithNewSvg
	 * receives with a new SVG.
	 */
	void addMarinaComponentJS(MarinaConfigJS marinaConfigJS, MarinaStateJS marinaStateJS);
	/**
	 * Returns the filter form presenter, so the caller keeps a handle on the form it embeds with
	 * the given bind data.
	 */
	MarinaStateFilterFormPresenter addMarinaStateFilterFormView(ProxyData proxyData, MarinaStateFilterBindData marinaStateFilterBindData);
	void sendMobileRequestData(String mobileRequestJSON);
	/**
	 * Returns the presenter of the newly added monitor so the caller can drive it; nnlocationId scopes
	 * which movements are shown.
	 */
	BoatMovementMonitorPresenter addBoatMovementMonitorView(ProxyData proxyData, Long nnlocationId);
	RezervacMonitorPresenter addRezervacMonitorView(ProxyData proxyData, Long nnlocationId);
	void removeCurrentMonitorContent();
	void setMonitorVisible(boolean monitorVisible);
	void setNavigationBarVisible(boolean navigationBarVisible);
	int getViewWidth();
	boolean isViewAttached();
	void showMessage(String message);
	void showNotification(String message);
	void showCenterNotification(String message);
	void showWarning(String message);
	void closeView();
	/**
	 * Takes any Object as the event, together with the wait in milliseconds before it is sent.
	 */
	void sendEventWithDelay(Object event, int millisecondsDelay);

	/**
	 * Vessel, berth and position-tune data arrive as single strings already serialized by the
	 * caller, not as entities.
	 */
	void drawVessels(String vessels);
	void drawBerths(String berths);
	void drawDocks();
	void setPositionTuneState(String positionTuneState);

	/**
	 * Like the draw methods, these search and colour setters receive preformatted strings rather
	 * than entity objects.
	 */
	void setFindPointData(String findPointDataJson);
	void setBerthColorData(String berthColorData);
	void setFindVesselData(String vessel);
	void setFindBerthData(String berth);
	void setSearchVesselsButtonVisible(boolean visible);
	void setSearchBerthsButtonVisible(boolean visible);
	void setShowFiltersButtonVisible(boolean visible);
	/**
	 * The back button is the only button here whose visibility can be read back as well as set.
	 */
	boolean isBackButtonVisible();
	void setBackButtonVisible(boolean visible);
	void setBackButtonEnabled(boolean isEnabled);
	void setAbortBerthSelectionButtonVisible(boolean visible);
	void setConfirmBerthSelectionButtonVisible(boolean visible);
	void setAvailableLengthLayoutVisible(boolean visible);
	void setReservationsManagementButtonVisible(boolean visible);
	void setPrintButtonVisible(boolean visible);
	void setLegendButtonVisible(boolean visible);
	void setMonitorToggleButtonVisible(boolean visible);

	void setSearchVesselsButtonEnabled(boolean enabled);
	void setSearchBerthsButtonEnabled(boolean enabled);
	void setSearchOwnerButtonEnabled(boolean enabled);
	void setDropDownButtonEnabled(boolean enabled);
	void setReservationsManagementButtonEnabled(boolean enabled);
	void setPrintButtonEnabled(boolean enabled);
	void setLegendButtonEnabled(boolean enabled);
	void setMonitorToggleButtonEnabled(boolean enabled);
	void setAvailableLengthFieldValue(BigDecimal availableLength);
	
	/**
	 * Takes the new SVG along with a config and state pair, the same two objects that
	 * addMarinaComponentJS receives.
	 */
	void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfigJS, MarinaStateJS marinaStateJS, FileByteData svgFile);
	void sendPrintCommandToClient(int timeout);
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	void showVesselClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail);
	void showVesselOwnerInfoView(Long kupciPlovilaId);
	/**
	 * Returns the tuner presenter, so the caller can follow the tuning session it opens.
	 */
	PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, PlovilaSvgData plovilaSvgData);
	void showMarinaStateFilterFormView();
	void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, boolean deletedVesselFile);
	void showBerthClickOptionsView(Class<?> viewClass, Nnprivez nnprivez);
	void showBerthInfoView(Long vezId);
	void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList);
	void showVesselTemporaryExitView(Long plovilaId);
	void showVesselFinalDepartureView(PlovilaMovementData departureParam);
	void showVesselContractReturnProxyView(Long idPrivez);
	void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila);
	/**
	 * Overload of the previous method that starts from a single reservation id instead of a berth
	 * list, owner id and vessel id.
	 */
	void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac);
	void showBerthWithVesselsSearchView(Nnprivez nnprivez, VRezervac selectedRezervac);
	/**
	 * Paired with showBerthWithVesselsSearchView. The same show/close pairing exists for the
	 * reservation management view and the owner search view.
	 */
	void closeBerthWithVesselsSearchView();
	void showReservationClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail);
	void showReservationFormView(Rezervac rezervac);
	void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardReservationSelection);
	void closeReservationManagementView();
	void showReservationManagerView(Class<?> eventViewClass, VRezervac vRezervac);
	void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam param);
	void showOwnerInfoView(Long kupciId);
	void showVesselOwnerSearchView(VKupciPlovila vKupciPlovila);
	void closeVesselOwnerSearchView();
	/**
	 * Like showPositionTunerView, returns the presenter of the view it opens.
	 */
	ContractSearchPresenter showContractSearchView(VPogodbe vPogodbe);
    
}
