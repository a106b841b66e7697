/*
 * Supplies the lazy table with its row count and pages of VPlsReadingExp from the puls readings
 * service, always filtered by the shared filterData bean.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ExportReadingsTablePresenter extends LazyPresenter<VPlsReadingExp> {

	private VPlsReadingExp filterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public ExportReadingsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ExportReadingsTableView view, VPlsReadingExp filterData, int numRecordsToShow, String propertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, VPlsReadingExp.class);
		this.filterData = filterData;
		
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("dtReadStart", false);
		
		view.initView(VPlsReadingExp.class, "id", numRecordsToShow, propertySetId);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPulsReadings().getReadingsExpFilterResultsCount(getMarinaProxy(), filterData);
	}

	@Override
	public List<VPlsReadingExp> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, for example 0 and 20 for the first page of twenty
		// rows. The user's sort states are passed unchanged to the query.
		return getProxy().getEjbProxy().getPulsReadings().getReadingsExpFilterResults(getMarinaProxy(), filterData, userPropSortStates, startIndex, count);
	}
}
