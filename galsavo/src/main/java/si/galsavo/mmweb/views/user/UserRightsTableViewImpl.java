/*
 * Lazy table view for user-right rows. It only forwards its event bus and proxy to LazyViewImpl,
 * whose table UserRightsViewImpl then configures and places.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class UserRightsTableViewImpl extends LazyViewImpl<VUserRights> implements UserRightsTableView {

	public UserRightsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

}
