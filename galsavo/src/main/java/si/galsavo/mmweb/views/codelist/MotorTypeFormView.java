/*
 * Contract that the motor type presenter uses to build the form from the entity, show messages,
 * close the window, and set the required and enabled state of the sifra and opis fields and of the
 * delete button.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.views.base.BaseView;

public interface MotorTypeFormView extends BaseView {

	void init(NntipMotorja nntipMotorja, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	
	void setSifraFieldInputRequired();
	void setOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);
	void setDeleteButtonEnabled(boolean enabled);

}
