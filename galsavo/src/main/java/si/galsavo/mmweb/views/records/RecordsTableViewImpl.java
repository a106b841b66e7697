/*
 * Lazy table view for VKnjizbe rows with all behaviour inherited. RecordsManagerViewImpl
 * constructs it with a per-table event bus.
 */
package si.galsavo.mmweb.views.records;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RecordsTableViewImpl extends LazyViewImpl<VKnjizbe> implements RecordsTableView {

	public RecordsTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

}
