/*
 * Order table view that adds colour-based CSS rules to the current page's styles and sets the
 * order cell style generator on its inner table.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class FbOrderTableViewImpl extends LazyViewImpl<VFbOrder> implements FbOrderTableView {

	public FbOrderTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// Page.getCurrent() returns the page of the UI serving the current request, so this has to
		// run while that request is being handled. The rule text comes from the background and
		// foreground colour values.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager().getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxy) {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FbOrderCellStyleGenerator());
	}
}
