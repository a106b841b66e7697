/*
 * Lazy table view for QueryColumnViewData rows that passes its bus and proxy to LazyViewImpl;
 * QueryColumnSearchViewImpl gives it a bus of its own.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.QueryColumnViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QueryColumnTableViewImpl extends LazyViewImpl<QueryColumnViewData> 
	implements QueryColumnTableView {

	public QueryColumnTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
