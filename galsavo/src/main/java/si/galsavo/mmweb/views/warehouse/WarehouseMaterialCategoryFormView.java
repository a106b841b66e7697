/*
 * Contract between the material category presenter and its window. init must run first, because
 * the required-field and delete-button methods work on components it creates. The show methods
 * report messages, and closeView dismisses the window.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseMaterialCategoryFormView  extends BaseView {

	void init(SCategory sCategory, Map<String, ListDataSource<?>> dataSourceMap);
	void showError(String error);
	void showWarning(String warning);
	void showNotification(String notification);
	void closeView();
	
	void setOpisFieldInputRequired();
	
	void setDeleteButtonEnabled(boolean enabled);
	void setDeleteButtonVisible(boolean visible);
}
