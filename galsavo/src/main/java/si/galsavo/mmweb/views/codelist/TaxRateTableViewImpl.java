/*
 * Lazy SDavek table view whose only addition is installing a TaxRateCellStyleGenerator on the
 * underlying table when the presenter asks for it.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.TaxRateCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class TaxRateTableViewImpl extends LazyViewImpl<SDavek> implements TaxRateTableView {
	
	public TaxRateTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus,proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The presenter calls this right after initView, so the styling applies to the table it
		// has just set up.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new TaxRateCellStyleGenerator());
	}

}
