/*
 * Contract for the reminder options window: toggle its two buttons, open the edit form or owner
 * details, and close.
 */
package si.galsavo.mmweb.views.reminder;

import si.galsavo.mmweb.views.base.BaseView;

public interface ReminderQuickOptionsView extends BaseView {

	void closeView();

	void setEditReminderButtonVisible(boolean visible);
	
	void setShowOwnerInfoButtonVisible(boolean visible);
	
	void showReminderFormView(Long idOpomini, boolean update);

	void showOwnerInfoView(Long idKupca);

}
