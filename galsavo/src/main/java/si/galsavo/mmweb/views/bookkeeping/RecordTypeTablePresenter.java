/*
 * Serves one page at a time of Nknjizba rows for a lazy table. The lazy base class asks it for a
 * total count and for slices of results. Both calls go to the bookkeeping service with the same
 * filter bean, so the count and the pages always describe the same filtered set. The constructor
 * also sets up the view's columns under the key "nknjizba", with the default row count and the
 * "default" property set.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RecordTypeTablePresenter extends LazyPresenter<Nknjizba> {
	
	private Nknjizba nknjizbaFilterData;

	public RecordTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RecordTypeTableView view, Nknjizba nknjizbaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nknjizba.class);
		this.nknjizbaFilterData = nknjizbaFilterData;
		
		// initView runs in the constructor after the base class is built, so the table is
		// configured before any search can run.
		view.initView(Nknjizba.class, "nknjizba", getNumberOrRows(), getTablePropertySetId());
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
		// The count uses the same filter bean as getResultList, so a page total never disagrees
		// with the rows it pages over.
		return getEjbProxy().getKnjizba().getNknjizbaFilterResultsCount(getMarinaProxy(), nknjizbaFilterData);
	}

	@Override
	public List<Nknjizba> getResultList(int firstResult, int maxResults, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Passes the offset, the page size and the user's sort states through unchanged. The
		// filter bean is read at call time, so edits made in the search form since the last call
		// take effect.
		return getEjbProxy().getKnjizba().getNknjizbaFilterResultList(getMarinaProxy(), firstResult, maxResults, nknjizbaFilterData, userPropSortStates);
	}
	
}
