/*
 * A lazy table view for survey services, built on the generic lazy table. Its cell-style hook has
 * an empty body.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SurveyServicesTableViewImpl extends LazyViewImpl<SurveyServices> implements SurveyServicesTableView {

	/**
	 * In addSurveyServicesTable, the bus passed here is the table's private bus, not the window's
	 * presenter bus.
	 */
	public SurveyServicesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
