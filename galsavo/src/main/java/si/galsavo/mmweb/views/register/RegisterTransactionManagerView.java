/*
 * Adds to the search view the calls the manager presenter needs: building its buttons, showing
 * errors, toggling the inflow and outflow buttons, and opening the context, shortcut, reversal,
 * flow and print windows.
 */
package si.galsavo.mmweb.views.register;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.utils.data.PaymentData;

public interface RegisterTransactionManagerView extends RegisterTransactionSearchView {
	
	/**
	 * Must run before the two button visibility setters, which act on the buttons it creates.
	 */
	public void initView();
	
	public void showError(String message);
	
	public void closeView();
	
	public void setInsertInflowButtonVisible(boolean visible);
	
	public void setInsertOutflowButtonVisible(boolean visible);
	
	public void showContextClickOptionsView();
	
	public void showUserShortcutFormView(UserShortcut userShortcut);
	
	public void showRegisterTransactionClickOptionsView(VMoney selectedMoney);
	
	public void showRegisterFlowFormView(PaymentData paymentData);
	
	public void showBatchPrintFormView(BatchPrint batchPrint);
}
