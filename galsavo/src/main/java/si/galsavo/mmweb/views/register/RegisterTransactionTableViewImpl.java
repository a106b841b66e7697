/*
 * Vaadin implementation of the transaction table view, reusing the lazy table and adding
 * register-specific cell styles.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMoney;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.RegisterTransactionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class RegisterTransactionTableViewImpl extends LazyViewImpl<VMoney>
		implements RegisterTransactionTableView {

	public RegisterTransactionTableViewImpl(EventBus presenterEventBus,	ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addTableCellStyleGenerator() {
		// Sets a generator dedicated to register transactions on the inner table, replacing any
		// generator set there before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new RegisterTransactionCellStyleGenerator());
	}
}
