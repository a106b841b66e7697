/*
 * Lazy table view for VNotes rows; behaviour comes from LazyViewImpl, on the bus the search view
 * shares with its table presenter.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class GeneralNotesTableViewImpl extends LazyViewImpl<VNotes> implements GeneralNotesTableView {
	
	public GeneralNotesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
