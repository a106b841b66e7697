/*
 * Declares the calls the form presenter makes on its window: binding the bean, switching fields
 * and buttons by property id, showing messages, and opening the article-search, article-form and
 * price-list windows.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;

public interface FbViewProductFormView extends BaseView {
	
	/**
	 * The presenter passes null for the data source map.
	 */
	void init(FbViewProduct fbViewProduct, Map<String, ListDataSource<?>> listDataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();	
	void setFieldInputRequiredById(String propertyId);
	void setFieldEnabledById(String propertyId, boolean enabled);
	void setEditProductButtonEnabled(boolean enabled);
	void setShowPriceListButtonEnabled(boolean enabled);
	void setFieldVisibleById(String propertyId, boolean enabled);
	void setDeleteButtonVisible(boolean enabled);
	void setTextFieldValueById(String propertyId, String value);
	/**
	 * Returns the search window's presenter; the caller keeps it and closes that window after a
	 * selection.
	 */
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData);
	void showWarehouseArticleFormView(SArtikli product);
	void showFbPriceListProductPriceManagerView(FbPriceListProductPriceData fbPriceListProductPriceFilterData);

}
