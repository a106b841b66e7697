/*
 * Calls the options presenter makes to close its window, notify the user and toggle cancelling.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mmweb.views.base.BaseView;

public interface AnnouncementClickOptionsView extends BaseView {

	public void closeView();

	public void showNotification(String notification);
	
	public void setCancelAnnouncementButtonEnabled(boolean isEnabled);

}
