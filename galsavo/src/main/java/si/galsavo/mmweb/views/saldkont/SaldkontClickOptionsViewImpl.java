/*
 * Builds a popup window of action buttons for a single saldkont record and lets a presenter decide
 * which buttons appear and which follow-up windows open. The constructor creates every button and
 * one divider label, then adds them to the window layout in a fixed order. Each button receives
 * the presenter event bus and an event object, and this class attaches no click handling of its
 * own. The presenter then switches parts on or off through the set...Visible methods, can ask
 * isAnyButtonVisible whether anything is left to show, and calls the show... methods. Those
 * methods forward their data, together with the same bus, to the proxy's view shower, while
 * messages, redirects and cookies go through other managers on the proxy.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.math.BigDecimal;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

/**
 * Implements the view side of the saldkont click-options dialog: it holds components and
 * delegates, and it makes no decision about which actions apply to a record.
 */
public class SaldkontClickOptionsViewImpl extends BaseViewWindowImpl implements SaldkontClickOptionsView {
	
	/**
	 * Every button field is assigned exactly once in initLayout, which the constructor calls, so
	 * each setter below acts on the same instance that sits in the layout.
	 */
	private PrintButton createReportButton;
	private PrintButton createXmlButton;
	private FileButton showPDFButton;
	private EmailButton sendPDFButton;
	private InfoButton showDetailsButton;
	private InfoButton showPaymentDetailsButton;
	private InfoButton showVesselOwnerInfoButton;
	private InfoButton showPaymentSystemResponseButton;
	private ControlButton sendToFiscalServerButton;
	private ControlButton sendToSapButton;
	private ControlButton sendToNavButton;
	private ControlButton sendToBookeepingButton;
	private ControlButton sendToFobKeyButton;
	private MoneyButton closeButton;
	private MoneyButton compensationButton;
	private MoneyButton paymentButton;
	private MoneyButton directDebitButton;
	private MoneyButton repaymentButton;
	private MoneyButton reversalButton;
	private MoneyButton creditNoteButton;
	private MoneyButton partialCreditNoteButton;
	private MoneyButton depositRefundButton;
	private MoneyButton creditNoteRefundButton;
	private MoneyButton creditNoteWriteOffButton;
	private MoneyButton advancePaymentFullRefundButton;
	private MoneyButton advancePaymentRefundButton;
	private MoneyButton paymentRefundButton;
	private MoneyButton minorAdjustmentButton;
	private ControlButton transferToOwnerButton;
	private TableButton showActButton;
	/**
	 * Divider between the action buttons and the notes, copy, edit and delete group; it is the
	 * only component in the layout that is not a button.
	 */
	private Label firstHorizontalRuleLabel;
	private InfoButton showDocumentNotesButton;
	private EditButton editDataButton;
	private EditButton editInvoiceButton;
	private EditButton editPaymentButton;
	private DeleteButton deleteLastInvoiceButton;
	private EditButton copyInvoiceButton;
	private MoneyButton recalculateSubleaseButton;

	/**
	 * Both arguments are passed straight to the base window, and the getters used throughout this
	 * class (getPresenterEventBus, getProxy, getLayout) read them back from there.
	 */
	public SaldkontClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Runs inside the constructor, so every field is non-null before the presenter can call
		// any setter; a setter called before this point would hit a null field.
		initLayout();
	}
	
	/**
	 * Forwards to the window's own setCaption so the presenter can set the title without depending
	 * on the window API.
	 */
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Creates all components in a single pass and adds them to the layout at the end; the creation
	 * order here has no effect on the display order, which comes only from the addComponents call.
	 */
	private void initLayout() {
		// Every button gets three things: the presenter bus, a caption looked up by translation
		// key through the proxy, and a fresh event instance that identifies the action for whoever
		// handles it.
		createReportButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_REPORT"), new ReportEvents.ShowBatchPrintFormViewEvent());
		// Every button is fixed at 200 points wide, so the column stays even no matter how long a
		// translated caption is.
		createReportButton.setWidth(200, Unit.POINTS);
		// Each button is passed through the same alignment helper with the proxy's style
		// generator, so icon and caption line up left in the column; a new button should get the
		// same call.
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createReportButton, getProxy().getStyleGenerator());
		
		createXmlButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("GENERATE_XML_FILE"), new InvoiceEvents.GenerateXmlFileEvent());
		createXmlButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createXmlButton, getProxy().getStyleGenerator());
		
		showPDFButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PDF_FILE"), new InvoiceEvents.ShowPrintedDocumentEvent());
		showPDFButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showPDFButton, getProxy().getStyleGenerator());
		
		sendPDFButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_PDF_FILE"), new InvoiceEvents.SendPrintedDocumentEvent());
		sendPDFButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendPDFButton, getProxy().getStyleGenerator());
		
		showDetailsButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DETAILS"), new InvoiceEvents.ShowInvoiceDataManagerViewEvent());
		showDetailsButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showDetailsButton, getProxy().getStyleGenerator());
		
		showPaymentDetailsButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PAYMENT_DETAILS"), new InvoiceEvents.ShowInvoicePaymentDataManagerViewEvent());
		showPaymentDetailsButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showPaymentDetailsButton, getProxy().getStyleGenerator());
		
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showVesselOwnerInfoButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		showPaymentSystemResponseButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_PAYMENT_SYSTEM_RESPONSE"), new InvoiceEvents.ShowPaymentSystemResponseEvent());
		showPaymentSystemResponseButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showPaymentSystemResponseButton, getProxy().getStyleGenerator());

		// The integration buttons share the ControlButton type and differ only in caption key and
		// event class, so the event class is what tells them apart to any receiver.
		sendToFiscalServerButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_TO_FISCAL_SERVER"), new InvoiceEvents.SendToFiscalServerEvent());
		sendToFiscalServerButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendToFiscalServerButton, getProxy().getStyleGenerator());

		// The caption key is resolved by the proxy translation, so the visible text comes from
		// there and not from this code.
		sendToSapButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"), new InvoiceEvents.SendToSapEvent());
		sendToSapButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendToSapButton, getProxy().getStyleGenerator());

		sendToNavButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"), new InvoiceEvents.SendToNavEvent());
		sendToNavButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendToNavButton, getProxy().getStyleGenerator());

		sendToBookeepingButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"), new InvoiceEvents.SendToBookeepingEvent());
		sendToBookeepingButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendToBookeepingButton, getProxy().getStyleGenerator());

		sendToFobKeyButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_CREDIT_TO_FOB_KEY"), new InvoiceEvents.SendToFobKeyEvent());
		sendToFobKeyButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendToFobKeyButton, getProxy().getStyleGenerator());

		// The money actions all use MoneyButton; only the event instance decides which operation a
		// click stands for.
		closeButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CLOSE_V"), new InvoiceEvents.ShowSaldkontCloseViewEvent());
		closeButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(closeButton, getProxy().getStyleGenerator());

		compensationButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("OFFSET_NS"), new InvoiceEvents.ShowSaldkontCompensationViewEvent());
		compensationButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(compensationButton, getProxy().getStyleGenerator());

		// PaymentEvent and DirectDebitPaymentEvent are separate event classes, even though both
		// buttons lead to a payment action.
		paymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_NS"), new InvoiceEvents.PaymentEvent());
		paymentButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(paymentButton, getProxy().getStyleGenerator());

		directDebitButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("DIRECT_DEBIT"), new InvoiceEvents.DirectDebitPaymentEvent());
		directDebitButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(directDebitButton, getProxy().getStyleGenerator());

		repaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("REPAYMENT_NS"), new InvoiceEvents.RepaymentEvent());
		repaymentButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(repaymentButton, getProxy().getStyleGenerator());

		reversalButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), new InvoiceEvents.ReversalEvent());
		reversalButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(reversalButton, getProxy().getStyleGenerator());
		
		creditNoteButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREDIT_NOTE"), new InvoiceEvents.CreditNoteEvent());
		creditNoteButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(creditNoteButton, getProxy().getStyleGenerator());
		
		partialCreditNoteButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PARTIAL_CREDIT_NOTE"), new InvoiceEvents.PartialCreditNoteEvent());
		partialCreditNoteButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(partialCreditNoteButton, getProxy().getStyleGenerator());

		// The deposit refund button is created here but placed after reversal and before the
		// credit note group in the layout, because the layout follows the addComponents argument
		// order.
		depositRefundButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_DEPOSIT_REFUND"), new InvoiceEvents.DepositRefundEvent());
		depositRefundButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(depositRefundButton, getProxy().getStyleGenerator());

		creditNoteRefundButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_CREDIT_NOTE_REFUND"), new InvoiceEvents.CreditNoteRefundEvent());
		creditNoteRefundButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(creditNoteRefundButton, getProxy().getStyleGenerator());

		creditNoteWriteOffButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_CREDIT_NOTE_WRITE_OFF"), new InvoiceEvents.CreditNoteWriteOffEvent());
		creditNoteWriteOffButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(creditNoteWriteOffButton, getProxy().getStyleGenerator());

		advancePaymentFullRefundButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADVANCE_PAYMENT_FULL_REFUND"), new InvoiceEvents.AdvancePaymentFullRefundEvent());
		advancePaymentFullRefundButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(advancePaymentFullRefundButton, getProxy().getStyleGenerator());

		advancePaymentRefundButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADVANCE_PAYMENT_REFUND"), new InvoiceEvents.AdvancePaymentRefundEvent());
		advancePaymentRefundButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(advancePaymentRefundButton, getProxy().getStyleGenerator());

		paymentRefundButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PAYMENT_REFUND"), new InvoiceEvents.PaymentRefundEvent());
		paymentRefundButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(paymentRefundButton, getProxy().getStyleGenerator());

		minorAdjustmentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("MINOR_ADJUSTMENT_NS"), new InvoiceEvents.MinorAdjustmentEvent());
		minorAdjustmentButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(minorAdjustmentButton, getProxy().getStyleGenerator());
		
		// Created after the minor adjustment button and added in the same relative position, just
		// before the owner transfer button.
		recalculateSubleaseButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("RECALCULATE_SUBLEASE"), new InvoiceEvents.RecalculateSubleaseEvent());
		recalculateSubleaseButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(recalculateSubleaseButton, getProxy().getStyleGenerator());

		transferToOwnerButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TRANSFER_RECORD_TO_NEW_OWNER"), new InvoiceEvents.TransferRecordToNewOwnerEvent());
		transferToOwnerButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(transferToOwnerButton, getProxy().getStyleGenerator());

		// Unlike the other events, this one is built with a fixed string argument, which is the
		// only per-button data any event in this class carries.
		showActButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("SALDKONT"));
		showActButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showActButton, getProxy().getStyleGenerator());
		
		// The label comes from the web utility manager rather than being built here, so its look
		// is set in that shared helper.
		firstHorizontalRuleLabel = getProxy().getWebUtilityManager().createHorizontalRuleLabel();
		
		showDocumentNotesButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("NOTES_HISTORY"), new OwnerNoteEvents.ShowDocumentNotesManagerViewEvent());
		showDocumentNotesButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showDocumentNotesButton, getProxy().getStyleGenerator());
		
		copyInvoiceButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_COPY"), new InvoiceEvents.CopySaldkontEvent());
		copyInvoiceButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(copyInvoiceButton, getProxy().getStyleGenerator());
		
		editDataButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_DATA"), new InvoiceEvents.EditSaldkontEvent());
		editDataButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editDataButton, getProxy().getStyleGenerator());
		
		editInvoiceButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_INVOICE"), new InvoiceEvents.EditInvoiceEvent());
		editInvoiceButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editInvoiceButton, getProxy().getStyleGenerator());
		
		editPaymentButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_PAYMENT"), new InvoiceEvents.EditPaymentEvent());
		editPaymentButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editPaymentButton, getProxy().getStyleGenerator());
		
		// Built with the shared DeleteButton type; nothing in this class asks for confirmation, so
		// any such step would have to come from the button or from the event's receiver.
		deleteLastInvoiceButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), new InvoiceEvents.DeleteSaldkontEvent());
		deleteLastInvoiceButton.setWidth(200, Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteLastInvoiceButton, getProxy().getStyleGenerator());
		
		// This single call fixes the on-screen order. A new button needs a field, creation above,
		// an entry here and a visibility setter; if it is left out here it never appears, and
		// isAnyButtonVisible does not see it.
		getLayout().addComponents(showPDFButton, sendPDFButton, createReportButton, createXmlButton,
									showDetailsButton, showPaymentDetailsButton, showVesselOwnerInfoButton, showPaymentSystemResponseButton, 
									sendToFiscalServerButton, sendToSapButton, sendToNavButton, sendToBookeepingButton, sendToFobKeyButton,
									closeButton, compensationButton, paymentButton, directDebitButton, repaymentButton,
									reversalButton, depositRefundButton,
									creditNoteButton, partialCreditNoteButton, creditNoteRefundButton, creditNoteWriteOffButton,
									advancePaymentFullRefundButton, advancePaymentRefundButton, paymentRefundButton, minorAdjustmentButton,
									recalculateSubleaseButton,
									transferToOwnerButton, showActButton, firstHorizontalRuleLabel, showDocumentNotesButton,
									copyInvoiceButton, editDataButton, editInvoiceButton, editPaymentButton, deleteLastInvoiceButton);
	}

	/**
	 * Closes this window directly through the base window's close method.
	 */
	@Override
	public void closeWindow() {
		close();
	}

	/**
	 * Unlike warning, error and question, a notification is shown without the presenter bus, so
	 * nothing is sent back to the presenter from it.
	 */
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	/**
	 * The presenter bus is handed to the window manager with the warning text.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * Same path as showWarning, with the presenter bus passed along with the error text.
	 */
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	/**
	 * senderId is forwarded unchanged next to the question text and the presenter bus; the window
	 * manager gets no other context about which caller asked.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void setPrintButtonVisible(boolean visible) {
		
	}

	/**
	 * Each visibility setter flips one component. In Vaadin a hidden component is not rendered, so
	 * hidden buttons leave no gap in the column, and a later call with true shows the button again
	 * in its original slot.
	 */
	@Override
	public void setCreateReportButtonVisible(boolean visible) {
		createReportButton.setVisible(visible);
	}

	@Override
	public void setCreateXmlButtonVisible(boolean visible) {
		createXmlButton.setVisible(visible);
	}

	@Override
	public void setShowPDFButtonVisible(boolean visible) {
		showPDFButton.setVisible(visible);
	}

	@Override
	public void setSendPDFButtonVisible(boolean visible) {
		sendPDFButton.setVisible(visible);
	}

	@Override
	public void setShowDetailsButtonVisible(boolean visible) {
		showDetailsButton.setVisible(visible);
	}

	@Override
	public void setShowPaymentDetailsButtonVisible(boolean visible) {
		showPaymentDetailsButton.setVisible(visible);
	}

	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}

	@Override
	public void setShowPaymentSystemResponseButtonVisible(boolean visible) {
		showPaymentSystemResponseButton.setVisible(visible);
	}
	
	/**
	 * The integration visibility setters are independent, so the presenter may show any mix of
	 * them for one record.
	 */
	@Override
	public void setSendToFiscalServerButtonVisible(boolean visible) {
		sendToFiscalServerButton.setVisible(visible);
	}
	
	@Override
	public void setSendToSapButtonVisible(boolean visible) {
		sendToSapButton.setVisible(visible);

	}

	@Override
	public void setSendToNavButtonVisible(boolean visible) {
		sendToNavButton.setVisible(visible);
	}

	@Override
	public void setSendToBookeepingButtonVisible(boolean visible) {
		sendToBookeepingButton.setVisible(visible);
	}

	@Override
	public void setSendToFobKeyButtonVisible(boolean visible) {
		sendToFobKeyButton.setVisible(visible);
	}

	/**
	 * Visibility setters for the money actions; each one touches only its own button, and together
	 * they decide which payment operations are offered.
	 */
	@Override
	public void setCloseButtonVisible(boolean visible) {
		closeButton.setVisible(visible);
	}

	@Override
	public void setCompensationButtonVisible(boolean visible) {
		compensationButton.setVisible(visible);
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
		creditNoteButton.setVisible(visible);
	}
	
	@Override
	public void setPartialCreditNoteButtonVisible(boolean visible) {
		partialCreditNoteButton.setVisible(visible);
	}

	@Override
	public void setDepositRefundButtonVisible(boolean visible) {
		depositRefundButton.setVisible(visible);
	}

	@Override
	public void setCreditNoteRefundButtonVisible(boolean visible) {
		creditNoteRefundButton.setVisible(visible);
	}

	@Override
	public void setCreditNoteWriteOffButtonVisible(boolean visible) {
		creditNoteWriteOffButton.setVisible(visible);
	}

	@Override
	public void setAdvancePaymentFullRefundButtonVisible(boolean visible) {
		advancePaymentFullRefundButton.setVisible(visible);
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
		recalculateSubleaseButton.setVisible(visible);
	}

	/**
	 * Hiding the transfer or log button leaves the divider label alone; the label has its own
	 * setter below.
	 */
	@Override
	public void setTransferToOwnerButtonVisible(boolean visible) {
		transferToOwnerButton.setVisible(visible);
	}
	
	@Override
	public void setShowActButtonVisible(boolean visible) {
		showActButton.setVisible(visible);
	}

	/**
	 * The label is a layout component, so while it is visible isAnyButtonVisible returns true even
	 * if every button is hidden.
	 */
	@Override
	public void setFirstHorizontalRuleLabelVisible(boolean visible) {
		firstHorizontalRuleLabel.setVisible(visible);
	}
	
	@Override
	public void setCopyInvoiceButtonVisible(boolean visible) {
		copyInvoiceButton.setVisible(visible);
	}
	
	@Override
	public void setEditDataButtonVisible(boolean visible) {
		editDataButton.setVisible(visible);
	}

	/**
	 * Toggles the button wired to DeleteSaldkontEvent; the field name is what the presenter-facing
	 * method is named after.
	 */
	@Override
	public void setDeleteLastInvoiceButtonVisible(boolean visible) {
		deleteLastInvoiceButton.setVisible(visible);
	}
	
	@Override
	public void setEditInvoiceButtonVisible(boolean visible) {
		editInvoiceButton.setVisible(visible);
	}

	@Override
	public void setEditPaymentButtonVisible(boolean visible) {
		editPaymentButton.setVisible(visible);
	}
	
	/**
	 * Scans the live layout rather than the button fields, so it reflects exactly what
	 * addComponents put there. Example: with every button hidden and the divider still visible,
	 * the loop stops at the divider and returns true.
	 */
	@Override
	public boolean isAnyButtonVisible() {
		// Index access walks components in layout order and stops at the first visible one, so at
		// most one full pass is made.
		for (int i = 0; i < getLayout().getComponentCount(); i++) {
	        Component component = getLayout().getComponent(i);
	        // A null entry is skipped rather than dereferenced; only a non-null component whose
	        // isVisible is true ends the scan.
	        if (Objects.nonNull(component) && component.isVisible()) {
	        	return true;
	        }
	    }
		// Reached only when no component in the layout is visible, for example after the presenter
		// has hidden every button and the divider.
		return false;
	}
	
	@Override
	public void checkMobileInterface() {
		
		
	}

	@Override
	public void sendMobileRequestData(MobileRequestData requestData) {
		
	}

	/**
	 * Delegates to the web utility manager with the given URL unchanged.
	 */
	@Override
	public void redirectToUrl(String url) {
		getProxy().getWebUtilityManager().redirectToUrl(url);
	}

	/**
	 * Stores the value through the proxy's cookie manager with the given name and value, both
	 * unchanged.
	 */
	@Override
	public void setValueToCookie(String cookieName, String value) {
		getProxy().getCookieManager().setValueToCookie(cookieName, value);
	}

	/**
	 * From here on, each show method opens a view through the proxy's view shower and passes the
	 * presenter bus first, so the opened view is created with the same bus as this window.
	 */
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	/**
	 * The same FileByteData is routed to a download view here and to a show view below; the caller
	 * chooses between them by which method it calls.
	 */
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	/**
	 * The parameter is used as filter data for the invoice data manager and is forwarded
	 * unchanged.
	 */
	@Override
	public void showInvoiceDataManagerView(VRacunData racunDataFilterData) {
		getProxy().getViewShower().showInvoiceDataManagerView(getPresenterEventBus(), racunDataFilterData);
	}

	@Override
	public void showInvoicePaymentDataManagerView(VExchange exchangeFilterData) {
		getProxy().getViewShower().showInvoicePaymentDataManagerView(getPresenterEventBus(), exchangeFilterData);
	}

	/**
	 * Takes only an id and passes it straight on; no lookup happens in this class.
	 */
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	/**
	 * Adds two fixed arguments the caller cannot set: null in the slot after fieldHeight and false
	 * as the last argument, with enabled passed through between them.
	 */
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, boolean enabled) {
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, null, enabled, false);
	}

	/**
	 * The close and compensation views both receive the same VSaldkont parameter type, forwarded
	 * unchanged.
	 */
	@Override
	public void showSaldkontCloseView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCloseView(getPresenterEventBus(), saldkontParamData);
	}

	@Override
	public void showSaldkontCompensationView(VSaldkont saldkontParamData) {
		getProxy().getViewShower().showSaldkontCompensationView(getPresenterEventBus(), saldkontParamData);
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}
	
	@Override
	public void showSaldkontReversalFormView(Saldkont saldkont) {
		getProxy().getViewShower().showSaldkontReversalFormView(getPresenterEventBus(), saldkont);
	}

	/**
	 * Only the deposit record's id is passed on, not an entity.
	 */
	@Override
	public void showDepositRefundFormView(Long idSaldkontDeposit) {
		getProxy().getViewShower().showDepositRefundFormView(getPresenterEventBus(), idSaldkontDeposit);
	}

	/**
	 * Passes null as the last argument and returns the presenter the view shower creates, so the
	 * caller can keep working with that view.
	 */
	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData) {
		return getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showSaldkontFormView(Saldkont saldkont) {
		getProxy().getViewShower().showSaldkontFormView(getPresenterEventBus(), saldkont);
	}

	@Override
	public void showCreditNoteView(PaymentData paymentData) {
		getProxy().getViewShower().showCreditNoteView(getPresenterEventBus(), paymentData);
	}

	/**
	 * All four values are forwarded as given; the number may be prefilled or null depending on the
	 * caller.
	 */
	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);
	}

	/**
	 * The caller's class is forwarded with the payment data, and the resulting presenter is
	 * returned to the caller.
	 */
	@Override
	public InvoiceServicePresenter showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData) {
		return getProxy().getViewShower().showInvoiceServiceView(getPresenterEventBus(), callerClass, paymentData);
	}

	/**
	 * Fixes two flags, false then true, between the attachments and the customer id list; callers
	 * set only the email, its attachments and the ids.
	 */
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	/**
	 * Returns the transaction entry presenter from the view shower so the caller can keep
	 * interacting with the opened form.
	 */
	@Override
	public TransactionEntryFormPresenter showTransactionEntryFormView(PaymentData paymentData) {
		return getProxy().getViewShower().showTransactionEntryFormView(getPresenterEventBus(), paymentData);
	}

	/**
	 * Opens the log manager with the act filter given by the caller; the log button's event
	 * carries its own fixed string.
	 */
	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}

	/**
	 * Calls the owner notes manager, not a separately named document notes view, and passes this
	 * class as the caller class together with the filter data.
	 */
	@Override
	public void showDocumentNotesManagerView(VKupcibelezke kupcibelezkeFilterData) {
		getProxy().getViewShower().showOwnerNotesManagerView(getPresenterEventBus(), SaldkontClickOptionsViewImpl.class, kupcibelezkeFilterData);
	}

	/**
	 * Passes null as the second argument, so only the caption is supplied to the owner select
	 * view.
	 */
	@Override
	public void showOwnerSelectFormView(String caption) {
		getProxy().getViewShower().showOwnerSelectView(getPresenterEventBus(), null, caption);
	}
}
