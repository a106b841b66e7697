/*
 * Runs the graphical marina map screen. It builds JSON for berths, vessels and docks from backend
 * services, combines it with fixed and settings-based draw settings, and hands both to the view's
 * client map component. It then reacts to event-bus events such as map clicks, refresh, polling,
 * filter changes, search results and vessel or reservation workflows. Select events store the
 * clicked vessel, reservation, berth or dock in fields, and later action events read them, so each
 * action assumes a matching select came first. Multi-berth picking follows a fixed sequence: start
 * the procedure, collect berth ids, then confirm or cancel, and the end step always redraws the
 * map.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.data.RangeData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.entities.RezervacPeriod;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.MarinaStateMonitorType;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mm.enums.ReservationsManagementCategoryType;
import si.galsavo.mm.enums.ReservationsManagementSectionType;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.VesselMovementType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.BerthColorData;
import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mm.utils.data.NnprivezDrawSvgData;
import si.galsavo.mm.utils.data.NnprivezSvgData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mm.utils.data.PlovilaSvgData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.PositionTuneData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.js.marina.BerthDrawConfig;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.DockDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.js.marina.VesselDrawConfig;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.contract.ContractSearchPresenter;
import si.galsavo.mmweb.views.rezervac.ReservationLegendPresenter;
import si.galsavo.webcommon.enums.Movement;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonBerthClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDropDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonPrintClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.ButtonVesselClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.PollEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.ToggleEvent;
import si.galsavo.webcommon.events.base.ViewBecomingVisibleEvent;

public class MarinaStatePresenter extends BasePresenter {

	/**
	 * Compared with a ToggleEvent's id, so that only toggles from the monitor button show or hide
	 * the monitor panel.
	 */
	public static final String MONITOR_ID = "monitorId";
	
	private MarinaStateView view;
	/**
	 * Assigned when the tuner view is opened. The MovementEvent handler reads it, so movements
	 * expect the tuner to be open already.
	 */
	private PositionTunerPresenter positionTunerPresenter;
	private MarinaStateFilterFormPresenter marinaStateFilterFormPresenter;
	/**
	 * After construction or a monitor switch, at most one of these two monitor presenters is
	 * non-null. Both stay null for users who are not marina masters, and refreshMarinaState skips
	 * whichever one is null.
	 */
	private BoatMovementMonitorPresenter boatMovementMonitorPresenter;
	private RezervacMonitorPresenter rezervacMonitorPresenter;
	/**
	 * Set only when an owner search finds several open contracts. A later VPogodbe table click
	 * closes the view through it.
	 */
	private ContractSearchPresenter contractSearchPresenter;

	/**
	 * Non-null only through the first constructor. When the view closes, the matching webcall is
	 * completed.
	 */
	private Long idWebCall;
	private MarinaStateFilterBindData marinaStateFilterData;
	/**
	 * Vessel parsed from the last VesselSelectEvent. Its secondaryId is used as the Rezervac id,
	 * and its primaryId, taken as an absolute value, is used as the detail id.
	 */
	private PlovilaSvgData plovilaSvgDataSelected;
	private PositionTuneBindData positionTuneBindData;
	/**
	 * Reservation looked up for the last clicked vessel. It is read by the info, files, move,
	 * exit, departure, reversal and reservation-manager handlers, and it is null if no entity was
	 * found.
	 */
	private Rezervac rezervacSelected;
	/**
	 * Berth parsed from the last BerthSelectEvent. It is read by the berth info, new reservation,
	 * receive, contract return and live stream handlers.
	 */
	private NnprivezSvgData nnprivezSvgDataSelected;
	/**
	 * Berth ids collected while berths are being picked. The list is cleared when a selection
	 * round starts, holds no duplicates, and is passed as is to the move or receive workflow on
	 * confirm.
	 */
	private List<Long> idPrivezSelectedList;
	/**
	 * Records which vessel workflow started last. The confirm handler acts only on MOVE and
	 * RECEIVE.
	 */
	private VesselMovementType vesselMovementTypeInProcess;
	/**
	 * While true, vessel clicks are ignored and berth clicks add berths to idPrivezSelectedList
	 * instead of opening options.
	 */
	private boolean berthSelectionProcedure = false;
	/**
	 * Set when the owner search opens. The first VKupciPlovila table click consumes it and clears
	 * it again.
	 */
	private boolean vesselOwnerSearchProcedure = false;
	/**
	 * True until the first berth of a selection round has been colored. It is passed to the client
	 * so the first berth's color is remembered, and startBerthSelectionProcedure resets it.
	 */
	private boolean rememberFirstBerthColorOnSelect = true;
	/**
	 * True while a find request is in progress. It stops the mobile view from jumping back to the
	 * last saved point when it becomes visible.
	 */
	private boolean findObjectOnMapProcess = false;
	/**
	 * Dock currently opened as a shelf view. While the back button is shown, its sifra narrows all
	 * map data to that dock.
	 */
	private NnpomolSvgData nnpomolSvgDataSelected;
	/**
	 * A null value means no location: the default map point then comes from marina settings, and
	 * monitors and SVG lookups receive a null location id.
	 */
	private Nnlocation location;
	/**
	 * Guards the one-time creation of the client map component on the first focus event.
	 */
	private boolean firstViewFocus = false;
	/**
	 * This point and lastZoomScale are recorded only on the main map, never in a shelf view. They
	 * restore the user's position when the main map is rebuilt.
	 */
	private MapPoint lastSelectedPoint;
	private BigDecimal lastZoomScale;
	/**
	 * Draw data from the last berth fetch. tryToFindBerth uses it to check whether a berth is
	 * currently drawn.
	 */
	private NnprivezDrawSvgData nnprivezDrawSvgData;
	/**
	 * Vessel list from the last fetch. It feeds the on-map checks and the available-length
	 * calculation, so it reflects the most recent draw.
	 */
	private List<PlovilaSvgData> currentPlovilaSvgDataList;
	/**
	 * Dock list from the last getDockDataJson call. refreshMarinaState does not update it.
	 */
	private List<NnpomolSvgData> currentNnpomolSvgDataList;

	/**
	 * Used for web calls. It starts with no location and default filter data, and keeps idWebCall
	 * so closing the view completes that call.
	 */
	public MarinaStatePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MarinaStateView view, Long idWebCall, boolean webCall) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idWebCall = idWebCall;
		init(null, null);
	}
	
	/**
	 * Used when a location and preset filter data are known. A null filter falls back to defaults
	 * in init.
	 */
	public MarinaStatePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MarinaStateView view,
			Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init(nnlocationId, marinaStateFilterData);
	}

	/**
	 * Order matters here. Filter data must exist before the caption and closable flag are read.
	 * The location must be set before the monitors and the SVG file are looked up by location id.
	 * The selection list and tune data are created before any event can use them.
	 */
	private void init(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData) {
		this.marinaStateFilterData = Objects.nonNull(marinaStateFilterData) ? marinaStateFilterData : new MarinaStateFilterBindData();
		view.setViewCaption(getViewCaption());
		view.setViewCloseable(this.marinaStateFilterData.isViewClosable());
		initLocation(nnlocationId);
		addOrRemoveComponents();
		idPrivezSelectedList = new ArrayList<>();
		positionTuneBindData = new PositionTuneBindData();
		view.init(getSvgFileBasedOnViewDimensions());
		setFieldsVisibility();
		// Polling starts only for a marina master on the PC version with a configured interval.
		// After that, the PollEvent handler reschedules itself.
		if(getProxy().isMarinaMaster() && getProxy().isPcVersion() && Objects.nonNull(getProxy().getNuser().getMarinaStateRefreshInterval())) {
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getMarinaStateRefreshIntervalInMillis());
		}
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("MARINA_STATE");
	}
	
	/**
	 * A null id clears any previous location instead of keeping it.
	 */
	private void initLocation(Long nnlocationId) {
		if(Objects.nonNull(nnlocationId)) {
			location = getEjbProxy().getUtils().findEntity(Nnlocation.class, nnlocationId);			
		}else {
			location = null;
		}
	}
	
	/**
	 * The filter form is always added. A monitor panel is added only for marina masters.
	 */
	private void addOrRemoveComponents() {
		addMarinaStateFilterForm();
		if(getProxy().isMarinaMaster()) {			
			addMarinaStateMonitor();
		}
	}
	
	private void addMarinaStateFilterForm() {
		marinaStateFilterFormPresenter = view.addMarinaStateFilterFormView(getProxy(), marinaStateFilterData);
	}
	
	private void addMarinaStateMonitor() {
		// The user's monitor setting decides which panel appears. Any code that does not resolve
		// to ARRIVALS_DEPARTURES gets the reservation monitor.
		if(MarinaStateMonitorType.fromCode(getProxy().getNuser().getMarinaStateMonitor()) == MarinaStateMonitorType.ARRIVALS_DEPARTURES) {			
			boatMovementMonitorPresenter = view.addBoatMovementMonitorView(getProxy(), getLocationId());
		}else {			
			rezervacMonitorPresenter = view.addRezervacMonitorView(getProxy(), getLocationId());
		}
	}
	
	/**
	 * Sets the starting state of the controls. The back button and the berth-selection controls
	 * start hidden, and the search, filter and monitor controls appear only for marina masters.
	 * Printing is PC only, and the legend appears for a PC marina master or for the portal.
	 */
	private void setFieldsVisibility() {
		if(getProxy().isMarinaMasterPortal() && getProxy().isPcVersion()) {
			view.setNavigationBarVisible(false);
		}
		view.setSearchVesselsButtonVisible(getProxy().isMarinaMaster());
		view.setSearchBerthsButtonVisible(getProxy().isMarinaMaster());
		view.setShowFiltersButtonVisible(getProxy().isMarinaMaster());
		view.setBackButtonVisible(false);
		view.setAbortBerthSelectionButtonVisible(false);
		view.setConfirmBerthSelectionButtonVisible(false);
		view.setAvailableLengthLayoutVisible(false);
		view.setReservationsManagementButtonVisible(getProxy().getEjbProxy().getSettings().isAdvancedReservationFunctions(false));
		view.setPrintButtonVisible(getProxy().isPcVersion());
		view.setLegendButtonVisible((getProxy().isMarinaMaster() && getProxy().isPcVersion()) || getProxy().isMarinaMasterPortal());
		view.setMonitorToggleButtonVisible(getProxy().isMarinaMaster());
		view.setMonitorVisible(getProxy().isMarinaMaster());
	}

	/**
	 * Builds a fresh config on every call, so doActionOnDockSelect can change its vessel and dock
	 * sections without affecting later main-map configs.
	 */
	private MarinaConfigJS getMarinaConfig() {
		MarinaConfigJS marinaConfig = new MarinaConfigJS();
		marinaConfig.setCaller(SVGCallerType.MARINA_STATE);
		marinaConfig.setSvgConfig(getSVGConfig());
		marinaConfig.setCommonDrawConfig(getCommonDrawConfig());
		marinaConfig.setBerthDrawConfig(getBerthDrawConfig());
		marinaConfig.setVesselDrawConfig(getVesselDrawConfig());
		marinaConfig.setDockDrawConfig(getDockDrawConfig());
		return marinaConfig;
	}
	
	/**
	 * Each data getter also refreshes its cached list or draw data, so building this state updates
	 * the on-map lookup caches as well.
	 */
	private MarinaStateJS getRegularMarinaStateJS() {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setBerthsDataJson(getBerthDataJson());
		marinaState.setVesselDataJson(getVesselDataJson());
		marinaState.setDockDataJson(getDockDataJson());
		setFindDataJsonToMarinaStateBasedOnFilters(marinaState);
		return marinaState;
	}
	
	/**
	 * A marina master gets either a vessel find, when the filter names a reservation detail, or a
	 * restored last point. The portal gets a berth find only when the filter names a berth. Any
	 * other role gets no find data.
	 */
	private void setFindDataJsonToMarinaStateBasedOnFilters(MarinaStateJS marinaState) {
		if(getProxy().isMarinaMaster()) {			
			if(Objects.nonNull(marinaStateFilterData.getIdRezervacDetail())) {
				marinaState.setFindVesselDataJson(getFindVesselDataJsonById(marinaStateFilterData.getIdRezervacDetail()));
			}else {				
				marinaState.setFindPointDataJson(getLastSavedPointOnMap());
			}
		}else if(getProxy().isMarinaMasterPortal()) {
			if(Objects.nonNull(marinaStateFilterData.getIdPrivez())) {				
				marinaState.setFindBerthDataJson(getFindBerthDataJsonById(marinaStateFilterData.getIdPrivez()));
			}
		}
	}
	
	private String getBerthDataJson() {
		// Kept in a field, not just serialized, so that tryToFindBerth can later search the drawn
		// berths.
		nnprivezDrawSvgData = new NnprivezDrawSvgData(false, getProxy().getEjbProxy().getBerthSvg().getNnprivezSvgDataForMarinaState(
				getMarinaProxy(), marinaStateFilterFormPresenter.getMarinaStateFilterBindData(), getNnpomolFilterData()));
		return new Gson().toJson(nnprivezDrawSvgData);
	}
	
	/**
	 * Builds the dock filter shared by the berth, vessel and dock queries. Sifra is set only when
	 * a shelf is open, meaning the back button is visible and a dock is selected; otherwise it is
	 * null. The exclude-hotspot flag follows the PC version, and the location id is added when a
	 * location is set.
	 */
	private Nnpomol getNnpomolFilterData() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		nnpomolFilterData.setExcludeHotspot(getProxy().isPcVersion());
		String nnpomolSifra = null;
		if(view.isBackButtonVisible() && Objects.nonNull(nnpomolSvgDataSelected)) {
			nnpomolSifra = nnpomolSvgDataSelected.getSifra();
		}
		nnpomolFilterData.setSifra(nnpomolSifra);
		if(Objects.nonNull(location)) {			
			nnpomolFilterData.setNnlocationId(location.getId());
		}
		return nnpomolFilterData;
	}

	private String getVesselDataJson() {
		return new Gson().toJson(getPlovilaSvgDataList());

	}

	private List<PlovilaSvgData> getPlovilaSvgDataList() {
		// Overwrites the cache used by the vessel find checks and by
		// calculateAvailableLengthOnBerths.
		currentPlovilaSvgDataList = getProxy().getEjbProxy().getRezervacSvg().getPlovilaSvgDataForMarinaState(getProxy().getMarinaProxy(), 
				marinaStateFilterFormPresenter.getMarinaStateFilterBindData(), getNnpomolFilterData());
		return currentPlovilaSvgDataList;
	}

	private String getDockDataJson() {
		// The only place currentNnpomolSvgDataList is refreshed, so shelf checks use the docks
		// from the last main-map build.
		currentNnpomolSvgDataList = getProxy().getEjbProxy().getDockSvg().getNnpomolSvgDataList(getNnpomolFilterData());
		return new Gson().toJson(currentNnpomolSvgDataList);
	}
	
	/**
	 * Panning, zooming and touch are always enabled. Zoom sensitivity, search zoom and fast zoom
	 * come from marina settings, and the blink values are fixed and passed to the client
	 * unchanged.
	 */
	private SVGConfig getSVGConfig() {
		SVGConfig svgConfig = new SVGConfig();
		svgConfig.setPanEnabled(true);
		svgConfig.setZoomEnabled(true);
		svgConfig.setEnableTouchSupport(true);
		svgConfig.setZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY, false));
		svgConfig.setZoomScaleOnSearch(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.MARINA_SVG_SEARCH_ZOOM_SCALE, false));
		svgConfig.setBlinkInterval(500);
		svgConfig.setBlinkDuration(3000);
		svgConfig.setFastZoomScale(getEjbProxy().getSettings().getSvgFastZoomScale(false));
		return svgConfig;
	}
	
	/**
	 * Fixed styling values that do not depend on settings, sent with every config.
	 */
	private CommonDrawConfig getCommonDrawConfig() {
		CommonDrawConfig commonDrawConfig = new CommonDrawConfig();
		commonDrawConfig.setPointRadius(BigDecimal.ONE);
		commonDrawConfig.setPointColor("#000000");
		commonDrawConfig.setLineWidth(BigDecimal.ONE);
		commonDrawConfig.setLineColor("#FF0000");
		return commonDrawConfig;
	}
	
	private BerthDrawConfig getBerthDrawConfig() {
		BerthDrawConfig berthDrawConfig = new BerthDrawConfig();
		berthDrawConfig.setBerthMarkOffset(new BigDecimal("0.5"));
		berthDrawConfig.setBerthMarkColor("#000000");
		berthDrawConfig.setBerthSelectColor("#FFFFFF");
		berthDrawConfig.setBerthMarkFontFamily("Monospace");
		return berthDrawConfig;
	}
	
	private VesselDrawConfig getVesselDrawConfig() {
		VesselDrawConfig vesselDrawConfig = new VesselDrawConfig();
		vesselDrawConfig.setVesselMarkColor("#000000");
		vesselDrawConfig.setVesselSelectColor("#FFFFFF");
		vesselDrawConfig.setVesselMarkHorizontalPosition(false);
		vesselDrawConfig.setVesselMarkFontFamily("Monospace");
		return vesselDrawConfig;
	}
	
	private DockDrawConfig getDockDrawConfig() {
		DockDrawConfig dockDrawConfig = new DockDrawConfig();
		dockDrawConfig.setDockMarkOffset(BigDecimal.ONE);
		// On the main map the dock label size comes from the marina-situation setting. Shelf views
		// replace it with the shelf font size.
		dockDrawConfig.setDockMarkFontSize(getProxy().getEjbProxy().getSettings().getSvgFontSizeMarinaSituation(false));
		dockDrawConfig.setDockMarkColor("#000000");
		dockDrawConfig.setDockSelectColor("#FFFFFF");
		dockDrawConfig.setDockMarkFontFamily("Monospace");
		return dockDrawConfig;
	}
	
	/**
	 * Selects the marina state SVG for the current view width and location. If no file exists, it
	 * shows a warning and returns null, which the caller then passes on to the view.
	 */
	private FileByteData getSvgFileBasedOnViewDimensions(){
		FileByteData svgFileData = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), getLocationId(), false);
		if(svgFileData == null){
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			return null;
		}
		return svgFileData;
	}
	
	private Long getLocationId() {
		return location == null ? null : location.getId();
	}
	
	/**
	 * Returns JSON only when x, y and zoom are all greater than zero. For example, x 120, y 80 and
	 * zoom 1.5 give a MapPoint carrying that zoom, while a zoom of 0 gives null and no point to
	 * move to.
	 */
	private String getLastSavedPointOnMap(){
		BigDecimal lastPositionOnMapX = getLastSavedPointOnMapX();
		BigDecimal lastPositionOnMapY = getLastSavedPointOnMapY();
		BigDecimal lastZoomScale = getLastSavedZoomScale();
		
		if(NumberUtils.isBiggerThan(lastPositionOnMapX, BigDecimal.ZERO) &&
				NumberUtils.isBiggerThan(lastPositionOnMapY, BigDecimal.ZERO) &&
				NumberUtils.isBiggerThan(lastZoomScale, BigDecimal.ZERO)){
			MapPoint lastPointOnMap = new MapPoint(lastPositionOnMapX, lastPositionOnMapY);
			lastPointOnMap.setZoomScale(lastZoomScale);
			return new Gson().toJson(lastPointOnMap);			
		}
		return null;
	}

	
	/**
	 * Precedence: the last point the user selected, then the location's default, then the
	 * marina-wide setting.
	 */
	private BigDecimal getLastSavedPointOnMapX(){
		if(Objects.nonNull(lastSelectedPoint)){
			return lastSelectedPoint.getX();
		}else if(Objects.nonNull(location)) {
			return location.getSvgDefaultPointX();
		}else {
			return getEjbProxy().getSettings().getMarinaSvgDefaultPointX(true);			
		}
	}
	
	private BigDecimal getLastSavedPointOnMapY(){
		if(Objects.nonNull(lastSelectedPoint)){
			return lastSelectedPoint.getY();
		}else if(Objects.nonNull(location)) {
			return location.getSvgDefaultPointY();
		}else {
			return getEjbProxy().getSettings().getMarinaSvgDefaultPointY(true);			
		}
	}
	
	/**
	 * Resolved separately from the point, so the point may come from the user's last selection
	 * while the zoom comes from the location or settings if no zoom was recorded.
	 */
	private BigDecimal getLastSavedZoomScale(){
		if(Objects.nonNull(lastZoomScale)){
			return lastZoomScale;
		}else if(Objects.nonNull(location)) {
			return location.getSvgDefaultZoomScale();
		}else {			
			return getEjbProxy().getSettings().getMarinaSvgDefaultZoomScale(true);
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaStateViewFocusEvent event) {
		// The map component is created only once. Later focus events change nothing, and data
		// updates go through refreshMarinaState.
		if(!firstViewFocus) {
			view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());			
		}
		firstViewFocus = true;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Creates a shortcut for this view type, captioned with the same translated title as the
		// view.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.MARINA_STATE_VIEW,
				getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		refreshMarinaState();
	}

	/**
	 * Recomputes the berth and vessel JSON, which also refreshes their caches, and redraws the
	 * docks without new data. Because the data uses the dock filter, an open shelf stays filtered.
	 * Any monitor that is present refreshes too.
	 */
	private void refreshMarinaState() {
		view.drawBerths(getBerthDataJson());
		view.drawDocks();
		view.drawVessels(getVesselDataJson());
		if(boatMovementMonitorPresenter != null) {			
			boatMovementMonitorPresenter.refreshData();
		}
		if(rezervacMonitorPresenter != null) {
			rezervacMonitorPresenter.refreshData();
		}
	}
	
	@Subscribe
	public void handleEvent(PollEvent event) {
		// Reschedules only while the view is attached, so once the view is detached the poll chain
		// stops.
		if(view.isViewAttached()) {			
			refreshMarinaState();
			view.sendEventWithDelay(new PollEvent(), getProxy().getNuser().getMarinaStateRefreshIntervalInMillis());
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ShowVesselInfoEvent event) {
		// Uses the vessel from the last vessel click.
		view.showVesselOwnerInfoView(rezervacSelected.getIdPlovila());
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneEvent event) {
		positionTunerPresenter = view.showPositionTunerView(positionTuneBindData, plovilaSvgDataSelected);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ResetPositionTuneEvent event) {
		// Passing nulls clears the tuned position of the selected vessel's detail. primaryId is
		// made positive in the same way doesPlovilaSvgDataListContainPrimaryId compares it.
		getProxy().getEjbProxy().getRezervacSvg().updateRezervacDetailSvg(getMarinaProxy(), Math.abs(plovilaSvgDataSelected.getPrimaryId()), 
				null, null, null);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(MovementEvent event) {
		// FLIP sends three steps in one list: horizontal, vertical and rotation, each with the
		// tuner's flip step. Every other movement sends a single entry named after the event's
		// movement, with the tuner's normal step.
		if (event.getMovement() == Movement.FLIP) {
			List<PositionTuneData> positionTuneDataList = new ArrayList<>();
			positionTuneDataList.add(new PositionTuneData(positionTunerPresenter.getPlovilaSvgDataSelected().getPrimaryId(), Movement.MOVE_HORIZONTAL.name(),
					positionTunerPresenter.getFlipStepX(), positionTunerPresenter.getPositionTuneType()));
			positionTuneDataList.add(new PositionTuneData(positionTunerPresenter.getPlovilaSvgDataSelected().getPrimaryId(), Movement.MOVE_VERTICAL.name(),
					positionTunerPresenter.getFlipStepY(), positionTunerPresenter.getPositionTuneType()));
			positionTuneDataList.add(new PositionTuneData(positionTunerPresenter.getPlovilaSvgDataSelected().getPrimaryId(), Movement.ROTATE.name(),
					positionTunerPresenter.getFlipStepRot(), positionTunerPresenter.getPositionTuneType()));
			Gson gson = new GsonBuilder().create();
			view.setPositionTuneState(gson.toJson(positionTuneDataList));
		} else {
			List<PositionTuneData> positionTuneDataList = new ArrayList<>();
			positionTuneDataList.add(new PositionTuneData(positionTunerPresenter.getPlovilaSvgDataSelected().getPrimaryId(), event.getMovement().name(),
					positionTunerPresenter.getStep(), positionTunerPresenter.getPositionTuneType()));
			Gson gson = new GsonBuilder().create();
			view.setPositionTuneState(gson.toJson(positionTuneDataList));
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.CancelChangeMovementEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.VesselWriteToDBSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(ButtonDropDownClickedEvent event) {
		view.showMarinaStateFilterFormView();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ShowMarinaStateEvent event) {
		// A from day later than the to day only shows a warning and skips the redraw, so the map
		// keeps its previous range.
		if(Utils.isAfterWithoutTimeInstance(marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateFrom(), 
				marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateTo())){
			String warning = getProxy().getTranslation("VALUE_MUST_BE_LOWER_THAN_ANOTHER_VALUE", getProxy().getTranslation("DATE_FROM"), getProxy().getTranslation("DATE_TO"));
			view.showWarning(warning);			
		}else{
			refreshMarinaState();
		}
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent event) {
		// A DatotekePlovil whose id is the selected vessel's idPlovila, used as the key for the
		// files view.
		DatotekePlovil datotekePlovil = new DatotekePlovil();
		datotekePlovil.setId(rezervacSelected.getIdPlovila());
		view.showVesselFilesSimpleFormProxyView(datotekePlovil, false);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.MapPointSelectEvent event) {
		// Only main-map points are remembered, so moving around inside a shelf view never changes
		// where the main map reopens.
		if(!view.isBackButtonVisible()){
			lastSelectedPoint = event.getMapPoint();
			lastZoomScale = event.getZoomScale();			
		}
	}
	
	@Subscribe
	public void handleEvent(ViewBecomingVisibleEvent event) {
		// On mobile, the view re-centers on the saved point when it becomes visible, unless a find
		// is running or a shelf view is open.
		if(!getProxy().isPcVersion() && !findObjectOnMapProcess && !view.isBackButtonVisible()){			
			view.setFindPointData(getLastSavedPointOnMap());
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.VesselSelectEvent event) {
		// The portal never reacts to vessel clicks, and during berth picking vessel clicks are
		// ignored so they cannot change the selection.
		if(getProxy().isMarinaMasterPortal() || berthSelectionProcedure) {
			return;
		}
		Gson gson = new GsonBuilder().create();
		plovilaSvgDataSelected = gson.fromJson(event.getPlovilaSvgDataJson(), new TypeToken<PlovilaSvgData>() {
		}.getType());
		// JPA find returns null when no Rezervac has this secondaryId; no options are shown in
		// that case.
		rezervacSelected = getEjbProxy().getEntityManager().find(Rezervac.class, plovilaSvgDataSelected.getSecondaryId());
		findObjectOnMapProcess = false; //ce se vsaj kratko zadrzimo na plovilu na zemljevidu, se ko zemljevid sprozi find point, prestavimo false
		if(rezervacSelected != null) {
			// POGODBA and TRANZIT reservations get vessel options, REZERVACIJA gets reservation
			// options, and any other type gets nothing.
			if(StringUtils.areTrimmedUpperStrEql(rezervacSelected.getVrsta(), RezervacVrsta.POGODBA.getCode())) {
				view.showVesselClickOptionsView(getClass(), plovilaSvgDataSelected.getSecondaryId(), plovilaSvgDataSelected.getPrimaryId());
			}else if(StringUtils.areTrimmedUpperStrEql(rezervacSelected.getVrsta(), RezervacVrsta.TRANZIT.getCode())) {
				view.showVesselClickOptionsView(getClass(), plovilaSvgDataSelected.getSecondaryId(), plovilaSvgDataSelected.getPrimaryId());
			}else if(StringUtils.areTrimmedUpperStrEql(rezervacSelected.getVrsta(), RezervacVrsta.REZERVACIJA.getCode())) {
				view.showReservationClickOptionsView(getClass(), plovilaSvgDataSelected.getSecondaryId(), plovilaSvgDataSelected.getPrimaryId());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.BerthSelectEvent event) {
		// The portal does not react to berth clicks. Otherwise the click either adds the berth to
		// the current selection round or opens the normal berth options.
		if(getProxy().isMarinaMasterPortal()) {
			return;
		}
		Gson gson = new GsonBuilder().create();
		nnprivezSvgDataSelected = gson.fromJson(event.getNnprivezSvgDataJson(), new TypeToken<NnprivezSvgData>() {
		}.getType());
		findObjectOnMapProcess = false; //ce se vsaj kratko zadrzimo na privezu na zemljevidu, se ko zemljevid sprozi find point, prestavimo false
		if(berthSelectionProcedure) {
			selectBerth(nnprivezSvgDataSelected.getIdPrivez());
		}else {			
			showOptionsForBerthOnNormalProcedure();
		}
	}

	/**
	 * The confirm button appears after the first pick. Clicking an already picked berth neither
	 * adds it again nor recolors it, but the available length is still recalculated over the whole
	 * list.
	 */
	private void selectBerth(Long idPrivez) {
		view.setConfirmBerthSelectionButtonVisible(true);
		if(!idPrivezSelectedList.contains(idPrivez)) {
			idPrivezSelectedList.add(idPrivez);
			colorBerth(idPrivez);
		}
		view.setAvailableLengthLayoutVisible(true);
		view.setAvailableLengthFieldValue(calculateAvailableLengthOnBerths(idPrivezSelectedList));		
	}
	
	private BigDecimal calculateAvailableLengthOnBerths(List<Long> idPrivezList) {
		// Uses the reservations from the last vessel draw, so it depends on
		// currentPlovilaSvgDataList having been filled by a prior draw.
		return getEjbProxy().getNnprivez().calculateAvailableLengthOnBerths(idPrivezList, getRezervacListFromCurrentPlovilaSvgDataList());
	}
	
	private List<VRezervac> getRezervacListFromCurrentPlovilaSvgDataList() {
		return currentPlovilaSvgDataList.stream().map(ps -> ps.getRezervac()).collect(Collectors.toList());
	}
	
	private void showOptionsForBerthOnNormalProcedure() {
		// For a storage berth, the owner's storage contracts are checked over the filter's date
		// range first. If the first one has an owner, the owner info is shown and no berth options
		// appear.
		if(StringUtils.getBoolFromEngStr(nnprivezSvgDataSelected.getStorage())) {
			List<VPogodbe> ownerStorageContracts = getEjbProxy().getContract().getAllOwnerContractsOnStorageBerthByBerthAndDateRange(nnprivezSvgDataSelected.getIdPrivez(),
					DateUtils.convertDateToLocalDate(marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateFrom()), 
					DateUtils.convertDateToLocalDate(marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateTo()));
			if(!Utils.isNullOrEmpty(ownerStorageContracts) && ownerStorageContracts.get(0).getIdLastnika() != null) {
				view.showOwnerInfoView(ownerStorageContracts.get(0).getIdLastnika());
				return;
			}
		}

		// The berth entity carries the filter dates and the available length of this single berth
		// into the options view.
		Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, nnprivezSvgDataSelected.getIdPrivez());
		nnprivez.setDateFrom(getMarinaStateFilterDateFrom());
		nnprivez.setDateTo(getMarinaStateFilterDateTo());
		nnprivez.setAvailableLength(calculateAvailableLengthOnBerths(Arrays.asList(nnprivezSvgDataSelected.getIdPrivez())));
		view.showBerthClickOptionsView(getClass(), nnprivez);
	}
	
	private LocalDate getMarinaStateFilterDateFrom() {
		return DateUtils.convertDateToLocalDate(marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateFrom());
	}
	
	private LocalDate getMarinaStateFilterDateTo() {
		return DateUtils.convertDateToLocalDate(marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateTo());
	}
	
	@Subscribe 
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		// Uses the berth from the last berth click.
		view.showBerthInfoView(nnprivezSvgDataSelected.getIdPrivez());
	}
	
	/**
	 * Sends a one-entry color list for the newly picked berth. Only the first berth of a round
	 * carries the remember flag as true, because the flag is cleared right after.
	 */
	private void colorBerth(Long idPrivez) {
		List<BerthColorData> berthColorDataList = new ArrayList<>();
		BerthColorData berthColorData = new BerthColorData(idPrivez, rememberFirstBerthColorOnSelect, true);
		berthColorDataList.add(berthColorData);
		Gson gson = new GsonBuilder().create();
		view.setBerthColorData(gson.toJson(berthColorDataList));
		if(rememberFirstBerthColorOnSelect) {
			rememberFirstBerthColorOnSelect = false;
		}
	}
	
	@Subscribe 
	public void handleEvent(MarinaEvents.BerthSelectionFromGraphicalViewStartEvent event) {
		startBerthSelectionProcedure();
	}
	
	@Subscribe 
	public void handleEvent(MarinaEvents.BerthSelectionFromGraphicalViewConfirmedEvent event) {
		// For MOVE, a REZERVACIJA is moved directly in the backend to the picked berths, while
		// other reservation types open the move view. RECEIVE opens the receive view with the
		// picked berths. Every path ends the procedure, which redraws the map.
		if(vesselMovementTypeInProcess == VesselMovementType.MOVE) {
			RezervacVrsta reservationType = RezervacVrsta.fromCode(rezervacSelected.getVrsta());
			if(reservationType == RezervacVrsta.REZERVACIJA) {
				getEjbProxy().getRezervac().moveReservation(getMarinaProxy(), rezervacSelected.getId(), idPrivezSelectedList);
			}else {				
				view.showVesselMoveProxyView(rezervacSelected.getIdPlovila(), idPrivezSelectedList);
			}
		}else if (vesselMovementTypeInProcess == VesselMovementType.RECEIVE) {
			view.showVesselReceiveProxyView(getClass(), idPrivezSelectedList, null, null);
		}
		endBerthSelectionProcedure();
	}
	
	@Subscribe 
	public void handleEvent(MarinaEvents.BerthSelectionFromGraphicalViewCancelledEvent event) {
		endBerthSelectionProcedure();
	}

	/**
	 * Filters and toolbar actions are disabled so the map data cannot change while berths are
	 * being picked. The earlier selection is cleared and the remember-color flag is reset, and the
	 * confirm button stays hidden until the first pick.
	 */
	private void startBerthSelectionProcedure() {
		berthSelectionProcedure = true;
		setNavigationEnabled(false);
		view.setAbortBerthSelectionButtonVisible(true);
		idPrivezSelectedList.clear();
		view.showMessage(getProxy().getTranslation("SELECT_BERTHS"));
		rememberFirstBerthColorOnSelect = true;
	}
	
	/**
	 * Restores the controls and redraws the map, which drops the selection coloring.
	 * idPrivezSelectedList is left as it is until the next start.
	 */
	private void endBerthSelectionProcedure() {
		berthSelectionProcedure = false;
		setNavigationEnabled(true);
		view.setConfirmBerthSelectionButtonVisible(false);
		view.setAbortBerthSelectionButtonVisible(false);
		view.setAvailableLengthLayoutVisible(false);
		refreshMarinaState();
	}
	
	/**
	 * Enables or disables the filter form inputs and the toolbar buttons together, so a selection
	 * round locks both.
	 */
	private void setNavigationEnabled(boolean enabled) {
		marinaStateFilterFormPresenter.getView().setDateFromFieldEnabled(enabled);
		marinaStateFilterFormPresenter.getView().setDateToFieldEnabled(enabled);
		marinaStateFilterFormPresenter.getView().setNumberOfDaysFieldEnabled(enabled);
		marinaStateFilterFormPresenter.getView().setShowOnlyPresentFieldEnabled(enabled);
		marinaStateFilterFormPresenter.getView().setRefreshStateButtonEnabled(enabled);
		view.setSearchVesselsButtonEnabled(enabled);
		view.setSearchBerthsButtonEnabled(enabled);
		view.setSearchOwnerButtonEnabled(enabled);
		view.setDropDownButtonEnabled(enabled);
		view.setReservationsManagementButtonEnabled(enabled);
		view.setPrintButtonEnabled(enabled);
		view.setLegendButtonEnabled(enabled);
		view.setMonitorToggleButtonEnabled(enabled);
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselMoveStartEvent event) {
		// Moving a vessel always goes through berth picking. The confirm handler then acts on the
		// picked berths.
		vesselMovementTypeInProcess = VesselMovementType.MOVE;
		startBerthSelectionProcedure();
	}

	@Subscribe 
	public void handleEvent(VesselEvents.VesselMoveSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselTemporaryExitStartEvent event) {
		vesselMovementTypeInProcess = VesselMovementType.TEMPORARY_EXIT;
		view.showVesselTemporaryExitView(rezervacSelected.getIdPlovila());
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselTemporaryExitSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselFinalDepartureStartEvent event) {
		vesselMovementTypeInProcess = VesselMovementType.FINAL_DEPARTURE;
		PlovilaMovementData departureParam = new PlovilaMovementData();
		departureParam.setIdPlovila(rezervacSelected.getIdPlovila());
		view.showVesselFinalDepartureView(departureParam);
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselFinalDepartureSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselContractReturnStartEvent event) {
		// Opens the contract return view for the last clicked berth, not for the selected vessel.
		vesselMovementTypeInProcess = VesselMovementType.CONTRACT_RETURN;
		view.showVesselContractReturnProxyView(nnprivezSvgDataSelected.getIdPrivez());
	}

	@Subscribe 
	public void handleEvent(VesselEvents.VesselContractReturnSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselReceiveStartEvent event) {
		vesselMovementTypeInProcess = VesselMovementType.RECEIVE;
		// For multiple berths, a selection round starts with the clicked berth already picked.
		// Otherwise the receive view opens straight away with that one berth in a mutable list.
		if(event.isMultipleBerths()) {
			startBerthSelectionProcedure();
			selectBerth(nnprivezSvgDataSelected.getIdPrivez());
		}else {			
			view.showVesselReceiveProxyView(getClass(), new ArrayList<>(Arrays.asList(nnprivezSvgDataSelected.getIdPrivez())), null, null);
		}
	}
	
	@Subscribe 
	public void handleEvent(VesselEvents.VesselReceiveSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(ButtonVesselClickedEvent event) {
		// Opens reservation management preset to the CURRENT section and the CURRENT_PRESENT
		// category at this location.
		VReservation reservationFilterData = new VReservation();
		reservationFilterData.setSectionType(ReservationsManagementSectionType.CURRENT.name());
		reservationFilterData.setCategory(ReservationsManagementCategoryType.CURRENT_PRESENT.name());
		reservationFilterData.setRezervacDetailNnlocationId(getIdLocation());
		view.showReservationsManagementView(getClass(), reservationFilterData, true);
	}
	
	@Subscribe
	public void handleEvent(ButtonBerthClickedEvent event) {
		// Berth search filtered by location, with the zero-limit check turned off.
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setIdLocation(getIdLocation());
		nnprivezFilterData.setCheckZeroLimit(false);
		view.showBerthWithVesselsSearchView(nnprivezFilterData, new VRezervac());
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Table selections with no bean are ignored.
		if(event.getSelectedBean() == null) {
			return;
		}
		// isAssignableFrom on the bean's class is true only when the bean's runtime class is the
		// named class or one of its supertypes. Owner rows count only while an owner search is
		// open, and that flag is cleared after one use.
		if(event.getSelectedBean().getClass().isAssignableFrom(BerthWithVesselsSearchResultData.class)) {
			doActionOnBerthWithVesselsSelect((BerthWithVesselsSearchResultData) event.getSelectedBean());	
		}else if(event.getSelectedBean().getClass().isAssignableFrom(VKupciPlovila.class) && vesselOwnerSearchProcedure) {
			doActionOnVesselOwnerSelect((VKupciPlovila) event.getSelectedBean());	
			vesselOwnerSearchProcedure = false;
		}else if(event.getSelectedBean().getClass().isAssignableFrom(VPogodbe.class)) {
			doActionOnContractSelect((VPogodbe) event.getSelectedBean());
		}
	}
	
	private void doActionOnBerthWithVesselsSelect(BerthWithVesselsSearchResultData berthWithVesselsSearchResultData) {
		view.closeBerthWithVesselsSearchView();
		// The result's secondaryId is used as a berth id; rows without one only close the search
		// view.
		if(berthWithVesselsSearchResultData.getSecondaryId() != null) {
			tryToFindBerth(berthWithVesselsSearchResultData.getSecondaryId());
		}
	}
	
	/**
	 * No open contracts gives a warning, exactly one jumps to its berth, and more than one opens
	 * the contract search view with the same filter. Its presenter is kept for the later table
	 * click.
	 */
	private void doActionOnVesselOwnerSelect(VKupciPlovila kupciPlovila) {
		view.closeVesselOwnerSearchView();
		VPogodbe pogodbeFilterData = new VPogodbe();
		pogodbeFilterData.setCallerClass(getClass());
		pogodbeFilterData.setIdLastnika(kupciPlovila.getIdLastnika());
		pogodbeFilterData.setListOpenContracts(true);
		 List<VPogodbe> ownerContracts = getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), 
				 0, 2, pogodbeFilterData, null);
		 if(Utils.isNullOrEmpty(ownerContracts)) {
			 view.showWarning(getProxy().getTranslation("NO_CONTRACTS_FOUND"));
		 }else if(ownerContracts.size() == 1) {
			 tryToFindBerth(ownerContracts.get(0).getIdPrivez());
		 }else {
			 contractSearchPresenter = view.showContractSearchView(pogodbeFilterData);
		 }
	}
	
	private void doActionOnContractSelect(VPogodbe contract) {
		// Relies on contractSearchPresenter having been set by a multi-contract owner search.
		contractSearchPresenter.getContractSearchView().closeView();
		tryToFindBerth(contract.getIdPrivez());
	}
	
	/**
	 * A berth drawn on the current map is found directly. Otherwise its pier is found through the
	 * berth's kategorija. If that pier is a SHELF listed among the current docks, the shelf view
	 * opens with the berth as the find target. In every other case a not-on-map warning is shown.
	 */
	private void tryToFindBerth(Long idPrivez) {
		if(doesNnprivezSvgDataListContainIdPrivez(idPrivez)) {
			findBerthOnMapById(idPrivez);		
			return;
		}
		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, idPrivez);
		Nnpomol pier = getEjbProxy().getUtils().findEntity(Nnpomol.class, berth == null ? null : berth.getKategorija());
		if(pier != null && NnpomolType.fromCode(pier.getNnpomolType()) == NnpomolType.SHELF && doesNnpomolSvgDataListContainSifra(pier.getSifra())) {
			nnpomolSvgDataSelected = new NnpomolSvgData();
			nnpomolSvgDataSelected.setSifra(pier.getSifra());
			nnpomolSvgDataSelected.setNnpomolType(NnpomolType.SHELF.getCode());
			doActionOnDockSelect(null, idPrivez);
			return;
		}
		view.showWarning(getProxy().getTranslation("BERTH_NOT_ON_MAP"));
	}
	
	private boolean doesNnprivezSvgDataListContainIdPrivez(Long idPrivez) {
		// With no draw data or an empty berth list, nothing counts as drawn.
		if(nnprivezDrawSvgData == null || Utils.isNullOrEmpty(nnprivezDrawSvgData.getNnprivezSvgData())) {
			return false;
		}
		return nnprivezDrawSvgData.getNnprivezSvgData().stream().anyMatch(nsd -> NumberUtils.isEqualTo(nsd.getIdPrivez(), idPrivez));
	}
	
	/**
	 * Marks a find in progress so the mobile visibility handler does not override the map
	 * position.
	 */
	public void findBerthOnMapById(Long idPrivez) {
		findObjectOnMapProcess = true;
		view.setFindBerthData(getFindBerthDataJsonById(idPrivez));
	}
	
	private String getFindBerthDataJsonById(Long idPrivez) {
		if(idPrivez == null) {
			return null;
		}
		// The client payload is the berth id, a flag that is false only for the portal, and the
		// translated not-on-map message.
		Object[] berthdata = new Object[3];
		berthdata[0] = idPrivez;
		berthdata[1] = !getProxy().isMarinaMasterPortal();
		berthdata[2] = getProxy().getTranslation("BERTH_NOT_ON_MAP");
		return new Gson().toJson(berthdata);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationSelectedEvent event) {
		// The find flag is set before the lookup so the view closing cannot trigger a jump back to
		// the saved point.
		findObjectOnMapProcess = true;
		view.closeReservationManagementView();
		tryToFindBoat(event.getIdRezervacDetail());
	}
	
	/**
	 * Same approach as tryToFindBerth, keyed by RezervacDetail id: a vessel on the current map is
	 * found directly, a vessel on a listed SHELF pier opens that shelf with the vessel as target,
	 * and anything else shows a warning.
	 */
	private void tryToFindBoat(Long idRezervacDetail) {
		if(doesPlovilaSvgDataListContainPrimaryId(idRezervacDetail)) {
			findVesselOnMapById(idRezervacDetail);		
			return;
		}
		Nnpomol pier =  getEjbProxy().getRezervacDetail().getPierFromRezervacDetail(idRezervacDetail);
		if(pier != null && NnpomolType.fromCode(pier.getNnpomolType()) == NnpomolType.SHELF && doesNnpomolSvgDataListContainSifra(pier.getSifra())) {
			nnpomolSvgDataSelected = new NnpomolSvgData();
			nnpomolSvgDataSelected.setSifra(pier.getSifra());
			nnpomolSvgDataSelected.setNnpomolType(NnpomolType.SHELF.getCode());
			doActionOnDockSelect(idRezervacDetail, null);
			return;
		}
		view.showWarning(getProxy().getTranslation("VESSEL_NOT_ON_MAP"));
	}
	
	private boolean doesPlovilaSvgDataListContainPrimaryId(Long primaryId) {
		// An empty or missing cache means the vessel is treated as not drawn.
		if(Utils.isNullOrEmpty(currentPlovilaSvgDataList)) {
			return false;
		}
		for(PlovilaSvgData data : currentPlovilaSvgDataList) {
			// The sign is ignored, so a drawn primaryId of -42 matches detail id 42.
			if(NumberUtils.isEqualTo(Math.abs(data.getPrimaryId()), primaryId)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean doesNnpomolSvgDataListContainSifra(String sifra) {
		if(Utils.isNullOrEmpty(currentNnpomolSvgDataList)) {
			return false;
		}
		for(NnpomolSvgData data : currentNnpomolSvgDataList) {
			// Pier codes are compared after trimming, so a trailing space does not prevent a
			// match.
			if(StringUtils.areTrimmedStrEql(data.getSifra(), sifra)) {
				return true;
			}
		}
		return false;
	}
	
	private void findVesselOnMapById(Long idRezervacDetail) {
		// Sends the find request without checking the cache. The client reports a vessel it cannot
		// find using the message in the payload.
		view.setFindVesselData(getFindVesselDataJsonById(idRezervacDetail));
	}
	
	private String getFindVesselDataJsonById(Long idRezervacDetail) {
		if(idRezervacDetail == null) {
			return null;
		}
		// The payload is the detail id, the blink flag and search color from
		// marinaStateFilterData, and the translated not-on-map message.
		Object[] vesselData = new Object[4];
		vesselData[0] = idRezervacDetail;
		vesselData[1] = marinaStateFilterData.isBlinkOnSearch();
		vesselData[2] = marinaStateFilterData.getSearchColorRgb();
		vesselData[3] = getProxy().getTranslation("VESSEL_NOT_ON_MAP");
		return new Gson().toJson(vesselData);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationSelectedFromMonitorEvent event) {		
		// Sets the filter dates to the reservation's span and turns off the present-only filter.
		// The map is redrawn before the find, so the vessel for that range is drawn when the find
		// request reaches the client.
		setMarinaFiltersFromReservation(event.getRezervac());
		refreshMarinaState();
		findVesselFromReservation(event.getRezervac());
	}
	
	private void setMarinaFiltersFromReservation(Rezervac reservation) {
		marinaStateFilterFormPresenter.getView().setDateFromFieldValue(reservation.getDatumRezervacije());
		marinaStateFilterFormPresenter.getView().setDateToFieldValue(reservation.getDatumDo());
		marinaStateFilterFormPresenter.getView().setShowOnlyPresentFieldValue(false);
	}
	
	private void findVesselFromReservation(Rezervac reservation) {
		// Only the reservation's first detail is searched; if it has none, nothing is searched.
		RezervacDetail firstRezervacDetail = getEjbProxy().getRezervacDetail().getFirstRezervacDetailForRezervac(reservation.getId());
		if(firstRezervacDetail != null) {
			findVesselOnMapById(firstRezervacDetail.getIdRezervacDetail());
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.NewReservationEvent event) {
		// The backend derives the new reservation's dates from the filter's date range, and the
		// location comes from the clicked berth.
		RangeData rezervacDateRange = getEjbProxy().getRezervac().getDateRangeDataForReservation(null, 
				marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateFrom(), marinaStateFilterFormPresenter.getMarinaStateFilterBindData().getDateTo());
		Rezervac rezervac = new Rezervac();
		rezervac.setIdPrivez(nnprivezSvgDataSelected.getIdPrivez());
		rezervac.setIdLocation(getEjbProxy().getLocation().getLocationIdForBerth(rezervac.getIdPrivez()));
		rezervac.setDatumRezervacije(rezervacDateRange.getDateFrom());
		rezervac.setDatumDo(rezervacDateRange.getDateTo());
		view.showReservationFormView(rezervac);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.RezervacWriteToDBSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationInfoEvent event) {
		// Reloads the full reservation by the selected id instead of reusing the cached entity.
		Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), rezervacSelected.getId());
		view.showReservationFormView(rezervac);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.EditReservationEvent event) {
		Rezervac rezervac = getEjbProxy().getRezervac().getRezervac(getProxy().getMarinaProxy(), rezervacSelected.getId());
		view.showReservationFormView(rezervac);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalEvent event) {
		try {
			// Reverses the selected reservation, keeping its comment. An IrmException only shows
			// its message, and the map is not redrawn in that case.
			getProxy().getEjbProxy().getRezervac().doRegularReversalOnRezervacWithOfferCheck(getProxy().getMarinaProxy(),
					rezervacSelected.getId(), rezervacSelected.getKomentar());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			refreshMarinaState();
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationMoveEvent event) {
		// Starts berth picking. On confirm, a REZERVACIJA moves directly while other reservation
		// types open the move view.
		vesselMovementTypeInProcess = VesselMovementType.MOVE;
		startBerthSelectionProcedure();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.VesselReceiveFromRezervacStartEvent event) {
		vesselMovementTypeInProcess = VesselMovementType.RECEIVE;
		// The selected vessel's secondaryId, which is the Rezervac id, identifies the reservation
		// being received.
		view.showVesselReceiveProxyView(getClass(), plovilaSvgDataSelected.getSecondaryId());
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.CurrentMapStateSaveEvent event) {
		view.isBackButtonVisible();
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationsManagementViewEvent event) {
		// Unlike the vessel search button, this opens reservation management filtered only by
		// location.
		VReservation reservationFilterData = new VReservation();
		reservationFilterData.setRezervacDetailNnlocationId(getIdLocation());
		view.showReservationsManagementView(getClass(), reservationFilterData, false);
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.DockSelectEvent event) {
		if(getProxy().isMarinaMasterPortal()) {
			return;
		}
		// Clicks in the portal are ignored. Other dock clicks are parsed and stored, but only
		// SHELF docks change the view.
		Gson gson = new GsonBuilder().create();
		nnpomolSvgDataSelected = gson.fromJson(event.getDockDataJson(), new TypeToken<NnpomolSvgData>() {
		}.getType());
		doActionOnDockSelect(null, null);
	}
	
	private void doActionOnDockSelect(Long boatIdToFind, Long berthIdToFind) {
		// A SHELF dock loads its own SVG by view width and sifra. A missing file shows a warning
		// and leaves the main map in place.
		if(StringUtils.areTrimmedUpperStrEql(nnpomolSvgDataSelected.getNnpomolType(), NnpomolType.SHELF.getCode())) {
			FileByteData svgData = getEjbProxy().getSvg().getShelfSvgFileData(view.getViewWidth(), nnpomolSvgDataSelected.getSifra());
			if(Objects.isNull(svgData)) {
				view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			}else {				
				// The back button must be visible before the data is built, because
				// getNnpomolFilterData only filters by the dock's sifra while that button is
				// shown.
				view.setBackButtonVisible(true);
				MarinaConfigJS marinaConfig = getMarinaConfig();
				// Vessel marks are placed horizontally and the shelf font size replaces the
				// main-map dock font size.
				marinaConfig.getVesselDrawConfig().setVesselMarkHorizontalPosition(true);
				marinaConfig.getDockDrawConfig().setDockMarkFontSize(getProxy().getEjbProxy().getSettings().getSvgFontSizeShelf(false));
				view.replaceCurrentSvgWithNewSvg(marinaConfig, getShelfMarinaStateJS(boatIdToFind, berthIdToFind), svgData);
			}
		}
	}
	
	private MarinaStateJS getShelfMarinaStateJS(Long boatIdToFind, Long berthIdToFind) {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setBerthsDataJson(getBerthDataJson());
		marinaState.setVesselDataJson(getVesselDataJson());
		// The shelf view draws no docks. The find entries stay null when no vessel or berth id is
		// given.
		marinaState.setDockDataJson(new Gson().toJson(new ArrayList<>()));
		marinaState.setFindVesselDataJson(getFindVesselDataJsonById(boatIdToFind));
		marinaState.setFindBerthDataJson(getFindBerthDataJsonById(berthIdToFind));
		return marinaState;
	}
	
	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		// The dock is cleared and the back button hidden before the data is rebuilt, so the data
		// is unfiltered again and the last main-map point is restored.
		nnpomolSvgDataSelected = null;
		view.setBackButtonVisible(false);
		view.replaceCurrentSvgWithNewSvg(getMarinaConfig(), getRegularMarinaStateJS(), getSvgFileBasedOnViewDimensions());
	}
	
	private Long getIdLocation() {
		// Returns the same value as getLocationId.
		return location == null ? null : location.getId();
	}
	
	@Subscribe
	public void handleEvent(ButtonPrintClickedEvent event) {
		// If a non-empty print SVG exists, the map is rebuilt on it at the print point and
		// printing is requested with a delay argument of 3000. Otherwise the current map only
		// moves to the print point, and printing is requested with a delay argument of 300.
		FileByteData svgPrintFile = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), getLocationId(), true);
		if(svgPrintFile != null && svgPrintFile.getFileData().length > 0) {
			MarinaStateJS marinaStateJS = getRegularMarinaStateJS();
			marinaStateJS.setFindPointDataJson(getPrintPointOnMap());
			view.replaceCurrentSvgWithNewSvg(getMarinaConfig(), marinaStateJS, svgPrintFile);
			view.sendPrintCommandToClient(3000);
		}else {
			view.setFindPointData(getPrintPointOnMap());
			view.sendPrintCommandToClient(300);
		}
	}
	
	private String getPrintPointOnMap() {
		BigDecimal svgPrintHorizontalOffset = getEjbProxy().getSettings().getSvgPrintHorizontalOffset(false);
		BigDecimal svgPrintVerticalOffset = getEjbProxy().getSettings().getSvgPrintVerticalOffset(false);
		BigDecimal svgPrintZoomScale = getEjbProxy().getSettings().getSvgPrintZoomScale(false);
		BigDecimal svgPrintRotateDegrees = getEjbProxy().getSettings().getSvgPrintRotateDegrees(false);
		// Horizontal offset, vertical offset and zoom must all be greater than zero. Rotation is
		// passed through unchecked, and if the check fails the result is null.
		if(NumberUtils.isBiggerThan(svgPrintHorizontalOffset, BigDecimal.ZERO) &&
				NumberUtils.isBiggerThan(svgPrintVerticalOffset, BigDecimal.ZERO) &&
				NumberUtils.isBiggerThan(svgPrintZoomScale, BigDecimal.ZERO)){
			MapPoint lastPointOnMap = new MapPoint(svgPrintHorizontalOffset, svgPrintVerticalOffset, svgPrintZoomScale, svgPrintRotateDegrees);
			return new Gson().toJson(lastPointOnMap);			
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ShowRezervacMonitorView event) {
		// The previous monitor is removed and its presenter set to null, so refreshMarinaState
		// refreshes only the new monitor.
		view.removeCurrentMonitorContent();
		boatMovementMonitorPresenter = null;
		rezervacMonitorPresenter = view.addRezervacMonitorView(getProxy(), getLocationId());
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.ShowBoatMovementMonitorView event) {
		view.removeCurrentMonitorContent();
		rezervacMonitorPresenter = null;
		boatMovementMonitorPresenter = view.addBoatMovementMonitorView(getProxy(), getLocationId());
	}
	
	@Subscribe
	public void handleEvent(ToggleEvent event) {
		// A pressed monitor toggle hides the monitor panel and an unpressed one shows it; toggles
		// with other ids are ignored.
		if(StringUtils.areTrimmedStrEql(MONITOR_ID, event.getId())) {
			if(event.isToggle()) {			
				view.setMonitorVisible(false);
			}else {
				view.setMonitorVisible(true);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.ShowLiveStreamEvent event) {
		// Live streams are offered only outside the PC version, for the last clicked berth.
		if(getProxy().isPcVersion()) {
			return;
		}
		showLiveStreamView(nnprivezSvgDataSelected.getIdPrivez());
	}
	
	private void showLiveStreamView(Long idPrivez) {
		MobileRequestData requestData = getEjbProxy().getVideo().getMobileRequestDataForLiveStreamOnBerth(idPrivez);
		// Stream request data goes to the client as JSON. If no data exists for the berth, an
		// insufficient-data warning is shown.
		if(requestData != null) {			
			view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
		}else {			
			view.showWarning(getProxy().getTranslation("INSUFFICIENT_DATA"));
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.VesselEnterEvent event) {
		// Works on the PC version only, with the hover setting enabled. The parsed vessel and
		// reservation are kept in local variables that hide the fields of the same name, so
		// hovering never changes the current selection.
		if(getProxy().isPcVersion() && getEjbProxy().getSettings().isShowReservationInfoOnHover(false)) {
			Gson gson = new GsonBuilder().create();
			PlovilaSvgData plovilaSvgDataSelected = gson.fromJson(event.getPlovilaSvgDataJson(), new TypeToken<PlovilaSvgData>() {
			}.getType());
			VRezervac rezervacSelected = getEjbProxy().getRezervac().getVRezervacByIdRezervacDetail(plovilaSvgDataSelected.getPrimaryId());
			if(rezervacSelected != null) {
				// The shown name is generated from the configured build instruction for the
				// hovered reservation.
				String reservationNameBuildInstruction = getEjbProxy().getSettings().getReservationNameBuildInstruction(false);
				String reservationName = getEjbProxy().getRezervac().generateReservationNameFromInstruction(getMarinaProxy(), rezervacSelected,
						reservationNameBuildInstruction, null, null);
				view.showCenterNotification(reservationName);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalAllEvent event) {
		try {
			// Cancels the whole period of the selected reservation. A reservation without a period
			// passes a null period id, and a CheckException only shows its message.
			RezervacPeriod rezervacPeriod = getEjbProxy().getRezervacPeriod().getRezervacPeriodForRezervac(rezervacSelected.getId());
			getEjbProxy().getRezervacPeriod().stornoRezervacPeriod(getProxy().getMarinaProxy(), rezervacPeriod == null ? null : rezervacPeriod.getId(), null);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			refreshMarinaState();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationManagerViewEvent event) {
		// The manager view opens only when the reservation belongs to a period, filtered by that
		// period's id.
		RezervacPeriod rezervacPeriod = getEjbProxy().getRezervacPeriod().getRezervacPeriodForRezervac(rezervacSelected.getId());
		if(rezervacPeriod != null) {
			VRezervac rezervacFilterData = new VRezervac();
			rezervacFilterData.setIdRezervacPeriod(rezervacPeriod.getId());
			view.showReservationManagerView(getClass(), rezervacFilterData);
		}
	}
	
	@Subscribe
	public void handleEvent(ContractEvents.ContractWriteToDBSuccessEvent event) {
		refreshMarinaState();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationLegendViewEvent event) {
		// Enables both the reservation and the berth sections of the legend, each with its
		// translated caption.
		ReservationLegendPresenter.ReservationLegendParam reservationLegendParam = new ReservationLegendPresenter.ReservationLegendParam.Builder()
				.setShowReservationData(true)
				.setReservationDataCaption(getProxy().getTranslation("VESSEL_NP"))
				.setShowBerthData(true)
				.setBerthDataCaption(getProxy().getTranslation("BERTH_NP"))
				.build();
		view.showReservationLegendView(reservationLegendParam);
	}

	@Subscribe
	public void handleEvent(MarinaEvents.MarinaStateViewCloseEvent event) {
		// A web call is completed first, then the close event is reposted on the global bus so
		// listeners outside this presenter can handle it.
		if(idWebCall != null) {
			getEjbProxy().getWebcall().completeWebcall(idWebCall);
		}
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerSearchViewEvent event) {
		// Marks the search as open so the next VKupciPlovila table click is treated as an owner
		// choice.
		vesselOwnerSearchProcedure = true;
		view.showVesselOwnerSearchView(new VKupciPlovila());
	}
}
