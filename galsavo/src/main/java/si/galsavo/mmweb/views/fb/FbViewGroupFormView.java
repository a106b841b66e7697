/*
 * Declares what the view-group form presenter asks of its window: binding the entity with its
 * choice lists, showing messages, closing, and changing fields by property id. It also covers
 * attaching the product table and opening the group, product and article search windows.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;

public interface FbViewGroupFormView extends BaseView {

	void init(FbViewGroup fbViewGroup, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	/**
	 * Returns the presenter of the newly attached table so the caller can search and later refresh
	 * it.
	 */
	FbViewProductTablePresenter addFbViewProductTable(ProxyData proxyData, VFbViewProduct viewProductFilterData);
	
	void setFieldInputRequiredById(String id);
	
	void setFieldEnabledById(String id, boolean enabled);
	
	void setFieldVisibleById(String id, boolean visible);
	
	void showFbViewGroupFormView(FbViewGroup fbViewGroup);
	
	void showFbViewProductFormView(FbViewProduct fbViewProduct);
	
	/**
	 * Returns the search presenter so its window can be closed once an article is picked.
	 */
	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData);
}
