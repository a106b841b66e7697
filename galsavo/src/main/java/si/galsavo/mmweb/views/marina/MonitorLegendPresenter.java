/*
 * Fills a legend window with five movement kinds, each a translated label with its own foreground
 * colour, under a translated caption. All of it happens once, inside the constructor.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public class MonitorLegendPresenter extends BasePresenter {
	
	private MonitorLegendView view;
	
	public MonitorLegendPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, MonitorLegendView view) {
		super(eventBus, viewEventBus, proxyData, view);
		// The view must be stored before init runs, because every init step writes through this
		// field.
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		setFieldValues();
		setFieldColors();
	}
	
	private void setFieldValues() {
		view.setArrivalFieldValue(getProxy().getTranslation("ARRIVAL_NS"));
		view.setDepartureFieldValue(getProxy().getTranslation("DEPARTURE_NS"));
		view.setTempExitFieldValue(getProxy().getTranslation("TEMPORARY_EXIT"));
		view.setReturnFieldValue(getProxy().getTranslation("RETURN_NS"));
		view.setMovementFieldValue(getProxy().getTranslation("MOVEMENT_NS"));
	}
	
	/**
	 * The pairing of each label with a colour is what the legend shows: green, red, blue, deep sky
	 * blue and blue violet in entry order.
	 */
	private void setFieldColors() {
		view.setArrivalFieldForegroudColor(CommonStyleType.FOREGROUND_COLOR_GREEN);
		view.setDepartureFieldForegroudColor(CommonStyleType.FOREGROUND_COLOR_RED);
		view.setTempExitFieldForegroudColor(CommonStyleType.FOREGROUND_COLOR_BLUE);
		view.setReturnFieldForegroudColor(CommonStyleType.FOREGROUND_COLOR_DEEPSKYBLUE);
		view.setMovementFieldForegroundColor(CommonStyleType.FOREGROUND_COLOR_BLUEVIOLET);
	}


}
