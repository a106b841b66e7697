/*
 * Lazy table view for VScEventpar rows. All of its behaviour comes from LazyViewImpl, and the
 * presenter bus and proxy are passed straight through.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VScEventpar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ParticipantsTableViewImpl extends LazyViewImpl<VScEventpar> implements ParticipantsTableView {
	
	public ParticipantsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
