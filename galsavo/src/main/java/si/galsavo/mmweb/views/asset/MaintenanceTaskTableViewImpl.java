/*
 * Implements the maintenance task table on the generic lazy table view, adding CSS to the current
 * page's styles and putting a cell style generator built from proxy data on the inner table.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MaintenanceTaskCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MaintenanceTaskTableViewImpl extends LazyViewImpl<VMaintenanceTask> implements MaintenanceTaskTableView {

	public MaintenanceTaskTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyle(String css) {
		// Styles are added to the current Vaadin page, so they reach the whole browser page and
		// not only this table.
		Page.getCurrent().getStyles().add(css);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// The generator is built from the given proxy data each time this is called.
		MaintenanceTaskCellStyleGenerator cellStyleGenerator = new MaintenanceTaskCellStyleGenerator(proxyData);
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(cellStyleGenerator);
	}
	
}
