/*
 * Supplies a lazily paged table of FbLocation rows filtered by a shared filter bean. The
 * constructor configures the view with idFbLocation as the key property, the default row count and
 * the "default" property set, then installs a cell style generator. The superclass calls the two
 * overrides to get the total count and each page of rows.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbLocationTablePresenter extends LazyPresenter<FbLocation> {

	/**
	 * Held by reference, so each count or page query uses the filter values current at call time.
	 */
	private FbLocation fbLocationFilterData;

	public FbLocationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbLocationTableView view, FbLocation fbLocationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FbLocation.class);
		this.fbLocationFilterData = fbLocationFilterData;
		// Rows are keyed by idFbLocation; the row count comes from
		// Config.DEFAULT_NUM_OF_TABLE_ROWS.
		view.initView(FbLocation.class, "idFbLocation", getNumberOrRows(), getTablePropertySetId());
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
		// The total count uses the same filter object as getResultList, so paging stays consistent
		// with the listed rows.
		return getEjbProxy().getFbLocation().getFbLocationFilterResultsCount(getMarinaProxy(), fbLocationFilterData);
	}
	
	@Override
	public List<FbLocation> getResultList(int startIndex, int numOfRows, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches numOfRows rows starting at startIndex, sorted by the user's per-property sort
		// states passed in the map.
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), startIndex, numOfRows, fbLocationFilterData, userPropSortStates);
	}
	
}
