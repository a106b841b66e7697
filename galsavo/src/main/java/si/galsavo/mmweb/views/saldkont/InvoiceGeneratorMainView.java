/*
 * Declares what the invoice generator presenter needs from its tabbed container. Each add method
 * builds one tab and returns that tab's presenter, and tabs are shown, hidden and selected by
 * string id. Message methods show warnings, errors and notifications to the user.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceGeneratorMainView extends BaseView {

	void init();
	void closeView();
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	
	InvoiceGeneratorSampleSelectionPresenter addInvoiceGeneratorSampleSelectionView(ProxyData proxyData, VMVzorciPs sampleFilterData);
	InvoiceGeneratorWorkOrderServiceSelectionPresenter addInvoiceGeneratorWorkOrderServiceSelectionView(ProxyData proxyData, VStoritve storitveFilterData);
	InvoiceGeneratorServiceSelectionPresenter addInvoiceGeneratorServiceSelectionView(ProxyData proxyData, VStoritve storitveFilterData);
	InvoiceGeneratorPreviewPresenter addInvoiceGeneratorPreviewView(ProxyData proxyData);
	InvoiceGeneratorResultsPresenter addInvoiceGeneratorResultsView(ProxyData proxyData, VSaldkont invoiceResultsFilterData);
	
	/**
	 * Tab ids passed in are the view id constants of InvoiceGeneratorMainPresenter.
	 */
	void setTabVisibleById(String tabId, boolean visible);
	boolean isTabVisibleById(String tabId);
	void selectTabById(String tabId);
	
	void showContextClickOptionsView();
	void showUserShortcutFormView(UserShortcut userShortcut);
	
}
