/*
 * Declares what FolderInsertFormPresenter needs from the add-folder dialog: a single init call
 * with the bean and choice lists, then messages, closing, and focusing the folder field.
 */
package si.galsavo.mmweb.views.folder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderInsertFormView extends BaseView {

	void init(Mape mape, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showNotification(String notification);
	
	void closeView();
	
	void focusIdNmapeField();
}
