/*
 * Drives a screen where the user places berths and docks on an SVG plan of a marina, either the
 * whole plan (optionally narrowed to one location) or a single shelf-type dock. The presenter
 * listens on event buses for view, table and dialog events and keeps a small state machine: two
 * drawing flags, two picked map points, and the last clicked berth and dock. It asks backend
 * services for data, serializes it with Gson and hands the JSON to the view to draw. Most finished
 * or cancelled actions end in generateBerths, which clears drawing state, resets buttons and
 * redraws. A visible back button marks shelf mode, and together with a selected dock it decides
 * which dock code is sent to the backend.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.NnpomolSvgData;
import si.galsavo.mm.utils.data.NnprivezDrawSvgData;
import si.galsavo.mm.utils.data.NnprivezSvgData;
import si.galsavo.mmweb.data.NnprivezGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.PositionTuneData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.PositionTuneType;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.mmweb.events.main.GenerateBerthsEvent;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.js.marina.BerthDrawConfig;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.DockDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.js.marina.VesselDrawConfig;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonBackClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class BerthGeneratorPresenter extends BasePresenter {
	
	/**
	 * Sender ids for the two yes/no dialogs; the DialogButtonClickedEvent handler compares against
	 * them to tell which question was answered.
	 */
	private static final String DELETE_BERTH_DIALOG_ID = "DeleteBerthDialogId";
	private static final String RESET_PICTURE_UNIT_METER_RATIO_DIALOG_ID = "ResetPictureUnitMeterRatioDialogId";
	
	private BerthGeneratorView view;
	/**
	 * The two picked points are filled in order by map clicks while a drawing flag is on; null
	 * means not yet chosen, and both are cleared when a new drawing starts.
	 */
	private MapPoint firstPoint;
	private MapPoint secondPoint;
	/**
	 * Set by a regular NewBerthsEvent and cleared once the chosen berths are placed or
	 * generateBerths runs; while true, map clicks collect points and the berth and dock click
	 * menus are suppressed.
	 */
	private boolean drawNewBerthsState;
	/**
	 * Set only when a tuner view is opened; the MovementEvent handler reads it directly, so
	 * movement events are expected only after one of the tuner views has been shown.
	 */
	private PositionTunerPresenter positionTunerPresenter;
	private PositionTuneBindData positionTuneBindData;
	/**
	 * Berth last clicked on the map; the position tune, delete and info handlers act on it.
	 */
	private NnprivezSvgData nnprivezSvgDataSelected;
	/**
	 * Berths laid out but not yet saved; filled by SelectedBerthsListEvent, saved on confirm,
	 * emptied by generateBerths.
	 */
	private List<NnprivezSvgData> nnprivezSvgDataSelectedList;
	/**
	 * Shared with the view form: spacing is read when berths are laid out, and the ratio is shown
	 * in the form.
	 */
	private NnprivezGenerateData nnprivezGenerateData;
	/**
	 * Kept so the berth selection view reopens with the previous choice.
	 */
	private List<Nnprivez> lastSelectedBerthsList;
	private boolean drawNewDockState;
	/**
	 * Dock last clicked; with a visible back button it switches filters and ratio lookups to that
	 * dock.
	 */
	private NnpomolSvgData nnpomolSvgDataSelected;
	/**
	 * Optional; when null, marina-wide settings supply the ratio, SVG file and default map point.
	 */
	private Nnlocation location;
	
	/**
	 * Guards the one-time creation of the JS map component.
	 */
	private boolean firstViewFocus = false;
	
	public BerthGeneratorPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthGeneratorView view) {
		this(globalEventBus, presenterEventBus, proxy, view, null);
	}
	
	public BerthGeneratorPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthGeneratorView view, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Must be resolved before init, because init reads the location id for the ratio and the
		// SVG file.
		if(nnlocationId != null) {
			location = getEjbProxy().getUtils().findEntity(Nnlocation.class, nnlocationId);
		}else {
			location = null;
		}
		init();
	}
	
	/**
	 * The view receives the SVG file, which may be null after a missing-file warning, and the form
	 * data; the interactive map itself is only added on the first focus event.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("BERTH_GENERATION"));
		positionTuneBindData = new PositionTuneBindData();
		nnprivezSvgDataSelectedList = new ArrayList<>();
		nnprivezGenerateData = new NnprivezGenerateData();
		nnprivezGenerateData.setSpaceBetweenBerths(Config.DEFAULT_SPACE_BETWEEN_BERTHS);
		nnprivezGenerateData.setPictureUnitMeterRatio(getEjbProxy().getBerthSvg().getPictureUnitMeterRatio(true, null, getLocationId()));
		view.init(getSvgFileBasedOnViewDimensions(), nnprivezGenerateData);
		doAfterViewShow();
	}
	
	/**
	 * Built fresh on each call, so the shelf path can change its vessel and dock settings without
	 * touching the regular configuration.
	 */
	private MarinaConfigJS getMarinaConfig() {
		MarinaConfigJS marinaConfig = new MarinaConfigJS();
		marinaConfig.setCaller(SVGCallerType.BERTH_GENERATION);
		marinaConfig.setSvgConfig(getSVGConfig());
		marinaConfig.setCommonDrawConfig(getCommonDrawConfig());
		marinaConfig.setBerthDrawConfig(getBerthDrawConfig());
		marinaConfig.setVesselDrawConfig(getVesselDrawConfig());
		marinaConfig.setDockDrawConfig(getDockDrawConfig());
		return marinaConfig;
	}
	
	/**
	 * Initial state for the regular plan: berths and docks filtered by current mode and location,
	 * plus the saved start point if one is valid.
	 */
	private MarinaStateJS getRegularMarinaStateJS() {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setBerthsDataJson(getBerthDataJson(null));
		marinaState.setDockDataJson(getDockDataJson());
		marinaState.setFindPointDataJson(getLastSavedPointOnMap());
		return marinaState;
	}
	
	private SVGConfig getSVGConfig() {
		SVGConfig svgConfig = new SVGConfig();
		svgConfig.setPanEnabled(true);
		svgConfig.setZoomEnabled(true);
		svgConfig.setEnableTouchSupport(false);
		svgConfig.setZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY, false));
		svgConfig.setZoomScaleOnSearch(new BigDecimal("15"));
		svgConfig.setBlinkInterval(500);
		svgConfig.setBlinkDuration(3000);
		svgConfig.setFastZoomScale(getEjbProxy().getSettings().getSvgFastZoomScale(false));
		return svgConfig;
	}
	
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
		return vesselDrawConfig;
	}
	
	private DockDrawConfig getDockDrawConfig() {
		DockDrawConfig dockDrawConfig = new DockDrawConfig();
		dockDrawConfig.setDockMarkOffset(BigDecimal.ONE);
		dockDrawConfig.setDockMarkFontSize(getProxy().getEjbProxy().getSettings().getSvgFontSizeMarinaSituation(false));
		dockDrawConfig.setDockMarkColor("#000000");
		dockDrawConfig.setDockSelectColor("#FFFFFF");
		dockDrawConfig.setDockMarkFontFamily("Monospace");
		return dockDrawConfig;
	}
	
	/**
	 * The filter comes from getNnpomolFilterData, so the result follows the current shelf mode and
	 * location; the flag false marks stored berths, in contrast to the true used for freshly laid
	 * out ones.
	 */
	private String getBerthDataJson(String nnpomolSifra) {
		List<NnprivezSvgData> nnprivezSvgDataList = getProxy().getEjbProxy().getBerthSvg().getCommonNnprivezSvgData(getMarinaProxy(), null, getNnpomolFilterData());
		NnprivezDrawSvgData nnprivezDrawSvgData = new NnprivezDrawSvgData(false, nnprivezSvgDataList);
		Gson gson = new GsonBuilder().create();
		return gson.toJson(nnprivezDrawSvgData);
	}
	
	/**
	 * The dock code is set only in shelf mode with a dock selected, otherwise null; the location
	 * id only when a location is present.
	 */
	private Nnpomol getNnpomolFilterData() {
		Nnpomol nnpomolFilterData = new Nnpomol();
		
		String nnpomolSifra = null;
		if(view.isBackButtonVisible() && nnpomolSvgDataSelected != null) {
			nnpomolSifra = nnpomolSvgDataSelected.getSifra();
		}
		nnpomolFilterData.setSifra(nnpomolSifra);
		if(location != null) {
			nnpomolFilterData.setNnlocationId(location.getId());
		}
		return nnpomolFilterData;
	}
	
	/**
	 * Returns null after showing a warning when the file is missing; callers pass that null on to
	 * the view.
	 */
	private FileByteData getSvgFileBasedOnViewDimensions() {
		FileByteData svgFileData = getEjbProxy().getSvg().getMarinaStateSvgFileData(view.getViewWidth(), getLocationId(), false);
		if (svgFileData == null) {
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			return null;
		}
		return svgFileData;
	}
	
	private Long getLocationId() {
		return location == null ? null : location.getId();
	}
	
	private void doAfterViewShow() {
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {		
		view.setBackButtonVisible(false);
		view.setResetRatioButtonVisible(getProxy().isPowerUser());
	}
	
	/**
	 * JSON is produced only when X, Y and zoom are all greater than zero; for example X 120, Y 80
	 * with zoom 0 yields null, so no find point is set.
	 */
	private String getLastSavedPointOnMap() {
		BigDecimal lastPositionOnMapX = getLastSavedPointOnMapX();
		BigDecimal lastPositionOnMapY = getLastSavedPointOnMapY();
		BigDecimal lastZoomScale = getLastSavedZoomScale();
		if (NumberUtils.isBiggerThan(lastPositionOnMapX, BigDecimal.ZERO)
				&& NumberUtils.isBiggerThan(lastPositionOnMapY, BigDecimal.ZERO)
				&& NumberUtils.isBiggerThan(lastZoomScale, BigDecimal.ZERO)) {
			MapPoint lastPointOnMap = new MapPoint(lastPositionOnMapX, lastPositionOnMapY);
			lastPointOnMap.setZoomScale(lastZoomScale);
			return new Gson().toJson(lastPointOnMap);
		}
		return null;
	}
	
	/**
	 * These three getters prefer the location's stored value and fall back to the marina setting
	 * when no location is set.
	 */
	private BigDecimal getLastSavedPointOnMapX() {
		if(Objects.nonNull(location)) {
			return location.getSvgDefaultPointX();
		}
		return getEjbProxy().getSettings().getMarinaSvgDefaultPointX(true);
	}
	
	private BigDecimal getLastSavedPointOnMapY() {
		if(Objects.nonNull(location)) {
			return location.getSvgDefaultPointY();
		}
		return getEjbProxy().getSettings().getMarinaSvgDefaultPointY(true);
	}
	
	private BigDecimal getLastSavedZoomScale() {
		if(Objects.nonNull(location)) {
			return location.getSvgDefaultZoomScale();
		}
		return getEjbProxy().getSettings().getMarinaSvgDefaultZoomScale(true);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthGeneratorViewFocusEvent event) {
		if (!firstViewFocus) {
			view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());
		}
		firstViewFocus = true;
	}
	
	@Subscribe
	public void handleEvent(GenerateBerthsEvent event) {
		generateBerths();
	}
	
	/**
	 * Common reset: leaves both drawing modes, drops unsaved berths, re-enables the start buttons
	 * and disables save. In shelf mode only that dock's berths are redrawn with an empty dock
	 * list.
	 */
	public void generateBerths() {
		drawNewBerthsState = false;
		nnprivezSvgDataSelectedList.clear();
		view.setNewBerthsButtonEnabled(true);
		view.setSaveButtonEnabled(false);
		view.setResetRatioButtonEnabled(true);
		view.setSavePositionButtonEnabled(true);
		
		drawNewDockState = false;
		view.setNewDockButtonEnabled(true);
		
		if(view.isBackButtonVisible() && nnpomolSvgDataSelected != null) {
			view.drawBerths(getBerthDataJson(nnpomolSvgDataSelected.getSifra()));
			view.drawDocks(new Gson().toJson(new ArrayList<>()));
		}else {
			view.drawBerths(getBerthDataJson(null));
			view.drawDocks(getDockDataJson());
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.NewBerthsEvent event) {
		// Regular berths start point picking, with the other action buttons disabled so only one
		// drawing runs; shelf berths instead switch to the selected dock's shelf drawing.
		if(event.getNnpomolType() == NnpomolType.REGULAR) {
			drawNewBerthsState = true;
			firstPoint = null;
			secondPoint = null;
			view.showMessage(getProxy().getTranslation("CHOOSE_FIRST_POINT_ON_MAP"));
			view.setNewDockButtonEnabled(false);
			view.setNewBerthsButtonEnabled(false);
			view.setResetRatioButtonEnabled(false);
			view.setSavePositionButtonEnabled(false);
		}else if(event.getNnpomolType() == NnpomolType.SHELF) {
			//shelf svg
			doActionOnNewBerthsOnDock();
		}
	}
	
	/**
	 * Needs a dock selected through DockSelectEvent. The switch happens only when the file exists
	 * and the dock's type code matches SHELF after trimming and upper-casing; showing the back
	 * button is what puts the screen into shelf mode.
	 */
	private void doActionOnNewBerthsOnDock() {
		FileByteData svgData = getEjbProxy().getSvg().getShelfSvgFileData(view.getViewWidth(), nnpomolSvgDataSelected.getSifra());
		if (Objects.isNull(svgData)) {
			view.showWarning(getProxy().getTranslation("MISSING_FILE", getProxy().getTranslation("SVG")));
			return;
		}
		
		if (StringUtils.areTrimmedUpperStrEql(nnpomolSvgDataSelected.getNnpomolType(), NnpomolType.SHELF.getCode())) {
			view.setBackButtonVisible(true);
			view.setNewDockButtonVisible(false);
			// Shelf mode uses its own ratio setting instead of the marina or location ratio.
			view.setPictureUnitMeterRatioValue(getProxy().getEjbProxy().getSettings().getPictureUnitMeterRatioShelf(true));
			
			MarinaConfigJS marinaConfig = getMarinaConfig();
			marinaConfig.getVesselDrawConfig().setVesselMarkHorizontalPosition(true);
			marinaConfig.getDockDrawConfig().setDockMarkFontSize(getProxy().getEjbProxy().getSettings().getSvgFontSizeShelf(false));
			
			view.replaceCurrentSvgWithNewSvg(marinaConfig, getShelfMarinaStateJS(nnpomolSvgDataSelected.getSifra()), svgData);
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.MapPointSelectEvent event) {
		doActionOnUserPointSelection(event.getMapPoint());
	}
	
	/**
	 * The first click becomes firstPoint, the second secondPoint, and further clicks are ignored
	 * until a new drawing resets both; nothing happens when neither drawing flag is on.
	 */
	private void doActionOnUserPointSelection(MapPoint mapPoint) {
		if(isViewApplicableForBerthDrawing()) {
			if (firstPoint == null) {
				firstPoint = mapPoint;
				doActionOnFirstPointAssignment();
			} else if (secondPoint == null) {
				secondPoint = mapPoint;
				doActionOnSecondPointAssignment();
			}
		}
	}
	
	private boolean isViewApplicableForBerthDrawing() {
		if(!drawNewBerthsState && !drawNewDockState) {
			return false;
		}
		return true;
	}
	
	private void doActionOnFirstPointAssignment() {
		Gson gson = new GsonBuilder().create();
		view.drawPoint(gson.toJson(firstPoint));
		view.showMessage(getProxy().getTranslation("CHOOSE_SECOND_POINT_ON_MAP"));
	}
	
	/**
	 * With both points drawn and joined by a line, the next step opens berth selection or dock
	 * search depending on the active mode.
	 */
	private void doActionOnSecondPointAssignment() {
		Gson gson = new GsonBuilder().create();
		view.drawPoint(gson.toJson(secondPoint));
		List<MapPoint> mapPointList = new ArrayList<>();
		mapPointList.add(firstPoint);
		mapPointList.add(secondPoint);
		view.drawLine(gson.toJson(mapPointList));
		showViewsAfterPointAssignment();
	}
	
	private void showViewsAfterPointAssignment() {
		if(drawNewBerthsState) {
			view.showBerthSelectView(lastSelectedBerthsList, getNnprivezFilterDataForBerthSelectView(), getNnpomolFilterData());
		}else if(drawNewDockState) {
			view.showDockSearchView(false, getNnpomolFilterData());
		}
	}
	
	/**
	 * Limits the selection list to berths that have no graphics yet.
	 */
	private Nnprivez getNnprivezFilterDataForBerthSelectView() {
		Nnprivez nnprivezFilterData = new Nnprivez();
		nnprivezFilterData.setNotPresentOnGraphics(true);
		return nnprivezFilterData;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		generateBerths();
	}
	
	/**
	 * Lays out the chosen berths along the line from firstPoint to secondPoint with the configured
	 * spacing, using the dock code in shelf mode. Drawing mode ends, but save stays enabled, so
	 * berth and dock clicks are still ignored until confirm or cancel.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.SelectedBerthsListEvent event) {
		lastSelectedBerthsList = event.getSelectedBerthsList();
		String nnpomolSifra = null;
		if(view.isBackButtonVisible() && nnpomolSvgDataSelected != null) {
			nnpomolSifra = nnpomolSvgDataSelected.getSifra();
		}
		this.nnprivezSvgDataSelectedList = getProxy().getEjbProxy().getBerthSvg().createNnprivezSvgDataFromSelectedBerths(getMarinaProxy(), 
				firstPoint, secondPoint, event.getSelectedBerthsList(), nnprivezGenerateData.getSpaceBetweenBerths(), nnpomolSifra, getLocationId());
		view.setPictureUnitMeterRatioValue(getEjbProxy().getBerthSvg().getPictureUnitMeterRatio(true, nnpomolSifra, getLocationId()));
		NnprivezDrawSvgData nnprivezDrawSvgData = new NnprivezDrawSvgData(true, this.nnprivezSvgDataSelectedList);
		Gson gson = new GsonBuilder().create();
		view.drawBerths(gson.toJson(nnprivezDrawSvgData));
		this.drawNewBerthsState = false;
		view.setSaveButtonEnabled(true);
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (!this.nnprivezSvgDataSelectedList.isEmpty()) {
			getProxy().getEjbProxy().getBerthSvg().saveNnprivezSvgDataList(getMarinaProxy(), this.nnprivezSvgDataSelectedList);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} else {
			view.showWarning(getProxy().getTranslation("NO_BERTHS_SELECTED"));
		}
		generateBerths();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.BerthSelectEvent event) {
		// Reacts only when idle: no drawing in progress and no unsaved berths, which the enabled
		// save button signals.
		if (!this.drawNewBerthsState && !view.isSaveButtonEnabled() && !drawNewDockState) {
			Gson gson = new GsonBuilder().create();
			// The map sends the clicked berth as JSON; its id is then used to load the full berth
			// entity for the options view.
			this.nnprivezSvgDataSelected = gson.fromJson(event.getNnprivezSvgDataJson(), new TypeToken<NnprivezSvgData>() {}.getType());
			Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, nnprivezSvgDataSelected.getIdPrivez());
			view.showBerthClickOptionsView(this.getClass(), nnprivez);
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneEvent event) {
		// Opens the tuner for the last clicked berth and keeps its presenter for later movement
		// events.
		this.positionTunerPresenter = view.showPositionTunerView(positionTuneBindData, nnprivezSvgDataSelected.getIdPrivez());
	}
	
	/**
	 * Sends a single movement to the map: the id is the berth id for BERTH tuning, the dock code
	 * for DOCK tuning, and null for any other type; the step comes from the tuner.
	 */
	@Subscribe
	public void handleEvent(MovementEvent event) {
		Object id = null;
		if (positionTunerPresenter.getPositionTuneType() == PositionTuneType.BERTH) {
			id = positionTunerPresenter.getIdPrivezSelected();
		} else if (positionTunerPresenter.getPositionTuneType() == PositionTuneType.DOCK) {
			id = positionTunerPresenter.getNnpomolSvgDataSelected().getSifra();
		}
		List<PositionTuneData> positionTuneDataList = new ArrayList<>();
		positionTuneDataList.add(new PositionTuneData(id, event.getMovement().name(), positionTunerPresenter.getStep(), positionTunerPresenter.getPositionTuneType()));
		Gson gson = new GsonBuilder().create();
		view.setPositionTuneState(gson.toJson(positionTuneDataList));
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.CancelChangeMovementEvent event) {
		generateBerths();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.PositionTuneSuccessEvent event) {
		generateBerths();
	}
	
	/**
	 * Only asks; the deletion runs in the dialog handler after a YES.
	 */
	@Subscribe
	public void handleEvent(BerthEvents.DeleteBerthEvent event) {
		view.showYesNoDialog(DELETE_BERTH_DIALOG_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_DELETE_THIS_BERTH"));	
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ResetPictureUnitMeterRatioEvent event) {
		// Resetting the ratio also removes berth graphics, so the warning says so before asking.
		String warning = getProxy().getTranslation("THIS_ACTION_WILL_ALSO_ERASE_ALL_BERTHS") + "\n"
				+ getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION");
		view.showYesNoDialog(RESET_PICTURE_UNIT_METER_RATIO_DIALOG_ID, warning);		
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES answer acts; other answers and unknown sender ids are ignored.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_BERTH_DIALOG_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnDeleteBerthConfirmation();
			}
		}else if (StringUtils.areTrimmedStrEql(event.getSenderID(), RESET_PICTURE_UNIT_METER_RATIO_DIALOG_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnResetPictureUnitMeterRatioConfirmation();
			}
		}
	}
	
	private void doActionOnDeleteBerthConfirmation() {
		getProxy().getEjbProxy().getBerthSvg().removeNnprivezSvg(getMarinaProxy(), nnprivezSvgDataSelected.getIdPrivez());
		generateBerths();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	/**
	 * Sets the ratio to zero and removes berth graphics of the matching type for the location:
	 * SHELF with the dock code in shelf mode, REGULAR otherwise.
	 */
	private void doActionOnResetPictureUnitMeterRatioConfirmation() {
		
		if(view.isBackButtonVisible() && nnpomolSvgDataSelected != null) {
			getEjbProxy().getBerthSvg().updatePictureUnitMeterRatio(getMarinaProxy(), BigDecimal.ZERO, nnpomolSvgDataSelected.getSifra(), getLocationId());
			getProxy().getEjbProxy().getBerthSvg().removeAllNnprivezSvgByNnpomolTypeAndLocation(NnpomolType.SHELF, getLocationId());
		}else {
			getEjbProxy().getBerthSvg().updatePictureUnitMeterRatio(getMarinaProxy(), BigDecimal.ZERO, null, getLocationId());
			getProxy().getEjbProxy().getBerthSvg().removeAllNnprivezSvgByNnpomolTypeAndLocation(NnpomolType.REGULAR, getLocationId());
		}
		view.setPictureUnitMeterRatioValue(BigDecimal.ZERO);
		generateBerths();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		view.showBerthInfoView(nnprivezSvgDataSelected.getIdPrivez());
	}
	
	/**
	 * Docks are fetched with the same mode and location filter as berths.
	 */
	private String getDockDataJson() {
		List<NnpomolSvgData> nnpomolSvgDataList = getProxy().getEjbProxy().getDockSvg().getNnpomolSvgDataList(getNnpomolFilterData());
		return new Gson().toJson(nnpomolSvgDataList);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.NewDockEvent event) {
		// Same setup as regular berth drawing, but the two picked points later define a dock.
		drawNewDockState = true;
		firstPoint = null;
		secondPoint = null;
		view.showMessage(getProxy().getTranslation("CHOOSE_FIRST_POINT_ON_MAP"));
		view.setNewDockButtonEnabled(false);
		view.setNewBerthsButtonEnabled(false);
		view.setResetRatioButtonEnabled(false);
		view.setSavePositionButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DockSearchViewClosedEvent event) {
		generateBerths();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Reacts only to Nnpomol rows, which come from the dock search view opened after the
		// second point.
		if(event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Nnpomol.class)) {
			Nnpomol dockSelected = (Nnpomol) event.getSelectedBean();
			view.closeDockSearchView();
			doActionOnDockSelected(dockSelected);
		}
	}
	
	/**
	 * The dock graphic is computed from the two picked points; a CheckException is shown as a
	 * warning, and the screen resets whether or not it succeeded.
	 */
	private void doActionOnDockSelected(Nnpomol dock) {
		try {
			getProxy().getEjbProxy().getDockSvg().calculateAndInsertNnpomolSvgFromSelectedPointsAndDock(getProxy().getMarinaProxy(), firstPoint, secondPoint, dock, getLocationId());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		generateBerths();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.DockSelectEvent event) {
		// Like berth clicks, dock clicks open options only when idle.
		if (!this.drawNewDockState && !view.isSaveButtonEnabled() && !drawNewBerthsState) {
			Gson gson = new GsonBuilder().create();
			this.nnpomolSvgDataSelected = gson.fromJson(event.getDockDataJson(), new TypeToken<NnpomolSvgData>() {}.getType());
			view.showDockClickOptionsView(this.getClass(), nnpomolSvgDataSelected.getSifra());
		}
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DeleteDockEvent event) {
		// Deletes right away, with no yes/no dialog as berths have.
		getProxy().getEjbProxy().getDockSvg().removeNnpomolSvg(getMarinaProxy(), nnpomolSvgDataSelected.getSifra());
		generateBerths();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(DockEvents.DockPositionTuneStartEvent event) {
		// Opens the tuner for the last clicked dock.
		this.positionTunerPresenter = view.showPositionTunerView(positionTuneBindData, nnpomolSvgDataSelected);
	}
	
	/**
	 * Shelf state draws only the berths matching the current filter, no docks, and no saved start
	 * point.
	 */
	private MarinaStateJS getShelfMarinaStateJS(String nnpomolSifra) {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setBerthsDataJson(getBerthDataJson(nnpomolSifra));
		marinaState.setDockDataJson(new Gson().toJson(new ArrayList<>()));
		return marinaState;
	}
	
	@Subscribe
	public void handleEvent(ButtonBackClickedEvent event) {
		// The dock is cleared first so the filter, ratio and state built below use regular mode.
		nnpomolSvgDataSelected = null;
		view.setBackButtonVisible(false);
		view.setNewDockButtonVisible(true);
		view.setPictureUnitMeterRatioValue(getProxy().getEjbProxy().getBerthSvg().getPictureUnitMeterRatio(true, null, getLocationId()));
		view.replaceCurrentSvgWithNewSvg(getMarinaConfig(), getRegularMarinaStateJS(), getSvgFileBasedOnViewDimensions());
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.SaveSvgPositionEvent event) {
		view.saveCurrentMapState();
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.CurrentMapStateSaveEvent event) {
		// The map position is stored only for the regular plan; in shelf mode the request is
		// ignored.
		if (view.isBackButtonVisible()) {
			return;
		}
		if(Objects.isNull(location)) {
			saveLastMapPointPositionToSettings(event.getCenterPoint(), event.getZoomScale());
		}else {
			saveLastMapPointPositionToLocation(event.getCenterPoint(), event.getZoomScale());
		}
	}
	
	private void saveLastMapPointPositionToSettings(MapPoint mapPoint, BigDecimal zoom) {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MARINA_SVG_DEFAULT_POINT_X.getName(), mapPoint.getX());
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MARINA_SVG_DEFAULT_POINT_Y.getName(), mapPoint.getY());
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.MARINA_SVG_DEFAULT_ZOOM_SCALE.getName(), zoom);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
	
	/**
	 * Writes the position into the loaded location entity and persists it through the location
	 * service.
	 */
	private void saveLastMapPointPositionToLocation(MapPoint mapPoint, BigDecimal zoom) {
		location.setSvgDefaultPointX(mapPoint.getX());
		location.setSvgDefaultPointY(mapPoint.getY());
		location.setSvgDefaultZoomScale(zoom);
		getEjbProxy().getLocation().updateLocation(getMarinaProxy(), location);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}
}
