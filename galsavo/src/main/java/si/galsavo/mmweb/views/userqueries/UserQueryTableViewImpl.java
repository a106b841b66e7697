package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * Lazy table view for SqlScripts built on LazyViewImpl; UserQuerySearchViewImpl creates it on a
 * local event bus and places its lazy table in the search window.
 */
public class UserQueryTableViewImpl extends LazyViewImpl<SqlScripts> implements UserQueryTableView {

	public UserQueryTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		
	}

}
