/*
 * Table view for VNngrusto1 rows. Paging and loading come from LazyViewImpl, and the search view
 * builds it on a private event bus.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class Nngrusto1TableViewImpl extends LazyViewImpl<VNngrusto1> implements Nngrusto1TableView {

	public Nngrusto1TableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
	}
}
