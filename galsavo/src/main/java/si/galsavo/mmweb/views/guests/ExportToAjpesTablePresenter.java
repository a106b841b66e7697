/*
 * Lazy-loading table presenter for GuestCheckInDateData rows. The row count and each page come
 * from the registration EJB's check-in date queries. The view is set up with "id" as its id
 * property and the given page size.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.utils.data.GuestCheckInDateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ExportToAjpesTablePresenter extends LazyPresenter<GuestCheckInDateData> {

	public ExportToAjpesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ExportToAjpesTableView view, int numOfRecordsToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, GuestCheckInDateData.class);
		view.initView(GuestCheckInDateData.class, "id", numOfRecordsToShow, "default");
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getRegistration().getCheckInDatesResultListCount(getMarinaProxy());
	}

	@Override
	public List<GuestCheckInDateData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Only the page window (startIndex, count) is forwarded; userPropSortStates is not passed
		// to the query.
		return getProxy().getEjbProxy().getRegistration().getCheckInDatesResultList(getMarinaProxy(), startIndex, count);
	}

}
