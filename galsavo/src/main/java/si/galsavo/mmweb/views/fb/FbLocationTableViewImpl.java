/*
 * Shows FbLocation rows in the paged, lazily loaded table inherited from LazyViewImpl, and colours
 * the cells by each row's active status.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbLocationTableViewImpl extends LazyViewImpl<FbLocation> implements FbLocationTableView {

	public FbLocationTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The generator is set on the inner CustomTable, not on the lazy wrapper that handles
		// paging.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());		
	}
}
