/*
 * Defines what the compensation presenter needs from its screen: setup with the proxy and two data
 * beans, lists for the four invoice tables, values and visibility for the total and balance
 * fields, plus messages, focus and closing. The presenter calls the table and field setters after
 * each change to its lists.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SaldkontCompensationView extends BaseView {

	/**
	 * The presenter passes null for the list data sources map.
	 */
	void init(ProxyData proxy, VSaldkont issuedInvoicesData, VSaldkont receivedInvoicesData, Map<String, ListDataSource<?>> listDataSources);
	
	void showWarning(String message);
	
	void showError(String message);

	void showNotification(String messageForRenderer);

	void closeView();

	void focusView();

	void updateIssuedInvoicesTable(List<VSaldkont> issuedInvoices);
	
	void updateSelectedIssuedInvoicesTable(List<VSaldkont> selectedIssuedInvoices);
	
	void updateReceivedInvoicesTable(List<VSaldkont> receivedInvoices);
	
	void updateSelectedReceivedInvoicesTable(List<VSaldkont> selectedReceivedInvoices);
	
	/**
	 * Set from whether each balance is positive, so a zero or negative balance is hidden.
	 */
	void setIssuedInvoicesBalanceFieldVisible(boolean visible);
	
	void setReceivedInvoicesBalanceFieldVisible(boolean visible);
	
	void setIssuedInvoicesTotalAmountFieldValue(BigDecimal value);
	
	void setIssuedInvoicesBalanceFieldValue(BigDecimal value);
	
	void setReceivedInvoicesTotalAmountFieldValue(BigDecimal value);
	
	void setReceivedInvoicesBalanceFieldValue(BigDecimal value);
}
