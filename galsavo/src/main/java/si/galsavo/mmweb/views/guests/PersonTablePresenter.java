/*
 * Supplies the lazy person table with a row count and with pages of VOsebeBase rows, both taken
 * from the EJB person service and filtered by the shared VOsebe bean. When the table sends no sort
 * states, a default sort on "priimek" is used. Each fetch remembers the first row of the page, so
 * selectFirstPerson can select it later.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VOsebeBase;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PersonTablePresenter extends LazyPresenter<VOsebeBase> {

	private VOsebe personFilterData;
	/**
	 * LinkedHashMap keeps insertion order, so any sort keys added later reach the query in the
	 * order they were put in.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private VOsebeBase firstPerson;
	private PersonTableView view;

	public PersonTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
									PersonTableView view, VOsebe personFilterData, int numOfRecordsToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VOsebeBase.class);
		this.view = view;
		this.personFilterData = personFilterData;
		this.propSortStates = new LinkedHashMap<>();
		propSortStates.put("priimek", false);
		
		// Configures the view with "id" as the id property, the page size from the caller and the
		// property set "default".
		view.initView(VOsebeBase.class, "id", numOfRecordsToShow, getTablePropertySetId());
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getPerson().getPersonFilterResultsCount(getMarinaProxy(), personFilterData);
	}

	@Override
	public List<VOsebeBase> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Example: if the user has not sorted any column, userPropSortStates is empty and the
		// "priimek"/false default is sent instead.
		List<VOsebeBase> result = getProxy().getEjbProxy().getPerson().getPersonFilterResultList(getMarinaProxy(), startIndex, count, personFilterData, 
				(userPropSortStates.isEmpty()) ? propSortStates : userPropSortStates);
		// This is overwritten on every fetch, and an empty page sets it to null.
		firstPerson = result.size() > 0 ? result.get(0) : null;
		return result;
	}

	protected void selectFirstPerson() {
		// When the last page was empty, null is passed on to the view's select.
		view.selectPerson(firstPerson != null ? firstPerson.getId() : null);
	}

	private String getTablePropertySetId() {
		return "default";
	}
}
