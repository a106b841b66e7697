/*
 * Contract the form presenter drives: one init call with the entity and drop-down sources, then
 * field-state setters, message dialogs and close.
 */
package si.galsavo.mmweb.views.folder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mmweb.views.base.BaseView;

public interface FolderCodeFormView extends BaseView {
	void init(Nmape nmape, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	/**
	 * The presenter later matches senderId against the sender id of the DialogButtonClickedEvent
	 * it receives.
	 */
	void showQuestion(String senderId, String message);
	void closeView();
	void setNmapeFieldInputRequired();
	void setNnlocationIdFieldEnabled(boolean enabled);
	void setDeleteButtonEnabled(boolean enabled);
	void setNnlocationIdFieldVisible(boolean visible);
	void setDeleteButtonVisible(boolean visible);
}
