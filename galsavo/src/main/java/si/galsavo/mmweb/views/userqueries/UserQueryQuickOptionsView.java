/*
 * Contract the presenter uses to close the quick-options window and to show or hide each option
 * button.
 */
package si.galsavo.mmweb.views.userqueries;

import si.galsavo.mmweb.views.base.BaseView;

public interface UserQueryQuickOptionsView extends BaseView {
	
	void closeView();
	
	void setShowStatementsOfAccountButtonVisible(boolean visible);
	
	void setShowOwnerVesselInfoButtonVisible(boolean visible);

	void setShowOwnerInfoButtonVisible(boolean visible);

}
