/*
 * Supplies the crane planner type table with its rows through a shared lazy-loading presenter. The
 * constructor stores the filter bean first, then sets up the view and installs cell styling. The
 * row count and each page both query with that same filter object, so they apply the same
 * criteria.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CranePlannerTypeTablePresenter extends LazyPresenter<VrstaNajave> {

	private VrstaNajave vrstaNajaveFilterData;

	public CranePlannerTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CranePlannerTypeTableView view, VrstaNajave cranePlannerTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VrstaNajave.class);
		// Assigned before initView, because getTablePropertySetId reads it; a null filter bean
		// would fail there.
		this.vrstaNajaveFilterData = cranePlannerTypeFilterData;
		view.initView(VrstaNajave.class, "sifra", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		// A null or blank id falls back to "default"; for example, a bean with tablePropertySetId
		// "  " gets the "default" set.
		return StringUtils.isNotBlank(vrstaNajaveFilterData.getTablePropertySetId()) ? vrstaNajaveFilterData.getTablePropertySetId() : "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Counts with the same filter object that getResultList pages through, so the table's
		// total matches its pages.
		return getEjbProxy().getNajaveType().getVrstaNajaveFilterResultsCount(getMarinaProxy(), vrstaNajaveFilterData);
	}

	@Override
	public List<VrstaNajave> getResultList(int startIndex, int numberOfRows, LinkedHashMap<String, Boolean> propertiesWithSortState) {
		// startIndex and numberOfRows select one page; the sort map keeps insertion order, so sort
		// priority follows the order of its entries.
		return getEjbProxy().getNajaveType().getVrstaNajaveFilterResultList(getMarinaProxy(), startIndex, numberOfRows, vrstaNajaveFilterData, propertiesWithSortState);
	}
}
