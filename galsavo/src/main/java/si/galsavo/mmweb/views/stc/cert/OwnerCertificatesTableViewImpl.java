/*
 * Certificate table view that adds nothing to LazyViewImpl; the event bus and proxy passed in go
 * straight to it.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class OwnerCertificatesTableViewImpl extends LazyViewImpl<MembCertificate> implements OwnerCertificatesTableView {

	public OwnerCertificatesTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}


}
