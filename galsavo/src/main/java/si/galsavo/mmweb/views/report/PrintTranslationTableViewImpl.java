/*
 * Lazy table view for VPrintPrevod rows; all behaviour comes from LazyViewImpl, built with the bus
 * that its presenter also receives.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PrintTranslationTableViewImpl extends LazyViewImpl<VPrintPrevod> implements PrintTranslationTableView {
	
	public PrintTranslationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
