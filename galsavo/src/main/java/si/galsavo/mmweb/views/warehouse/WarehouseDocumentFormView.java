/*
 * Sets out what a warehouse document form must offer its presenter. The form is filled from a
 * document and named list data sources. The presenter sets which fields are enabled or required,
 * which buttons and sum labels are visible, and the sum label text. It also opens child views.
 * Several of the show methods return the child view's presenter, so the caller can keep driving
 * that view after it opens. The traffic table is added through its own method, which also returns
 * the table's presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;

public interface WarehouseDocumentFormView extends BaseView {

	/**
	 * The list data sources come in a map keyed by name, so one call can supply the data for
	 * several list fields at once.
	 */
	void init(SDokument dokument, Map<String, ListDataSource<?>> listDataSources);

	void showInfo(String info);

	void showWarning(String warning);

	void showError(String error);

	void showQuestion(String senderId, String question);

	void showNotification(String notification);

	void closeView();

	/**
	 * The presenter decides whether the user may close the form.
	 */
	void setViewClosable(boolean viewClosable);

	/**
	 * Returns the table presenter so the caller can drive traffic rows; the filter sets the
	 * initial lazy search and numRows the rows per page.
	 */
	WarehouseTrafficTablePresenter addWarehouseTrafficTable(ProxyData proxyData, VSPromet prometFilterData, int numRows);

	void addFooterLayout();

	void setDatumFieldInputRequired();
	
	void setPrejemnikFieldRequired();

	void setSupplierNameFieldInputRequired();

	void setSupplierNameFieldCaption(String caption);

	void setSupplierNameFieldValue(String value);

	void setPrejemnikFieldValue(String value);

	void setSearchOwnerButtonEnabled(boolean enabled);

	void setSearchRecipientButtonEnabled(boolean enabled);

	void setDatumFieldEnabled(boolean enabled);

	void setStevilkaFieldEnabled(boolean enabled);

	void setWorkOrderNumberFieldEnabled(boolean enabled);

	void setStatusFieldEnabled(boolean enabled);

	void setSupplierNameFieldEnabled(boolean enabled);
	
	void setBoatFieldEnabled(boolean enabled);

	void setPrejemnikFieldEnabled(boolean enabled);

	void setIdLokacijaFieldEnabled(boolean enabled);

	void setNgrupaFieldEnabled(boolean enabled);

	void setOpombaFieldEnabled(boolean enabled);

	void setBarcodeFieldVisible(boolean visible);

	/**
	 * Lets the presenter ask whether the traffic table is currently shown.
	 */
	boolean isWarehouseTrafficTableVisible();

	void setPurchaseTotalNetoSumLabelVisible(boolean visible);

	void setPurchaseTotalBrutoSumLabelVisible(boolean visible);

	void setSalePriceSumLabelVisible(boolean visible);

	void setCancelButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateDocumentButtonVisible(boolean visible);

	void setFinishDocumentButtonVisible(boolean visible);

	void setMoveToWorkOrderIssueButtonVisible(boolean visible);

	void setInsertTrafficButtonVisible(boolean visible);

	void setReversalButtonVisible(boolean visible);

	void setReopenButtonVisible(boolean visible);

	/**
	 * The three sum labels take text that is already formatted, so the caller builds the text
	 * shown.
	 */
	void setPurchaseTotalNetoSumLabelValue(String value);

	void setPurchaseTotalBrutoSumLabelValue(String value);

	void setSalePriceSumLabelValue(String value);

	/**
	 * The id is passed alongside the captions and the starting date.
	 */
	void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date);

	/**
	 * The owner and the recipient are passed together, and the returned presenter lets the caller
	 * work with the opened owner view.
	 */
	OwnerManagerPresenter showOwnerView(Kupci owner, Kupci recipient);

	/**
	 * Each search view receives the current selection, which may be preset, and returns its
	 * presenter.
	 */
	WorkerSearchPresenter showWorkerSearchView(Nndelavc selectedWorker);

	WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsPresenter(VMDeNa selectedEntity);

	WarehouseSearchPresenter showWarehouseSearchView(VSLokacije selectedLocation);

	/**
	 * Issue and receipt traffic forms both take a traffic row and return their own presenter type.
	 */
	IssueTrafficFormPresenter showIssueTrafficFormView(SPromet sPromet);

	ReceiptTrafficFormPresenter showReceiptTrafficFormView(SPromet sPromet);

	void showWarehouseArticleManagerView(VSArtikli sArtikli);

	/**
	 * Opens a form for another document. It returns nothing, unlike the presenter-returning show
	 * methods above.
	 */
	void showWarehouseDocumentFormView(SDokument currentDocument);

	void showCancelWarehouseDocumentView(SDokument sDokument);
	
}
