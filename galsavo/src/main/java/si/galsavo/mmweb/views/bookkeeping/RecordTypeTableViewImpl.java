/*
 * Lazy Nknjizba table view that passes its bus and proxy to LazyViewImpl. Its cell style hook adds
 * no styling.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RecordTypeTableViewImpl extends LazyViewImpl<Nknjizba> implements RecordTypeTableView {
	
	public RecordTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
	
}
