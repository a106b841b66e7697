/*
 * Presenter for the lazily paged VSaldkont table. Row count and property set come from the filter
 * when they are set, or from defaults otherwise. Count, page and full-list queries all go to the
 * backend saldkont service with the same filter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SaldkontTablePresenter extends LazyPresenter<VSaldkont> {

	private VSaldkont saldkontFilterData;

	public SaldkontTablePresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			InvoiceTableView view, VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSaldkont.class);
		this.saldkontFilterData = saldkontFilterData;
		view.initView(VSaldkont.class, "saldkontIdSaldkont", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}

	private Integer getNumberOrRows() {
		// For example, a filter with 50 rows gives 50, while a null value gives
		// Config.DEFAULT_NUM_OF_TABLE_ROWS.
		return saldkontFilterData.getNumberOfRows() == null ? Config.DEFAULT_NUM_OF_TABLE_ROWS : saldkontFilterData.getNumberOfRows();
	}

	private String getTablePropertySetId() {
		return saldkontFilterData.getTablePropertySetId() == null ? getDefaultTableProperySetId() : saldkontFilterData.getTablePropertySetId();
	}

	/**
	 * The default property set depends on whether the proxy reports the marina master portal.
	 */
	private String getDefaultTableProperySetId() {
		if(getProxy().isMarinaMasterPortal()) {
			return "PROPERTY_SET_ID_SALDKONT_PORTAL";
		}
		return "PROPERTY_SET_ID_SALDKONT";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData);
	}

	@Override
	public List<VSaldkont> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort map falls back to the sort states stored in the filter, so the first
		// load uses the filter's ordering.
		return getProxy().getEjbProxy().getSaldkont().getSaldkontFilterResultList(getProxy().getMarinaProxy(), startIndex, count,
				saldkontFilterData, userPropSortStates.isEmpty() ? saldkontFilterData.getPropertiesSortStates() : userPropSortStates);
	}

	public List<VSaldkont> getAllResultList() {
		// Passes -1 for both start index and count and null sort states instead of a page window.
		return getProxy().getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), -1, -1, saldkontFilterData, null);
	}

}
