/*
 * Extends the holiday search view with what NholidayManagerPresenter calls: enabling buttons,
 * opening the holiday form, notifications and closing.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nholiday;

public interface NholidayManagerView extends NholidaySearchView{

	public void showNotification(String notification);
	
	void initView();
	
	void closeView();
	
	void setInsertNholidayButtonEnabled(boolean enabled);
	
	void setEditNholidayButtonEnabled(boolean enabled);
	
	void showNholidayFormView(Nholiday nholiday);
}
