package si.galsavo.mmweb.views.reminder;

import si.galsavo.mm.entities.VOpomini;

/**
 * Adds management actions to the reminder search view.
 */
public interface ReminderManagerView extends ReminderSearchView {

	void initView();
	
	void closeView();

	/**
	 * The parameter controls enabled state, whatever its name says.
	 */
	void setInsertReminderButtonEnabled(boolean visible);

	void setEditReminderButtonEnabled(boolean visible);
	
	void setInsertReminderButtonVisible(boolean visible);
	
	/**
	 * Opens the form in insert mode for this customer.
	 */
	void showReminderFormView(Long idKupca);

	void showReminderFormView(Long idOpomini, boolean update);
	
	void showReminderQuickOptionsView(Long idKupca, VOpomini opomini);

}
