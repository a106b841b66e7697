/*
 * Lazy paging source for the menu table: it sets up the table view and answers count and page
 * requests by running the menu filter query on the shared filter bean. The base LazyPresenter is
 * expected to call getNumberOfResults and getResultList when it pages.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MenuTablePresenter extends LazyPresenter<VMenu> {

	/**
	 * Shared with the search form, so every query reads the filter's current values.
	 */
	private VMenu menuFilterData;

	public MenuTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
								ProxyData proxy, MenuTableView view, VMenu menuFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VMenu.class);
		this.menuFilterData = menuFilterData;

		// "id" is passed as the row id property, and the property set depends on the portal type.
		view.initView(VMenu.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		if(getProxy().isMarinaMasterPortal()) {
			return "customerPropertySetId";
		}
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getMenu().getMenuFilterResultsCount(getMarinaProxy(), menuFilterData);
	}

	@Override
	public List<VMenu> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getMenu().getMenuFilterResultList(getMarinaProxy(), startIndex, count, menuFilterData, userPropSortStates);
	}

	public List<VMenu> getAllResultList() {
		// Same query as getResultList, with -1 for both start index and count and null sort
		// states.
		return getEjbProxy().getMenu().getMenuFilterResultList(getMarinaProxy(), -1, -1, menuFilterData, null);
	}
}
