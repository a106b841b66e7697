/*
 * Lazy table view for MStorBerthIncome rows. All of its behaviour comes from LazyViewImpl, and the
 * search window places its lazy table.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceBerthIncomeTableViewImpl extends LazyViewImpl<MStorBerthIncome> implements ServiceBerthIncomeTableView {

	public ServiceBerthIncomeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
