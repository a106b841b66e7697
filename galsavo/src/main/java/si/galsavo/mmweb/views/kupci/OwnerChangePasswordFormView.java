/*
 * Contract for the change-password form: init binds the data object and the policy lines, and the
 * other methods show messages or close the form.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.data.ChangePassData;

public interface OwnerChangePasswordFormView extends BaseView {

	void init(ChangePassData changePassData, List<String> policyList);
	
	void showNotification(String notification);

	void closeView();
	
	void showWarning(String message);

	void showError(String message);

}
