/*
 * Pages berth-review rows for a lazy table. It gets the count and each page from the berth-review
 * service, using a filter object shared with the search form, so every query reflects the form's
 * current values.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthReviewTablePresenter extends LazyPresenter<VPreglediPrivez> {
		
	private VPreglediPrivez preglediPrivezFilterData;
	/**
	 * This fallback ordering is used when the user has not sorted. It holds the single entry keyed
	 * "datum".
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private BerthReviewTableView view;
	
	public BerthReviewTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthReviewTableView view, VPreglediPrivez preglediPrivezFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VPreglediPrivez.class);
		this.preglediPrivezFilterData = preglediPrivezFilterData;
		propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("datum", false);
		// The table identifies rows by "idPreglediPrivez" and shows numOfRecordToShow rows per
		// page.
		this.view.initView(VPreglediPrivez.class, "idPreglediPrivez", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getBerthReview().getPreglediPrivezFilterResultsCount(getMarinaProxy(), preglediPrivezFilterData);
	}

	@Override
	public List<VPreglediPrivez> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the default "datum" ordering. A non-empty map
		// replaces the default entirely rather than being merged with it.
		return getProxy().getEjbProxy().getBerthReview().getPreglediPrivezFilterResultList(getMarinaProxy(), startIndex, count, 
						preglediPrivezFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	
}
