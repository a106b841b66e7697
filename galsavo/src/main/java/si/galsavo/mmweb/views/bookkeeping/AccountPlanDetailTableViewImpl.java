/*
 * Lazy table view for account plan detail rows with all behaviour inherited; the manager view
 * gives it the table's local event bus.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AccountPlanDetailTableViewImpl extends LazyViewImpl<SifkontDetail> implements AccountPlanDetailTableView {

	public AccountPlanDetailTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
