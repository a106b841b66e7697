/*
 * Lazy table view for order statuses. Its only addition is the cell style generator, which the
 * presenter sets on the inner table right after initView.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbOrderStatusTableViewImpl extends LazyViewImpl<FbOrderStatus> implements FbOrderStatusTableView {

	public FbOrderStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// This replaces any cell style generator the inner table already had.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
