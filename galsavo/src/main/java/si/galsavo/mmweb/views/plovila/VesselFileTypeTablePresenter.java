/*
 * Feeds the paged vessel file type table. It sets up the view with the Nntippriloge class, the
 * "sifra" property, the configured default row count and the "default" property set. It then
 * answers count and page requests from the vessel file type service. Both queries use the same
 * filter object, so the total and the pages are computed with the same filter.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselFileTypeTablePresenter extends LazyPresenter<Nntippriloge> {

	private Nntippriloge nntipprilogeFilterData;

	public VesselFileTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselFileTypeTableView view, Nntippriloge nntipprilogeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nntippriloge.class);
		this.nntipprilogeFilterData = nntipprilogeFilterData;
		view.initView(Nntippriloge.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselFileType().getNntipprilogeFilterResultsCount(getMarinaProxy(), nntipprilogeFilterData);
	}

	@Override
	public List<Nntippriloge> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, for example startIndex 20 and count 10 for the
		// third page of ten. The sort states are passed through unchanged.
		return getEjbProxy().getVesselFileType().getNntipprilogeFilterResultList(getMarinaProxy(), startIndex, count, nntipprilogeFilterData, userPropSortStates);
	}
}
