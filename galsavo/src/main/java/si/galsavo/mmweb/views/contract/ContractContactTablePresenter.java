/*
 * Feeds the lazily paged contact table from the contract contact service. LazyPresenter asks for a
 * total count and for slices of rows, with the start index, size and sort states it chooses. Both
 * queries read the shared filter bean at call time, so a new search picks up the current filter
 * values without any copying.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ContractContactTablePresenter extends LazyPresenter<VContractContact> {

	private ContractContactTableView view;
	private VContractContact contractContactFilterData;
	
	public ContractContactTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractContactTableView view,
			VContractContact contractContactFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VContractContact.class);
		this.view = view;
		this.contractContactFilterData = contractContactFilterData;
		init();
	}
	
	private void init() {
		// Rows are keyed by "idContractContact", with the configured default page size and the
		// "default" column property set.
		view.initView(VContractContact.class, "idContractContact", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Counts the rows that match the filter's current values; LazyPresenter uses this total
		// for paging.
		return getEjbProxy().getContractContact().getContractContactFilterResultsCount(getMarinaProxy(), contractContactFilterData);
	}

	@Override
	public List<VContractContact> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows starting at startIndex, filtered by the current filter values and
		// sorted by the user's column sort states in map order.
		return getEjbProxy().getContractContact().getContractContactFilterResultList(getMarinaProxy(), startIndex, count, contractContactFilterData, userPropSortStates);
	}

	
}
