/*
 * Uses the generic lazy table for VPrintModuli unchanged; the search window adds its table
 * component, and the manager view attaches buttons to its navigation.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PrintModuleTableViewImpl extends LazyViewImpl<VPrintModuli> implements PrintModuleTableView {
	
	public PrintModuleTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
