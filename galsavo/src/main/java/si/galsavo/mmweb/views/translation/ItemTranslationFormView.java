/*
 * Contract the item translation presenter uses to fill, message and close its form window; init
 * takes the data object and a list-source map that may be null.
 */
package si.galsavo.mmweb.views.translation;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ItemTranslationFormView extends BaseView {
	void init(ItemTranslationData itemTranslationData, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
}
