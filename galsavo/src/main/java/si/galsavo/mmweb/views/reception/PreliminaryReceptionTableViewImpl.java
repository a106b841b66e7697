/*
 * Lazy VPrespr table view whose one addition is cell styling for the table.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.PreliminaryReceptionCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class PreliminaryReceptionTableViewImpl extends LazyViewImpl<VPrespr> implements PreliminaryReceptionTableView {

	public PreliminaryReceptionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The table presenter calls this in its constructor, right after initView, so styling is
		// in place before the first search fills the table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new PreliminaryReceptionCellStyleGenerator());
	}
}
