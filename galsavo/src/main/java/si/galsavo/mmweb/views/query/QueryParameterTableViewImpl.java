/*
 * Concrete lazy table view for query parameter rows. All its behaviour comes from the generic lazy
 * view, which is built with the table's own event bus and the view proxy.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.QueryParameterViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QueryParameterTableViewImpl extends LazyViewImpl<QueryParameterViewData> implements QueryParameterTableView {

	public QueryParameterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
