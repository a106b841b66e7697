/*
 * Supplies a lazily loaded table of locations that match a fixed filter object. The constructor
 * sets a default sort and initializes the view with a row count and a property set id. It then
 * shows the secondary length and width columns only when the second length measure setting is on.
 * Count and page queries go to the location EJB with the marina proxy and the filter, and the
 * latest page is kept for later reads.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LocationTablePresenter extends LazyPresenter<Nnlocation> {

	/**
	 * Must not be null, because the constructor reads its table property set id.
	 */
	private Nnlocation locationFilterData;
	private LocationTableView view;
	private LinkedHashMap<String, Boolean> propSortStates;
	private List<Nnlocation> currentLocationsFiltered;

	public LocationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationTableView view,
			Nnlocation locationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnlocation.class);
		this.locationFilterData = locationFilterData;
		this.view = view;
		propSortStates = new LinkedHashMap<>();
		// Default sort, used when the user has chosen none: the single key opis, mapped to true.
		propSortStates.put("opis", true);
		view.initView(Nnlocation.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		// A blank id falls back to the name default.
		if (!StringUtils.isBlank(locationFilterData.getTablePropertySetId())) {
			return locationFilterData.getTablePropertySetId();
		}
		return "default";
	}
	
	private void setColumnsVisibility() {
		boolean secondLengthMeasure = getEjbProxy().getSettings().isSecondLengthMeasure(false);
		view.setColumnVisible("dolzinaSecondary", secondLengthMeasure);
		view.setColumnVisible("sirinaSecondary", secondLengthMeasure);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getLocation().getLocationFilterResultsCount(getMarinaProxy(), locationFilterData);
	}

	@Override
	public List<Nnlocation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		currentLocationsFiltered = getProxy().getEjbProxy().getLocation().getLocationFilterResultList(getMarinaProxy(), startIndex, count, locationFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
		return currentLocationsFiltered;
	}
	
	/**
	 * Null until getResultList has run once.
	 */
	public List<Nnlocation> getCurrentLocationsFiltered() {
		return currentLocationsFiltered;
	}
	
	public List<Nnlocation> getAllResultList() {
		// Passes -1 as both start index and count with the default sort. Like every page request,
		// it replaces currentLocationsFiltered.
		return getResultList(-1, -1, propSortStates); 
	}

}
