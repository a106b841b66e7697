/*
 * Berth maintenance table view whose only addition is installing ActiveStatusCellStyleGenerator on
 * the underlying table, so cells are styled by that generator.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BerthMaintenanceTableViewImpl extends LazyViewImpl<BerthMaintenance> implements BerthMaintenanceTableView {
	
	public BerthMaintenanceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The table presenter calls this right after initView.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
