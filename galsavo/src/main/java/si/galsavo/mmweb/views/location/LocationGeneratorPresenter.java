/*
 * Drives a screen that draws marina locations over an SVG map and adds new ones from two picked
 * map points. Event-bus handlers move the presenter through its states. The first focus embeds the
 * map component. An insert event starts a two-click point capture, and the second click opens a
 * location search. Picking a location row then stores graphics computed from both points. Clicking
 * a drawn location outside drawing mode records it, so that later tune and delete events act on
 * it. Most actions end in generateLocations, which leaves drawing mode and redraws every location
 * from freshly loaded JSON.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mm.utils.data.UploadData;
import si.galsavo.mmweb.data.NnlocationGenerateData;
import si.galsavo.mmweb.data.PositionTuneBindData;
import si.galsavo.mmweb.data.PositionTuneData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.PositionTuneType;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaLocationDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.marina.PositionTunerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.MovementEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class LocationGeneratorPresenter extends BasePresenter {

	private LocationGeneratorView view;
	/**
	 * The two map points collected during drawing mode; both are cleared when an insert starts,
	 * and firstPoint is always filled before secondPoint.
	 */
	private MapPoint firstPoint;
	private MapPoint secondPoint;
	/**
	 * True from an insert event until the next generateLocations call; while true, map clicks
	 * capture points and location clicks are ignored.
	 */
	private boolean drawNewLocationsState;
	/**
	 * Assigned when the second point is chosen; the table click handler closes the search view
	 * through it.
	 */
	private LocationSearchPresenter locationSearchPresenter;	
	private PositionTunerPresenter positionTunerPresenter;
	private PositionTuneBindData positionTuneBindData;
	/**
	 * The location last clicked outside drawing mode; the position tuner and the delete handler
	 * both work on it.
	 */
	private NnlocationSvgData nnlocationSvgDataSelected;
	private NnlocationGenerateData nnlocationGenerateData;
	/**
	 * Makes the JavaScript map component be added on the first focus event only.
	 */
	private boolean firstViewFocus = false;
	
	public LocationGeneratorPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, LocationGeneratorView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.view.setViewCaption(proxy.getTranslation("MARINA_LOCATIONS_GENERATION"));
		init();
	}

	/**
	 * Spacing and ratio are put into the generation data before view.init, because the view is
	 * handed this same object.
	 */
	private void init() {
		positionTuneBindData = new PositionTuneBindData();
		nnlocationGenerateData = new NnlocationGenerateData();
		nnlocationGenerateData.setSpaceBetweenLocations(Config.DEFAULT_SPACE_BETWEEN_LOCATIONS);
		nnlocationGenerateData.setPictureUnitMeterRatio(getProxy().getEjbProxy().getSettings().getPictureUnitMeterRatioMarinaLocations(true));
		view.init(getSvgFileBasedOnViewDimensions(), nnlocationGenerateData);
		setFieldsVisibility();
	}

	private MarinaConfigJS getMarinaConfig() {
		MarinaConfigJS marinaConfig = new MarinaConfigJS();
		marinaConfig.setCaller(SVGCallerType.MARINA_LOCATION_GENERATION);
		marinaConfig.setSvgConfig(getSVGConfig());
		marinaConfig.setCommonDrawConfig(getCommonDrawConfig());
		marinaConfig.setMarinaLocationDrawConfig(getMarinaLocationDrawConfig());
		return marinaConfig;
	}
	
	private MarinaStateJS getRegularMarinaStateJS() {
		MarinaStateJS marinaState = new MarinaStateJS();
		marinaState.setMarinaLocationsDataJson(getMarinaLocationsDataJson());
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

	private MarinaLocationDrawConfig getMarinaLocationDrawConfig() {
		MarinaLocationDrawConfig marinaLocationDrawConfig = new MarinaLocationDrawConfig();
		marinaLocationDrawConfig.setLocationMarkOffset(new BigDecimal("0.5"));
		marinaLocationDrawConfig.setLocationMarkFontSize(getEjbProxy().getSettings().getSvgFontSizeMarinaLocations(true));
		marinaLocationDrawConfig.setLocationMarkColor("#000000");
		marinaLocationDrawConfig.setLocationSelectColor("#FFFFFF");
		marinaLocationDrawConfig.setLocationMarkFontFamily("Monospace");
		return marinaLocationDrawConfig;
	}
	
	/**
	 * Passes the current user's id, or null when there is no user, and serialises the list with
	 * Gson into the JSON the map script consumes.
	 */
	private String getMarinaLocationsDataJson() {
		List<NnlocationSvgData> nnlocationSvgDataList = getProxy().getEjbProxy().getLocationSvg().getNnlocationSvgDataList(getProxy().getNuser() == null ? null : getProxy().getNuser().getNuser());
		Gson gson = new GsonBuilder().create();
		return gson.toJson(nnlocationSvgDataList);
	}
	
	private FileByteData getSvgFileBasedOnViewDimensions() {
		File file = null;
		// Width picks the SVG variant: below 600 gives the smartphone file, 600 to 1199 the tablet
		// file, and 1200 and above the PC file; for example, width 800 loads the tablet file.
		if (view.getViewWidth() < 600) {
			file = UploadData.getMarinaLocationsSmartphoneSvgFile();
		} else if (view.getViewWidth() >= 600 && view.getViewWidth() < 1200) {
			file = UploadData.getMarinaLocationsTabletSvgFile();
		} else {
			file = UploadData.getMarinaLocationsPcSvgFile();
		}
		byte[] fileData = FileUtils.convertFileToByteArrayWithoutException(file);
		// The file name is null when no file is returned, while the bytes come from the helper in
		// either case.
		return new FileByteData(file == null ? null : file.getName(), fileData);
	}
	
	private void setFieldsVisibility() {
		// The ratio reset button is shown to power users only.
		view.setResetRatioButtonVisible(getProxy().isPowerUser());
	}
	
	@Subscribe
    public void handleEvent(LocationEvents.LocationGeneratorViewFocusEvent event) {
        // Later focus events skip this step, so the component is never added twice.
        if(!firstViewFocus) {
            view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());
        }
        firstViewFocus = true;
    }
	
	@Subscribe
	public void handleEvent(LocationEvents.GenerateLocationsGraphicsEvent event) {
		generateLocations();
	}
	
	/**
	 * Ends drawing mode and re-enables the buttons that the insert handler disabled. It then
	 * redraws from freshly loaded data so that added, tuned or deleted locations appear.
	 */
	public void generateLocations() {
		drawNewLocationsState = false;
		view.setInsertNewLocationButtonEnabled(true);
		view.setResetRatioButtonEnabled(true);
		view.drawLocations(getMarinaLocationsDataJson());
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.InsertLocationGraphicsEvent event) {
		// Entering drawing mode clears both points so that a fresh pair is collected. Insert and
		// reset stay disabled until generateLocations runs again.
		drawNewLocationsState = true;
		firstPoint = null;
		secondPoint = null;
		view.showMessage(getProxy().getTranslation("CHOOSE_FIRST_POINT_ON_MAP"));
		view.setInsertNewLocationButtonEnabled(false);
		view.setResetRatioButtonEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.MapPointSelectEvent event) {
		if(drawNewLocationsState) {
			// A third or later click matches neither branch and is ignored until drawing mode
			// ends.
			if(firstPoint == null) {
				firstPoint = event.getMapPoint();
				Gson gson = new GsonBuilder().create();
				view.drawPoint(gson.toJson(firstPoint));
				view.showMessage(getProxy().getTranslation("CHOOSE_SECOND_POINT_ON_MAP"));
			}else if(secondPoint == null) {
				secondPoint = event.getMapPoint();
				Gson gson = new GsonBuilder().create();
				view.drawPoint(gson.toJson(secondPoint));
				List<MapPoint> mapPointList = new ArrayList<>();
				mapPointList.add(firstPoint);
				mapPointList.add(secondPoint);
				// The line is sent as a two-element JSON array, first point then second point.
				view.drawLine(gson.toJson(mapPointList));
				if(drawNewLocationsState) {
					// An empty Nnlocation seeds the search; the chosen row comes back through
					// TableLeftClickEvent.
					locationSearchPresenter = view.showLocationSearchView(new Nnlocation());
				}	
			}
		}		
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.LocationSearchViewClosedEvent event) {
		// Closing the search view leaves drawing mode and redraws, whether or not a row was
		// picked.
		generateLocations();		
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only clicks on Nnlocation beans are handled; rows of other bean types are left alone.
		if(event.getSelectedBean() != null && event.getSelectedBean().getClass().isAssignableFrom(Nnlocation.class)) {
			Nnlocation selectedLocation = (Nnlocation)event.getSelectedBean();
			// The search view is closed first, then the graphics are computed from the stored
			// point pair.
			locationSearchPresenter.getLocationSearchView().closeView();
			doActionOnLocationSelected(selectedLocation);
		}
	}
	
	/**
	 * The backend computes and stores the location graphics from both points and the chosen
	 * location. A CheckException is shown as a warning instead of propagating.
	 */
	private void doActionOnLocationSelected(Nnlocation location) {
		try {
			getEjbProxy().getLocationSvg().calculateAndInsertNnlocationSvgFromSelectedPointsAndLocation(getProxy().getMarinaProxy(), 
																									firstPoint, 
																									secondPoint, 
																									location);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(MarinaEvents.MarinaLocationSelectEvent event) {
		// Location clicks are honoured only outside drawing mode. The clicked location's JSON is
		// parsed into NnlocationSvgData, and the options view opens with this class as caller.
		if(!drawNewLocationsState) {
			Gson gson = new GsonBuilder().create();
			nnlocationSvgDataSelected = gson.fromJson(event.getLocationDataJson(), new TypeToken<NnlocationSvgData>() {}.getType());	
			view.showLocationClickOptionsView(getClass());
		}
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.PositionTuneLocationGraphicsEvent event) {
		// The tuner receives the shared bind data and the currently selected location.
		positionTunerPresenter = view.showPositionTunerView(positionTuneBindData, nnlocationSvgDataSelected);
	}
	
	@Subscribe
  public void handleEvent(MovementEvent event) {
      Object id = null;
      // The id is sent only when tuning a marina location, and it comes from the tuner's own
      // selection; otherwise it stays null.
      if (positionTunerPresenter.getPositionTuneType() == PositionTuneType.MARINA_LOCATION) {
          id = positionTunerPresenter.getNnlocationSvgDataSelected().getId();
      }
      List<PositionTuneData> positionTuneDataList = new ArrayList<>();
      // Each movement event is sent as a one-element JSON list holding the movement name, the
      // tuner's step and the tune type.
      positionTuneDataList.add(new PositionTuneData(id, event.getMovement().name(), positionTunerPresenter.getStep(), positionTunerPresenter.getPositionTuneType()));
      Gson gson = new GsonBuilder().create();
      view.setPositionTuneState(gson.toJson(positionTuneDataList));
  }
	
	@Subscribe
  public void handleEvent(MarinaEvents.CancelChangeMovementEvent event) {
	  // Cancelling redraws from stored data, which replaces whatever positions the map currently
	  // shows.
	  generateLocations();
  }
	
	 @Subscribe
	 	public void handleEvent(MarinaEvents.PositionTuneSuccessEvent event) {
	     generateLocations();
	 	}
	 
	 @Subscribe
	 	public void handleEvent(LocationEvents.DeleteLocationGraphicsEvent event) {	     
	     // Removes the selected location's graphics by id, then redraws so the deleted location
	     // disappears.
	     getEjbProxy().getLocationSvg().removeLocationSvg(getMarinaProxy(), nnlocationSvgDataSelected.getId());
	     generateLocations();
	     view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	 	}
	 
	 @Subscribe
	 	public void handleEvent(BerthEvents.ResetPictureUnitMeterRatioEvent event) {
	 		// The confirmation text is two translated lines joined by a newline; the work happens
	 		// in the dialog handler.
	 		String warning = new StringBuilder(String.valueOf(getProxy().getTranslation("THIS_ACTION_WILL_ALSO_ERASE_ALL_LOCATIONS"))).append("\n")
					.append(getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION")).toString();
	     view.showYesNoDialog(warning);
	 	}
	 
	  @Subscribe
	  public void handleEvent(DialogButtonClickedEvent event) {
	 	    // Only YES acts. It zeroes the stored ratio, removes all location graphics, zeroes the
	 	    // view field, then redraws.
	 	    if(event.getDialogButtonType() == DialogButtonType.YES) {
	 	     getProxy().getEjbProxy().getSettings().addOrUpdateSetting(getMarinaProxy(), SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_MARINA_LOCATIONS.getName(), BigDecimal.ZERO, false);
	 	     getEjbProxy().getLocationSvg().removeAllLocationSvg();
	 	     view.setPictureUnitMeterRatioValue(BigDecimal.ZERO);
	 	     generateLocations();
	 	     view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	 	    }
	  }
}
