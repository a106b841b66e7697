/*
 * Command search view extended with the buttons and form opening that the command manager
 * presenter needs.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Command;

public interface CommandManagerView extends CommandSearchView {

	void initView();
	
	void closeView();

	void setInsertCommandButtonEnabled(boolean enabled);

	void setEditCommandButtonEnabled(boolean enabled);

	void showCommandFormView(Command command);

}
