/*
 * Supplies pages of location-file records to a lazy table by querying the location service with
 * the shared filter bean. Each page fetched is kept, so getCurrentLocationsFiltered returns the
 * last list loaded. When the user has chosen no sort, the default sort on type is sent instead.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LocationFilesTablePresenter extends LazyPresenter<NnlocationFiles> {
	
	private NnlocationFiles locationFilesFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private List<NnlocationFiles> currentLocationFilesFiltered;
	
	public LocationFilesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationFilesTableView view, NnlocationFiles locationFilesFilterData) {	
		
		super(globalEventBus, presenterEventBus, proxy, view, NnlocationFiles.class);
		this.locationFilesFilterData = locationFilesFilterData;
		
		propSortStates = new LinkedHashMap<>();
		// Default sort, used whenever the user sort map is empty.
		propSortStates.put("type", true);
		
		// Rows are keyed by the id property, and the page size is the configured default row
		// count.
		view.initView(NnlocationFiles.class, "id", getNumberOrRows(), getTablePropertySetId());
		
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getLocation().getLocationFilesFilterResultsCount(getMarinaProxy(), locationFilesFilterData);
	}
	
	@Override
	public List<NnlocationFiles> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		currentLocationFilesFiltered = getProxy().getEjbProxy().getLocation().getLocationFilesFilterResultList(getMarinaProxy(), startIndex,
				count, locationFilesFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
		return currentLocationFilesFiltered;
	}

	public List<NnlocationFiles> getCurrentLocationsFiltered() {
		return currentLocationFilesFiltered;
	}
	
	public List<NnlocationFiles> getAllResultList() {
		// Passes -1 for both start and count and always the default sort, ignoring any user sort;
		// it also overwrites the stored current list with this result.
		return getResultList(-1, -1, propSortStates);
	}
}
