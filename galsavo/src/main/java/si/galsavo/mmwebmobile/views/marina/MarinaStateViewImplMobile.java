/*
 * Mobile marina map screen: an embedded SVG image of the marina, with a client-side JavaScript
 * component layered on it that draws vessels, berths and docks from JSON held in its shared state.
 * The presenter drives everything through the MarinaStateView methods, and the header buttons are
 * built on the same presenter event bus. The calls must come in order: init adds the SVG, then
 * addMarinaComponentJS creates the drawing component, and every draw, find and colour method
 * dereferences that component. Secondary screens open through the proxy's mobile view shower.
 * Several interface methods are empty bodies because this layout has no matching control.
 */
package si.galsavo.mmwebmobile.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.ClientConnector;
import com.vaadin.server.Page;
import com.vaadin.server.Resource;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Embedded;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.js.marina.MarinaComponentJS;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.marina.BoatMovementMonitorPresenter;
import si.galsavo.mmweb.views.marina.MarinaStateFilterFormPresenter;
import si.galsavo.mmweb.views.marina.MarinaStateView;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.mmweb.views.marina.RezervacMonitorPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.BerthButton;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.DropDownButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * Several child views are kept in fields so the matching close method can pop them only while they
 * are still the top of the navigation stack.
 */
public class MarinaStateViewImplMobile extends BaseViewNavigationImplMobile implements MarinaStateView {

	/**
	 * Null until addMarinaComponentJS runs, and replaced by replaceCurrentSvgWithNewSvg;
	 * drawVessels, drawBerths, drawDocks and the find and colour setters need it to be set
	 * already.
	 */
	private MarinaComponentJS marinaComponentJS;
	/**
	 * Created in addMarinaStateFilterFormView but never added to this layout;
	 * showMarinaStateFilterFormView reaches it only by navigation.
	 */
	private MarinaStateFilterFormViewImplMobile marinaStateFilterFormViewImplMobile;

	/**
	 * The SVG component added by addSvgMap; kept so replaceCurrentSvgWithNewSvg can remove it
	 * before adding the new map.
	 */
	private Embedded currentSvg;

	private DropDownButton dropDownButton;
	private ConfirmButton confirmBerthSelectionButton;
	private CancelButton abortBerthSelectionButton;
	private VesselButton searchVesselsButton;
	private BerthButton searchBerthsButton;
	private BackButton backButton;
	private TableButton legendButton;

	/**
	 * Each of these three holds the view returned the last time its screen was shown, and stays
	 * null if that screen was never opened.
	 */
	private BaseViewNavigationImplMobile berthSearchView;
	private BaseViewNavigationImplMobile reservationManagementView;
	private BaseViewNavigationImplMobile vesselOwnerSearchView;

	public MarinaStateViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Java runs field initializers before the constructor body, so attachListener is already
		// set here even though it is declared lower in the class.
		addAttachListener(attachListener);
		setSizeFull();
		initLayout();
	}

	/**
	 * Posts a focus event on every attach, including when navigation brings this view back to the
	 * screen, so the presenter can refresh.
	 */
	private ClientConnector.AttachListener attachListener = new ClientConnector.AttachListener() {
		@Override
		public void attach(ClientConnector.AttachEvent event) {
			getPresenterEventBus().post(new MarinaEvents.MarinaStateViewFocusEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		addNavigationButtons();
	}

	private void addNavigationButtons() {
		// Spacing only separates the buttons; the whole row goes into the navigation bar's right
		// slot, not into the content layout.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		searchVesselsButton = new VesselButton(getPresenterEventBus(), "");
		searchBerthsButton = new BerthButton(getPresenterEventBus(), "");
		dropDownButton = new DropDownButton(getPresenterEventBus(), "");
		legendButton = new TableButton(getPresenterEventBus(), null, new ReservationEvents.ShowReservationLegendViewEvent());
		backButton = new BackButton(getPresenterEventBus(), "");
		// The (String) null cast picks the constructor overload that takes a caption String, since
		// a bare null would be ambiguous between overloads.
		confirmBerthSelectionButton = new ConfirmButton(getPresenterEventBus(), (String) null, new MarinaEvents.BerthSelectionFromGraphicalViewConfirmedEvent());
		abortBerthSelectionButton = new CancelButton(getPresenterEventBus(), (String) null, new MarinaEvents.BerthSelectionFromGraphicalViewCancelledEvent());

		// The argument order sets the left-to-right order in the bar: confirm and cancel for berth
		// selection come first, then back, the two searches, the filter drop-down and the legend.
		buttonsLayout.addComponents(confirmBerthSelectionButton, abortBerthSelectionButton, backButton, searchVesselsButton, searchBerthsButton, dropDownButton, legendButton);
		setRightComponent(buttonsLayout);
	}

	@Override
	public void init(FileByteData fileByteData) {
		// Adds only the map image; the drawing component comes from a separate
		// addMarinaComponentJS call.
		addSvgMap(fileByteData);
	}

	private void addSvgMap(FileByteData fileByteData) {
		// With no file data nothing is added and currentSvg keeps its earlier value, which is null
		// on a first call.
		if (fileByteData == null) {
			return;
		}
		currentSvg = getEmbeddedSvg(fileByteData);
		getLayout().addComponent(currentSvg);
	}

	private Embedded getEmbeddedSvg(FileByteData fileByteData) {
		// StreamResource serves the stored bytes under the given filename, so the browser loads
		// the map as a separate resource rather than inline.
		Resource res = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
		Embedded embeddedSVG = new Embedded(null, res);
		// Every map embedded by this view gets the same fixed element id and is sized to fill the
		// layout.
		embeddedSVG.setId("svgelementid");
		embeddedSVG.setMimeType("image/svg+xml");
		embeddedSVG.setSizeFull();
		return embeddedSVG;
	}
	
	@Override
	public void setViewCloseable(boolean closable) {
		// The left component of the navigation bar is enabled or disabled according to whether the
		// view may be closed.
		getLeftComponent().setEnabled(closable);
	}

	@Override
	public void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState) {
		// A fresh component on the presenter bus; its shared state is filled below before it is
		// added, so the client has both configuration and data on first render.
		marinaComponentJS = new MarinaComponentJS(getPresenterEventBus());
		// The first six setters copy drawing configuration, and the next six copy the initial
		// vessel, berth, dock and find JSON.
		marinaComponentJS.getState().setCaller(marinaConfig.getCaller());
		marinaComponentJS.getState().setSvgConfig(marinaConfig.getSvgConfig());
		marinaComponentJS.getState().setCommonDrawConfig(marinaConfig.getCommonDrawConfig());
		marinaComponentJS.getState().setBerthDrawConfig(marinaConfig.getBerthDrawConfig());
		marinaComponentJS.getState().setVesselDrawConfig(marinaConfig.getVesselDrawConfig());
		marinaComponentJS.getState().setDockDrawConfig(marinaConfig.getDockDrawConfig());
		marinaComponentJS.getState().setVesselDataJson(marinaState.getVesselDataJson());
		marinaComponentJS.getState().setBerthsDataJson(marinaState.getBerthsDataJson());
		marinaComponentJS.getState().setDockDataJson(marinaState.getDockDataJson());
		marinaComponentJS.getState().setFindPointDataJson(marinaState.getFindPointDataJson());
		marinaComponentJS.getState().setFindVesselDataJson(marinaState.getFindVesselDataJson());
		marinaComponentJS.getState().setFindBerthDataJson(marinaState.getFindBerthDataJson());
		// Added after the SVG so that it sits behind the map in the layout's component order.
		getLayout().addComponent(marinaComponentJS);
	}

	@Override
	protected void onBecomingVisible() {
		// Until the drawing component exists nothing happens, not even the base-class handling or
		// the visibility event; once it exists it is initialized again on every call.
		if(Objects.nonNull(marinaComponentJS)) {
			marinaComponentJS.initialize();
			super.onBecomingVisible();
			getPresenterEventBus().post(new ViewBecomingVisibleEvent());
		}
	}

	@Override
	public MarinaStateFilterFormPresenter addMarinaStateFilterFormView(ProxyData proxyData, MarinaStateFilterBindData marinaStateFilterData) {
	    // A private bus keeps the form's internal events apart; the presenter receives both buses
	    // and the ProxyData, while the view itself is built from this view's own proxy.
	    EventBus localEventBus = new EventBus();
		marinaStateFilterFormViewImplMobile = new MarinaStateFilterFormViewImplMobile(localEventBus, getProxy());
		return new MarinaStateFilterFormPresenter(getPresenterEventBus(), localEventBus, 
				proxyData, marinaStateFilterFormViewImplMobile, marinaStateFilterData);
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		// The mobile component is shared through the proxy, so its event bus is pointed at this
		// presenter's bus before every request to route the reply here; it must be set before
		// sendRequest.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public BoatMovementMonitorPresenter addBoatMovementMonitorView(ProxyData proxyData, Long nnlocationId) {
		// Mobile has no monitor panel, so callers receive null instead of a presenter; the same
		// holds for addRezervacMonitorView.
		return null;
	}

	@Override
	public RezervacMonitorPresenter addRezervacMonitorView(ProxyData proxyData, Long nnlocationId) {
		return null;
	}

	@Override
	public void removeCurrentMonitorContent() {}

	@Override
	public void setMonitorVisible(boolean visible) {}

	@Override
	public void setNavigationBarVisible(boolean visible) {}

	@Override
	public int getViewWidth() {
		// Returns the whole browser window width taken from the current Page, not the width of
		// this component.
		return Page.getCurrent().getBrowserWindowWidth();
	}

	@Override
	public boolean isViewAttached() {
		return isAttached();
	}

	@Override
	public void showMessage(String info) {
		// A humanized message appears centred and stays until the user acts, unlike the tray
		// notification below.
		Notification.show(info, Notification.Type.HUMANIZED_MESSAGE);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
		
	}

	@Override
	public void showCenterNotification(String notification) {
	}

	@Override
	public void showWarning(String warning) {
		// Warnings go through the mobile window manager, which is handed the presenter bus.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		// Closing means popping this view off the navigation stack, not detaching it directly.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// The delay is in milliseconds; the web utility manager posts the event to the presenter
		// bus once it has elapsed.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void drawVessels(String vesselDataJson) {
		// Each data method sets the new JSON in the shared state first, then calls the client
		// function that reads it, so the client draws from the updated state.
		marinaComponentJS.getState().setVesselDataJson(vesselDataJson);
		marinaComponentJS.drawAllVessels();
	}

	@Override
	public void drawBerths(String berthsDataJson) {
		marinaComponentJS.getState().setBerthsDataJson(berthsDataJson);
		marinaComponentJS.drawAllBerths();
	}

	@Override
	public void drawDocks() {
		// No JSON argument: docks are redrawn from the dock data stored when the component was
		// created.
		marinaComponentJS.drawAllDocks();
	}

	@Override
	public void setPositionTuneState(String positionTuneStateJson) {
		// Stores the tuning state JSON, then tells the client to apply it.
		marinaComponentJS.getState().setPositionTuneStateJson(positionTuneStateJson);
		marinaComponentJS.setPositionTuneState();
	}

	@Override
	public void setFindPointData(String findPointDataJson) {
		marinaComponentJS.getState().setFindPointDataJson(findPointDataJson);
		marinaComponentJS.findPoint();
	}

	@Override
	public void setBerthColorData(String berthColorDataJson) {
		// Colouring uses its own JSON field, which addMarinaComponentJS never sets, so berths keep
		// their default colours until this is called.
		marinaComponentJS.getState().setBerthColorDataJson(berthColorDataJson);
		marinaComponentJS.colorBerths();
	}

	@Override
	public void setFindVesselData(String findVesselDataJson) {
		marinaComponentJS.getState().setFindVesselDataJson(findVesselDataJson);
		marinaComponentJS.findVessel();
	}

	@Override
	public void setFindBerthData(String findBerthDataJson) {
		marinaComponentJS.getState().setFindBerthDataJson(findBerthDataJson);
		marinaComponentJS.findBerth();
	}
	
	@Override
	public void setSearchVesselsButtonVisible(boolean visible) {
		// Visibility and enabled setters reach the header buttons built in addNavigationButtons
		// and have an effect only on those buttons.
		searchVesselsButton.setVisible(visible);
	}

	@Override
	public void setSearchBerthsButtonVisible(boolean visible) {
		searchBerthsButton.setVisible(visible);
	}
	

	@Override
	public void setShowFiltersButtonVisible(boolean visible) {
		dropDownButton.setVisible(visible);
	}

	@Override
	public boolean isBackButtonVisible() {
		return backButton.isVisible();
	}

	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}

	@Override
	public void setBackButtonEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
	}

	@Override
	public void setAbortBerthSelectionButtonVisible(boolean visible) {
		abortBerthSelectionButton.setVisible(visible);
	}

	@Override
	public void setConfirmBerthSelectionButtonVisible(boolean visible) {
		confirmBerthSelectionButton.setVisible(visible);
	}

    /**
     * This layout has none of these controls, so their setters have empty bodies.
     */
    @Override
    public void setAvailableLengthLayoutVisible(boolean visible) {}

    @Override
    public void setReservationsManagementButtonVisible(boolean visible) {}

    @Override
    public void setPrintButtonVisible(boolean visible) {}

    /**
     * Visibility works for the legend button, but setLegendButtonEnabled below has an empty body.
     */
    @Override
    public void setLegendButtonVisible(boolean visible) {
		legendButton.setVisible(visible);
	}

    @Override
    public void setMonitorToggleButtonVisible(boolean visible) {}

	@Override
	public void setSearchVesselsButtonEnabled(boolean enabled) {
		searchVesselsButton.setEnabled(enabled);
	}

	@Override
	public void setSearchBerthsButtonEnabled(boolean enabled) {
		searchBerthsButton.setEnabled(enabled);
	}

	/**
	 * No owner-search button is built in addNavigationButtons, so this call is ignored.
	 */
	@Override
	public void setSearchOwnerButtonEnabled(boolean enabled) {}

	@Override
	public void setDropDownButtonEnabled(boolean enabled) {
		dropDownButton.setEnabled(enabled);
	}

	@Override
	public void setReservationsManagementButtonEnabled(boolean enabled) {}

	@Override
	public void setPrintButtonEnabled(boolean enabled) {}

	@Override
	public void setLegendButtonEnabled(boolean enabled) {}

	@Override
	public void setMonitorToggleButtonEnabled(boolean enabled) {}

	/**
	 * No available-length field is shown on mobile, so the value is discarded.
	 */
	@Override
	public void setAvailableLengthFieldValue(BigDecimal value) {}

	@Override
	public void replaceCurrentSvgWithNewSvg(MarinaConfigJS marinaConfig, MarinaStateJS marinaState,
			FileByteData fileByteData) {
		// Both old components are removed, then rebuilt in the same order as on first load: map
		// first, then a new drawing component from the given config and state.
		getLayout().removeComponent(currentSvg);
		getLayout().removeComponent(marinaComponentJS);
		// If fileByteData is null, no new map is added, but the drawing component below is still
		// recreated.
		addSvgMap(fileByteData);
		addMarinaComponentJS(marinaConfig, marinaState);
	}

	/**
	 * Printing, context-click options and user shortcuts have empty bodies here.
	 */
	@Override
	public void sendPrintCommandToClient(int timeout) {
	}

	@Override
	public void showContextClickOptionsView() {
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
	}

	@Override
	public void showVesselClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		// Detail and option screens open through the mobile view shower, always passing the
		// presenter bus so their events come back to this presenter.
		getProxy().getViewShowerMobile().showVesselClickOptionsView(getPresenterEventBus(), callerClass, idRezervac, idRezervacDetail);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public PositionTunerPresenter showPositionTunerView(PositionTuneBindData positionTuneBindData, PlovilaSvgData plovilaSvgDataSelected) {
		return getProxy().getViewShowerMobile().showPositionTunerView(getPresenterEventBus(), positionTuneBindData, plovilaSvgDataSelected);
	}

	@Override
	public void showMarinaStateFilterFormView() {
		// Does nothing when addMarinaStateFilterFormView has not been called yet.
		if(marinaStateFilterFormViewImplMobile != null) {
			getProxy().getNavigationViewManager().navigateTo(marinaStateFilterFormViewImplMobile);
		}
	}

	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, boolean saveValuesAfterFileUpload) {
		// The simple form passes null for the extra argument taken by the general file-form
		// method.
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), datotekePlovil, null, saveValuesAfterFileUpload);
	}

	@Override
	public void showBerthClickOptionsView(Class<?> callerClass, Nnprivez nnprivez) {
		getProxy().getViewShowerMobile().showBerthClickOptionsView(getPresenterEventBus(), callerClass, nnprivez);
	}

	@Override
	public void showBerthInfoView(Long idPrivez) {
		getProxy().getViewShowerMobile().showBerthInfoView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList) {
		getProxy().getViewShowerMobile().showVesselMoveProxyView(getPresenterEventBus(), idPlovila, selectedIdPrivezList);
	}

	@Override
	public void showVesselTemporaryExitView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselTemporaryExitView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showVesselFinalDepartureView(PlovilaMovementData departureParam) {
		getProxy().getViewShowerMobile().showVesselFinalDepartureView(getPresenterEventBus(), departureParam);
	}

	@Override
	public void showVesselContractReturnProxyView(Long idPrivez) {
		getProxy().getViewShowerMobile().showVesselContractReturnProxyView(getPresenterEventBus(), idPrivez);
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, Long idRezervac) {
		// This overload starts receiving from a reservation id and leaves the berth list, owner
		// and vessel unset; the other overload does the reverse.
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, idRezervac, false, false);
	}

	@Override
	public void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselReceiveProxyView(getPresenterEventBus(), callerClass, null, null, selectedIdPrivezList, idLastnika, idPlovila, null, null, false, false);
	}

	@Override
	public void showBerthWithVesselsSearchView(Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// The returned view is kept so closeBerthWithVesselsSearchView can tell whether it is
		// still on top.
		berthSearchView = getProxy().getViewShowerMobile().showBerthWithVesselsSearchView(getPresenterEventBus(), nnprivezFilterData, rezervacFilterData);
	}

	@Override
	public void closeBerthWithVesselsSearchView() {
		// Navigates back only when the search view is the current component, so a view the user
		// opened on top of it is not popped by mistake.
		if(berthSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(berthSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showReservationClickOptionsView(Class<?> callerClass, Long idRezervac, Long idRezervacDetail) {
		getProxy().getViewShowerMobile().showReservationClickOptionsView(getPresenterEventBus(), callerClass, idRezervac, idRezervacDetail);
	}

	@Override
	public void showReservationFormView(Rezervac rezervac) {
		getProxy().getViewShowerMobile().showReservationFormView(getPresenterEventBus(), rezervac);
	}

	@Override
	public void showReservationsManagementView(Class<?> callerClass, VReservation reservationFilterData, boolean onlyForwardReservationSelection) {
		// Stored for the same top-of-stack check in closeReservationManagementView.
		reservationManagementView = getProxy().getViewShowerMobile().showReservationManagementView(getPresenterEventBus(), reservationFilterData, callerClass, onlyForwardReservationSelection);
	}

	@Override
	public void closeReservationManagementView() {
		if(reservationManagementView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(reservationManagementView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData) {
		getProxy().getViewShowerMobile().showReservationManagerView(getPresenterEventBus(), callerClass, rezervacFilterData);
	}

	@Override
	public void showReservationLegendView(ReservationLegendPresenter.ReservationLegendParam reservationLegendParam) {
		getProxy().getViewShowerMobile().showReservationLegendView(getPresenterEventBus(), reservationLegendParam);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		// Stored for the same check in closeVesselOwnerSearchView.
		vesselOwnerSearchView = getProxy().getViewShowerMobile().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		if(vesselOwnerSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public ContractSearchPresenter showContractSearchView(VPogodbe mPogodbeFilterData) {
		// The contract search presenter is passed back to the caller, unlike most show methods
		// here, which return nothing.
		return getProxy().getViewShowerMobile().showContractSearchView(getPresenterEventBus(), mPogodbeFilterData);
	}

}
