/*
 * Paged table of MNnstomarDavek rows that match a filter entity. The constructor sets up the view
 * with idNnstomarDavek as the row id, the default row count and the "default" property set. The
 * two overrides supply the total count and each page of rows. Both ask the tax service with the
 * same filter, so the count and the pages agree.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TaxRateServiceTablePresenter extends LazyPresenter<MNnstomarDavek> {

	/**
	 * Held by reference, so edits to the shared filter entity apply at the next search without
	 * rebuilding the table.
	 */
	private MNnstomarDavek sDavekFilterData;

	public TaxRateServiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			TaxRateServiceTableView view, MNnstomarDavek sDavekFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MNnstomarDavek.class);
		this.sDavekFilterData = sDavekFilterData;
		view.initView(MNnstomarDavek.class, "idNnstomarDavek", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getTax().getMNnstomarDavekFilterResultsCount(getMarinaProxy(), sDavekFilterData);
	}

	@Override
	public List<MNnstomarDavek> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> propertySortStates) {
		return getEjbProxy().getTax().getMNnstomarDavekFilterResultList(getMarinaProxy(), startIndex, count, sDavekFilterData, propertySortStates);
	}
}
