/*
 * Binds the generic lazy table view to ScEventParticipant rows so EventParTablePresenter can drive
 * it through EventParTableView. It adds no behaviour.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class EventParTableViewImpl extends LazyViewImpl<ScEventParticipant> implements EventParTableView {

	public EventParTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
