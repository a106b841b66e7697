/*
 * Contract the import form presenter drives: build the form, report warnings, errors,
 * notifications and info, close the window, and toggle the confirm button.
 */
package si.galsavo.mmweb.views.dataimport;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnimportColumn;
import si.galsavo.mmweb.views.base.BaseView;

public interface DataImportFormView extends BaseView {

	void init(NnimportColumn importColumn, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showInfo(String info);
	
	void closeView();
	
	void setConfirmButtonEnabled(boolean enabled);
	
}
