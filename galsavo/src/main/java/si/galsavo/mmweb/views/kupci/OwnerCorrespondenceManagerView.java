/*
 * Adds insert and edit buttons, window closing, and opening of the correspondence form to the
 * correspondence search view.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mm.entities.KupciCorrespondence;

public interface OwnerCorrespondenceManagerView extends OwnerCorrespondenceSearchView {

	/**
	 * Must run before either enable setter, because it creates the buttons those setters change.
	 */
	void initView();

	void closeView();

	void setInsertOwnerCorrespondenceButtonEnabled(boolean enabled);

	void setEditOwnerCorrespondenceButtonEnabled(boolean enabled);

	void showOwnerCorrespondenceFormView(KupciCorrespondence kupciCorrespondence);

}
