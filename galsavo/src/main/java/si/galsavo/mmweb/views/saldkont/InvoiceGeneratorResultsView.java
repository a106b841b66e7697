/*
 * Contract a results presenter uses to drive its view of generated invoices. It covers
 * initialising from a VSaldkont and data sources, dialogs, embedding invoice tables whose
 * presenters are returned to the caller, setting filter field values and batch choices, enabling
 * or showing buttons, and opening follow-up views.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Batch;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InvoiceGeneratorResultsView extends BaseView {
	
	void init(VSaldkont saldkontData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showQuestion(String senderId, String question);
	
	/**
	 * Same as the two-argument question, but with file data attached to the dialog.
	 */
	void showQuestion(String senderId, String question, FileByteData fileByteData);
	
	void showNotification(String notification);
	
	void showInfo(String info);
	
	void showWarning(String warning);
	
	/**
	 * Returns the embedded table's presenter so the caller can drive that table directly.
	 */
	public SaldkontTablePresenter addInvoiceTable(ProxyData proxyData, VSaldkont filterData, List<VSaldkont> masterEntities);
	
	InvoiceDataTablePresenter addInvoiceDataTable(ProxyData proxy, VRacunData racunData);
	
	/**
	 * Sets the header caption of the invoice table's column with the given property id.
	 */
	void setInvoiceTableHeaderCaption(String propertyId, String caption);
	
	void addMainButtons();
	
	void setChangeDateButtonEnabled(boolean enabled);
	
	void setChangeMaturityDateButtonEnabled(boolean enabled);
	
	void setProcessDdAndCcPaymentsButtonVisible(boolean visible);
	
	void setIdBatchFilterFieldValue(Long idBatch);
	
	void setNRacunaFilterFieldValue(String nRacuna);
	
	void setOwnerFilterFieldValue(String owner);
	
	void setKupciVrstaFieldValue(String kupciVrsta);
	
	/**
	 * Supplies the batches offered in the batch filter.
	 */
	void updateBatchFilterSelections(List<Batch> batchList);
	
	void selectInvoiceById(Long id);
	
	/**
	 * Pairs with removeSearchButtonClickShortcut, so the Enter shortcut can be switched on and
	 * off.
	 */
	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();
	
	void showSaldkontClickOptionsView(VSaldkont masterEntity, VSaldkont selectedEntity);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	
	void showBatchPrintFormView(BatchPrint batchPrint);
	
	/**
	 * The id is what the reply event carries back, letting the presenter tell which date
	 * change was requested.
	 */
	void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date);
}
