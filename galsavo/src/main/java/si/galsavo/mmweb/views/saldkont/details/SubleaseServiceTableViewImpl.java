/*
 * A concrete lazy table for VRacunData rows. All of its behaviour comes from LazyViewImpl, and the
 * manager view creates it with a private event bus.
 */
package si.galsavo.mmweb.views.saldkont.details;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SubleaseServiceTableViewImpl extends LazyViewImpl<VRacunData> implements SubleaseServiceTableView {

	public SubleaseServiceTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

}
