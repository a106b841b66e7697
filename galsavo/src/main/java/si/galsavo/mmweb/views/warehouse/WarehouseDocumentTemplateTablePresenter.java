/*
 * Supplies the lazy table of issue document templates with a total count and with pages of rows.
 * Both come from the warehouse document template EJB, filtered by the bean held since
 * construction. The constructor sets up the view with "id", the default row count and the
 * "default" property set. The two overrides then answer count and page requests.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseDocumentTemplateTablePresenter extends LazyPresenter<VIssueDocumentTemplate> {
	
	/**
	 * Kept by reference, so changes made to this bean after construction apply to later count and
	 * list queries.
	 */
	private VIssueDocumentTemplate warehouseDocumentTemplateFilterData;
	
	public WarehouseDocumentTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseDocumentTemplateTableView view,
			VIssueDocumentTemplate warehouseDocumentTemplateFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VIssueDocumentTemplate.class);
		this.warehouseDocumentTemplateFilterData = warehouseDocumentTemplateFilterData;
		// Runs after super so the base presenter is ready before the view is configured with the
		// row count and property set from the helpers below.
		view.initView(VIssueDocumentTemplate.class, "id", getNumberOfRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOfRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWarehouseDocumentTemplate()
				.getWarehouseDocumentTemplateFilterResultsCount(getMarinaProxy(), warehouseDocumentTemplateFilterData);
	}

	@Override
	public List<VIssueDocumentTemplate> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWarehouseDocumentTemplate().getWarehouseDocumentTemplateFilterResultList(getMarinaProxy(),
				startIndex, count, warehouseDocumentTemplateFilterData, userPropSortStates);
	}
	
}
