/*
 * Lazy table presenter for MStorBerthIncome rows. Both the row count and each page fetch go to the
 * service income EJB with the shared filter bean, so every reload reflects the bean's current
 * dates and berth ids. The constructor sets up the view with the "idMsbi" property, the default
 * row count and the "default" property set.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceBerthIncomeTablePresenter extends LazyPresenter<MStorBerthIncome> {

	private MStorBerthIncome serviceBerthIncomeFilterData;

	public ServiceBerthIncomeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceBerthIncomeTableView view, MStorBerthIncome serviceBerthIncomeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MStorBerthIncome.class);
		this.serviceBerthIncomeFilterData = serviceBerthIncomeFilterData;
		view.initView(MStorBerthIncome.class, "idMsbi", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The total count from the same filter lets the lazy table size its pages. It must match
		// what getResultList returns for the same bean.
		return getEjbProxy().getServiceIncome().getServiceBerthIncomeFilterResultsCount(getMarinaProxy(), serviceBerthIncomeFilterData);
	}

	@Override
	public List<MStorBerthIncome> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows starting at startIndex, for example rows 20 to 39 for startIndex 20
		// and count 20. The sort map is passed through unchanged.
		return getEjbProxy().getServiceIncome().getServiceBerthIncomeFilterResultList(getMarinaProxy(), startIndex, count,
				serviceBerthIncomeFilterData, userPropSortStates);
	}
	
}
