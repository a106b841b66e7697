/*
 * Concrete HikCamera table view that adds nothing of its own; the constructor only passes the
 * presenter event bus and proxy on to LazyViewImpl.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class HikCameraTableViewImpl extends LazyViewImpl<HikCamera> implements HikCameraTableView {

	public HikCameraTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
