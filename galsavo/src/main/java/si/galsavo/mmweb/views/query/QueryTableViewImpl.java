/*
 * Lazy view for QueryDB rows; all of its behaviour comes from the generic lazy view, built with
 * the presenter event bus and proxy.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QueryTableViewImpl  extends LazyViewImpl<QueryDB> implements QueryTableView {

	public QueryTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}


}
