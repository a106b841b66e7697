/*
 * Lazy table presenter that pages VSRazniDok rows through the warehouse document service. One
 * filter object is applied to both the count query and the page queries. The constructor sets up
 * the view with idRazniDok as the id property, the default row count and the property set
 * "default".
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WarehouseVariousDocumentTablePresenter extends LazyPresenter<VSRazniDok> {

	private VSRazniDok dokumentFilterData;
	
	public WarehouseVariousDocumentTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseVariousDocumentTableView view, VSRazniDok dokumentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSRazniDok.class);
		this.dokumentFilterData = dokumentFilterData;
		view.initView(VSRazniDok.class, "idRazniDok", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// The count and the list use the same dokumentFilterData, so the total matches the pages;
		// the filter is held by reference, so changes to it apply at the next search.
		return getEjbProxy().getWarehouseDocument().getSRazniDokFilterResultsCount(getMarinaProxy(), dokumentFilterData);
	}

	@Override
	public List<VSRazniDok> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWarehouseDocument().getSRazniDokFilterResultList(getMarinaProxy(), startIndex, count, 
				dokumentFilterData, userPropSortStates);
	}
}
