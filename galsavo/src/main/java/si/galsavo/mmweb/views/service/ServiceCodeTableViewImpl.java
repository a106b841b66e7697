/*
 * Lazy table view for service-code rows. Its one addition installs an
 * ActiveStatusCellStyleGenerator on the inner custom table, and the presenter calls it after
 * initView.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMNnstomar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ActiveStatusCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ServiceCodeTableViewImpl extends LazyViewImpl<VMNnstomar> implements ServiceCodeTableView {

	public ServiceCodeTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any generator previously set on that table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ActiveStatusCellStyleGenerator());
	}
}
