/*
 * Action-record search window whose notifications go to the proxy's window manager; everything
 * else comes from ActSearchViewImpl.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;

public class ActManagerViewImpl extends ActSearchViewImpl implements ActManagerView {

	public ActManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
}
