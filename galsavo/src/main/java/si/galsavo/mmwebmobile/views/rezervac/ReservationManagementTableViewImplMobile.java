/*
 * Reservation result table for mobile. It takes its lazily loaded table from LazyViewImplMobile
 * and adds styling: one method adds a CSS rule built from a colour pair to the current page, and
 * the other installs a reservation cell style generator on the inner table.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.ejb.MMEJBProxyLocal;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.ReservationManagementCellStyleGenerator;
import si.galsavo.mmweb.views.rezervac.ReservationManagementTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class ReservationManagementTableViewImplMobile extends LazyViewImplMobile<VReservation> implements ReservationManagementTableView {

	public ReservationManagementTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCssStyleFromColorRGBData(ColorRGBData color) {
		// Page.getCurrent needs an active Vaadin request. Each call adds one more style rule built
		// from the background and foreground colour values.
		Page.getCurrent().getStyles().add(getProxy().getWebUtilityManager().getTableCssStyleForColorData(color.getBackgroundColorCSV(), color.getForegroundColorCSV()));
	}

	@Override
	public void addCellStyleGenerator(MarinaProxy marinaProxy, MMEJBProxyLocal ejbProxy) {
		// The generator gets the marina and EJB proxies it is constructed with and is set on the
		// inner table returned by getCustomTable.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new ReservationManagementCellStyleGenerator(marinaProxy, ejbProxy));
	}

}
