/*
 * A lazy table view for maintenance types that adds a maintenance-type-specific cell style
 * generator to its underlying table on request.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MaintenanceTypeCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MaintenanceTypeTableViewImpl extends LazyViewImpl<MaintenanceType> implements MaintenanceTypeTableView {

	public MaintenanceTypeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		// The presenter calls this right after `initView`; a Vaadin table holds a single
		// generator, so this replaces any earlier one.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MaintenanceTypeCellStyleGenerator());
	}

}
