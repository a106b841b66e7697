/*
 * Operations the batch-print presenter calls to report errors, open one module's print form and
 * open the e-mail template tester.
 */
package si.galsavo.mmweb.views.report;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BatchPrintProxyView extends BaseView {

	void showError(String error);

	void showBatchPrintFormView(BatchPrint batchPrint);
	
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

}
