/*
 * Search view contract extended with the charter status insert and edit buttons and opening the
 * form window.
 */
package si.galsavo.mmweb.views.charter;

import si.galsavo.mm.entities.CharterStatus;

public interface CharterStatusManagerView extends CharterStatusSearchView {

	void initView();
	void closeView();
	void setInsertCharterStatusButtonEnabled(boolean enabled);
	void setEditCharterStatusButtonEnabled(boolean enabled);
	void setInsertCharterStatusButtonVisible(boolean visible);
	/**
	 * Opens the form window for the given entity, which can be new or loaded from the database.
	 */
	void showCharterStatusFormView(CharterStatus charterStatus);

}
