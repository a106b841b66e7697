/*
 * Lazy table view for activity-type rows; all its behaviour comes from LazyViewImpl, on the
 * private bus the search view creates for it.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ActivityTypeTableViewImpl extends LazyViewImpl<NnactivityType> implements ActivityTypeTableView {

	public ActivityTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
