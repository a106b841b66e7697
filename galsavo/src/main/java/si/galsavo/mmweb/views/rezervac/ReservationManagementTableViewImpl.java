/*
 * Lazy-loading table view of VReservation rows with two styling hooks for its presenter. One
 * registers a page-level CSS rule built from a color's background and foreground values. The other
 * installs a cell style generator on the inner table, built from the marina and EJB proxies.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ReservationManagementCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class ReservationManagementTableViewImpl extends LazyViewImpl<VReservation> implements ReservationManagementTableView {
	
	public ReservationManagementTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// Page.getCurrent() is tied to the active Vaadin request, so call this from UI request
		// handling. The rule goes into the page's style sheet, so it is shared by every component
		// on the page.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager()
				.getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy) {
		// This replaces any cell style generator set earlier on the same table.
		getLazyCustomTable().getCustomTable()
				.setCellStyleGenerator(new ReservationManagementCellStyleGenerator(marinaProxy, ejbProxy));
	}
}
