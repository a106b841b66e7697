/*
 * Contract for the small window offered for a selected note: close it, show or hide its edit
 * button, and open the full form.
 */
package si.galsavo.mmweb.views.notes;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mmweb.views.base.BaseView;

public interface GeneralNotesQuickOptionsView extends BaseView {
	
	void closeView();
	
	void setShowGeneralNotesFormButtonVisible(boolean visible);
	
	void showGeneralNotesFormView(Notes notes);

}
