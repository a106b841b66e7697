/*
 * Operations the template form presenter calls on its UI, covering binding the entity, dialogs,
 * required markers, button visibility and opening the worker search and traffic template
 * sub-views.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.IssueDocTrafficTemplate;
import si.galsavo.mm.entities.IssueDocumentTemplate;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;

public interface WarehouseDocumentTemplateFormView extends BaseView {

	void init(IssueDocumentTemplate warehouseDocumentTemplate, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	/**
	 * senderId comes back in the DialogButtonClickedEvent so the presenter can match the answer to
	 * its question.
	 */
	void showQuestion(String senderId, String question);
	
	void showInfo(String message);
	
	void closeView();
	/**
	 * Returns the table's presenter so the caller can trigger searches; numRows sets rows per
	 * page.
	 */
	WarehouseDocumentTrafficTemplateTablePresenter addWarehouseDocumentTrafficTable(ProxyData proxyData, VIssueDocTrafficTemplate warehouseDocTrafficTemplateFilterData, int numRows);
	
	void addButtons();
	
	void setNameFieldInputRequired();
	
	void setDateFieldInputRequired();
	
	void setRecipientFieldInputRequired();
	
	void setCancelButtonVisible(boolean visible);
	
	void setConfirmButtonVisible(boolean visible);
	
	void setCreateWarehouseDocumentTemplateButtonVisible(boolean visible);
	
	void setDeleteWarehouseDocumentTemplateButtonVisible(boolean visible);
	
	void setInsertWarehouseDocumentTrafficTemplateButtonVisible(boolean visible);
	
	/**
	 * The presenter checks this before showing or hiding the insert-traffic button.
	 */
	boolean isWarehouseDocumentTrafficTableVisible();
	
	void setRecipientFieldValue(String recipient);
	
	/**
	 * Returns the search presenter so the caller can close its view once a worker row is clicked.
	 */
	WorkerSearchPresenter showWorkerSearchView(Nndelavc worker);
	
	void showWarehouseDocumentTrafficTemplateFormView(IssueDocTrafficTemplate warehouseDocTrafficTemplateBean);

}
