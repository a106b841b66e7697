/*
 * Shows worker task rows in a lazily loading mobile table and supplies its styling. Per-color CSS
 * rules are added to the current page, and a WorkerTaskCellStyleGenerator chooses the style for
 * each cell.
 */
package si.galsavo.mmwebmobile.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkerTaskCellStyleGenerator;
import si.galsavo.mmweb.views.worker.WorkerTaskTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class WorkerTaskTableViewImplMobile extends LazyViewImplMobile<VDelavci> implements WorkerTaskTableView {

	public WorkerTaskTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// Builds one CSS rule from the background and foreground CSV values and adds it to the
		// styles of the page for the current request; each call adds another rule.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager().getTableCssStyleForColorData(
				color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// Set on the inner custom table, replacing any generator set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkerTaskCellStyleGenerator(proxyData));
	}
}
