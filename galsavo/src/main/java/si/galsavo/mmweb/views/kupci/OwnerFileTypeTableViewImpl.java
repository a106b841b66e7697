/*
 * Lazy table view for NndatotekeKupcevVrsta rows. All behaviour comes from LazyViewImpl, and
 * OwnerFileTypeManagerViewImpl builds it with a bus private to the table.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerFileTypeTableViewImpl extends LazyViewImpl<NndatotekeKupcevVrsta> implements OwnerFileTypeTableView {

	public OwnerFileTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
