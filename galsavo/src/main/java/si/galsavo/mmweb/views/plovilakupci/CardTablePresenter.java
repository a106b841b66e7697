/*
 * Feeds a lazy table with card rows that match a stored VNcard filter bean. The constructor
 * configures the view with the entity class, the "ncard" identifier, the default row count and the
 * "default" property set, then installs cell styling. getNumberOfResults and getResultList both
 * pass the marina proxy and the filter to the card service: one returns the total count, the other
 * returns count rows starting at startIndex, sorted by the given property states.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CardTablePresenter extends LazyPresenter<VNcard> {

	/**
	 * Kept by reference, so any change to this object after construction shows up in later counts
	 * and pages.
	 */
	private VNcard cardFilterData;

	public CardTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			CardTableView view, VNcard cardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNcard.class);
		this.cardFilterData = cardFilterData;
		// Runs after super and after the filter is stored, so the view is set up with the
		// presenter already complete.
		view.initView(VNcard.class, "ncard", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getCard().getNcardFilterResultsCount(
				getMarinaProxy(), cardFilterData);
	}
	
	@Override
	public List<VNcard> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCard().getNcardFilterResultList(getMarinaProxy(), 
				startIndex, count, cardFilterData, userPropSortStates);
	}
}
