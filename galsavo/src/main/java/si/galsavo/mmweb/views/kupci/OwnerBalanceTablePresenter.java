/*
 * Supplies the lazy table with owner balance rows. The count and page queries go to the owner
 * balance service with the shared filter bean, so each query uses the filter's current values.
 * getAllResultList fetches rows without the page bounds or sort state the paged call takes.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerBalanceTablePresenter extends LazyPresenter<VKupciBalance> {

	private VKupciBalance kupciBalanceFilterData;
	
	public OwnerBalanceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerBalanceTableView view,
			VKupciBalance kupciBalanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciBalance.class);
		this.kupciBalanceFilterData = kupciBalanceFilterData;
		// Sets up the table with VKupciBalanceId as row key, the configured page size and the
		// chosen column set id.
		view.initView(VKupciBalance.class, "VKupciBalanceId", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		// A null or blank id on the filter falls back to "default".
		return StringUtils.isNotBlank(kupciBalanceFilterData.getTablePropertySetId()) ? 
				kupciBalanceFilterData.getTablePropertySetId() : "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerBalance().getKupciBalanceFilterResultsCount(getMarinaProxy(), kupciBalanceFilterData);
	}

	@Override
	public List<VKupciBalance> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerBalance().getKupciBalanceFilterResultList(getMarinaProxy(), startIndex, count, kupciBalanceFilterData, 
				userPropSortStates);
	}
	
	public List<VKupciBalance> getAllResultList() {
		// Passes -1 for both start index and count and no sort state, unlike the paged
		// getResultList.
		return getEjbProxy().getOwnerBalance().getKupciBalanceFilterResultList(getMarinaProxy(), -1, -1, kupciBalanceFilterData, null);
	}

}
