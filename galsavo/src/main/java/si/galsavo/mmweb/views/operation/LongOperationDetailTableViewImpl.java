/*
 * Lazy table view for detail rows; all table behaviour comes from LazyViewImpl, and the
 * constructor only passes the bus and proxy up.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class LongOperationDetailTableViewImpl extends LazyViewImpl<LongOperationDetail> implements LongOperationDetailTableView {

	public LongOperationDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
