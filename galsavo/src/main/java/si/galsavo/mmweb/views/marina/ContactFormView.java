/*
 * Operations the contact form presenter calls on its view: init with the bean and choice lists,
 * then required marks, locking, focus and contact selection, plus messages and closing.
 */
package si.galsavo.mmweb.views.marina;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContactData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContactFormView extends BaseView {

	/**
	 * The presenter calls this before any of the field methods.
	 */
	void init(ContactData contactData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showNotification(String notification);

	void closeWindow();

	void showWarning(String warning);
	
	void showError(String error);

	void focusNameField();
	
	void focusEmailField();
	
	void focusSubjectField();

	void setNameFieldInputRequired();
	
	void setEmailFieldInputRequired();

	void setSubjectFieldInputRequired();

	void setTextFieldInputRequired();
	
	void setNameFieldEnabled(boolean enabled);
	
	void setEmailFieldEnabled(boolean enabled);
	
	void selectFirstContact();

}
