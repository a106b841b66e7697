/*
 * A mobile lazy table view for VMenu rows. The table itself comes from LazyViewImplMobile, and
 * this class only adds menu-specific cell styling.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MenuCellStyleGenerator;
import si.galsavo.mmweb.views.menu.MenuTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class MenuTableViewImplMobile extends LazyViewImplMobile<VMenu> implements MenuTableView {

	public MenuTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Replaces any cell style generator already set on the inner table with a new
		// MenuCellStyleGenerator.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MenuCellStyleGenerator());
	}
	
	
}
