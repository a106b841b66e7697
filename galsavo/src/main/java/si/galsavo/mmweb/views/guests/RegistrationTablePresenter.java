/*
 * Supplies paged registration rows to a lazy table, filtered by the given VPrijave filter data and
 * sorted by "od" unless the user picked a sort.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RegistrationTablePresenter extends LazyPresenter<VPrijave> {

	private VPrijave regFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public RegistrationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegistrationTableView view, VPrijave regFilterData, int numOfRecordsToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VPrijave.class);
		this.regFilterData = regFilterData;
		this.propSortStates = new LinkedHashMap<>();
		// Default sort: a single "od" entry with a false flag, used whenever the user sort map is
		// empty.
		propSortStates.put("od", false);
		view.initView(VPrijave.class, "idZapisa", numOfRecordsToShow, "default");
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count uses the same filter as getResultList, so paging covers exactly the rows that
		// can be fetched.
		return getProxy().getEjbProxy().getRegistration().getRegistrationFilterResultsCount(getMarinaProxy(), regFilterData);
	}

	@Override
	public List<VPrijave> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Any user sort replaces the default entirely; the two maps are never merged.
		return getProxy().getEjbProxy().getRegistration().getRegistrationFilterResultList(getMarinaProxy(), startIndex, count, regFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
