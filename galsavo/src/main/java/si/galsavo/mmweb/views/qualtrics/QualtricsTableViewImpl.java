/*
 * Implements the VSurveyEvents table view by inheriting all lazy-table behavior from LazyViewImpl;
 * the cell style hook adds nothing.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QualtricsTableViewImpl extends LazyViewImpl<VSurveyEvents> implements QualtricsTableView {

	public QualtricsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Empty, so calling it leaves the table's cell styles unchanged.
	 */
	@Override
	public void addCellStyleGenerator() {
	}
}
