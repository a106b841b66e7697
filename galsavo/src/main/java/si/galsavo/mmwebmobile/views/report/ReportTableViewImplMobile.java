/*
 * Mobile result table for report search rows; ReportSearchViewImplMobile creates it on a per-table
 * EventBus, and LazyViewImplMobile supplies all behaviour.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.ReportTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ReportTableViewImplMobile extends LazyViewImplMobile<VPorocila> implements ReportTableView {

	public ReportTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
