/*
 * Lazy table view for camera rows. All table building and paging comes from the generic base
 * class, set up by the table presenter's initView call.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class VideoSystemCameraTableViewImpl extends LazyViewImpl<VVideoSystemCamera> implements VideoSystemCameraTableView {

	public VideoSystemCameraTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
