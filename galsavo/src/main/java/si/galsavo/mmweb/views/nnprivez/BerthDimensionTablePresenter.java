/*
 * Feeds a lazily loaded table of BerthDimension rows. The view asks for the total count and then
 * for pages of rows. Both queries go to the berth dimension service with the current marina and
 * the filter object given at construction.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthDimensionTablePresenter extends LazyPresenter<BerthDimension> {

	private BerthDimension berthDimensionFilterData;

	public BerthDimensionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthDimensionTableView view,
			BerthDimension berthDimensionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, BerthDimension.class);
		this.berthDimensionFilterData = berthDimensionFilterData;
		// Rows are keyed by the id property. The page size comes from the shared config default,
		// and the property set id is always default.
		view.initView(BerthDimension.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getBerthDimension().getBerthDimensionFilterResultsCount(getMarinaProxy(), berthDimensionFilterData);
	}

	@Override
	public List<BerthDimension> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The start index, the count and the user's sort map, whose order sets the sort priority,
		// go to the service unchanged.
		return getEjbProxy().getBerthDimension().getBerthDimensionFilterResultList(getMarinaProxy(), startIndex, count, berthDimensionFilterData, userPropSortStates);
	}
}
