/*
 * Lazy-loading table presenter for action records. LazyPresenter asks getNumberOfResults for the
 * total and getResultList for each page, and both query with the filter bean held since
 * construction, so changes to that bean affect later loads. The constructor sets up the view with
 * idact as item id, the configured default row count and the property set named default.
 */
package si.galsavo.mmweb.views.act;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ActTablePresenter extends LazyPresenter<VAct> {

	private VAct actFilterData;

	public ActTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ActTableView view, VAct actFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VAct.class);
		this.actFilterData = actFilterData;
		
		view.initView(VAct.class, "idact", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getAct().getActFilterResultsCount(getMarinaProxy(), actFilterData);
	}

	@Override
	public List<VAct> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getAct().getActFilterResultList(getMarinaProxy(), startIndex, count, actFilterData, userPropSortStates);
	}
}
