/*
 * Lazy table view for Nnstatdn rows. Its only addition installs a
 * WorkOrderStatusCellStyleGenerator on the inner table, which the table presenter does right after
 * initView.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkOrderStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkOrderStatusTableViewImpl extends LazyViewImpl<Nnstatdn> implements WorkOrderStatusTableView {

	public WorkOrderStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator set earlier.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkOrderStatusCellStyleGenerator());
	}
	
}
