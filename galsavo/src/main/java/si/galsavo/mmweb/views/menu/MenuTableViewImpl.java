/*
 * Menu table view built on LazyViewImpl, whose only addition is installing the menu cell style
 * generator on the inner table.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MenuCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class MenuTableViewImpl extends LazyViewImpl<VMenu> implements MenuTableView {

	public MenuTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Called by MenuTablePresenter right after initView, once the inner table exists.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new MenuCellStyleGenerator());
	}
}
