/*
 * Table view for VOpomini rows, with all behaviour inherited from LazyViewImpl;
 * ReminderSearchViewImpl gives it a private event bus shared with its presenter.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReminderTableViewImpl extends LazyViewImpl<VOpomini> implements ReminderTableView {

	public ReminderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
