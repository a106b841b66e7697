/*
 * Supplies a lazily paged table of SDavek rows. The constructor sets up the view with the
 * configured default row count, "idDavek" as the id property and the "default" property set, then
 * adds the cell styling. After that, the inherited lazy machinery calls the count and page
 * methods, and both pass the same filter object to the tax service.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TaxRateTablePresenter extends LazyPresenter<SDavek> {
	
	/**
	 * Filter criteria shared by the count and the page query, so both describe the same result
	 * set.
	 */
	private SDavek sDavekFilterData;
	
	public TaxRateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			TaxRateTableView view, SDavek sDavekFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, SDavek.class);
		this.sDavekFilterData = sDavekFilterData;
		view.initView(SDavek.class, "idDavek", getNumberOrRows(),getTablePropertySetId());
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
		return getEjbProxy().getTax().getSDavekFilterResultsCount(getMarinaProxy(), sDavekFilterData);
	}

	@Override
	public List<SDavek> getResultList(int startIndex, int maxResults, LinkedHashMap<String, Boolean> sortedColumns) {
		return getEjbProxy().getTax().getSDavekFilterResultList(getMarinaProxy(), startIndex, maxResults, sDavekFilterData, sortedColumns);
	}
}
