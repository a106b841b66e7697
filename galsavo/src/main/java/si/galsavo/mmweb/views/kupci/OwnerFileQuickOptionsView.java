/*
 * Lists what the quick-options popup must offer: closing and showing or hiding its show-file and
 * edit buttons.
 */
package si.galsavo.mmweb.views.kupci;

import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileQuickOptionsView extends BaseView {
	
	void closeView();
	
	void setShowOwnerFileButtonVisible(boolean visible);

	void setEditOwnerFileButtonVisible(boolean visible);

}
