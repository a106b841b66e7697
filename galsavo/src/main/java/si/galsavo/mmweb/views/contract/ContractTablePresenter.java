/*
 * Serves pages of contract rows to a lazy table. Counts and pages are read from the contract
 * service using the shared filter bean, so changes made by the search presenter apply on the next
 * search. The constructor configures the view with the row id property, the visible row count and
 * the property set id before installing cell styling.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.kupci.OwnerCRMMainPresenter;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ContractTablePresenter extends LazyPresenter<VPogodbe> {

	private VPogodbe pogodbeFilterData;
	
	public ContractTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ContractTableView view, VPogodbe pogodbeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPogodbe.class);
		this.pogodbeFilterData = pogodbeFilterData;
		view.initView(VPogodbe.class, "vPogodbeId", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		// isAssignableFrom is true when the caller class is OwnerCRMMainPresenter or one of its
		// supertypes; on the PC version that yields 10 rows with no owner id and 5 with one, and
		// any other case uses the configured default.
		if(getProxy().isPcVersion() && Objects.nonNull(pogodbeFilterData.getCallerClass()) && pogodbeFilterData.getCallerClass().isAssignableFrom(OwnerCRMMainPresenter.class)) {
			if(pogodbeFilterData.getIdLastnika() == null) {
				return 10;
			} else {
				return 5;
			}
		} else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getContract().getVPogodbeFilterResultsCount(getMarinaProxy(), pogodbeFilterData);
	}

	@Override
	public List<VPogodbe> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), startIndex, count, pogodbeFilterData, userPropSortStates);
	}
	
	public List<VPogodbe> getAllResultList() {
		// Passes -1 for both start index and count and no sort states to the same query used for
		// paging.
		return getProxy().getEjbProxy().getContract().getVPogodbeFilterResultList(getMarinaProxy(), -1, -1, pogodbeFilterData, null);
	}
}
