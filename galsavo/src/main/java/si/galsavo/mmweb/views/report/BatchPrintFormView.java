/*
 * Operations the batch print presenter uses to drive its form: filling fields from the batch print
 * and the data sources, enabling and showing fields, adding the translation table, and opening
 * follow-up views for owner files, file display, email and template testing.
 */
package si.galsavo.mmweb.views.report;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BatchPrintFormView extends BaseView {

	/**
	 * The map keys are field property ids; the presenter supplies "language" and "idPrintDevice".
	 */
	void init(BatchPrint batchPrint, PrintModuli printModuli, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);

	void showNotification(String message);

	void closeView();

	void addTransactionStatusLabel(String caption);

	/**
	 * The returned presenter runs the search, and its result list is read to preselect the first
	 * row and to check the selection on confirm.
	 */
	PrintTranslationTablePresenter addPrintTranslationTable(ProxyData proxy, VPrintPrevod printPrevod);

	void selectTableItemById(Object id);

	void setOpisFieldEnabled(boolean enabled);

	void setCrFileFieldEnabled(boolean enabled);

	/**
	 * The presenter passes "idPrintDevice" here, the same key used in the data source map.
	 */
	void setFieldVisibleById(String propertyId, boolean visible);

	void setLanguageFieldVisible(boolean visible);

	void setSaveReportToDatabaseFieldVisible(boolean visible);

	void setSendToEmailFieldVisible(boolean visible);

	void setPrintOnPrintDeviceFieldVisible(boolean visible);

	void sendEventWithDelay(Object event, int delayMillis);

	void showOwnerFileFormView(DatotekeKupcev datotekeKupcev);

	void showFileShowView(FileByteData reportFileByteData);

	void showEmailFormView(Email email, List<EmailsAttach> emailAttachList, List<Long> ownerIdList);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	
}
