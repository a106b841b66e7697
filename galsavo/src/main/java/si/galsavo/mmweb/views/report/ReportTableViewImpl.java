/*
 * Fixes the generic lazy view to VPorocila rows, passing its event bus and proxy straight to the
 * base class; ReportSearchViewImpl creates one for each results table.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReportTableViewImpl extends LazyViewImpl<VPorocila> implements ReportTableView {

	public ReportTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
