/*
 * Feeds the lazy people counter table. The LazyPresenter base asks for a result count and for
 * result pages, and each request queries the EJB people counter service with the shared filter
 * bean, so current form values apply. The constructor configures the view with "id" as the key
 * property, the default row count and the "default" property set, then installs cell styling.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPeopleCounter;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PeopleCounterTablePresenter extends LazyPresenter<VPeopleCounter> {

	private VPeopleCounter peopleCounterFilterData;

	public PeopleCounterTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PeopleCounterTableView view, VPeopleCounter peopleCounterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPeopleCounter.class);
		this.peopleCounterFilterData = peopleCounterFilterData;
		
		view.initView(VPeopleCounter.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default"; //NonNLS
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count uses the same filter as the page query, so page totals match the rows
		// returned.
		return getEjbProxy().getPeopleCounter().getPeopleCounterFilterResultsCount(getMarinaProxy(),peopleCounterFilterData);
	}

	@Override
	public List<VPeopleCounter> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page; sort states pass through in their insertion order.
		return getEjbProxy().getPeopleCounter().getPeopleCounterFilterResultList(getMarinaProxy(), startIndex, count, peopleCounterFilterData, userPropSortStates);
	}
}
