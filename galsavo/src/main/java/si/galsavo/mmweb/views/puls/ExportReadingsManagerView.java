/*
 * Adds to the export search view what the manager presenter calls: button setup, edit-button
 * state, opening the reading form, messages and direct table updates.
 */
package si.galsavo.mmweb.views.puls;

import java.util.List;

import si.galsavo.mm.entities.VPlsReadingExp;

public interface ExportReadingsManagerView extends ExportReadingsSearchView {

	void initView();
	
	void closeView();
	
	public void showError(String message);

	public void showInfo(String message);
		
	void updateTableUI(List<VPlsReadingExp> resultList);
	
	void setEditReadingButtonEnabled(boolean enabled);
	
	void showReadingForm(VPlsReadingExp vReading);
}
