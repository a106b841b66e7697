/*
 * Declares what a presenter can ask of the options view shown for a saldkont entry: message and
 * question dialogs, a visibility switch for each action button, and calls that open the form,
 * manager or file view for a chosen action. The presenter decides which buttons apply and can then
 * ask isAnyButtonVisible whether anything is left to offer. Some openers return the presenter of
 * the view they open, so the caller can keep working with that view after showing it; the rest
 * return nothing.
 */
package si.galsavo.mmweb.views.saldkont;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VExchange;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;

public interface SaldkontClickOptionsView extends BaseView {
	/**
	 * Closes this options view itself, apart from any view opened from it.
	 */
	void closeWindow();
	void showNotification(String message);
	void showWarning(String message);
	void showError(String message);
	/**
	 * senderId is an id chosen by the caller and attached to the question.
	 */
	void showQuestion(String senderId, String question);
	
	void setPrintButtonVisible(boolean visible);
	void setCreateReportButtonVisible(boolean visible);
	void setCreateXmlButtonVisible(boolean visible);
	void setShowPDFButtonVisible(boolean visible);
	void setSendPDFButtonVisible(boolean visible);
	void setShowDetailsButtonVisible(boolean visible);
	void setShowPaymentDetailsButtonVisible(boolean visible);
	void setShowVesselOwnerInfoButtonVisible(boolean visible);
	void setShowPaymentSystemResponseButtonVisible(boolean visible);
	void setSendToFiscalServerButtonVisible(boolean visible);
	void setSendToSapButtonVisible(boolean visible);
	void setSendToNavButtonVisible(boolean visible);
	void setSendToBookeepingButtonVisible(boolean visible);
	void setSendToFobKeyButtonVisible(boolean visible);
	void setCloseButtonVisible(boolean visible);
	void setCompensationButtonVisible(boolean visible);
	void setPaymentButtonVisible(boolean visible);
	void setDirectDebitButtonVisible(boolean visible);
	void setRepaymentButtonVisible(boolean visible);
	void setReversalButtonVisible(boolean visible);
	void setCreditNoteButtonVisible(boolean visible);
	void setPartialCreditNoteButtonVisible(boolean visible);
	void setDepositRefundButtonVisible(boolean visible);
	void setCreditNoteRefundButtonVisible(boolean visible);
	void setCreditNoteWriteOffButtonVisible(boolean visible);
	void setAdvancePaymentFullRefundButtonVisible(boolean visible);
	void setAdvancePaymentRefundButtonVisible(boolean visible);
	void setPaymentRefundButtonVisible(boolean visible);
	void setMinorAdjustmentButtonVisible(boolean visible);
	void setRecalculateSubleaseButtonVisible(boolean visible);
	void setTransferToOwnerButtonVisible(boolean visible);
	void setShowActButtonVisible(boolean visible);
	/**
	 * Toggles a separator label, not a button, so it can be shown or hidden along with the buttons
	 * next to it.
	 */
	void setFirstHorizontalRuleLabelVisible(boolean visible);
	void setCopyInvoiceButtonVisible(boolean visible);
	void setEditDataButtonVisible(boolean visible);
	void setDeleteLastInvoiceButtonVisible(boolean visible);
	void setEditInvoiceButtonVisible(boolean visible);
	void setEditPaymentButtonVisible(boolean visible);
	/**
	 * True when at least one of the buttons switched by the setters above is visible.
	 */
	boolean isAnyButtonVisible();
	void checkMobileInterface();
	/**
	 * This call and the next two act on the client side: they send mobile request data, redirect
	 * the browser to a URL, and store a value in a cookie under the given key.
	 */
	void sendMobileRequestData(MobileRequestData mobileRequestData);
	void redirectToUrl(String url);
	void setValueToCookie(String key, String value);
	void showBatchPrintFormView(BatchPrint batchPrint);
	/**
	 * Download and show views both take the same file bytes; they differ only in how the file is
	 * offered to the user.
	 */
	void showFileDownloadView(FileByteData fileByteData);
	void showFileShowView(FileByteData fileByteData);
	void showInvoiceDataManagerView(VRacunData racunData);
	void showInvoicePaymentDataManagerView(VExchange exchange);
	/**
	 * Both owner-info views are opened by id rather than by entity.
	 */
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long idKupca);
	/**
	 * fieldHeight sets the height of the text field, and enabled whether it can be edited.
	 */
	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text,
			Integer fieldHeight, boolean enabled);
	/**
	 * The close and compensation views both start from the clicked VSaldkont entry.
	 */
	void showSaldkontCloseView(VSaldkont saldkont);
	void showSaldkontCompensationView(VSaldkont saldkont);
	void showPaymentFormView(PaymentData paymentTableData);
	void showSaldkontReversalFormView(Saldkont saldkont);
	void showDepositRefundFormView(Long idSaldkontDeposit);
	/**
	 * Returns the presenter of the opened service manager, so the caller can keep a handle on it.
	 */
	ServiceManagerPresenter showServiceManagerView(VStoritve storitve);
	void showSaldkontFormView(Saldkont saldkont);
	void showCreditNoteView(PaymentData paymentData);
	/**
	 * id names the form, and number is the value the input starts with.
	 */
	void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number);
	/**
	 * classFrom passes the caller's class along to the invoice service view.
	 */
	InvoiceServicePresenter showInvoiceServiceView(Class<?> classFrom, PaymentData paymentData);
	/**
	 * The email form gets the message, its attachments and a list of ids in separate arguments.
	 */
	void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList);
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	/**
	 * Returns the presenter of the opened transaction entry form.
	 */
	TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData);
	void showActManagerView(VAct act);
	void showDocumentNotesManagerView(VKupcibelezke kupcibelezke);
	void showOwnerSelectFormView(String sporociloKupca);
}
