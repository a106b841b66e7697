/*
 * Serves lazily paged event-situation rows to its table view. The constructor configures the view
 * with "id" as the key property, the default row count and the "default" property set, and then
 * adds the cell styling. It answers the two data requests of LazyPresenter: a total count and one
 * page of rows. Both read the filter bean shared with the search screen at call time.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EventSituationTablePresenter extends LazyPresenter<VEventSituation> {
	
	private VEventSituation eventSituationFilterData;

	public EventSituationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EventSituationTableView view, VEventSituation eventSituationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VEventSituation.class);
		this.eventSituationFilterData = eventSituationFilterData;
		
		view.initView(VEventSituation.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// Counts every row matching the current filter, so edits to the shared bean show up on the
		// next call.
		return getEjbProxy().getDogodki().getEventSituationFilterResultsCount(getMarinaProxy(), eventSituationFilterData);
	}

	@Override
	public List<VEventSituation> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// Passes startIndex and count through unchanged: with count 20, startIndex 40 asks for
		// rows 40 to 59. The sort map keeps the user's column order.
		return getEjbProxy().getDogodki().getEventSituationFilterResultList(getMarinaProxy(), startIndex, count, eventSituationFilterData, userPropSortStates);
	}

}
