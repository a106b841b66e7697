/*
 * Feeds a lazy table of report categories, counting and fetching pages through the report category
 * service with the Kategorije filter bean given at construction.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReportCategoryTablePresenter extends LazyPresenter<Kategorije> {

	private Kategorije kategorijeFilterData;
	
	public ReportCategoryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReportCategoryTableView view,
			Kategorije kategorijeFilterData) {
		// Unlike the print translation table, no show-all flag reaches the base constructor, and
		// page navigation visibility is left unchanged.
		super(globalEventBus, presenterEventBus, proxy, view, Kategorije.class);
		this.kategorijeFilterData = kategorijeFilterData;

		view.initView(Kategorije.class, "idKategorija", getNumberOrRows(), getTablePropertySetId());
	}
	
	/**
	 * Fixed to the configured default, so the filter bean plays no part in the row count or in the
	 * property set id.
	 */
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getReportCategory().getKategorijeFilterResultsCount(getMarinaProxy(), kategorijeFilterData);
	}

	@Override
	public List<Kategorije> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getReportCategory().getKategorijeFilterResultList(getMarinaProxy(), startIndex, count, kategorijeFilterData,
				userPropSortStates);
	}

}
