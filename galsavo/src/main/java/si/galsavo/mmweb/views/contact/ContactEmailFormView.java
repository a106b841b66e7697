/*
 * Contract the contact email presenter drives: init binds the form to an email bean, then the view
 * marks the address required, shows messages and closes.
 */
package si.galsavo.mmweb.views.contact;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ContactEmail;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContactEmailFormView extends BaseView {

	void init(ContactEmail contactEmail, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String message);

	void showWarning(String message);

	void showNotification(String message);

	void closeView();
	
	void setEmailFieldInputRequired();
}
