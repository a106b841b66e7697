package si.galsavo.mmwebmobile.views.reminder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.reminder.ReminderTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

/**
 * Binds the generic lazy-loading mobile table to VOpomini rows and exposes it as a
 * ReminderTableView. All behaviour comes from LazyViewImplMobile.
 */
public class ReminderTableViewImplMobile extends LazyViewImplMobile<VOpomini> implements ReminderTableView {
	
	public ReminderTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
