/*
 * Feeds the lazy rule table from the backend using the shared filter bean. The constructor sets
 * the table up with id as key, the default row count and the default property set, then adds the
 * rule cell styles. getNumberOfResults and getResultList query the backend with the current filter
 * each time they are called, so changes to the bean take effect on the next search.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VContractExtensionRule;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ContractExtensionRuleTablePresenter extends LazyPresenter<VContractExtensionRule> {

	/**
	 * Same instance as the search form's bean; this class does not copy it.
	 */
	private VContractExtensionRule contractExtensionFilterData;
	
	public ContractExtensionRuleTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractExtensionRuleTableView view,
			VContractExtensionRule contractExtensionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VContractExtensionRule.class);
		this.contractExtensionFilterData = contractExtensionFilterData;
		view.initView(VContractExtensionRule.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getContractExtension().getContractExtensionRuleFilterResultsCount(getMarinaProxy(), contractExtensionFilterData);
	}

	@Override
	public List<VContractExtensionRule> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getContractExtension().getContractExtensionRuleFilterResultList(getMarinaProxy(), startIndex, count, 
				contractExtensionFilterData, userPropSortStates);
	}
	
	public List<VContractExtensionRule> getAllResultList() {
		// Passes -1 for both the start index and the count, and no sort states, unlike the paged
		// getResultList.
		return getEjbProxy().getContractExtension().getContractExtensionRuleFilterResultList(getMarinaProxy(), -1, -1, 
		contractExtensionFilterData, null);
	}
		
}
