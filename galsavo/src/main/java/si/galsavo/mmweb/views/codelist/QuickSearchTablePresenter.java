/*
 * Supplies rows for the paged quick search table. Both the count and each page come from the quick
 * search service, filtered by the same Nniskanje bean that the search form shares.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuickSearchTablePresenter extends LazyPresenter<Nniskanje> {

	private Nniskanje nniskanjeFilterData;
	
	public QuickSearchTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, QuickSearchTableView view, Nniskanje nniskanjeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nniskanje.class);
		this.nniskanjeFilterData = nniskanjeFilterData;
		view.initView(Nniskanje.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getQuickSearch().getNniskanjeFilterResultsCount(getMarinaProxy(), nniskanjeFilterData);
	}

	@Override
	public List<Nniskanje> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Reads the filter bean at call time, so the count and each page use whatever values the
		// bean holds when they are queried.
		return getEjbProxy().getQuickSearch().getNniskanjeFilterResultList(getMarinaProxy(), startIndex, count, nniskanjeFilterData, userPropSortStates);
	}
}
