/*
 * Contract for the change-password form, with three required password inputs, a policy list,
 * closability and cancel-button controls, and warning and notification output.
 */
package si.galsavo.mmweb.views.user;

import java.util.List;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserPasswordChangeFormView extends BaseView {

	void init(Nuser nuser);

	void showWarning(String message);

	void showNotification(String notification);

	void closeView();

	void setViewClosable(boolean closable);

	void setPlainPasswordFieldInputRequired();
	
	void setNewPlainPasswordFieldInputRequired();
	
	void setNewRepeatedPlainPasswordFieldInputRequired();
	
	void setCancelButtonVisible(boolean visible);

	void setPasswordPolicy(List<String> policyList);

}
