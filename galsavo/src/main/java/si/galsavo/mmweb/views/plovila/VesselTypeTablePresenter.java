/*
 * Supplies Nntip rows to the lazy table one page at a time, fetching counts and pages from the
 * vessel type service with a fixed filter bean given at construction.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselTypeTablePresenter extends LazyPresenter<Nntip> {

	private Nntip nntipFilterData;
	
	public VesselTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTypeTableView view, Nntip nntipFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nntip.class);
		this.nntipFilterData = nntipFilterData;
		// View setup runs in the constructor with sifra, the configured default row count and the
		// property set id default.
		view.initView(Nntip.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Count and page queries use the same filter, so the page count matches the rows served.
		return getEjbProxy().getVesselType().getNntipFilterResultsCount(getMarinaProxy(), nntipFilterData);
	}

	@Override
	public List<Nntip> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselType().getNntipFilterResultList(getMarinaProxy(), startIndex, count, nntipFilterData, userPropSortStates);
	}

}
