/*
 * Lists what the quick options presenter needs from its window: closing it, warnings, visibility
 * of the three action buttons, and opening the invoice selection, file display, batch print and
 * owner views.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbOrderQuickOptionsView extends BaseView {

	void closeView();
	void showWarninig(String warning);
	void setShowInvoicePDFButtonVisible(boolean visible);
	void setCreateInvoiceReportButtonVisible(boolean visible);
	void setShowOwnerInfoButtonVisible(boolean visible);
	void showSaldkontSelectionView(VSaldkont saldkontFilterData);
	void showFileShowView(FileByteData fileByteData);
	void showBatchPrintFormView(BatchPrint batchPrint);
	void showOwnerInfoView(Long idLastnika);
}
