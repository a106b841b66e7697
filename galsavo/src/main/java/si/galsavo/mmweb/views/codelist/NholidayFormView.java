/*
 * Contract the holiday presenter uses to build the form, show warnings, errors and notifications,
 * close the window and mark the description field required.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nholiday;
import si.galsavo.mmweb.views.base.BaseView;

public interface NholidayFormView extends BaseView {

	void init(Nholiday nholiday, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
	void setDescriptionFieldInputRequired();
	
}
