/*
 * Operations the search presenter needs from its window: building the filter form, adding the
 * result table, clearing fields, and setting field visibility and text by property id.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface WarehouseArticleSearchView extends BaseView {
	
	void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxy, VSArtikli artikliFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();

	void closeView();

	void setFieldVisibleById(String id, boolean visible);

	void setTextFieldValueById(String id, String value);

	/**
	 * Returns the opened owner manager's presenter so the caller can close that view later.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);

}
