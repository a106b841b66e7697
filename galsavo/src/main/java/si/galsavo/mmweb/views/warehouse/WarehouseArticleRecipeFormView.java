/*
 * Operations the recipe-line presenter uses on its window: binding the form, setting captions,
 * setting the required marks, enabled state and visibility of the detail field and delete button,
 * and opening the nested article search.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseArticleRecipeFormView extends BaseView {

	void init(SArtikliWarehouse sArtikliWarehouse, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setFieldCaptionById(String propertyId, String caption);
	
	void setArtikelDetailCodeFieldInputRequired();
	
	void setQuantityFieldInputRequired();
	
	void setArtikelDetailCodeFieldEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setDeleteButtonVisible(boolean visible);
	
	void setArtikelDetailCodeFieldValue(String value);
	
	/**
	 * Returns the search presenter so that the caller can close the search window after a pick.
	 */
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli artikelFilterData);
	
}
