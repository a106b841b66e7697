/*
 * Adds to the card-reader search view the controls the manager presenter drives: the insert and
 * edit buttons, opening the edit form, and closing.
 */
package si.galsavo.mmweb.views.plusmarine;

import si.galsavo.mm.entities.NcardReader;

public interface NcardReaderManagerView extends NcardReaderSearchView {

	@Override
	void showNotification(String notification);

	void showActQuickOptionsView(NcardReader ncardReaderSelected);
	
	void initView();
	
	void closeView();

	void setInsertNcardReaderButtonEnabled(boolean enabled);

	void setEditNcardReaderButtonEnabled(boolean enabled);

	void showNcardReaderFormView(NcardReader ncardReader);

}
