/*
 * Window contract for a vessel's accounted-customer list. It covers filling the table, question,
 * notice and warning messages, the Delete toggle, closing, and opening the owner manager, whose
 * presenter it returns.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface VesselAccountedCustomerView extends BaseView {
	
	void updatePlovilaObracunTable(List<Kupci> settlementPersonsList);
	
	void showQuestion(String message);
	
	void showNotification(String notification);
	
	void showWarning(String message);
	
	void closeView();
	
	void setDeleteButtonEnabled(boolean enabled);
	
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
}
