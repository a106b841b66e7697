/*
 * Lists what OwnerEmailQuickOptionsPresenter needs from its window: closing it, showing or hiding
 * its three option buttons, and opening the e-mail form or owner info view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerEmailQuickOptionsView extends BaseView {

	void closeView();
	
	void setShowEmailFormButtonVisible(boolean visible);
	
	void setShowOwnerInfoButtonVisible(boolean visible);
	
	void setInsertOwnerButtonVisible(boolean visible);
	
	void showEmailFormView(Long idEmail);
	
	void showOwnerInfoView(Long idKupca);
}
