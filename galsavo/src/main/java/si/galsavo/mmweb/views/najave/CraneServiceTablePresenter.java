/*
 * Supplies rows for the crane service table. The constructor sets up the view with the row id
 * property, page size and property set. The two overrides answer count and page requests by
 * passing the stored filter bean to the service backend.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CraneServiceTablePresenter extends LazyPresenter<VNajaveService> {
	
	private VNajaveService najaveServiceFilterData;
	
	public CraneServiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			CraneServiceTableView view, VNajaveService najaveServiceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNajaveService.class);
		this.najaveServiceFilterData = najaveServiceFilterData;
		// "idNajaveService" is the row id property, and "default" is the property set id.
		view.initView(VNajaveService.class, "idNajaveService", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getNajaveService().getNajaveServiceFilterResultsCount(getMarinaProxy(), najaveServiceFilterData);
	}

	@Override
	public List<VNajaveService> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort states are passed through unchanged; unlike CraneTablePresenter, there
		// is no fallback order when they are empty.
		return getEjbProxy().getNajaveService().getNajaveServiceFilterResultList(getMarinaProxy(), startIndex, count, najaveServiceFilterData, userPropSortStates);
	}

}
