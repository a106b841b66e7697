/*
 * Supplies a paged, lazily loaded table of VRacunData rows that match a filter object. The
 * constructor sets up the view keyed by idRacunData, with the filter's row count and the "default"
 * property set. getNumberOfResults and getResultList answer the total count and each page through
 * backend queries that receive the same filter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoiceDataTablePresenter extends LazyPresenter<VRacunData> {
	
	private VRacunData racunDataFilterData;
	
	public InvoiceDataTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceDataTableView view, VRacunData racunDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VRacunData.class);
		this.racunDataFilterData = racunDataFilterData;
		view.initView(VRacunData.class, "idRacunData", getNumberOrRows(), getTablePropertySetId());
	}
	
	/**
	 * Uses the filter's row count when it is set, and otherwise Config.DEFAULT_NUM_OF_TABLE_ROWS.
	 */
	private Integer getNumberOrRows() {
		return Objects.nonNull(racunDataFilterData.getNumberOfRows()) ? racunDataFilterData.getNumberOfRows()
				: Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getInvoiceData().getRacunDataFilterResultsCount(getMarinaProxy(), racunDataFilterData);
	}

	/**
	 * startIndex and count select the page, and the sort-state map is passed through unchanged to
	 * set the ordering.
	 */
	@Override
	public List<VRacunData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getInvoiceData().getRacunDataFilterResultList(getMarinaProxy(), startIndex, count,
				racunDataFilterData, userPropSortStates);
	}

}
