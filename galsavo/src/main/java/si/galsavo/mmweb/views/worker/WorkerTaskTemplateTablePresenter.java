/*
 * Lazy-loading presenter for the worker task template table. The constructor configures the view
 * once. The base class's count and page requests are answered by the worker task template service,
 * using the filter bean given at construction. Both queries use that same filter, so the total and
 * the pages describe the same result set.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkerTaskTemplateTablePresenter extends LazyPresenter<VNndelavcTemplate> {
	
	/**
	 * Kept by reference and passed unchanged to both queries, so changes the caller makes to this
	 * bean show up in later queries.
	 */
	private VNndelavcTemplate nndelavcFilterData;
	
	public WorkerTaskTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkerTaskTemplateTableView view, VNndelavcTemplate nndelavcFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNndelavcTemplate.class);
		this.nndelavcFilterData = nndelavcFilterData;
		
		// The view runs before this presenter returns, with "idDelavcTemplate" as the id property,
		// the configured default row count and the "default" property set.
		view.initView(VNndelavcTemplate.class, "idDelavcTemplate", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Must use the same filter as getResultList, or the page count would not match the rows
		// returned.
		return getEjbProxy().getWorkerTaskTemplate().getNndelavcTemplateFilterResultsCount(getMarinaProxy(), nndelavcFilterData);
	}

	@Override
	public List<VNndelavcTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page. The sort map is passed through in its insertion
		// order, which LinkedHashMap preserves.
		return getEjbProxy().getWorkerTaskTemplate().getNndelavcTemplateFilterResultList(getMarinaProxy(), startIndex, count, nndelavcFilterData, userPropSortStates);
	}
}
