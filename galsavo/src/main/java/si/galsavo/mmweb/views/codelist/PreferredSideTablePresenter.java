/*
 * Feeds the lazy table of NnpreferredSide rows. The table is set up with the "code" property, the
 * default row count and the "default" property set, plus a cell style generator. The count and
 * each page come from the enquiry service and use the same filter bean, so they always apply the
 * same filter.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PreferredSideTablePresenter extends LazyPresenter<NnpreferredSide> {
	
	private NnpreferredSide nnpreferredSideFilterData;

	public PreferredSideTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PreferredSideTableView view, NnpreferredSide nnpreferredSideFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnpreferredSide.class);
		this.nnpreferredSideFilterData = nnpreferredSideFilterData;
		// Sets up the view in the constructor, so the table exists before any search.
		view.initView(NnpreferredSide.class, "code", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getEnquiry().getNnpreferredSideFilterResultsCount(getMarinaProxy(), nnpreferredSideFilterData);
	}

	@Override
	public List<NnpreferredSide> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count pick the page; userPropSortStates gives the sort order for each
		// property.
		return getEjbProxy().getEnquiry().getNnpreferredSideFilterResultList(getMarinaProxy(), startIndex, count, nnpreferredSideFilterData, userPropSortStates);
	}

}
