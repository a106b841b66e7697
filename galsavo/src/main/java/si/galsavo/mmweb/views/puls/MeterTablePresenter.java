/*
 * Supplies the lazy meter table with its row count and its pages of rows, both fetched from the
 * Puls backend using the shared PlsMeter filter. Because the filter object is held by reference,
 * changes made to it by the search window apply on the next search. The constructor configures the
 * view with "plsMeterId" as the id property and the given number of rows.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.VPlsMeter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MeterTablePresenter extends LazyPresenter<VPlsMeter> {
	
	private PlsMeter filterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public MeterTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, MeterTableView view, 
			PlsMeter filterData, int numRecordsToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlsMeter.class);
		this.filterData = filterData;
		propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("ip", false);
		view.initView(VPlsMeter.class, "plsMeterId", numRecordsToShow, "default");
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPuls().getMeterFilterResultsCount(getMarinaProxy(), filterData);
	}

	@Override
	public List<VPlsMeter> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count define the page window. The user's sort states are passed through
		// unchanged together with the current filter.
		return getProxy().getEjbProxy().getPuls().getMeterFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
	
}
