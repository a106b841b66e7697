/*
 * A lazy VPattern table view whose only addition is installing a PatternCellStyleGenerator on the
 * inner custom table when the presenter asks for it.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPattern;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PatternCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PatternTableViewImpl extends LazyViewImpl<VPattern> implements PatternTableView {

	public PatternTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PatternCellStyleGenerator());
	}
	
}
