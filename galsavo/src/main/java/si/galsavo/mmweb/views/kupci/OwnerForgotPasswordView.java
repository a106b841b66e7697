/*
 * Dialog contract for the forgot-password presenter: read and set the username, report warnings,
 * errors or notices, and close.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerForgotPasswordView extends BaseView {

	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeWindow();
	
	String getUsernameFieldValue();

	void setUsernameFieldValue(String username);
	
	void setUsernameFieldCaption(String caption);
}
