/*
 * Contract the password confirmation presenter drives to build the form, mark it required, warn
 * and close.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserPasswordFormView extends BaseView {

	void init(Nuser nuser);

	void showWarning(String warning);

	void closeView();

	void setPasswordFieldInputRequired();
}
