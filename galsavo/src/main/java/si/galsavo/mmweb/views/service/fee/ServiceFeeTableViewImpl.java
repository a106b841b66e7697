/*
 * Lazy table view for service fees. Paging and display come from LazyViewImpl, and the cell style
 * hook is left empty, so cells get no extra styling.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceFeeTableViewImpl extends LazyViewImpl<VServiceFee> implements ServiceFeeTableView {

	public ServiceFeeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {}

}
