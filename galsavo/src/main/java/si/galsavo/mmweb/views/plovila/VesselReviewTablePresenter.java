/*
 * Supplies paged vessel review rows to a lazy table. The row count and each page are both
 * requested from the vessel review service with the same filter bean, so the count matches the
 * rows that can be paged through.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselReviewTablePresenter extends LazyPresenter<VPregledi>{
	
	private VPregledi preglediFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private VesselReviewTableView view;
	
	public VesselReviewTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VesselReviewTableView view, VPregledi preglediFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VPregledi.class);
		this.preglediFilterData = preglediFilterData;
		this.propSortStates = new LinkedHashMap<String, Boolean>();
		this.view = view;
		// Default sort: the datum property with the flag false. It is used only when the user has
		// chosen no sort.
		this.propSortStates.put("datum", false);
		this.view.initView(VPregledi.class, "idPregledi",numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getVesselReview().getPreglediFilterResultsCount(getMarinaProxy(), preglediFilterData);
	}

	@Override
	public List<VPregledi> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// For example, with an empty user sort map the service gets {datum=false}; with {ime=true}
		// it gets {ime=true}, and datum is not added.
		return getProxy().getEjbProxy().getVesselReview().getPreglediFilterResultList(getMarinaProxy(), startIndex, 
				count, preglediFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
