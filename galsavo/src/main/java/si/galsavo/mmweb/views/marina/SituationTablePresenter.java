/*
 * Supplies the situation table with rows through the situation service. The count and each page
 * are queried with the filter bean given at construction, along with a marina from the proxy, and
 * a page is given by start index, row count and user sort states. The constructor sets up the view
 * with a default row count and the "default" property set, then installs the cell style generator.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SituationTablePresenter extends LazyPresenter<Nnsituation> {

	/**
	 * Shared with the search form, so form edits take effect on the next count and page load
	 * without being copied.
	 */
	private Nnsituation situationFilterData;

	public SituationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SituationTableView view, Nnsituation situationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnsituation.class);
		this.situationFilterData = situationFilterData;

		view.initView(Nnsituation.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		// The count and page queries get the same filter and marina, so the total and the pages
		// match.
		return getEjbProxy().getSituation().getNnsituationFilterResultsCount(getMarinaProxy(), situationFilterData);
	}

	@Override
	public List<Nnsituation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getSituation().getNnsituationFilterResultList(getMarinaProxy(), startIndex, count,
				situationFilterData, userPropSortStates);
	}

}
