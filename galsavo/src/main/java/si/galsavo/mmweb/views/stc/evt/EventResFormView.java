/*
 * Window operations EventResFormPresenter drives: build fields from a record and a map of data
 * sources keyed by property id, show messages and dialogs, close, refill the resource field, lock
 * the form and toggle a field's visibility.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventResFormView extends BaseView {

	void init(ScEventRes eventRes, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showNotification(String message);
	
	void showError(String message);
	
	void showYesNoQuestionDialog(String message, String senderID);
	
	void closeView();
	
	void rebindResourceField(Map<String, ListDataSource<?>> dataSourceMap, boolean enabled);
	
	void setLocked(boolean locked);
	
	void setFieldVisibleById(String propertyID, boolean visible);
}
