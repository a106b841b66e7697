/*
 * Lazy table view for maintenance statuses that reuses the generic lazy view and adds only the
 * cell styling hook.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MaintenanceStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MaintenanceStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MaintenanceStatusTableViewImpl extends LazyViewImpl<MaintenanceStatus> implements MaintenanceStatusTableView {

	public MaintenanceStatusTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// The table holds one generator, so this replaces any set before, and repeated calls still
		// leave one active.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MaintenanceStatusCellStyleGenerator());
	}

}
