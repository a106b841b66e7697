/*
 * Binds the generic lazy table view to camera coverage rows, passing the presenter event bus and
 * proxy straight to LazyViewImpl with no behavior of its own.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CameraCoverageTableViewImpl extends LazyViewImpl<VCameraCoverage> implements CameraCoverageTableView {
	
	public CameraCoverageTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
