/*
 * Search view extended with reminder actions: button states, the add/edit form opened for a
 * customer or a reminder id, and the quick options window.
 */
package si.galsavo.mmweb.views.reminder;

import si.galsavo.mm.entities.VOpomini;

public interface ReminderManagerView extends ReminderSearchView {

	void initView();
	
	void closeView();

	/**
	 * The parameter controls the enabled state.
	 */
	void setInsertReminderButtonEnabled(boolean enabled);

	void setEditReminderButtonEnabled(boolean enabled);
	
	void setInsertReminderButtonVisible(boolean visible);
	
	void showReminderFormView(Long idKupca);

	void showReminderFormView(Long idOpomini, boolean update);
	
	void showReminderQuickOptionsView(Long idKupca, VOpomini opomini);

}
