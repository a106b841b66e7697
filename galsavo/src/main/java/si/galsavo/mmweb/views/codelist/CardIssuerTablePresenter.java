/*
 * Lazily paged NncardIssuer table. The constructor sets up the view with the sifra property and
 * the default row count. The overrides return a total count and one page of rows from the
 * card-issuer backend, both using the same filter object, with the user's sort states applied to
 * the page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CardIssuerTablePresenter extends LazyPresenter<NncardIssuer> {

	/**
	 * The filter object is reused unchanged for the count and for every page query.
	 */
	private NncardIssuer nncardIssuerFilterData;

	public CardIssuerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CardIssuerTableView view, NncardIssuer nncardIssuerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NncardIssuer.class);
		this.nncardIssuerFilterData = nncardIssuerFilterData;
		// Unlike the access-group table, no cell style generator is added here.
		view.initView(NncardIssuer.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getCardIssuer().getNncardIssuerFilterResultsCount(getMarinaProxy(), nncardIssuerFilterData);
	}

	@Override
	public List<NncardIssuer> getResultList(int startIndex, int limit,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCardIssuer().getNncardIssuerFilterResultList(getMarinaProxy(), startIndex, limit, nncardIssuerFilterData,
				userPropSortStates);
	}

}
