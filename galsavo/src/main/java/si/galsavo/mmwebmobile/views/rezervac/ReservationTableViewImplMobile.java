/*
 * Results table for VRezervac rows on top of the lazy mobile view base, styled by its presenter.
 * The presenter supplies color data that becomes page-level CSS rules, and a cell style generator
 * that picks styles per cell.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.RezervacCellStyleGenerator;
import si.galsavo.mmweb.views.rezervac.ReservationTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ReservationTableViewImplMobile extends LazyViewImplMobile<VRezervac> implements ReservationTableView {

	public ReservationTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// The CSS rule is built from the background and foreground CSV values and added to the
		// current page's styles; each call appends another rule.
		Page.getCurrent().getStyles().add(
				getProxy().getWebUtilityManager().getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}
	
	@Override
	public void addCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy) {
		// Installs the generator on the inner custom table and replaces any generator set before.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new RezervacCellStyleGenerator(marinaProxy, ejbProxy));
	}
}
