/*
 * Prepares the marina locations map. At construction it picks an SVG map file for the browser
 * width and passes it to the view. On the view's first focus event it builds a drawing
 * configuration and a JSON list of location data, and asks the view to add the JavaScript marina
 * component. The configuration has three parts: some values are fixed here and others are read
 * from settings through the EJB proxy.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.NnlocationSvgData;
import si.galsavo.mm.utils.data.UploadData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.enums.SVGCallerType;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.js.marina.CommonDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaLocationDrawConfig;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.js.marina.SVGConfig;
import si.galsavo.mmweb.views.base.BasePresenter;

public class LocationStatePresenter extends BasePresenter {

	private LocationStateView view;
	/**
	 * Stays false until the first focus event arrives. After that, later focus events skip adding
	 * a second marina component.
	 */
	private boolean firstViewFocus = false;

	public LocationStatePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationStateView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("MARINA_LOCATIONS"));
		init();
	}
	
	private void init() {
		view.init(getSvgFileBasedOnViewDimensions());
	}
	
	private File getSvgFileBasedOnViewDimensions() {
		// Width thresholds: below 600 gives the smartphone map, 600 to 1199 the tablet map, and
		// 1200 or more the PC map. For example, a width of 800 fails the first test and passes the
		// second, so the tablet file is used.
		if (view.getViewWidth() < 600) {
			return UploadData.getMarinaLocationsSmartphoneSvgFile();
		} else if (view.getViewWidth() >= 600 && view.getViewWidth() < 1200) {
			return UploadData.getMarinaLocationsTabletSvgFile();
		} else {
			return UploadData.getMarinaLocationsPcSvgFile();
		}
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.LocationStateViewFocusEvent event) {
		//the marina component is added only on the first focus
		if (!firstViewFocus) {
			view.addMarinaComponentJS(getMarinaConfig(), getRegularMarinaStateJS());
		}
		// Set after the check, so the component is added on the first focus event and on no later
		// one.
		firstViewFocus = true;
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
		svgConfig.setEnableTouchSupport(true);		
		// Zoom sensitivity and fast zoom scale come from settings. Zoom scale on search, blink
		// interval and blink duration are fixed here.
		svgConfig.setZoomSensitivity(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.SVG_ZOOM_SENSITIVITY, false));
		svgConfig.setZoomScaleOnSearch(new BigDecimal("12"));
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
		// This font size setting is read with true as its flag, while the other settings calls in
		// this class pass false.
		marinaLocationDrawConfig.setLocationMarkFontSize(getEjbProxy().getSettings().getSvgFontSizeMarinaLocations(true));
		marinaLocationDrawConfig.setLocationMarkColor("#000000");
		marinaLocationDrawConfig.setLocationSelectColor("#FFFFFF");
		marinaLocationDrawConfig.setLocationMarkFontFamily("Monospace");
		return marinaLocationDrawConfig;
	}
	
	private String getMarinaLocationsDataJson() {
		// When the proxy has no user, null is passed and getNuser is not called on a missing user.
		List<NnlocationSvgData> nnlocationSvgDataList = getProxy().getEjbProxy().getLocationSvg().getNnlocationSvgDataList(getProxy().getNuser() == null ? null : getProxy().getNuser().getNuser());
		Gson gson = new GsonBuilder().create();
		// The whole list becomes one JSON array string, which the view puts in the component state
		// as the marina location data.
		return gson.toJson(nnlocationSvgDataList);
	}

	public LocationStateView getView() {
		return view;
	}

}
