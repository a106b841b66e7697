/*
 * Lazy table view for user shortcuts. All of its behavior comes from LazyViewImpl; this class only
 * fixes the row type to UserShortcut.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class UserShortcutTableViewImpl extends LazyViewImpl<UserShortcut> implements UserShortcutTableView  {

	public UserShortcutTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
