/*
 * Table view for VActivitiesMail rows. All its behaviour comes from LazyViewImpl; the constructor
 * only passes on the presenter bus and proxy.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerActivitiesMailTableViewImpl extends LazyViewImpl<VActivitiesMail> implements OwnerActivitiesMailTableView{

	public OwnerActivitiesMailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
