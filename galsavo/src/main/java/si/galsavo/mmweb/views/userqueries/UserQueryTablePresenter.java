/*
 * Supplies a lazily loaded SqlScripts table. The constructor configures the view with the "sifra"
 * property, the configured default row count and the "default" property set. It then adds the cell
 * style generator. When LazyPresenter pages, it calls getNumberOfResults and getResultList, and
 * both query the user-query service with the filter bean held since construction.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class UserQueryTablePresenter extends LazyPresenter<SqlScripts> {

	/**
	 * Kept by reference, so later count and page queries see any changes made to the same bean
	 * after construction.
	 */
	private SqlScripts nniskanjeFilterData;

	public UserQueryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserQueryTableView view,
			SqlScripts nniskanjeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SqlScripts.class);
		this.nniskanjeFilterData = nniskanjeFilterData;
		// The view must be initialised here, before any paging request, so that the row count and
		// property set are in place.
		view.initView(SqlScripts.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getUserQuery().getSqlScriptsFilterResultsCount(getMarinaProxy(), nniskanjeFilterData);
	}

	@Override
	public List<SqlScripts> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getUserQuery().getSqlScriptsFilterResultList(getMarinaProxy(), startIndex, count, nniskanjeFilterData,
				userPropSortStates);
	}

}
