/*
 * Adds to the search view what the management presenter drives: an insert button, closing, and
 * opening the batch print, report form and quick options windows.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VBatchPrint;

public interface ReportManagerView extends ReportSearchView {

	void initView();
	
	void closeView();
	
	void setInsertReportButtonEnabled(boolean enabled);
	
	void setInsertReportButtonVisible(boolean visible);
	
	void showBatchPrintManagerView(VBatchPrint batchPrintFilterData);
	
	void showReportFormView(Porocila selectedPorocila);
	
	void showReportQuickOptionsView();
	
}
