/*
 * Lazy table view for BerthIncomeInstr rows, built on LazyViewImpl; the search window creates it
 * on a local event bus and adds its lazy table to its layout.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthIncomeInstrTableViewImpl extends LazyViewImpl<BerthIncomeInstr> implements BerthIncomeInstrTableView {

	public BerthIncomeInstrTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
	}
}
