/*
 * Lazy table view for camera rows. All of its behaviour comes from LazyViewImpl, and it receives
 * the private bus created in addNcardCameraTable.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class NcardCameraTableViewImpl extends LazyViewImpl<VNcardCamera> implements NcardCameraTableView {
	
	public NcardCameraTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
