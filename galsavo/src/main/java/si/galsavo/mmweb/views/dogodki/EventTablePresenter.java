/*
 * Serves lazily paged VDogodki rows to its table view. The constructor sets up the view with the
 * "id" key, the default row count and the "default" property set, then adds the cell styling. The
 * count and page queries both read the filter bean passed in at construction, so changes to that
 * bean affect later calls.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EventTablePresenter extends LazyPresenter<VDogodki> {

	private VDogodki dogodkiFilterData;

	public EventTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			EventTableView view, VDogodki dogodkiFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VDogodki.class);
		this.dogodkiFilterData = dogodkiFilterData;
		
		view.initView(VDogodki.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// Counts every row matching the current filter bean.
		return getEjbProxy().getDogodki().getDogodkiFilterResultsCount(getMarinaProxy(), dogodkiFilterData);
	}
	
	@Override
	public List<VDogodki> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows starting at startIndex, ordered by the user's sort map.
		return getEjbProxy().getDogodki().getDogodkiFilterResultList(getMarinaProxy(), startIndex, count, dogodkiFilterData, userPropSortStates);
	}
	
}
