/*
 * Supplies the results table with paged rows and a total count from the web page template service,
 * filtered by the shared filter bean. At construction it sets up the table with its id property,
 * default row count and property set, then installs the cell style generator. getAllResultList
 * asks the same service for the whole filtered list without sorting.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WebPageTemplateTablePresenter extends LazyPresenter<VWebPageTemplate> {

	private VWebPageTemplate webPageTemplateFilterData;

	public WebPageTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WebPageTemplateTableView view, VWebPageTemplate filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VWebPageTemplate.class);
		this.webPageTemplateFilterData = filterData;
		// idWebPageTemplate is passed as the identifying property, together with the configured
		// row count and the default property set.
		view.initView(VWebPageTemplate.class, "idWebPageTemplate", getNumberOrRows(), getTablePropertySetId());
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
		// Reads the filter object at call time, so changes made through the bound form apply to
		// the next count.
		return getEjbProxy().getWebPageTemplate().getWebPageTemplateFilterResultsCount(getMarinaProxy(), webPageTemplateFilterData);
	}

	@Override
	public List<VWebPageTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The paging window and user sort states come from the lazy table.
		return getEjbProxy().getWebPageTemplate().getWebPageFilterResultList(getMarinaProxy(), startIndex, count, webPageTemplateFilterData, userPropSortStates);
	}
	
	public List<VWebPageTemplate> getAllResultList() {
		// Passes -1 as start and count and null sort states, unlike the paged call above.
		return getEjbProxy().getWebPageTemplate().getWebPageFilterResultList(getMarinaProxy(), -1, -1, webPageTemplateFilterData, null);
	}
}
