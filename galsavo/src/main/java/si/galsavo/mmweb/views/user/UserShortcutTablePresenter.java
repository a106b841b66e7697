/*
 * Supplies the shortcut table with rows from the backend, one page at a time, based on the shared
 * filter bean. The count and page queries both send the marina proxy and the current filter, so
 * filter edits apply on the next search. The constructor sets up the view with "idUserShortcut" as
 * the id property, the default row count and the "default" property set.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class UserShortcutTablePresenter extends LazyPresenter<UserShortcut> {
	
	/**
	 * The same instance the search presenter and form hold, not a copy made here.
	 */
	private UserShortcut userShortcutFilterData;
	
	public UserShortcutTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			UserShortcutTableView view, UserShortcut userShortcutFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, UserShortcut.class);
		this.userShortcutFilterData = userShortcutFilterData;
		// The view is set up only after the filter is stored, and before any search can run.
		view.initView(UserShortcut.class, "idUserShortcut", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Total count for the current filter, used with the page query below for lazy paging.
		return getEjbProxy().getUserShortcut().getUserShortcutFilterResultsCount(getMarinaProxy(), userShortcutFilterData);
	}
	
	@Override
	public List<UserShortcut> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> propertiesSortState) {
		// Returns count rows starting at startIndex, sorted by the map's properties in insertion
		// order.
		return getEjbProxy().getUserShortcut().getUserShortcutFilterResultList(getMarinaProxy(), startIndex, count, userShortcutFilterData, propertiesSortState);
	}
	
}
