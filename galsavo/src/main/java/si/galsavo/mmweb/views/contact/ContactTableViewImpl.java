/*
 * Lazy VContact table view with no behaviour of its own; construction and paging all come from
 * LazyViewImpl.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VContact;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ContactTableViewImpl extends LazyViewImpl<VContact> implements ContactTableView {

	public ContactTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}


}
