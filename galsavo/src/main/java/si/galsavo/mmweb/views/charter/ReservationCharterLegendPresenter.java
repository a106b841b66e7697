/*
 * Fills the charter reservation legend window. On construction the presenter sets the window
 * caption and loads the status section. It reads the active charter statuses ordered by
 * description and sends the view a section header, then one colored entry per status.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReservationCharterLegendPresenter extends BasePresenter {

	private ReservationCharterLegendView view;

	/**
	 * Sections the view can receive entries for; only STATUS exists.
	 */
	public enum LegendSectionType {
		STATUS;
	}

	public ReservationCharterLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReservationCharterLegendView view) {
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

	/**
	 * Takes active entries ("active" equal to YES) sorted by "description". If the list is null or
	 * empty, it returns before the header is added, so no empty status section appears. With three
	 * statuses the view gets one header and three custom fields.
	 */
	private void addStatusData() {
		List<CharterStatus> statusList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CharterStatus.class,
				"active", YesNoKey.YES.engVal(), "description");
		if(Utils.isNullOrEmpty(statusList)) {
			return;
		}
		view.addContentForStatusData(getProxy().getTranslation("STATUS_NP"));
		for(CharterStatus status : statusList) {
			addCustomField(LegendSectionType.STATUS, status.getDescription(), status.getColor(), status.getTextColor());
		}
	}

	private void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		view.addCustomField(section, value, backgroundColorCSVRGB, foregroundColorCSVRGB);
	}

}
