/*
 * Contract used by the quick options presenter to close the window and toggle reset.
 */
package si.galsavo.mmweb.views.user;

import si.galsavo.mmweb.views.base.BaseView;

public interface UserQuickOptionsView extends BaseView {

	void closeView();
	
	void setResetPasswordButtonEnabled(boolean enabled);
}
