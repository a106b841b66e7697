/*
 * A mobile lazy-loading table of VFbOrder rows whose look is set by the presenter: colour data is
 * turned into page-level CSS rules, and an FbOrderCellStyleGenerator is placed on the inner table
 * to assign style names to cells.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.FbOrderCellStyleGenerator;
import si.galsavo.mmweb.views.fb.FbOrderTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class FbOrderTableViewImplMobile extends LazyViewImplMobile<VFbOrder> implements FbOrderTableView {

	public FbOrderTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// The web utility manager turns the background and foreground CSV values into a CSS rule,
		// which is added to the current Page's styles; Page.getCurrent() needs an active UI
		// request.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager().getTableCssStyleForColorData(
				color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(ProxyData proxyData) {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new FbOrderCellStyleGenerator());
	}
}
