/*
 * Lists the commands the event type presenter sends to its edit window: build the form, close it,
 * show notices, errors and yes/no questions, and toggle Delete.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.views.base.BaseView;

public interface EvTypeFormView extends BaseView {

	void init(Map<String, ListDataSource<?>> dataSourceMap, ScEvType evType);

	void closeView();

	void showNotification(String message);

	void showError(String message);

	void showYesNoQuestionDialog(String message, String senderID);

	void setDeleteButtonEnabled(boolean enabled);

}
