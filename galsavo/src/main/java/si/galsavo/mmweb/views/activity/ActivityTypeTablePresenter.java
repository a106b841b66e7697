/*
 * Supplies the lazy table with activity-type rows by turning each page request into count and list
 * queries through the activity-type service. Both queries use the same filter bean, so the page
 * count and the rows agree.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ActivityTypeTablePresenter extends LazyPresenter<NnactivityType> {

	private NnactivityType activityTypeFilterData;
	/**
	 * Fallback sort, used only while the user has chosen none; it holds just opis with the flag
	 * true.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	private ActivityTypeTableView view;
	
	public ActivityTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ActivityTypeTableView view, NnactivityType activityTypeFilterData, Integer numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, NnactivityType.class);
		this.activityTypeFilterData = activityTypeFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("opis", true);
		// Rows are keyed by idNnactivityType, and numOfRecordToShow sets the page size.
		this.view.initView(NnactivityType.class, "idNnactivityType", numOfRecordToShow, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getActivityType().getActivityTypeFilterResultsCount(getMarinaProxy(), activityTypeFilterData);
	}

	@Override
	public List<NnactivityType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to propSortStates, so the query never gets an empty
		// sort map.
		return getEjbProxy().getActivityType().getActivityTypeFilterResultList(getMarinaProxy(), startIndex, count, activityTypeFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
