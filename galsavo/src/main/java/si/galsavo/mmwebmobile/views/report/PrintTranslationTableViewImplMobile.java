/*
 * Mobile lazy-loading table of VPrintPrevod rows whose behaviour all comes from
 * LazyViewImplMobile; the batch print form creates it with a private bus and adds its table.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.PrintTranslationTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class PrintTranslationTableViewImplMobile extends LazyViewImplMobile<VPrintPrevod> implements PrintTranslationTableView {
	
	public PrintTranslationTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
