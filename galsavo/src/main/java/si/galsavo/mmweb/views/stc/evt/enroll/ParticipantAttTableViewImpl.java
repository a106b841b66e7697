/*
 * A lazy table view for attendance rows. All behaviour comes from LazyViewImpl; this class only
 * fixes the row type and the view interface.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VScEventParAtt;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ParticipantAttTableViewImpl extends LazyViewImpl<VScEventParAtt> implements ParticipantAttTableView {

	public ParticipantAttTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
