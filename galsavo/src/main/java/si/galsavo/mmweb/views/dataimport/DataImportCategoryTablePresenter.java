/*
 * Supplies the row count and row slices the LazyPresenter base pages with, both taken from the
 * data-import service through one shared filter bean.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DataImportCategoryTablePresenter extends LazyPresenter<VDataImportCategory> {
	
	private VDataImportCategory dataImportCategoryFilterData;
	
	public DataImportCategoryTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DataImportCategoryTableView view,
			VDataImportCategory dataImportCategoryFilterData, String tablePropertySetId, Integer numRows, boolean editable) {
		super(globalEventBus, presenterEventBus, proxy, view, VDataImportCategory.class);
		// Stored by reference, so later changes the caller makes to this filter object shape every
		// later count and page query.
		this.dataImportCategoryFilterData = dataImportCategoryFilterData;
		view.initView(VDataImportCategory.class, "id", numRows, tablePropertySetId);
		if(editable) {
			// Editable tables are switched on with a null argument; read-only ones skip the call.
			view.makeTableEditable(null);
		}
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getDataImport().getDataImportCategoryFilterResultsCount(getMarinaProxy(), dataImportCategoryFilterData);
	}

	@Override
	public List<VDataImportCategory> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getDataImport().getDataImportCategoryFilterResultList(getMarinaProxy(), startIndex, count, dataImportCategoryFilterData, userPropSortStates);
	}

}
