/*
 * Feeds the lazy card type table from the card service. Row count and page contents both come from
 * queries filtered by the shared filter bean. The table is set up with the id property, the
 * default row count from Config and the "default" property set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CardTypeTablePresenter extends LazyPresenter<NcardType>{

	/**
	 * The same object the search form is bound to, so the count and the page query always use the
	 * current filter values.
	 */
	private NcardType cardTypeFilterData;
	
	public CardTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardTypeTableView view, NcardType cardTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NcardType.class);
		this.cardTypeFilterData = cardTypeFilterData;
		view.initView(NcardType.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getCard().getNcardTypeFilterResultsCount(getMarinaProxy(), cardTypeFilterData);
	}

	@Override
	public List<NcardType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCard().getNcardTypeFilterResultList(getMarinaProxy(), 
				startIndex, count, cardTypeFilterData, userPropSortStates);
	}

}
