/*
 * Operations the liveaboard form presenter drives: build the form from a bean, show messages,
 * close, mark the start date as required and toggle the delete button.
 */
package si.galsavo.mmweb.views.liveaboard;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mmweb.views.base.BaseView;

public interface LiveaboardFormView extends BaseView {

	void init(Liveaboard liveaboard, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	
	void closeView();
	
	void setDateFromFieldInputRequired();
	void setDeleteLiveaboardButtonVisible(boolean visible);
}
