/*
 * Supplies paged, sorted camera event rows (VHikEvent) to the lazy table base class. Both the
 * total count and each page are fetched from the HikVision service using the shared HikEvent
 * filter, so a change to that object takes effect on the next load.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.VHikEvent;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class HikEventTablePresenter extends LazyPresenter<VHikEvent> {
	
	private HikEvent filterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public HikEventTablePresenter(EventBus globalEventBus,EventBus presenterEventBus, ProxyData proxy, HikEventTableView view, HikEvent filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VHikEvent.class);
		this.filterData = filterData;		
		this.propSortStates = new LinkedHashMap<String, Boolean>();		
		propSortStates.put("dt", false);
		// Configures the table for VHikEvent rows with "id" as the row key, the configured default
		// row count and the "default" column property set.
		view.initView(VHikEvent.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The total count and the rows come from the same filter object, so the page count and the
		// page contents agree as long as the filter does not change in between.
		return getProxy().getEjbProxy().getHikVisionAccessControl().getEventFilterResultsCount(getMarinaProxy(), filterData);
	}
	
	@Override
	public List<VHikEvent> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows beginning at startIndex, ordered by the sort states passed in for
		// each call.
		return getProxy().getEjbProxy().getHikVisionAccessControl().getEventFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
}
