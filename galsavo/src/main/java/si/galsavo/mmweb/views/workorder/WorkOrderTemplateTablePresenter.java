/*
 * Lazy table presenter for template rows. It keeps the shared filter and sets up the table view in
 * its constructor. Both the result count and each result page come from the backend template
 * service, called with that filter.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

@SuppressWarnings("serial")
public class WorkOrderTemplateTablePresenter extends LazyPresenter<VWorkOrderTemplate> {
	
	private VWorkOrderTemplate workOrderTemplateFilterData;

	public WorkOrderTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderTemplateTableView view, VWorkOrderTemplate workOrderTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VWorkOrderTemplate.class);
		this.workOrderTemplateFilterData = workOrderTemplateFilterData;
		// Rows are keyed by the id property, the row count comes from the shared config constant,
		// and column settings use the fixed set id default.
		view.initView(VWorkOrderTemplate.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Count and page queries use the same filter object, so the total matches the pages that
		// are fetched.
		return getEjbProxy().getWorkOrderTemplate().getWorkOrderTemplateFilterResultsCount(getMarinaProxy(), workOrderTemplateFilterData);
	}
	
	@Override
	public List<VWorkOrderTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The start index, page size and sort order map are passed through unchanged.
		return getEjbProxy().getWorkOrderTemplate().getWorkOrderTemplateFilterResultList(
				getMarinaProxy(), startIndex, count, workOrderTemplateFilterData, userPropSortStates);
	}
	
}
