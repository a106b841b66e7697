/*
 * Implements the work order table view by reusing the lazy table view. On request it attaches a
 * WorkOrderCellStyleGenerator to the inner table.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkOrderCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkOrderTableViewImpl extends LazyViewImpl<VMDeNa> implements WorkOrderTableView {

	public WorkOrderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The inner table must already exist. WorkOrderTablePresenter calls this right after
		// initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkOrderCellStyleGenerator());
	}

}
