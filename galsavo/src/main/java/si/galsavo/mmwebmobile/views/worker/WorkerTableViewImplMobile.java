/*
 * Lazy-loading table view for Nndelavc rows on mobile. Its only addition to LazyViewImplMobile is
 * installing a WorkerCellStyleGenerator on the underlying custom table when addCellStyleGenerator
 * is called.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkerCellStyleGenerator;
import si.galsavo.mmweb.views.worker.WorkerTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WorkerTableViewImplMobile extends LazyViewImplMobile<Nndelavc> implements WorkerTableView {

	public WorkerTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the inner custom table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkerCellStyleGenerator());
	}
}
