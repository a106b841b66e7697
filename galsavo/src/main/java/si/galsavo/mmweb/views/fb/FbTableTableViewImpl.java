/*
 * Provides the lazily loaded table view for tables; its only addition is attaching a cell style
 * generator to the inner table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbTableTableViewImpl extends LazyViewImpl<VFbTable> implements FbTableTableView {

	public FbTableTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Style is set on the inner CustomTable inside the lazy wrapper, and the presenter calls
		// this once after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}

}
