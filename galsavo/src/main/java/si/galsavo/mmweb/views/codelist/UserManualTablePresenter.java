/*
 * Supplies data to the lazy user-manual table. LazyPresenter asks for a result count and for
 * pages, and both come from the EJB filter queries using the filter bean. Since the bean is held
 * by reference, each query uses the filter fields' current values. The constructor configures the
 * table with UserManual rows keyed by idUserManual, the default row count and the "default"
 * property set, and then adds active-status styling.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class UserManualTablePresenter extends LazyPresenter<UserManual> {

	private UserManual userManualFilterData;

	public UserManualTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserManualTableView view,
			UserManual userManualFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, UserManual.class);
		this.userManualFilterData = userManualFilterData;

		// The view must be initialised before the style generator is added, since that generator
		// goes onto the table built here.
		view.initView(UserManual.class, "idUserManual", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getUserManual().getUserManualFilterResultsCount(getMarinaProxy(), userManualFilterData);
	}

	@Override
	public List<UserManual> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count give the page window, and the ordered map carries the per-property
		// sort directions in their priority order.
		return getEjbProxy().getUserManual().getUserManualFilterResultList(getMarinaProxy(), startIndex, count, userManualFilterData, userPropSortStates);
	}

}
