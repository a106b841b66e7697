/*
 * Contract that MenuFormPresenter uses to drive the menu form: init binds a Menu and its selection
 * lists, and the other calls toggle fields and buttons, show messages, refresh the picture and
 * close the window.
 */
package si.galsavo.mmweb.views.menu;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mmweb.views.base.BaseView;

public interface MenuFormView extends BaseView{

	void init(Menu menu, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setFormEnabled(boolean formEnabled);

	void setNnlocationIdFieldEnabled(boolean nnlocationIdFieldEnabled);

	void setFileExtensionFieldValue(Object value);

	void refreshImage(byte[] menuPicture);

	void setMenuNameFieldInputRequired();

	void setButtonsVisible(boolean buttonsVisible);

	void setNnlocationIdFieldVisible(boolean nnlocationIdFieldVisible);
	
}
