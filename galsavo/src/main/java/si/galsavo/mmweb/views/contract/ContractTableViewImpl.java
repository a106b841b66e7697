/*
 * Lazy table view for contract rows that adds only cell styling; ContractTablePresenter calls
 * addCellStyleGenerator right after initView, once the table exists.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VPogodbeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ContractTableViewImpl extends LazyViewImpl<VPogodbe> implements ContractTableView {

	public ContractTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Styling is set on the inner table that getLazyCustomTable wraps.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VPogodbeCellStyleGenerator());
	}
}
