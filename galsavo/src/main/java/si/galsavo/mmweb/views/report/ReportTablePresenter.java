/*
 * Supplies the lazy report table with a row count and pages of VPorocila rows, both queried with
 * the same filter bean. It configures the table view once, in the constructor.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReportTablePresenter extends LazyPresenter<VPorocila>{

	/**
	 * Kept by reference, so each count and page query reads the bean's field values at call time.
	 */
	private VPorocila porocilaFilterData;
	
	public ReportTablePresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			ReportTableView view, VPorocila porocilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPorocila.class);
		this.porocilaFilterData = porocilaFilterData;
		// Rows are keyed by idPorocila, sized by the default row count and use the filter's table
		// property set.
		view.initView(VPorocila.class, "idPorocila", getNumberOrRows(), porocilaFilterData.getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getReport().getPorocilaFilterResultsCount(getMarinaProxy(), porocilaFilterData);
	}
	
	@Override
	public List<VPorocila> getResultList(int firstResult, int maxResults, LinkedHashMap<String, Boolean> sortingCriteria) {
		// firstResult and maxResults pick the page, for example 40 and 20 for the third page of 20
		// rows.
		return getEjbProxy().getReport().getPorocilaFilterResultList(getMarinaProxy(), firstResult, maxResults, porocilaFilterData, sortingCriteria);
	}
	
}
