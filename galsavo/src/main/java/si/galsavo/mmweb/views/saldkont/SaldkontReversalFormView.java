/*
 * Contract the reversal presenter uses to drive its window: building the form on a Saldkont bean,
 * showing messages and sender-tagged dialogs whose answers return through the presenter event bus,
 * toggling fields and buttons, and opening follow-up views.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public interface SaldkontReversalFormView extends BaseView {
	
	void init(Saldkont saldkont, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);
	
	void showDialog(String senderId, DialogType dialogType, Severity severity, String message, boolean closeable);
	
	void closeView();
	
	void setKomentarFieldInputRequired();
	
	void setClosable(boolean closable);

	void setReinvoiceFieldVisible(boolean visible);
	
	void setCancelButtonVisible(boolean visible);
	
	void showFileDownloadView(FileByteData fileByteData);

	/**
	 * Returns the presenter of the opened invoice view so the caller can act on it further, such
	 * as opening the store view.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> presteringClass, PaymentData paymentData);
	
	void showPaymentSystemPosProxyView(Long idSaldkont, Long idPaymentResponse);
}
