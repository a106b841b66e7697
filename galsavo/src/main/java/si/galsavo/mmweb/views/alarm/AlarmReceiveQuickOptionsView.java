/*
 * Lets its presenter close the window and show or hide the show-recipients button.
 */
package si.galsavo.mmweb.views.alarm;

import si.galsavo.mmweb.views.base.BaseView;

public interface AlarmReceiveQuickOptionsView extends BaseView {

	void closeView();
	void setShowAllRecipientsButtonVisible(boolean visible);
}
