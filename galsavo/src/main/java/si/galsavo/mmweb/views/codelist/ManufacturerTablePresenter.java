/*
 * Supplies manufacturer rows to a lazily paged table. Both the total count and each page come from
 * the manufacturer back-end service, using the same filter entity, so the count and the pages
 * agree. The constructor sets up the view for the entity class with the row count from config and
 * the "default" property set.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ManufacturerTablePresenter extends LazyPresenter<Nnproizvajalec> {
	
	private Nnproizvajalec nnproizvajalecFilterData;

	public ManufacturerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ManufacturerTableView view, Nnproizvajalec nnproizvajalecFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnproizvajalec.class);
		this.nnproizvajalecFilterData = nnproizvajalecFilterData;
		// This runs after the filter field is assigned, so that later count and page calls already
		// see the filter.
		view.initView(Nnproizvajalec.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Gives the total number of rows that match the filter; the paging is based on it.
		return getEjbProxy().getManufacturer().getNnproizvajalecFilterResultsCount(getMarinaProxy(), nnproizvajalecFilterData);
	}

	@Override
	public List<Nnproizvajalec> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Fetches count rows starting at startIndex, with the filter and the given sort states
		// applied.
		return getEjbProxy().getManufacturer().getNnproizvajalecFilterResultList(getMarinaProxy(), startIndex, count, nnproizvajalecFilterData, userPropSortStates);
	}

}
