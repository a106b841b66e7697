/*
 * Service income table view that reuses the generic lazy view and adds only cell styling to its
 * table.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.StoritveIncomeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceIncomeTableViewImpl extends LazyViewImpl<VStoritveIncome> implements ServiceIncomeTableView {

	public ServiceIncomeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Each call installs a new StoritveIncomeCellStyleGenerator on the underlying custom
		// table; the presenter calls it once, right after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new StoritveIncomeCellStyleGenerator());
	}

}
