/*
 * Lazy table view for note types. All behaviour comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerNoteTypeTableViewImpl extends LazyViewImpl<NkupcibelezkeType> implements OwnerNoteTypeTableView {

	public OwnerNoteTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
