/*
 * Implements the worker task table on the lazy table base: colors become CSS rules added to the
 * current Vaadin page, and cells are styled by a WorkerTaskCellStyleGenerator built from the proxy
 * data.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.WorkerTaskCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class WorkerTaskTableViewImpl extends LazyViewImpl<VDelavci> implements WorkerTaskTableView {

	public WorkerTaskTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// Rules are added through Page.getCurrent(), so this must run while a Vaadin request for
		// this UI is current.
		Page.getCurrent().getStyles().
			add(getProxy().getWebUtilityManager().getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		// The generator is set on the inner custom table held by the lazy table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new WorkerTaskCellStyleGenerator(proxyData));		
	}

}
