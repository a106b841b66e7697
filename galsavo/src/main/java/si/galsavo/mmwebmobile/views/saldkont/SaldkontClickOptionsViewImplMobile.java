/*
 * A mobile popover that lists the actions for a selected Saldkont entry as full-width buttons in
 * one vertical group. Each button is built with the presenter event bus and its own event object.
 * The shared presenter shows or hides buttons through the set...ButtonVisible methods. It opens
 * follow-up screens through the show... methods, most of which hand off to the proxy's mobile view
 * shower and pass on the same bus. Interface methods for actions the popover does not build do
 * nothing, and showTransactionEntryFormView returns null. The layout is built in the constructor,
 * so every visibility setter works as soon as the view exists.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.gson.GsonBuilder;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.Component;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsView;
import si.galsavo.mmweb.views.saldkont.SaldkontClickOptionsViewImpl;
import si.galsavo.mmweb.views.saldkont.TransactionEntryFormPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class SaldkontClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements SaldkontClickOptionsView {
	
	/**
	 * One field per button that the presenter can show or hide; actions that the popover does not
	 * offer have no field.
	 */
	private NormalButton printButton;
	private NormalButton createReportButton;
	private NormalButton showPdfButton;
	private NormalButton sendPdfButton;
	private NormalButton showVesselOwnerInfoButton;
	private NormalButton showPaymentSystemResponseButton;
	private NormalButton paymentButton;
	private NormalButton directDebitButton;
	private NormalButton repaymentButton;
	private NormalButton reversalButton;
	private NormalButton advancePaymentRefundButton;
	private NormalButton paymentRefundButton;
	private NormalButton minorAdjustmentButton;
	
	public SaldkontClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// initLayout runs here, not in a separate init call, so all button fields are non-null
		// before the presenter makes its first call.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes to the popover's navigation view header, not to the popover itself.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		// The group and every button use 100% width, so the buttons stretch across the popover
		// width.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each button gets the presenter bus, a label translated through the proxy, and a new
		// instance of its event.
		printButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PRINT_V"), new InvoiceEvents.PrintEvent());
		printButton.setWidth(100, Unit.PERCENTAGE);
		
		createReportButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		createReportButton.setWidth(100, Unit.PERCENTAGE);
		
		showPdfButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PDF_FILE"), new InvoiceEvents.ShowPrintedDocumentEvent());
		showPdfButton.setWidth(100, Unit.PERCENTAGE);
		
		sendPdfButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEND_PDF_FILE"), new InvoiceEvents.SendPrintedDocumentEvent());
		sendPdfButton.setWidth(100, Unit.PERCENTAGE);
		
		showVesselOwnerInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(100, Unit.PERCENTAGE);
		
		showPaymentSystemResponseButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PAYMENT_SYSTEM_RESPONSE"), new InvoiceEvents.ShowPaymentSystemResponseEvent());
		showPaymentSystemResponseButton.setWidth(100, Unit.PERCENTAGE);
		
		paymentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_NS"), new InvoiceEvents.PaymentEvent());
		paymentButton.setWidth(100, Unit.PERCENTAGE);
		
		directDebitButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("DIRECT_DEBIT"), new InvoiceEvents.DirectDebitPaymentEvent());
		directDebitButton.setWidth(100, Unit.PERCENTAGE);
		
		repaymentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("REPAYMENT_NS"), new InvoiceEvents.RepaymentEvent());
		repaymentButton.setWidth(100, Unit.PERCENTAGE);
		
		reversalButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), new InvoiceEvents.ReversalEvent());
		reversalButton.setWidth(100, Unit.PERCENTAGE);
		
		advancePaymentRefundButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("ADVANCE_PAYMENT_REFUND"), new InvoiceEvents.AdvancePaymentRefundEvent());
		advancePaymentRefundButton.setWidth(100, Unit.PERCENTAGE);
		
		paymentRefundButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_REFUND"), new InvoiceEvents.PaymentRefundEvent());
		paymentRefundButton.setWidth(100, Unit.PERCENTAGE);
		
		minorAdjustmentButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("MINOR_ADJUSTMENT_NS"), new InvoiceEvents.MinorAdjustmentEvent());
		minorAdjustmentButton.setWidth(100, Unit.PERCENTAGE);
		
		// This call, not creation order, sets the order on screen: the PDF buttons come before the
		// create-report button, although the create-report button is built earlier.
		contentGroup.addComponents(printButton, showPdfButton, sendPdfButton, createReportButton,
				showVesselOwnerInfoButton, showPaymentSystemResponseButton, paymentButton, 
				directDebitButton, repaymentButton, reversalButton, 
				advancePaymentRefundButton, paymentRefundButton, minorAdjustmentButton);
		
		// The group is the first child of the popover layout, and isAnyButtonVisible depends on
		// finding it at index 0.
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeWindow() {
		// Closes the popover itself; nothing else is cleaned up here.
		close();
	}

	@Override
	public void showNotification(String notification) {
		// Messages go through the proxy's mobile window manager; unlike this one, the warning,
		// error and question calls below also pass the presenter bus.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		// senderId is passed through unchanged, together with the bus, to the window manager.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setPrintButtonVisible(boolean visible) {
		printButton.setVisible(visible);
	}

	@Override
	public void setCreateReportButtonVisible(boolean visible) {
		createReportButton.setVisible(visible);
	}

	@Override
	public void setShowPDFButtonVisible(boolean visible) {
		showPdfButton.setVisible(visible);
	}

	@Override
	public void setSendPDFButtonVisible(boolean visible) {
		sendPdfButton.setVisible(visible);
	}
	
	/**
	 * Like the other empty setters below, this accepts a call from the shared presenter interface
	 * and ignores it, because the popover has no matching button.
	 */
	@Override
	public void setShowDetailsButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setShowPaymentDetailsButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setCreateXmlButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void setShowPaymentSystemResponseButtonVisible(boolean visible) {
		showPaymentSystemResponseButton.setVisible(visible);
	}

	@Override
	public void setSendToFiscalServerButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setSendToSapButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setSendToNavButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setSendToBookeepingButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setSendToFobKeyButtonVisible(boolean visible) {
		//not available for mobile
	}	
	
	@Override
	public void setCloseButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setCompensationButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setPaymentButtonVisible(boolean visible) {
		paymentButton.setVisible(visible);
	}

	@Override
	public void setDirectDebitButtonVisible(boolean visible) {
		directDebitButton.setVisible(visible);
	}

	@Override
	public void setRepaymentButtonVisible(boolean visible) {
		repaymentButton.setVisible(visible);
	}

	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}

	@Override
	public void setCreditNoteButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setPartialCreditNoteButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setDepositRefundButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setCreditNoteRefundButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setCreditNoteWriteOffButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setAdvancePaymentFullRefundButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setAdvancePaymentRefundButtonVisible(boolean visible) {
		advancePaymentRefundButton.setVisible(visible);
	}

	@Override
	public void setPaymentRefundButtonVisible(boolean visible) {
		paymentRefundButton.setVisible(visible);
	}
	
	@Override
	public void setMinorAdjustmentButtonVisible(boolean visible) {
		minorAdjustmentButton.setVisible(visible);
	}
	
	@Override
	public void setRecalculateSubleaseButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setTransferToOwnerButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setShowActButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setFirstHorizontalRuleLabelVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setCopyInvoiceButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setEditDataButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setDeleteLastInvoiceButtonVisible(boolean visible) {
		//not available for mobile
	}
	
	@Override
	public void setEditInvoiceButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public void setEditPaymentButtonVisible(boolean visible) {
		//not available for mobile
	}

	@Override
	public boolean isAnyButtonVisible() {
		// The cast holds only while the VerticalComponentGroup added in initLayout remains the
		// layout's first component; putting anything before it breaks the cast.
		VerticalComponentGroup rootComponent = (VerticalComponentGroup) getLayout().getComponent(0);
		Iterator<Component> componentIterator = rootComponent.getComponentIterator();
		// Returns true at the first visible child. If every setter was called with false, or the
		// group is empty, the loop finds nothing and the result is false.
		while(componentIterator.hasNext()) {
			Component component = componentIterator.next();
			if(Objects.nonNull(component) && component.isVisible()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void checkMobileInterface() {
		// The bus is set on the proxy's mobile JS component before every call, here and in
		// sendMobileRequestData, so the component holds this view's bus when the call runs.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().checkMobileInterface();
	}

	@Override
	public void sendMobileRequestData(MobileRequestData requestData) {
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		// The request is turned into JSON with a default Gson instance and stored in the component
		// state; this must happen before sendRequest, which follows.
		getProxy().getMobileComponentJS().getState().setRequestDataJson(new GsonBuilder().create().toJson(requestData));
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void redirectToUrl(String url) {
		getProxy().getWebUtilityManager().redirectToUrl(url);
	}

	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShowerMobile().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	/**
	 * Empty, like the other show... methods marked unavailable; a call opens nothing and gives no
	 * feedback.
	 */
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		// not available for mobile
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showInvoiceDataManagerView(VRacunData racunDataFilterData) {
		// not available for mobile
	}

	@Override
	public void showInvoicePaymentDataManagerView(VExchange exchangeFilterData) {
		// not available for mobile
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Only the id is passed on, together with the bus; the view shower loads and shows the
		// data.
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			boolean enabled) {
		// Extends the interface call by passing null and false for two further view-shower
		// parameters that the interface does not expose.
		getProxy().getViewShowerMobile().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, null, enabled, false);
	}

	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		// not available for mobile
	}

	@Override
	public void showSaldkontCompensationView(VSaldkont saldkontParamData) {
		// not available for mobile
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShowerMobile().showPaymentFormView(getPresenterEventBus(), paymentData);
	}

	@Override
	public void showSaldkontReversalFormView(Saldkont saldkont) {
		getProxy().getViewShowerMobile().showSaldkontReversalFormView(getPresenterEventBus(), saldkont);
	}

	@Override
	public void showDepositRefundFormView(Long idSaldkontDeposit) {
		// not available for mobile
	}
	
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData) {
		// Returns whatever presenter the view shower hands back, so the caller can work with the
		// opened manager; the filter data goes through unchanged and the third argument is null.
		return getProxy().getViewShowerMobile().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showSaldkontFormView(Saldkont saldkont) {
		// not available for mobile		
	}

	@Override
	public void showCreditNoteView(PaymentData paymentData) {
		// not available for mobile		
	}

	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		getProxy().getViewShowerMobile().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);
	}
	
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShowerMobile().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		// Adds two fixed flags, false and true, to the interface arguments before handing them to
		// the view shower.
		getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShowerMobile().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	/**
	 * Returns null instead of a presenter, so any caller that uses the result has to handle null
	 * on mobile.
	 */
	@Override
	public TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData) {
		// not available for mobile
		return null;
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		// not available for mobile
	}
	
	@Override
	public void showDocumentNotesManagerView(VKupcibelezke kupcibelezkeFilterData) {
		// Document notes open the owner notes manager, and the desktop
		// SaldkontClickOptionsViewImpl class is passed as the caller class, not this mobile class.
		getProxy().getViewShowerMobile().showOwnerNotesManagerView(getPresenterEventBus(), SaldkontClickOptionsViewImpl.class, kupcibelezkeFilterData);
	}

	@Override
	public void showOwnerSelectFormView(String caption) {
		//not available for mobile
	}
}
