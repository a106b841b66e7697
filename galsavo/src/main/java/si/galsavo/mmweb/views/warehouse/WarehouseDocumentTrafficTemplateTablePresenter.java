/*
 * Feeds a lazily loaded table of VIssueDocTrafficTemplate rows. The constructor stores the filter
 * and configures the view with "id" as the key property, the row count and the "default" property
 * set. LazyPresenter then asks for the total count and for pages of rows. Both delegate to the
 * same warehouse service with the same filter, so the counts and the pages agree.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseDocumentTrafficTemplateTablePresenter extends LazyPresenter<VIssueDocTrafficTemplate> {
	
	private VIssueDocTrafficTemplate warehouseDocTrafficTemplateFilterData;

	public WarehouseDocumentTrafficTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseDocumentTrafficTemplateTableView view,
			VIssueDocTrafficTemplate warehouseDocTrafficTemplateFilterData, int numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, VIssueDocTrafficTemplate.class);
		this.warehouseDocTrafficTemplateFilterData = warehouseDocTrafficTemplateFilterData;
		// Runs after the filter is stored, so any count or page request that initView triggers
		// already sees it.
		view.initView(VIssueDocTrafficTemplate.class, "id", numRows, getTablePropertySetId());
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseDocumentTrafficTemplate().getWarehouseDocumentTrafficTemplateFilterResultsCount(getMarinaProxy(), warehouseDocTrafficTemplateFilterData);
	}

	@Override
	public List<VIssueDocTrafficTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns rows startIndex to startIndex+count-1 of the filtered set. The sort map is
		// passed through in its insertion order.
		return getEjbProxy().getWarehouseDocumentTrafficTemplate().getWarehouseDocumentTrafficTemplateFilterResultList(getMarinaProxy(), startIndex, count, warehouseDocTrafficTemplateFilterData, userPropSortStates);
	}
	
}
