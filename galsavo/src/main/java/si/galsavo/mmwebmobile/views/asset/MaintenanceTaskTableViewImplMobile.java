/*
 * Results table view for maintenance tasks on mobile, a LazyViewImplMobile over VMaintenanceTask
 * that lets the presenter add page CSS and a cell styling rule.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MaintenanceTaskCellStyleGenerator;
import si.galsavo.mmweb.views.asset.MaintenanceTaskTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class MaintenanceTaskTableViewImplMobile extends LazyViewImplMobile<VMaintenanceTask> implements MaintenanceTaskTableView {

	public MaintenanceTaskTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyle(String css) {
		// Page.getCurrent() is only set while a UI request is being handled, so this must be
		// called on a request thread; the style applies to the whole page.
		Page.getCurrent().getStyles().add(css);
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		MaintenanceTaskCellStyleGenerator cellStyleGenerator = new MaintenanceTaskCellStyleGenerator(proxyData);
		// Replaces any cell style generator already set on the underlying table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(cellStyleGenerator);
	}
}
