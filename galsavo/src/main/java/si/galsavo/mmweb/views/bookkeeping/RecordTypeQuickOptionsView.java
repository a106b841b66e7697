/*
 * Lists the operations that RecordTypeQuickOptionsPresenter calls on the record type options
 * window, including opening the account form.
 */
package si.galsavo.mmweb.views.bookkeeping;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mmweb.views.base.BaseView;

public interface RecordTypeQuickOptionsView extends BaseView {

	void closeView();
	void showWarning(String warning);
	void showError(String error);
	void setAccountButtonVisible(boolean visible);
	
	void showNotification(String notification);
	void showAccountFormView(PravilaKnjizenja pravilaKnjizenja);
}
