/*
 * Lazily paged table view over VSurveyDays rows, built by LazyViewImpl from the presenter event
 * bus and proxy it is given.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SurveyDaysTableViewImpl extends LazyViewImpl<VSurveyDays> implements SurveyDaysTableView {
	
	public SurveyDaysTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Left empty, so this view adds no cell styling of its own.
	 */
	@Override
	public void addCellStyleGenerator() {
	}

}
