/*
 * Lazy table view for ScRTPDet rows. Its table behaviour comes from LazyViewImpl, and this class
 * only passes the presenter event bus and proxy to it.
 */
package si.galsavo.mmweb.views.stc.res;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RTPDetTableViewImpl extends LazyViewImpl<ScRTPDet> implements RTPDetTableView {
	
	public RTPDetTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
