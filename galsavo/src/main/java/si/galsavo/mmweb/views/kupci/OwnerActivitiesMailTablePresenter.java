/*
 * Feeds the lazy-loading mailing table with VActivitiesMail rows. The LazyPresenter base asks for
 * a total count and for pages of rows. Both requests go to the owner-activity service with the
 * same filter data, so the count and the pages describe the same set.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerActivitiesMailTablePresenter extends LazyPresenter<VActivitiesMail>{
	
	private VActivitiesMail activitiesMailFilterData;
	
	private OwnerActivitiesMailTableView view;
	
	public OwnerActivitiesMailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivitiesMailTableView view, VActivitiesMail activitiesMailFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VActivitiesMail.class);
		this.activitiesMailFilterData = activitiesMailFilterData;
		this.view = view;
		// Registers idActivitiesMail as the row id property and numOfRecordToShow as the page
		// size.
		this.view.initView(VActivitiesMail.class, "idActivitiesMail", numOfRecordToShow);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerActivity().getActivitiesMailFilterResultsCount(getMarinaProxy(), activitiesMailFilterData);
	}

	@Override
	public List<VActivitiesMail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerActivity().getActivitiesMailFilterResultList(getMarinaProxy(), startIndex, count, 
				activitiesMailFilterData, userPropSortStates);
	}
}
