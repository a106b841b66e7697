/*
 * Feeds a lazily loaded table of VServiceTemplateDiscount rows. The constructor configures the
 * view, and the two overridden queries answer the count and page requests that LazyPresenter
 * declares, using one filter object fixed at construction.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceTemplateDiscountTablePresenter extends LazyPresenter<VServiceTemplateDiscount>{

	/**
	 * Passed unchanged to both the count query and the page query, so the row total and the pages
	 * come from the same criteria.
	 */
	private VServiceTemplateDiscount serviceTemplateDiscountFilterData;

	public ServiceTemplateDiscountTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceTemplateDiscountTableView view, VServiceTemplateDiscount serviceTemplateDiscountFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VServiceTemplateDiscount.class);
		this.serviceTemplateDiscountFilterData = serviceTemplateDiscountFilterData;
		// Sets up the table keyed by the id property, with the configured default row count and
		// the "default" property set.
		view.initView(VServiceTemplateDiscount.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getServiceTemplate().getServiceTemplateDiscountFilterResultsCount(getMarinaProxy(), serviceTemplateDiscountFilterData);
	}

	@Override
	public List<VServiceTemplateDiscount> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceTemplate().getServiceTemplateDiscountFilterResultList(getMarinaProxy(), startIndex, count,
				serviceTemplateDiscountFilterData, userPropSortStates);
	}

}
