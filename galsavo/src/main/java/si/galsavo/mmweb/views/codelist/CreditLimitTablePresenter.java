/*
 * Supplies paged data for the credit-limit table. The constructor sets up the view with
 * "idCreditLimit" as the id property, the default row count and the "default" property set, then
 * adds the cell style generator. getNumberOfResults and getResultList ask the credit-limit service
 * for the count and for one sorted page of VCreditLimit rows that match the stored filter bean.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CreditLimitTablePresenter extends LazyPresenter<VCreditLimit> {

	/**
	 * Held by reference, so the next count or page query uses whatever the bean holds at that
	 * time.
	 */
	private VCreditLimit creditLimitFilterData;
	
	public CreditLimitTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CreditLimitTableView view, VCreditLimit creditLimitFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VCreditLimit.class);
		this.creditLimitFilterData = creditLimitFilterData;
		view.initView(VCreditLimit.class, "idCreditLimit", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getCreditLimit().getCreditLimitFilterResultsCount(getMarinaProxy(), creditLimitFilterData);
	}

	@Override
	public List<VCreditLimit> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCreditLimit().getCreditLimitFilterResultList(getMarinaProxy(), 
				startIndex, count, creditLimitFilterData, userPropSortStates);
	}

}
