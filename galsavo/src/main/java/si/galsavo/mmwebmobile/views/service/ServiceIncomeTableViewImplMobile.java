/*
 * Lazy-loading results table for VStoritveIncome rows. Its only addition to the lazy base view is
 * to attach a StoritveIncomeCellStyleGenerator to the inner CustomTable.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.StoritveIncomeCellStyleGenerator;
import si.galsavo.mmweb.views.service.ServiceIncomeTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ServiceIncomeTableViewImplMobile extends LazyViewImplMobile<VStoritveIncome> implements ServiceIncomeTableView {

	public ServiceIncomeTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Each call sets a new generator on the inner table, replacing any generator set before.
	 */
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new StoritveIncomeCellStyleGenerator());
	}

}
