/*
 * Feeds paged VNnpopust rows to a lazily loaded table. Count and page requests both pass the held
 * filter to the discount service, so totals and pages agree. Construction sets up the table with
 * "idPopust", the default row count and the "default" property set, then installs the
 * active-status cell styling after initView.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DiscountTablePresenter extends LazyPresenter<VNnpopust> {
		
	/**
	 * Same instance the search form is bound to, held by reference.
	 */
	private VNnpopust nnpopustFilterData;
	
	public DiscountTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DiscountTableView view, VNnpopust nnpopustFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnpopust.class);
		this.nnpopustFilterData = nnpopustFilterData;
		view.initView(VNnpopust.class, "idPopust", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getServiceDiscount().getNnpopustFilterResultsCount(getMarinaProxy(), nnpopustFilterData);
	}

	@Override
	public List<VNnpopust> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getServiceDiscount().getNnpopustFilterResultList(getMarinaProxy(), startIndex, count, nnpopustFilterData, userPropSortStates);
	}

}
