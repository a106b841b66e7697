/*
 * Lazy table view typed for VSaldkontZap rows. It adds no behaviour beyond LazyViewImpl.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SaldkontZapTableViewImpl extends LazyViewImpl<VSaldkontZap> implements SaldkontZapTableView {

	public SaldkontZapTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
