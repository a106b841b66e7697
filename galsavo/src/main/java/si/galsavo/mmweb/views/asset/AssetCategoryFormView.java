/*
 * Declares what the category form presenter needs from its dialog: binding the entity, messages,
 * closing and marking the description required.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mmweb.views.base.BaseView;

public interface AssetCategoryFormView extends BaseView {
	
	void init(AssetCategory assetCategory, Map<String, ListDataSource<?>> listDataSources);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	void setDescriptionFieldInputRequired();
}
