/*
 * Builds the contract contact table view on the generic lazy view, handing its event bus and proxy
 * straight to the parent.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ContractContactTableViewImpl extends LazyViewImpl<VContractContact> implements ContractContactTableView {

	public ContractContactTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Each call sets a new active-status generator on the inner custom table, replacing
		// whatever generator was set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
