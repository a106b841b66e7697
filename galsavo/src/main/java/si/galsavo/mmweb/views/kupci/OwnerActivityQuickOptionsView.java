/*
 * Declares what the quick options presenter needs from its popup: closing it, showing or hiding
 * its two buttons, and opening the activity form or the owner info view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerActivityQuickOptionsView extends BaseView {

	void closeView();

	void setEditOwnerActivityButtonVisible(boolean visible);

	void setShowOwnerInfoButtonVisible(boolean visible);

	void showOwnerActivityFormView(Long idKupca, Activity activity);

	void showOwnerInfoView(Long idKupca);

}
