package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

/**
 * Lazy table view for note types. All its behaviour comes from LazyViewImpl, which is given the
 * presenter bus and the proxy.
 */
public class VesselNoteTypeTableViewImpl extends LazyViewImpl<NplovilabelezkeType> implements VesselNoteTypeTableView {

	public VesselNoteTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
