/*
 * Contract the options presenter uses to close its window and to toggle the visibility of each of
 * its five action buttons.
 */
package si.galsavo.mmweb.views.email;

import si.galsavo.mmweb.views.base.BaseView;

public interface EmailQuickOptionsView extends BaseView {
	
	void closeView();

	void setShowEmailButtonVisible(boolean visible);

	void setShowEmailStatusButtonVisible(boolean visible);

	void setShowOwnerInfoButtonVisible(boolean visible);

	void setInsertOwnerButtonVisible(boolean visible);

	void setDeleteEmailButtonVisible(boolean visible);

}
