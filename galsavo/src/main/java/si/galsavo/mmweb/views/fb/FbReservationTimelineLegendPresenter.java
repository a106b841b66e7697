/*
 * Builds the reservation timeline legend. On construction it sets the caption and, when active
 * reservation statuses exist, adds a status section with one entry per status, showing its
 * description in its background and text colours.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FbReservationTimelineLegendPresenter extends BasePresenter {
	
	private FbReservationTimelineLegendView view;
	
	/**
	 * Tells the view which legend section an entry belongs to; statuses are the only section.
	 */
	public enum LegendSectionType {
	    STATUS
	}
	
	public FbReservationTimelineLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbReservationTimelineLegendView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		addLegendData();
	}
	
	private void addLegendData() {
		addStatusData();
	}
	
	private void addStatusData() {
		List<FbReservationStatus> statusList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				FbReservationStatus.class, "active",
				YesNoKey.YES.engVal(), "description");
		// With no active statuses the section header is skipped too, leaving the legend without
		// entries.
		if (Utils.isNullOrEmpty(statusList)) {return;}
		view.addContentForStatusData(getProxy().getTranslation("STATUS_NP"));
		for (FbReservationStatus status : statusList) {
			addCustomField(LegendSectionType.STATUS, status.getDescription(), status.getColor(), status.getTextColor());
		}
	}
	
	/**
	 * The colour values go to the view unchanged from the status record.
	 */
	private void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		view.addCustomField(section, value, backgroundColorCSVRGB, foregroundColorCSVRGB);
	}
	
}
