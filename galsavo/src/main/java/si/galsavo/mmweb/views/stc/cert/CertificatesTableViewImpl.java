/*
 * Lazy table view for certificates; all table behaviour comes from LazyViewImpl, and this class
 * only fixes the bean type to Nncertificate.
 */
package si.galsavo.mmweb.views.stc.cert;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class CertificatesTableViewImpl extends LazyViewImpl<Nncertificate> implements CertificatesTableView {

	public CertificatesTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
}
