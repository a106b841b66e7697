/*
 * Result table view for VMDeNa work-order rows, built on the lazy-loading mobile list view, whose
 * only addition is cell styling.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkOrderCellStyleGenerator;
import si.galsavo.mmweb.views.workorder.WorkOrderTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WorkOrderTableViewImplMobile extends LazyViewImplMobile<VMDeNa> implements WorkOrderTableView {
	
	public WorkOrderTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Installs WorkOrderCellStyleGenerator on the inner table, so that generator decides the
		// styles of rows and cells.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkOrderCellStyleGenerator());
	}

}
