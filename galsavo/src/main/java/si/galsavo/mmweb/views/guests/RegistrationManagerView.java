/*
 * Declares the registration search window that also offers insert, edit and checkout buttons and
 * can open the registration form for a Prijave.
 */
package si.galsavo.mmweb.views.guests;

import si.galsavo.mm.entities.Prijave;

public interface RegistrationManagerView extends RegistrationSearchView {

	public void initView();
	public void closeView();
	
	public void setInsertRegistrationButtonEnabled(boolean enabled);
	public void setEditRegistrationButtonEnabled(boolean enabled);
	public void setCheckoutRegistrationButtonEnabled(boolean enabled);
	
	public void showRegistrationFormView(Prijave prijava);
	
}
