/*
 * Adds the insert and edit controls to the record type search view, plus the form and right-click
 * option windows the manager presenter opens.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.Nknjizba;

public interface RecordTypeManagerView extends RecordTypeSearchView {

	void initView();
	void closeView();
	
	/**
	 * Controls the record type insert button.
	 */
	void setInsertRecordTypeButtonEnabled(boolean enabled);
	void setEditRecordTypeButtonEnabled(boolean enabled);
	
	void showRecordTypeFormView(Nknjizba nknjizba);
	void showRecordTypeClickOptionsView(Nknjizba nknjizba);
}
