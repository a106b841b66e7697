/*
 * Supplies lazily loaded VPlsReading rows for the readings table. Count and page queries both go
 * to the readings service with the current marina context and the filter bean passed in. Because
 * the same bean object is kept, changes made to it elsewhere apply on the next count or page
 * request.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReadingsTablePresenter extends LazyPresenter<VPlsReading> {
	
	private VPlsReading filterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public ReadingsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReadingsTableView view, VPlsReading filterData, int numRecordsToShow, String propertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlsReading.class);
		this.filterData = filterData;
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("meterName", false);
		// The view is configured here with "id" as its id property, so it is ready by the time the
		// presenter is returned to its creator.
		view.initView(VPlsReading.class, "id", numRecordsToShow, propertySetId);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPulsReadings().getReadingsFilterResultsCount(getMarinaProxy(), filterData);
	}

	@Override
	public List<VPlsReading> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The table supplies the offset, page size and the user's column sort states, and they are
		// passed straight to the service.
		return getProxy().getEjbProxy().getPulsReadings().getReadingsFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
	
}
