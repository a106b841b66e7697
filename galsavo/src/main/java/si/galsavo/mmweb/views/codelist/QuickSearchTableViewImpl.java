/*
 * Lazy Nniskanje table view whose only addition is to install a QuickSearchCellStyleGenerator on
 * the inner table; the table presenter calls this once in its constructor.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QuickSearchCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuickSearchTableViewImpl extends LazyViewImpl<Nniskanje> implements QuickSearchTableView {

	public QuickSearchTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QuickSearchCellStyleGenerator());
	}
}
