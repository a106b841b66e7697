/*
 * A lazy Sifkont table whose inner table gets an AccountPlanCellStyleGenerator on request. The
 * table presenter makes that request right after initView.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AccountPlanCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AccountPlanTableViewImpl extends LazyViewImpl<Sifkont> implements AccountPlanTableView {

	public AccountPlanTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// This replaces any cell style generator already set on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AccountPlanCellStyleGenerator());
	}

}
