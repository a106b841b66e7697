/*
 * Supplies a lazily paged NnprivezType table with its row count and pages, both read from the
 * backend using one filter bean. The constructor configures the view with "sifra" as the item ID
 * property, the default row count and the "default" property set, then asks it to install its cell
 * style generator. Because the bean is kept by reference, any later change to it is applied to the
 * next count or page query.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthTypeTablePresenter extends LazyPresenter<NnprivezType> {

	private NnprivezType nnprivezTypeFilterData;
	
	public BerthTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthTypeTableView view,
			NnprivezType nnprivezTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnprivezType.class);
		this.nnprivezTypeFilterData = nnprivezTypeFilterData;
		
		// Row count comes from Config.DEFAULT_NUM_OF_TABLE_ROWS.
		view.initView(NnprivezType.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		// Must apply the same filter as getResultList, so that the page count matches the rows
		// that can be fetched.
		return getEjbProxy().getNnprivez().getBerthTypeFilterResultsCount(getMarinaProxy(), nnprivezTypeFilterData);
	}

	@Override
	public List<NnprivezType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Paging offsets and the ordered sort-state map are passed to the backend unchanged.
		return getEjbProxy().getNnprivez().getBerthTypeFilterResultList(getMarinaProxy(), startIndex, count, nnprivezTypeFilterData, userPropSortStates);
	}

}
