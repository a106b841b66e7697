/*
 * Lazy table view for VPlsReadingExp rows, built on the private event bus the search view creates,
 * with all behaviour inherited from LazyViewImpl.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ExportReadingsTableViewImpl extends LazyViewImpl<VPlsReadingExp> implements ExportReadingsTableView {
	
	public ExportReadingsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
