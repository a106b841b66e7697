/*
 * Drives the popup of actions offered for one selected ledger record: it loads that record's
 * entity and printed document, then shows or hides each button according to the user's rights,
 * marina settings, the record type and the record's open or reversed state. Each button click
 * arrives as an event on the bus. Most handlers close the popup and then either open a follow-up
 * view prefilled from the selected record, or call a backend service and report the result as a
 * notification, warning or error, often posting a success event on the global bus. Actions that
 * need confirmation show a question tagged with one of the sender id constants, and the dialog
 * answer handler uses that id to run the matching action on YES. callerEvent records which refund
 * or write-off flow was started, so a later services-invoiced event can finish a credit note
 * write-off.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.BatchPrint.BatchPrintPriority;
import si.galsavo.mm.entities.BatchPrint.BatchPrintType;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nknjizba.NknjizbaType;
import si.galsavo.mm.entities.NnpaymentSystem.PaymentSystem;
import si.galsavo.mm.entities.PaymentLink;
import si.galsavo.mm.entities.PaymentLink.RequestType;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.Saldkont.SaldkontOptionsType;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.SaldkontKnjizbe;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VExchange;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.PaymentSystemOperation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents.ShowActManagerViewEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.AdvancePaymentFullRefundEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.AdvancePaymentFullRefundSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.AdvancePaymentRefundEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.CopySaldkontEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.CreditNoteEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.CreditNoteRefundEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.CreditNoteWriteOffEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.DeleteSaldkontEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.DeleteSaldkontSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.DepositRefundEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.DirectDebitPaymentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.EditInvoiceEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.EditPaymentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.EditSaldkontEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.FiscalizationSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.GenerateXmlFileEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.InvoiceServicesSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.MinorAdjustmentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.PartialCreditNoteEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.PaymentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.PaymentRefundEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.PaymentSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.PrintEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.RecalculateSubleaseEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.RepaymentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ReversalEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SaldkontWriteToDBSuccessEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendPrintedDocumentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendToBookeepingEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendToFiscalServerEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendToFobKeyEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendToNavEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.SendToSapEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowInvoiceDataManagerViewEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowInvoicePaymentDataManagerViewEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowPaymentSystemResponseEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowPrintedDocumentEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowSaldkontCloseViewEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.ShowSaldkontCompensationViewEvent;
import si.galsavo.mmweb.events.main.InvoiceEvents.TransferRecordToNewOwnerEvent;
import si.galsavo.mmweb.events.main.OwnerEvents.OwnerSelectSuccessEvent;
import si.galsavo.mmweb.events.main.OwnerNoteEvents.ShowDocumentNotesManagerViewEvent;
import si.galsavo.mmweb.events.main.ReportEvents.ShowBatchPrintFormViewEvent;
import si.galsavo.mmweb.events.main.ServiceEvents.InsertServiceEvent;
import si.galsavo.mmweb.events.main.VesselOwnerEvents.ShowVesselOwnerInfoViewEvent;
import si.galsavo.mmweb.js.mobile.MobileInterfaceCheckResponse;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;

public class SaldkontClickOptionsPresenter extends BasePresenter {

	private SaldkontClickOptionsView view;
	/**
	 * Filter data of the list the popup was opened from; only its caller class and its
	 * owner-unknown flag are read here.
	 */
	private VSaldkont saldkontFilterData;
	/**
	 * View row of the clicked record; most ids, amounts, dates and record-type tests come from
	 * here.
	 */
	private VSaldkont saldkontViewSelected;
	/**
	 * Entity loaded by the row's id in the constructor; copying, the activity log, document notes,
	 * owner transfer and several visibility checks read it.
	 */
	private Saldkont saldkontSelected;
	/**
	 * Printed document stored for the record, or null when none exists; a null value hides the
	 * show and send PDF buttons.
	 */
	private PrintDok printDok;
	/**
	 * Set by the deposit refund, credit note refund and write-off handlers; the service filter and
	 * the services-invoiced handler check whether it is a write-off event.
	 */
	private Object callerEvent;
	/**
	 * Read once from settings at construction; only the payment check uses it, to block paying
	 * invoices by post under Croatian or Montenegrin fiscalization.
	 */
	private FiscalizationType fiscalizationType;
	
	/**
	 * Sender ids tag number prompts and question dialogs; the answer handlers compare them
	 * trimmed, so each value must stay distinct from the others.
	 */
	private static final String PORTAL_PAYMENT_SENDER_ID = "PORTAL_PAYMENT_SENDER_ID";
	private static final String ADVANCE_PAYMENT_CREDIT_CARD_REFUND_SENDER_ID = "ADVANCE_PAYMENT_CREDIT_CARD_REFUND_SENDER_ID";
	private static final String RECALCULATE_SUBLEASE_CONFIRMATION_SENDER_ID = "RECALCULATE_SUBLEASE_CONFIRMATION_SENDER_ID";
	private static final String EDIT_INVOICE_CONFIRMATION_SENDER_ID = "EDIT_INVOICE_CONFIRMATION_SENDER_ID";
	private static final String EDIT_PAYMENT_CONFIRMATION_SENDER_ID = "EDIT_PAYMENT_CONFIRMATION_SENDER_ID";
	private static final String DELETE_LAST_INVOICE_CONFIRMATION_SENDER_ID = "DELETE_LAST_INVOICE_CONFIRMATION_SENDER_ID";
	
	/**
	 * The saldkontSelected parameter is a view row and is stored in saldkontViewSelected, while
	 * the field of the same name receives the entity loaded by that row's id. The entity must be
	 * loaded before the printed document lookup and before init, because both read it.
	 */
	public SaldkontClickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			SaldkontClickOptionsView view, VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.saldkontFilterData = saldkontFilterData;
		this.saldkontViewSelected = saldkontSelected;
		this.saldkontSelected = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontSelected.getSaldkontIdSaldkont());
		this.printDok = getEjbProxy().getPrintDok().getPrintedDocumentForSaldkont(this.saldkontSelected);
		this.fiscalizationType = FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false));
		// Runs last because the visibility rules read every field assigned above.
		init();
	}

	private void init() {
		// Caption is the translated options label, a dash, and the record's document number.
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + saldkontViewSelected.getSaldkontNRacuna());
		setFieldsVisibility();
		// The print button stays hidden until the view's mobile interface check answers with a
		// MobileInterfaceCheckResponse.
		view.checkMobileInterface();
	}
	
	/**
	 * Collects record classifications, user rights and settings first, then sets each button once
	 * from those flags. The record type string is looked up in the backend lists of advance
	 * payment, deposit refund and credit note types to classify the record.
	 */
	private void setFieldsVisibility() {
		PaymentSystem defaultPaymentSystem = PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		boolean advancePayment = getEjbProxy().getKnjizba().getAllRecordTypeStringsForAdvancePayments().contains(saldkontViewSelected.getSaldkontVrstaRacuna());
		boolean deposit = getEjbProxy().getKnjizba().getAllRecordTypeStringsForDepositRefunds().contains(saldkontViewSelected.getSaldkontVrstaRacuna());
		boolean creditNote = getEjbProxy().getKnjizba().getAllRecordTypeStringsForCreditNotes().contains(saldkontViewSelected.getSaldkontVrstaRacuna());
		// Here a record counts as a payment when it carries an exchange id; this only drives the
		// payment details button.
		boolean payment = Objects.nonNull(saldkontViewSelected.getSaldkontIdExchange());
		boolean stornoRight = getProxy().doesUserHaveRight(RightsPravica.STORNO);
		boolean creditNoteRight = getProxy().doesUserHaveRight(RightsPravica.CREDIT_NOTE);
		boolean refundRight = getProxy().doesUserHaveRight(RightsPravica.REFUND_REVERSAL);
		boolean changeInvoiceDateRight = getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC);
		boolean saldkontEditDataRight = getProxy().doesUserHaveRight(RightsPravica.SALDKONT_EDIT_DATA);
		// False when the caller class is PaymentTransactionInternalPresenter or one of its
		// supertypes; that hides every button that changes data. A missing caller class keeps
		// those buttons available.
		boolean crud = Objects.isNull(saldkontFilterData.getCallerClass()) 
						|| !saldkontFilterData.getCallerClass().isAssignableFrom(PaymentTransactionInternalPresenter.class);
		boolean editInvoice = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EDIT_INVOICE, false);
		boolean editPayment = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EDIT_INVOICE, false);
		// Only a received invoice can be copied into a new transaction entry.
		boolean copyRecord = saldkontSelected.isReceived() && saldkontSelected.isInvoice();
		// A print module whose key equals the record type string also qualifies the record for the
		// report button below.
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, saldkontViewSelected.getSaldkontVrstaRacuna());
		
		view.setPrintButtonVisible(false);//must check via event from main interface whether should be visible 
		// Needs the entity not to disable reports (an English yes/no string) and the record to be
		// one of the listed transaction kinds or to have its own print module.
		view.setCreateReportButtonVisible(Objects.nonNull(saldkontSelected) && !StringUtils.getBoolFromEngStr(saldkontSelected.getDisableReport())
				&& (saldkontViewSelected.isInvoiceByPostTransaction() ||
					saldkontViewSelected.isRegisterInvoiceTransaction() ||
					saldkontViewSelected.isIncomeTransferTransaction() ||
					saldkontViewSelected.isPaymentTransaction() ||
					advancePayment ||
					creditNote ||
					Objects.nonNull(printModuleByRecordType)
				));
		view.setCreateXmlButtonVisible(isXmlCreationPossible());
		view.setShowPDFButtonVisible(Objects.nonNull(printDok));
		view.setSendPDFButtonVisible(Objects.nonNull(printDok));
		view.setShowDetailsButtonVisible(getProxy().isMarinaMaster());
		view.setShowPaymentDetailsButtonVisible(payment);
		view.setShowVesselOwnerInfoButtonVisible(getProxy().isMarinaMaster() && saldkontFilterData.isOwnerUnknown());
		view.setShowPaymentSystemResponseButtonVisible(getProxy().isMarinaMaster() && saldkontViewSelected.isPaymentSystemResponseKnown());
		view.setSendToFiscalServerButtonVisible(isFiscalizationPossible());
		// The export type selects among the SAP, NAV and generic bookkeeping buttons. The
		// bookkeeping button is hidden whenever the export is SAP or NAV data exchange is on, and
		// each button also requires the record type to be in the matching export list.
		ExportCustomerType exportType = ExportCustomerType.fromCode(getEjbProxy().getSettings().getExportCustomers(true));
		view.setSendToSapButtonVisible(exportType == ExportCustomerType.SAP && getEjbProxy().getSapDataSender().getSapRecordsList().contains(saldkontViewSelected.getSaldkontVrstaRacuna()));
		view.setSendToNavButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false) && 
										saldkontViewSelected.isInvoiceByPostOrRegisterInvoiceOrCreditNoteTransaction());
		view.setSendToBookeepingButtonVisible(exportType.isDataExchange() && exportType != ExportCustomerType.SAP &&
											!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false) &&
											getEjbProxy().getKnjizbaExport().getExportRecordsList().contains(saldkontViewSelected.getSaldkontVrstaRacuna()));
		// Only register invoices whose send flag still equals the English "no" value can be
		// written to a fob key, and only when the tag reader system is available.
		view.setSendToFobKeyButtonVisible(getEjbProxy().getPlusMarineTagReader().isPlusMarineFobKeySystemAvailable()
										&& saldkontSelected.getRecordType().isRegisterInvoice() 
										&& StringUtils.emptyIfNull(saldkontSelected.getSend()).equals(YesNoKey.NO.engVal()));
		// Closing and compensation need the master application on the PC version and an open
		// record; compensation also needs the feature enabled and an invoice record.
		view.setCloseButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && saldkontViewSelected.isOpen() && crud);
		view.setCompensationButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && saldkontViewSelected.isOpen()
															&& getEjbProxy().getSaldkont().isCompensationEnabled() 
															&& saldkontViewSelected.isInvoice() && crud);
		view.setPaymentButtonVisible(isPaymentPossible() && crud);
		// Direct debit is offered only for open issued invoices when the default payment system is
		// a direct debit system.
		view.setDirectDebitButtonVisible(getProxy().isMarinaMaster() && defaultPaymentSystem.isDirectDebit()
																	&& saldkontViewSelected.isIssuedInvoice()
																	&& saldkontViewSelected.isOpen() && crud);
		// Repayment is offered only for open invoices by post with a negative outstanding amount,
		// that is, when the customer has overpaid.
		view.setRepaymentButtonVisible(getProxy().isMarinaMaster() && saldkontViewSelected.isInvoiceByPostTransaction() && saldkontViewSelected.isOpen()
							&& saldkontViewSelected.isNegativeOutstandingAmount() && crud);
		view.setReversalButtonVisible(isReversalPossible() && stornoRight && crud);
		view.setCreditNoteButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() 
									&& saldkontViewSelected.isNotReversed() && saldkontViewSelected.isInvoiceByPostOrRegisterInvoiceTransaction() && creditNoteRight && crud);
		view.setPartialCreditNoteButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion()
												&& saldkontViewSelected.isNotReversed() && saldkontViewSelected.isInvoiceByPostTransaction() && creditNoteRight && crud);
		view.setDepositRefundButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && deposit && saldkontViewSelected.isOpen() && refundRight && crud);
		
		view.setCreditNoteRefundButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && creditNote && saldkontViewSelected.isOpen() && refundRight && crud);
		view.setCreditNoteWriteOffButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && creditNote && saldkontViewSelected.isOpen() && crud);
		// Full refund needs an open advance payment of which nothing has been consumed, exactly
		// one money row with a payment response id, an outstanding amount of zero or more, and the
		// direct web connection setting off.
		view.setAdvancePaymentFullRefundButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion()
											&& advancePayment
											&& saldkontViewSelected.isOpen()
											&& NumberUtils.isEmptyOrZero(saldkontViewSelected.getSaldkontPorabljeno())
											&& refundRight
											&& getEjbProxy().getSaldkont().countMoneyWithFilledPaymentResponseIdByIdSaldkont(saldkontViewSelected.getSaldkontIdSaldkont()) == 1
											&& saldkontViewSelected.isPositiveOrZeroOutstandingAmount()
											&& !getEjbProxy().getSettings().isFreewayDirectWebConnection(false)
											&& crud
				);
		view.setAdvancePaymentRefundButtonVisible(getProxy().isMarinaMaster() && advancePayment && saldkontViewSelected.isOpen()
												&& saldkontViewSelected.isPositiveOrZeroOutstandingAmount() && refundRight && crud);
		view.setPaymentRefundButtonVisible(getProxy().isMarinaMaster() && saldkontViewSelected.isPaymentTransaction() && saldkontViewSelected.isOpen() && refundRight && crud);
		// The backend decides from the entity whether a minor adjustment can be created for it.
		view.setMinorAdjustmentButtonVisible(getProxy().isMarinaMaster() && crud
				&& getEjbProxy().getSaldkont().canMinorAdjustmentBeCreatedForSaldkont(getMarinaProxy(), saldkontSelected));
		view.setTransferToOwnerButtonVisible(getProxy().isMarinaMaster() && crud && getProxy().doesUserHaveRight(RightsPravica.TRANSFER_RECORD));
		
		// The divider uses the same condition as the edit data button, so it only appears together
		// with that button.
		view.setFirstHorizontalRuleLabelVisible((changeInvoiceDateRight || saldkontEditDataRight) && crud);
		view.setEditDataButtonVisible((changeInvoiceDateRight || saldkontEditDataRight) && crud);
		view.setEditInvoiceButtonVisible(getProxy().doesUserHaveRight(RightsPravica.EDIT_INVOICE) && saldkontViewSelected.isInvoice() && crud && editInvoice);
		view.setEditPaymentButtonVisible(getProxy().doesUserHaveRight(RightsPravica.EDIT_PAYMENT) && saldkontViewSelected.isPayment() && crud && editPayment);
		// The backend delete checks run each time the popup opens; the button also needs invoice
		// editing enabled.
		view.setDeleteLastInvoiceButtonVisible(getEjbProxy().getSaldkont().performChecksBeforeLastInvoiceDeleteAndReturnIfOk(getMarinaProxy(), saldkontSelected) && crud && editInvoice);
		view.setCopyInvoiceButtonVisible(getProxy().isMarinaMaster() && getProxy().isPcVersion() && copyRecord);
		view.setShowActButtonVisible(getProxy().doesUserHaveRight(RightsPravica.USERLOG));
		
		// The backend reports whether a created sublease can be recalculated for this record id.
		view.setRecalculateSubleaseButtonVisible(getEjbProxy().getSaldkont().checkRecalculateCreatedSublease(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont()));	
	}
	
	/**
	 * XML generation needs the master application on the PC version, an invoice by post, register
	 * invoice, credit note, advance payment or transfer, and the fiscalization service's
	 * permission.
	 */
	private boolean isXmlCreationPossible() {
		if (getProxy().isMarinaMaster() && getProxy().isPcVersion() 
				&& (saldkontViewSelected.isInvoiceByPostOrRegisterInvoiceOrCreditNoteTransaction() 
						|| saldkontViewSelected.isAdvancePaymentOrTransferTransaction()
						) 
				&& getEjbProxy().getFiscalization().isFiscalizationXMLGenerationPossible()) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the fiscalization type from the fiscalization service, not the settings value held in
	 * the field. All of these must hold: fiscalization enabled and supported on the web, the type
	 * auto-creates fiscal records, the record is not yet fiscalized, its type is applicable, and
	 * the freshly loaded entity lacks the NO_FISCALIZATION option.
	 */
	private boolean isFiscalizationPossible() {
		FiscalizationType fiscType = getEjbProxy().getFiscalization().getFiscalizationType();
		Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
		if (getProxy().isMarinaMaster() && getProxy().isPcVersion() && getEjbProxy().getFiscalization().isFiscalizationEnabledAndSupportedOnWeb()
				&& fiscType.isAutoCreateSaldkontFisc() && !saldkontViewSelected.isFiscalized()
				&& getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(saldkontViewSelected.getSaldkontVrstaRacuna())
				&& !saldkont.doesContainOption(SaldkontOptionsType.NO_FISCALIZATION)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks run in order: non-invoices are rejected, then invoices by post under Croatian or
	 * Montenegrin fiscalization. The master application then only needs an open record; the portal
	 * also needs an issued invoice, a configured default payment system and online invoice
	 * payments enabled. Any other application gets false.
	 */
	private boolean isPaymentPossible() {
		if (!saldkontViewSelected.isInvoiceBasedOnTypeAndAmount()) {
			return false;
		}
		if (saldkontViewSelected.isInvoiceByPostTransaction() && fiscalizationType.isCroatiaOrMonteNegro()) {
			return false;
		}
		if (getProxy().isMarinaMaster()) {
			return saldkontViewSelected.isOpen();
		} else if (getProxy().isMarinaMasterPortal()) {
			if (saldkontViewSelected.isOpen() &&
					saldkontViewSelected.getSdkRnType().isIssued() &&
					StringUtils.isNotBlank(getEjbProxy().getSettings().getDefaultPaymentSystem(false)) && 
					getEjbProxy().getSettings().isOnlineInvoicePayments(false)) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Any single condition in the list rules reversal out: not the master application, missing
	 * rights, already reversed or credit, a preauthorization with a known payment system, a direct
	 * debit, or pending unreversed transactions on the record.
	 */
	private boolean isReversalPossible() {
		if (!getProxy().isMarinaMaster()
		|| !hasUserRightsForReversal()
		|| !saldkontViewSelected.isNotReversedOrCredit()
		|| isSelectedSaldkontPreauthorizationWithKnownPaymentSystem()
		|| saldkontViewSelected.isDirectDebitTransaction()
		|| getEjbProxy().getSaldkont().hasSaldkontAnyUnreversedPendingTransactions(saldkontViewSelected.getSaldkontIdSaldkont())
		) {
			return false;
		}
		return true;
	}
	
	/**
	 * Payments need both the STORNO and the PAYMENT_REVERSAL right; every other record needs only
	 * STORNO.
	 */
	private boolean hasUserRightsForReversal() {
		if (saldkontViewSelected.isPayment()) {
			if (getProxy().doesUserHaveRight(RightsPravica.STORNO) 
			&& getProxy().doesUserHaveRight(RightsPravica.PAYMENT_REVERSAL)) {
				return true;
			} else {
				return false;
			}
		} else {
			return getProxy().doesUserHaveRight(RightsPravica.STORNO);
		}
	}
	
	/**
	 * Preauthorizations are excluded from reversal only when the default payment system code
	 * resolves to a known system.
	 */
	private boolean isSelectedSaldkontPreauthorizationWithKnownPaymentSystem() {
		PaymentSystem defaultPaymentSystem = PaymentSystem.fromCode(getEjbProxy().getSettings().getDefaultPaymentSystem(false));
		if (saldkontViewSelected.isPreauthorizationTransaction() && defaultPaymentSystem.isKnown()) {
			return true;
		}
		return false;
	}
	
	private void assignCallerEvent(Object event) {
		callerEvent = event;
	}
	
	/**
	 * Delegates to the view, which reports whether setFieldsVisibility left at least one button
	 * visible.
	 */
	public boolean isAnyOptionVisible() {
		return view.isAnyButtonVisible();
	}
	
	@Subscribe
	public void handleEvent(MobileInterfaceCheckResponse event) {
		// Printing through the device is offered only in the master application and only when the
		// native interface reports as known.
		view.setPrintButtonVisible(getProxy().isMarinaMaster() && event.getNativeInterface().isKnown());
	}
	
	@Subscribe
	public void handleEvent(PrintEvent event) {
		// Errors are shown before the popup closes, because the print call runs first.
		tryToPrintInvoice();
		view.closeWindow();
	}
	
	/**
	 * CheckException is caught before IrmException so that validation failures appear as warnings
	 * and other failures as errors; the same pattern repeats in the later wrappers.
	 */
	private void tryToPrintInvoice() {
		try {
			printInvoice();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void printInvoice() throws IrmException {
		// The backend builds the print request for this record id; the view passes it to the
		// mobile interface.
		MobileRequestData requestData = getEjbProxy().getSaldkont().createMobileRequestDataForInvoicePrint(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
		view.sendMobileRequestData(requestData);
	}

	@Subscribe
	public void handleEvent(ShowBatchPrintFormViewEvent event) {
		view.closeWindow();
		view.showBatchPrintFormView(getBatchPrintForSelectedSaldkont());
	}
	
	/**
	 * Takes the module id from a print module keyed by the record type, or else derives it from
	 * the record type enum. The report filter selects this record alone; for example, id 42 gives
	 * {SALDKONT.ID_SALDKONT}=42. The job is marked urgent and carries the record's owner and date.
	 */
	private BatchPrint getBatchPrintForSelectedSaldkont() {
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, saldkontViewSelected.getSaldkontVrstaRacuna());
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType)
				? printModuleByRecordType.getModuleId()
				: PrintModuli.PrintModuleId.fromRecordType(saldkontViewSelected.getRecordType()).getCode());
		batchPrint.setReportFilter("{SALDKONT.ID_SALDKONT}=" + saldkontViewSelected.getSaldkontIdSaldkont());
		batchPrint.setVrsta(BatchPrintType.fromRecordType(saldkontViewSelected.getRecordType()).getCode());
		batchPrint.setPriority(BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(saldkontViewSelected.getSaldkontIdSaldkont());
		batchPrint.setIdKupca(saldkontViewSelected.getSaldkontIdKupca());
		batchPrint.setReportDate(saldkontViewSelected.getSaldkontDatum());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(GenerateXmlFileEvent event) {
		view.closeWindow();
		tryToGenerateAndSaveXmlForSaldkont();
	}
	
	private void tryToGenerateAndSaveXmlForSaldkont() {
		try {
			generateAndSaveXmlForSaldkont();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * A null result is turned into a CheckException with the NO_RESULTS text, which the wrapper
	 * shows as a warning; otherwise a completion notice is followed by the file download view.
	 */
	private void generateAndSaveXmlForSaldkont() throws IrmException {
		FileByteData xmlData = getEjbProxy().getFiscalization().generateAndSaveXmlForSaldkont(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
		if (Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.showFileDownloadView(xmlData);
	}

	@Subscribe
	public void handleEvent(ShowPrintedDocumentEvent event) {
		view.closeWindow();
		// When the printed document has no file data, the popup simply closes and nothing is
		// shown.
		if (Objects.nonNull(printDok.getFileData())) {
			view.showFileShowView(printDok.getFileData());
		}
	}
	
	@Subscribe
	public void handleEvent(SendPrintedDocumentEvent event) {
		view.closeWindow();
		if (Objects.nonNull(printDok.getFileData())) {
			// Sending goes to the email template tester when one applies; otherwise an email form
			// opens with the stored PDF attached.
			boolean emailTemplateTesterShown = showEmailTemplateTesterViewAndReturnIfShown();
			if (!emailTemplateTesterShown) {
				showEmailFormView(printDok.getFileData());
			}
		}
	}
	
	/**
	 * Returns true only when the template setting is on, the print translation row for the
	 * document exists, and that row names an email template.
	 */
	private boolean showEmailTemplateTesterViewAndReturnIfShown() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.USE_EMAIL_TEMPLATE_FOR_EXISTING_SOA_DOCUMENT_SEND)) {
			PrintPrevod printPrevod = getEjbProxy().getUtils().findEntity(PrintPrevod.class, printDok.getIdPrintPrevod());
			if (Objects.nonNull(printPrevod) && Objects.nonNull(printPrevod.getIdEmailTemplate())) {
				showEmailTemplateTesterView(printPrevod.getIdEmailTemplate());
				return true;
			}
		}
		return false;
	}
	
	private void showEmailTemplateTesterView(Long idEmailTemplate) {
		EmailTemplateData emailTemplateData = new EmailTemplateData();
		emailTemplateData.setIdEmailTemplate(idEmailTemplate);
		// The template receives a single ID parameter holding the record id, with SALDKONT as the
		// reference table.
		emailTemplateData.setParameters(Arrays.asList(new QueryParameterData("ID", saldkontViewSelected.getSaldkontIdSaldkont())));
		emailTemplateData.setReferenceTable("SALDKONT");
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}
	
	private void showEmailFormView(FileByteData documentData) {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// The single attachment gets id 1 and keeps the stored file name; the recipient list holds
		// only the record's owner.
		EmailsAttach emailAttachment = new EmailsAttach(1L, documentData.getFileData(), documentData.getFilename());
		emailAttachList.add(emailAttachment);
		List<Long> ownerIdList = new ArrayList<>();
		ownerIdList.add(saldkontViewSelected.getSaldkontIdKupca());
		view.showEmailFormView(new Email(), emailAttachList, ownerIdList);
	}
	
	@Subscribe
	public void handleEvent(ShowInvoiceDataManagerViewEvent event) {
		view.closeWindow();
		view.showInvoiceDataManagerView(getRacunDataFilterData());
	}
	
	/**
	 * The invoice data manager opens filtered to this record's id.
	 */
	private VRacunData getRacunDataFilterData() {
		VRacunData racunDataFilterData = new VRacunData();
		racunDataFilterData.setIdSaldkont(saldkontViewSelected.getSaldkontIdSaldkont());
		return racunDataFilterData;
	}
	
	@Subscribe
	public void handleEvent(ShowInvoicePaymentDataManagerViewEvent event) {
		view.closeWindow();
		view.showInvoicePaymentDataManagerView(getExchangeFilterData());
	}
	
	/**
	 * The payment data manager opens filtered to this record's id.
	 */
	private VExchange getExchangeFilterData() {
		VExchange exchangeFilterData = new VExchange();
		exchangeFilterData.setIdSaldkont(saldkontViewSelected.getSaldkontIdSaldkont());
		return exchangeFilterData;
	}
	
	@Subscribe
	public void handleEvent(ShowVesselOwnerInfoViewEvent event) {
		view.closeWindow();
		showVesselOwnerOrOwnerInfoView(saldkontViewSelected);
	}
	
	private void showVesselOwnerOrOwnerInfoView(VSaldkont saldkont) {
		// A vessel id above zero wins, so the vessel owner view opens. Otherwise an owner id above
		// zero opens the owner view; with neither id (null counts as zero), nothing opens.
		if (NumberUtils.zeroIfNull(saldkont.getSaldkontIdPlovila()) > 0L) {
			view.showVesselOwnerInfoView(saldkont.getSaldkontIdPlovila());
		} else if (NumberUtils.zeroIfNull(saldkont.getSaldkontIdKupca()) > 0L) {
			view.showOwnerInfoView(saldkont.getSaldkontIdKupca());
		}
	}
	
	@Subscribe
	public void handleEvent(ShowPaymentSystemResponseEvent event) {
		view.closeWindow();
		// Shows the stored payment system response message under a translated title and label.
		view.showSimpleTextFormView(null, getProxy().getTranslation("RESPONSE_NS"), getProxy().getTranslation("STATUS_MESSAGE"),
				saldkontViewSelected.getPaymentResponseMessage(), 200, false);
	}
	
	@Subscribe
	public void handleEvent(SendToFiscalServerEvent event) {
		view.closeWindow();
		tryToFiscalizeSaldkont();
	}
	
	private void tryToFiscalizeSaldkont() {
		// The notification and the FiscalizationSuccessEvent are reached only when the
		// fiscalization call returns without throwing.
		try {
			callFiscalizationServer();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new FiscalizationSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void callFiscalizationServer() throws IrmException {
		// The backend sends both the invoice and its closings for this record id.
		getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
	}
	
	@Subscribe
	public void handleEvent(SendToSapEvent event) {
		view.closeWindow();
		try {
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
			// Both period bounds are the record's date, and the entity is passed, so only this
			// record is sent; any exception is shown as an error, and success shows no notice.
			getEjbProxy().getSapDataSender().sendDataToSapInPeriod(getProxy().getMarinaProxy(), 
					saldkontViewSelected.getSaldkontDatum(), saldkontViewSelected.getSaldkontDatum(), false, saldkont, false);
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SendToNavEvent event) {
		view.closeWindow();
		try {
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
			// Sends the reloaded entity to the external NAV system; any exception becomes an error
			// message.
			getEjbProxy().getSaldkont().sendInvoiceToExternalSystem(getProxy().getMarinaProxy(), saldkont);
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SendToBookeepingEvent event) {
		view.closeWindow();
		try {
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
			// Sends the reloaded entity through the bookkeeping export; any exception becomes an
			// error message.
			getEjbProxy().getKnjizbaExport().sendDataToExternalSystem(getProxy().getMarinaProxy(), saldkont, null);
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(SendToFobKeyEvent event) {
		view.closeWindow();
		try {
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
			// A false return from the tag reader call shows the specific fob key error; true shows
			// the completion notice.
			if (!getEjbProxy().getPlusMarineTagReaderCaller().sendInvoiceCreditToTagReader(getMarinaProxy(), saldkont)) {
				view.showError(getMarinaProxy().getTranslation("ERROR_WRITNING_DATA_TO_FOB_KEY_CHECK_READER"));
			} else {
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			}
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ShowSaldkontCloseViewEvent event) {
		view.closeWindow();
		VSaldkont saldkontParamData = getSaldkontParamDataForSaldkontClose();
		view.showSaldkontCloseView(saldkontParamData);
	}
	
	/**
	 * Passes the owner and the distribution type, plus the record in the invoices list or the
	 * payments list. A deposit payment is left out of both lists when deposits are excluded from
	 * closing, and a record that is neither kind also leaves both lists empty.
	 */
	private VSaldkont getSaldkontParamDataForSaldkontClose() {
		VSaldkont saldkontParamData = new VSaldkont();
		saldkontParamData.setSaldkontIdKupca(saldkontViewSelected.getSaldkontIdKupca());
		saldkontParamData.setSaldkontSdkRnTip(saldkontViewSelected.getSaldkontSdkRnTip());
		if (saldkontViewSelected.isInvoiceBasedOnTypeAndAmount()) {
			saldkontParamData.setInvoices(Arrays.asList(saldkontViewSelected));
		} else if (saldkontViewSelected.isPaymentBasedOnTypeAndAmount() &&
				(!saldkontViewSelected.isDeposit() || !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_CLOSING, false))) {
			saldkontParamData.setPayments(Arrays.asList(saldkontViewSelected));
		}
		return saldkontParamData;
	}

	@Subscribe
	public void handleEvent(ShowSaldkontCompensationViewEvent event) {
		view.closeWindow();
		VSaldkont saldkontParamData = getSaldkontParamDataForSaldkontCompensation();
		view.showSaldkontCompensationView(saldkontParamData);
	}
	
	/**
	 * An issued invoice goes on the invoice side and a received invoice on the payment side of the
	 * compensation; a record that is not an invoice gives empty lists.
	 */
	private VSaldkont getSaldkontParamDataForSaldkontCompensation() {
		VSaldkont saldkontParamData = new VSaldkont();
		saldkontParamData.setSaldkontIdKupca(saldkontViewSelected.getSaldkontIdKupca());
		if (saldkontViewSelected.isInvoiceBasedOnTypeAndAmount()) {
			if (saldkontViewSelected.getSdkRnType().isIssued()) {
				saldkontParamData.setInvoices(Arrays.asList(saldkontViewSelected));
			} else if (saldkontViewSelected.getSdkRnType().isReceived()) {
				saldkontParamData.setPayments(Arrays.asList(saldkontViewSelected));
			}
		}
		return saldkontParamData;
	}
	
	@Subscribe
	public void handleEvent(PaymentEvent event) {
		view.closeWindow();
		if (getProxy().isMarinaMaster()) {
			showPaymentFormViewForPayment();
		} else if (getProxy().isMarinaMasterPortal()) {
			view.showSimpleNumberFormView(PORTAL_PAYMENT_SENDER_ID, getProxy().getTranslation("PAYMENT_NS"), 
					getProxy().getTranslation("AMOUNT_NP"), saldkontViewSelected.getOutstanding());
		}
	}
	
	private void showPaymentFormViewForPayment() {
		PaymentData paymentData = getCommonPaymentDataForPayments();
		// The record type code from getRecordTypeForPayment is mapped to the bookkeeping type id
		// the payment form needs.
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(getRecordTypeForPayment().getCode()));
		view.showPaymentFormView(paymentData);
	}

	/**
	 * Received invoices are settled with a supplier payment; all other invoices with an ordinary
	 * payment.
	 */
	private NknjizbaType getRecordTypeForPayment() {
		if (saldkontViewSelected.isReceivedInvoice()) {
			return NknjizbaType.SUPPLIER_PAYMENT;
		} else {
			return NknjizbaType.PAYMENT;
		}
	}

	/**
	 * Both the original record and the record to close are the selected one, and both the whole
	 * amount and the total price start at the outstanding value. The refund, repayment and direct
	 * debit handlers start from this and override single fields.
	 */
	private PaymentData getCommonPaymentDataForPayments() {
		PaymentData paymentData = new PaymentData();
		paymentData.setIdSaldkontOrg(saldkontViewSelected.getSaldkontIdSaldkont());
		paymentData.setIdLastnika(saldkontViewSelected.getSaldkontIdKupca());
		paymentData.setIdPlovila(saldkontViewSelected.getSaldkontIdPlovila());
		paymentData.setIdDn(saldkontViewSelected.getSaldkontIdDn());
		paymentData.setNcard(saldkontViewSelected.getSaldkontNcard());
		paymentData.setIdSaldkontToClose(saldkontViewSelected.getSaldkontIdSaldkont());
		paymentData.setWholeAmount(getOutstandingValue());
		paymentData.setTotalPrice(getOutstandingValue());
		return paymentData;
	}

	/**
	 * With the two-currency system the amount is the record amount minus the consumed amount, for
	 * example 100 minus 30 gives 70; otherwise the view's outstanding value is used.
	 */
	private BigDecimal getOutstandingValue() {
		if (getEjbProxy().getSettings().isTwoCurrencySystem(false)) {
			return NumberUtils.subtract(saldkontViewSelected.getSaldkontZnesek(), saldkontViewSelected.getSaldkontPorabljeno());
		}
		return saldkontViewSelected.getOutstanding();
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		// Numbers from any other prompt are ignored.
		if (StringUtils.areTrimmedStrEql(event.getId(), PORTAL_PAYMENT_SENDER_ID)) {
			doActionOnPortalPaymentConfirmation(event.getNumber());
		}
	}

	/**
	 * If the owner has a preferred credit card the amount is charged to it directly; otherwise a
	 * payment link is created and the browser is redirected to it.
	 */
	private void doActionOnPortalPaymentConfirmation(BigDecimal amount) {
		VKupciCreditCard ownerCreditCard = getEjbProxy().getOwnerCreditCard().getFirstPreferredCreditCardForOwnerAndBoat(
				getMarinaProxy(), saldkontViewSelected.getSaldkontIdKupca(), null, true);
		if (Objects.nonNull(ownerCreditCard)) {
			tryToCreateCreditCardPaymentForSelectedInvoice(ownerCreditCard, amount);
		} else {
			createPaymentLinkForSelectedInvoiceAndRedirect(amount);
		}
	}
	
	private void tryToCreateCreditCardPaymentForSelectedInvoice(VKupciCreditCard ownerCreditCard, BigDecimal amount) {
		try {
			// PaymentSuccessEvent is posted only after the charge succeeds, so listeners refresh
			// only then.
			getEjbProxy().getInvoicePayment().createCreditCardPayment(getMarinaProxy(), saldkontSelected, ownerCreditCard, amount);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new PaymentSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createPaymentLinkForSelectedInvoiceAndRedirect(BigDecimal amount) {
		try {
			// The link authorizes and captures a card transaction for an invoice request,
			// identified by the record's hash, for the amount entered.
			PaymentLink paymentLink = getEjbProxy().getPaymentLink().createPaymentLinkFromActionAndHash(getMarinaProxy(),
					PaymentSystemOperation.AUTHORIZE_AND_CAPTURE_CREDIT_CARD_TRANSACTION.getAction(), 
					RequestType.INVOICE.getCode(), saldkontViewSelected.getSaldkontIdHash(), amount, true);
			
			// The redirect happens only for a non-blank link; a null or blank result leaves the
			// page without any message.
			if (Objects.nonNull(paymentLink) && StringUtils.isNotBlank(paymentLink.getLink())) {
				generateLoginTokenForOwnerAndSaveItToCookie();
				view.redirectToUrl(paymentLink.getLink());
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * The token must be generated on the current customer before it is read back, because the
	 * cookie stores the newly set value together with the user name.
	 */
	private void generateLoginTokenForOwnerAndSaveItToCookie() {
		getEjbProxy().getOwnerCredential().generateNewLoginTokenForOwner(getProxy().getKupci());
		view.setValueToCookie("USERNAME_PORTAL", getProxy().getKupci().getUporabniskoIme());
		view.setValueToCookie("LOGIN_TOKEN_PORTAL", getProxy().getKupci().getLoginToken());
	}
	
	@Subscribe
	public void handleEvent(DirectDebitPaymentEvent event) {
		view.closeWindow();
		PaymentData directDebitData = getCommonPaymentDataForPayments();
		// Direct debit uses the DIRECT_DEBIT bookkeeping type and the current database date
		// without time as payment date.
		directDebitData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.DIRECT_DEBIT.getCode()));
		directDebitData.setPaymentDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		directDebitData.setTotalPrice(getOutstandingValue());
		view.showPaymentFormView(directDebitData);
	}
	
	@Subscribe
	public void handleEvent(RepaymentEvent event) {
		view.closeWindow();
		PaymentData repaymentPaymentData = getCommonPaymentDataForPayments();
		repaymentPaymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.REPAYMENT.getCode()));
		// The repayment button is offered only for a negative outstanding amount, so the absolute
		// value is used; an outstanding amount of -50 becomes a whole amount of 50.
		repaymentPaymentData.setWholeAmount(NumberUtils.absoluteValue(getOutstandingValue()));
		view.showPaymentFormView(repaymentPaymentData);
	}
	
	@Subscribe
	public void handleEvent(ReversalEvent event) {
		view.closeWindow();
		// Reversal and credit note open the same reversal form, told apart only by the creditNote
		// flag.
		showSaldkontReversalFormView(false);
	}
	
	@Subscribe
	public void handleEvent(CreditNoteEvent event) {
		view.closeWindow();
		showSaldkontReversalFormView(true);
	}

	private void showSaldkontReversalFormView(boolean creditNote) {
		Saldkont saldkontReversalParam = getSaldkontReversalParam(creditNote);
		view.showSaldkontReversalFormView(saldkontReversalParam);
	}

	/**
	 * The date is set only when the record is dated after the current database date; a record
	 * dated in the future is reversed on its own date, otherwise the date stays unset.
	 */
	private Saldkont getSaldkontReversalParam(boolean creditNote) {
		Saldkont saldkontReversalParam = new Saldkont();
		saldkontReversalParam.setIdSaldkont(saldkontViewSelected.getSaldkontIdSaldkont());
		saldkontReversalParam.setCreditNote(creditNote);
		if (saldkontViewSelected.getSaldkontDatum().isAfter(getEjbProxy().getUtils().getCurrentDBLocalDate())) {
			saldkontReversalParam.setDatum(DateUtils.convertLocalDateToDate(saldkontViewSelected.getSaldkontDatum()));
		}
		return saldkontReversalParam;
	}

	@Subscribe
	public void handleEvent(PartialCreditNoteEvent event) {
		view.closeWindow();
		// The backend builds the credit note data with the RECORD_CREDIT type from the parameters
		// below.
		PaymentData paymentData = getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(),
				NknjizbaType.RECORD_CREDIT, getPaymentParamDataForCreditNote());
		view.showCreditNoteView(paymentData);
	}
	
	/**
	 * The whole amount is the amount to pay and the outstanding amount subtracts what has been
	 * consumed, for example 200 minus 50 gives 150. Service-to-invoice details are requested as
	 * well.
	 */
	private PaymentData getPaymentParamDataForCreditNote() {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(saldkontViewSelected.getSaldkontIdKupca());
		paramData.setIdPlovila(saldkontViewSelected.getSaldkontIdPlovila());
		paramData.setIdDn(saldkontViewSelected.getSaldkontIdDn());
		paramData.setNcard(saldkontViewSelected.getSaldkontNcard());
		paramData.setIdSaldkontToClose(saldkontViewSelected.getSaldkontIdSaldkont());
		paramData.setWholeAmount(saldkontViewSelected.getSaldkontZaPlacilo());
		paramData.setOutstandingAmount(NumberUtils.subtract(saldkontViewSelected.getSaldkontZaPlacilo(), saldkontViewSelected.getSaldkontPorabljeno()));
		paramData.setAddServiceToBeInvoicedDataDetails(true);
		return paramData;
	}
	
	@Subscribe
	public void handleEvent(DepositRefundEvent event) {
		view.closeWindow();
		// The refund form only needs the record id; the event is stored for later checks of
		// callerEvent.
		assignCallerEvent(event);
		view.showDepositRefundFormView(saldkontViewSelected.getSaldkontIdSaldkont());
	}
	
	@Subscribe
	public void handleEvent(CreditNoteRefundEvent event) {
		view.closeWindow();
		assignCallerEvent(event);
		PaymentData creditNoteRefundData = getPaymentDataForCreditNoteRefund();
		view.showPaymentFormView(creditNoteRefundData);
	}
	
	/**
	 * The original record is the payment behind the credit note when one is found, else the credit
	 * note itself. The refund uses the PAYMENT type, the absolute outstanding value and a negate
	 * flag, so a credit note outstanding at -80 yields 80 that the form negates.
	 */
	private PaymentData getPaymentDataForCreditNoteRefund() {
		Saldkont originalPayment = getEjbProxy().getSaldkont().getOriginalPaymentForCreditNote(saldkontViewSelected.getSaldkontIdSaldkont());
		PaymentData paymentData = new PaymentData();
		paymentData.setIdSaldkontOrg(Objects.nonNull(originalPayment) ? originalPayment.getIdSaldkont() : saldkontViewSelected.getSaldkontIdSaldkont());
		paymentData.setIdLastnika(saldkontViewSelected.getSaldkontIdKupca());
		paymentData.setIdPlovila(saldkontViewSelected.getSaldkontIdPlovila());
		paymentData.setIdDn(saldkontViewSelected.getSaldkontIdDn());
		paymentData.setNcard(saldkontViewSelected.getSaldkontNcard());
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.PAYMENT.getCode()));
		paymentData.setIdSaldkontToClose(saldkontViewSelected.getSaldkontIdSaldkont());
		paymentData.setWholeAmount(NumberUtils.absoluteValue(getOutstandingValue()));
		paymentData.setNegateAmount(true);
		return paymentData;
	}
	
	@Subscribe
	public void handleEvent(CreditNoteWriteOffEvent event) {
		view.closeWindow();
		// The stored event makes the service filter preselect the write-off service and makes the
		// later InvoiceServicesSuccessEvent perform the write-off.
		assignCallerEvent(event);
		showServiceManagerViewWithImmediateServiceInsert();
	}
	
	private void showServiceManagerViewWithImmediateServiceInsert() {
		ServiceManagerPresenter serviceManager = showServiceManagerView();
		// The insert event is handed straight to the returned presenter, so the service insert
		// form opens at once over the service list.
		serviceManager.handleEvent(new InsertServiceEvent());
	}
	
	private ServiceManagerPresenter showServiceManagerView() {
		return view.showServiceManagerView(getServiceFilterData());
	}
	
	/**
	 * Lists uninvoiced services of the record's owner and vessel with the default page size;
	 * card-based filtering is added only when the record has a card.
	 */
	private VStoritve getServiceFilterData() {
		VStoritve storitveFilterData = new VStoritve();
		storitveFilterData.setIdLastnika(saldkontViewSelected.getSaldkontIdKupca());
		storitveFilterData.setIdPlovila(saldkontViewSelected.getSaldkontIdPlovila());
		storitveFilterData.setmStoritveInvoiced(false);
		storitveFilterData.setNumberOfRows(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		if (saldkontViewSelected.getSaldkontNcard() != null) {
			assignCardValuesToServiceFilterData(storitveFilterData, saldkontViewSelected.getSaldkontNcard());
		}
		return storitveFilterData;
	}
	
	/**
	 * The card id is set even when the card or its type is missing; the write-off service filter
	 * is applied only during a write-off, and an unknown service clears both the filter and the
	 * service code.
	 */
	private void assignCardValuesToServiceFilterData(VStoritve storitveFilterData, Long ncardId) {
		storitveFilterData.setNcard(ncardId);
		Ncard ncard = getEjbProxy().getUtils().findEntity(Ncard.class, ncardId);
		if (ncard == null) {
			return;
		}
		NcardType cardType = getEjbProxy().getUtils().findEntity(NcardType.class, ncard.getNcardType());
		if (cardType == null) {
			return;
		}
		// True when the stored event's runtime class is CreditNoteWriteOffEvent or a superclass of
		// it.
		if (callerEvent != null && callerEvent.getClass().isAssignableFrom(CreditNoteWriteOffEvent.class)) {
			MNnstomar writeOffServiceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, cardType.getWriteOffService());
			storitveFilterData.setNnstomarFilter(writeOffServiceCode == null ? null : writeOffServiceCode.getFilter());
			storitveFilterData.setStoritev(writeOffServiceCode == null ? null : writeOffServiceCode.getSifra());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceServicesSuccessEvent event) {
		// The credit note is written off only when this popup started a write-off; the event is
		// reposted on the global bus in every case so other listeners still see the invoicing
		// result.
		if (callerEvent != null && callerEvent.getClass().isAssignableFrom(CreditNoteWriteOffEvent.class)) {
			writeOffCreditNote(event.getIdSaldkont());
		}
		getGlobalEventBus().post(event);
	}
	
	private void writeOffCreditNote(Long idSaldkont) {
		try {
			// Links the selected credit note to the newly invoiced record's id during the
			// write-off.
			getEjbProxy().getSaldkont().writeOffCreditNote(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont(), idSaldkont);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(AdvancePaymentFullRefundEvent event) {
		// When a card refund question is shown, the refund waits for the YES answer; otherwise it
		// runs at once. The popup is not closed in this path.
		boolean advancePaymentFullRefundConfirmationDialogShowed = showAdvancePaymentFullRefundQuestionBeforeConfirmationIfNeeded();
		if (!advancePaymentFullRefundConfirmationDialogShowed) {
			doActionOnAdvancePaymentFullRefundConfirmation();
		}
	}
	
	/**
	 * The question appears only when a default payment system is configured and the record's first
	 * money row exists and was processed on the payment system.
	 */
	private boolean showAdvancePaymentFullRefundQuestionBeforeConfirmationIfNeeded() {
		Money moneyTransaction = getEjbProxy().getSaldkont().getFirstMoneyByIdSaldkont(saldkontViewSelected.getSaldkontIdSaldkont());
		if (!StringUtils.isBlank(getEjbProxy().getSettings().getDefaultPaymentSystem(false))
				&& Objects.nonNull(moneyTransaction) 
				&& moneyTransaction.wasPaymentOnPaymentSystemPeformed()) {
			view.showQuestion(ADVANCE_PAYMENT_CREDIT_CARD_REFUND_SENDER_ID, createCreditCardRefundQuestion());
			return true;
		}
		return false;
	}
	
	/**
	 * Formats the absolute outstanding value by the user's locale and appends the currency, so
	 * -120.50 in EUR is shown as the formatted 120.50 followed by EUR; the two translated
	 * sentences are joined by an HTML line break.
	 */
	private String createCreditCardRefundQuestion() {
		String amountFormatted = FormatUtils.formatNumberByLocale(NumberUtils.absoluteValue(saldkontViewSelected.getOutstanding()), getProxy().getLocale());
		String amountCurrencyStr = amountFormatted + " " + StringUtils.emptyIfNull(saldkontViewSelected.getSaldkontValutaRn());
		return getProxy().getTranslation("CREDIT_CARD_WILL_BE_REFUNDED_FOR_AMOUNT", amountCurrencyStr)
				 + "<br />" + getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), ADVANCE_PAYMENT_CREDIT_CARD_REFUND_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnAdvancePaymentFullRefundConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_LAST_INVOICE_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnDeleteLastInvoiceConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), EDIT_INVOICE_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnEditInvoiceConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), EDIT_PAYMENT_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnEditPaymentConfirmation();
			}
		} else if (StringUtils.areTrimmedStrEql(event.getSenderID(), RECALCULATE_SUBLEASE_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				tryToCreateRecalculateSublease();
			}
		}
	}
	
	private void doActionOnAdvancePaymentFullRefundConfirmation() {
		try {
			// On success, AdvancePaymentFullRefundSuccessEvent tells other listeners that the
			// refund was stored.
			getEjbProxy().getSaldkont().refundAdvancePaymentFull(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new AdvancePaymentFullRefundSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(AdvancePaymentRefundEvent event) {
		view.closeWindow();
		PaymentData advancePaymentRefundData = getCommonPaymentDataForPayments();
		// An advance transfer is returned with the PREPAYMENT_RETURN type; any other advance
		// payment with RECORD_RETURN, and the amount is negated in both cases.
		if (NknjizbaType.fromCode(saldkontViewSelected.getSaldkontVrstaRacuna()) == NknjizbaType.ADVANCE_TRANSFER) {
			advancePaymentRefundData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.PREPAYMENT_RETURN.getCode()));			
		} else {
			advancePaymentRefundData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.RECORD_RETURN.getCode()));			
		}
		advancePaymentRefundData.setNegateAmount(true);
		view.showPaymentFormView(advancePaymentRefundData);
	}
	
	@Subscribe
	public void handleEvent(PaymentRefundEvent event) {
		view.closeWindow();
		PaymentData paymentRefundData = getCommonPaymentDataForPayments();
		// A payment refund reuses the PAYMENT type with the negate flag, so the form books it as a
		// negative payment.
		paymentRefundData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(NknjizbaType.PAYMENT.getCode()));
		paymentRefundData.setNegateAmount(true);
		view.showPaymentFormView(paymentRefundData);
	}
	
	@Subscribe
	public void handleEvent(MinorAdjustmentEvent event) {
		view.closeWindow();
		tryToCreateMinorAdjustment();
	}
	
	private void tryToCreateMinorAdjustment() {
		try {
			getEjbProxy().getSaldkont().createMinorAdjustment(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			// SaldkontWriteToDBSuccessEvent lets listening lists reload after the adjustment is
			// stored.
			getGlobalEventBus().post(new SaldkontWriteToDBSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(RecalculateSubleaseEvent event) {
		view.closeWindow();
		// Only asks for confirmation; the recalculation runs on YES through the dialog answer
		// handler.
		view.showQuestion(RECALCULATE_SUBLEASE_CONFIRMATION_SENDER_ID, getMarinaProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	private void tryToCreateRecalculateSublease() {
		try {
			// Recalculates the sublease owner's received invoice for this record and posts a write
			// success event when it succeeds.
			getEjbProxy().getBerthSublease().recalculateSubleaseOwnerReceivedInvoice(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new SaldkontWriteToDBSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(EditSaldkontEvent event) {
		view.closeWindow();
		// Opens the record form with a freshly loaded entity rather than the view row.
		Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
		view.showSaldkontFormView(saldkont);
	}
	
	@Subscribe
	public void handleEvent(EditInvoiceEvent event) {
		// Only one invoice per owner can be under edit. An edit of another record is refused with
		// a warning; with no edit, the checks run and confirmation is asked. An edit already open
		// for this record continues without asking again.
		SaldkontEdit edit = getEjbProxy().getSaldkontEdit().getSaldontEditForOwner(saldkontViewSelected.getSaldkontIdKupca());
		if (Objects.nonNull(edit) && !edit.getIdSaldkont().equals(saldkontViewSelected.getSaldkontIdSaldkont())) {
			view.closeWindow();
			view.showWarning(getMarinaProxy().getTranslation("ONLY_ONE_INVOICE_CAN_BE_EDITED_AT_THE_SAME_TIME"));
			return;
		}
		if (Objects.isNull(edit)) {
			Saldkont invoice = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
			try {
				// A false result returns silently and leaves the popup open; an exception closes
				// it and shows its message as a warning.
				if (!getEjbProxy().getSaldkont().performChecksBeforeInvoiceEdit(getMarinaProxy(), invoice)) {
					return;
				}
			} catch (Exception e) {
				view.closeWindow();
				view.showWarning(e.getMessage());
				return;
			}
			view.showQuestion(EDIT_INVOICE_CONFIRMATION_SENDER_ID, getMarinaProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		} else {
			doActionOnEditInvoiceConfirmation();
		}
	}
	
	private void doActionOnEditInvoiceConfirmation() {
		view.closeWindow();
		showServiceManagerViewForEditInvoice();
	}
	
	/**
	 * Reuses the existing edit row of the record or creates one, then passes its id with the
	 * backend edit data to the invoice service view, with this class given as the caller.
	 */
	private void showServiceManagerViewForEditInvoice() {
		Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
		SaldkontEdit edit = getEjbProxy().getSaldkontEdit().getSaldkontEditForSaldkont(saldkontViewSelected.getSaldkontIdSaldkont());
		if (Objects.isNull(edit)) {
			edit = getEjbProxy().getSaldkontEdit().createInvoiceForEditing(getMarinaProxy(), saldkont);
		}
		PaymentData editInvoiceData = getEjbProxy().getSaldkont().getPaymentDataForEditInvoice(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
		editInvoiceData.setIdSaldkontEdit(edit.getIdSaldkontEdit());
		view.showInvoiceServiceView(this.getClass(), editInvoiceData);
	}
	
	@Subscribe
	public void handleEvent(EditPaymentEvent event) {
		view.closeWindow();
		showPaymentFormViewForEditInvoice();
	}

	/**
	 * Payments go through the same pre-edit checks as invoices and always ask for confirmation
	 * before the payment form opens.
	 */
	private void showPaymentFormViewForEditInvoice() {
		Saldkont payment = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontViewSelected.getSaldkontIdSaldkont());
		try {
			if (!getEjbProxy().getSaldkont().performChecksBeforeInvoiceEdit(getMarinaProxy(), payment)) {
				return;
			}
		} catch (Exception e) {
			view.closeWindow();
			view.showWarning(e.getMessage());
			return;
		}
		view.showQuestion(EDIT_PAYMENT_CONFIRMATION_SENDER_ID, getMarinaProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	private void doActionOnEditPaymentConfirmation() {
		view.closeWindow();
		// The backend builds the payment data for editing this record, and the payment form opens
		// with it.
		PaymentData editInvoiceData = getEjbProxy().getSaldkont().getPaymentDataForEditPayment(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
		view.showPaymentFormView(editInvoiceData);
	}
	
	@Subscribe
	public void handleEvent(DeleteSaldkontEvent event) {
		// The popup stays open until the question is answered; the deletion runs only on YES.
		view.showQuestion(DELETE_LAST_INVOICE_CONFIRMATION_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	private void doActionOnDeleteLastInvoiceConfirmation() {
		view.closeWindow();
		try {
			// Only a CheckException is caught here; on success DeleteSaldkontSuccessEvent is
			// posted.
			getEjbProxy().getSaldkont().deleteLastInvoice(getMarinaProxy(), saldkontViewSelected.getSaldkontIdSaldkont());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getGlobalEventBus().post(new DeleteSaldkontSuccessEvent());
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(CopySaldkontEvent event) {
		// The copy data is built from the entity before the popup closes. When the copy has no
		// known owner, the new entry form immediately opens its owner picker.
		PaymentData paymentData = getPaymentDataForCopyTransactionEntry();
		view.closeWindow();
		TransactionEntryFormPresenter transactionEntryFormPresenter = view.showTransactionEntryFormView(paymentData);
		if (!paymentData.isOwnerKnown()) {
			transactionEntryFormPresenter.showOwnerManagerView();
		}
	}

	/**
	 * Copies header fields from the entity. Payment tax becomes true only when its value equals
	 * the Slovene yes value. Every copied invoice detail is marked deletable and editable, and the
	 * bookkeeping lines are converted from the record's postings.
	 */
	private PaymentData getPaymentDataForCopyTransactionEntry() {
		PaymentData paymentData = new PaymentData();
		paymentData.setIdLastnika(saldkontSelected.getIdKupca());
		paymentData.setIdPlovila(saldkontSelected.getIdPlovila());
		paymentData.setIdDn(saldkontSelected.getIdDn());
		paymentData.setNcard(saldkontSelected.getNcard());
		paymentData.setDate(saldkontSelected.getDatum());
		paymentData.setWholeAmount(saldkontSelected.getZaPlacilo());
		paymentData.setRecordType(saldkontSelected.getVrstaRacuna());
		paymentData.setRecordTypeOrg(saldkontSelected.getVrstaRacuna());
		paymentData.setDistributedType(saldkontSelected.getSdkRnTip());
		paymentData.setTransactionKind(saldkontSelected.getSdkRnPl());
		paymentData.setOriginalDate(saldkontSelected.getDatumOrg());
		paymentData.setMaturityDate(saldkontSelected.getDatumValutacije());
		paymentData.setSklic(saldkontSelected.getSklic());
		paymentData.setPaymentTax(StringUtils.emptyIfNull(saldkontSelected.getPaymentTax()).equals(YesNoKey.YES.sloVal()));
		paymentData.setComment(saldkontSelected.getKomentar());
		paymentData.setDocumentNumber(saldkontSelected.getNRacuna());
		paymentData.setSklic(saldkontSelected.getSklic());
		paymentData.setReferenceNumber(saldkontSelected.getnListine());
		paymentData.setInvoiceCurrency(saldkontSelected.getValutaRn());
		List<RacunData> details = getEjbProxy().getInvoiceData().getRacunDataByIdSaldkont(saldkontSelected.getIdSaldkont());
		List<PaymentData> paymentDataDetails = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromRacunDataList(paymentData, details);
		for (PaymentData pd : paymentDataDetails) {
			pd.setCanBeDeleted(true);
			pd.setCanBeEdited(true);
		}
		paymentData.setInvoiceDataDetails(paymentDataDetails);
		List<SaldkontKnjizbe> knjizbe = getEjbProxy().getKnjizba().getSaldkontKnjizbaListFromSaldkont(saldkontSelected.getIdSaldkont());
		List<PaymentData> records = getEjbProxy().getKnjizba().getPaymentDataBookeepingDetailsFromSaldkontKnjizbeList(knjizbe);
		paymentData.setBookkeepingDetails(records);
		return paymentData;
	}
	
	@Subscribe
	public void handleEvent(ShowActManagerViewEvent event) {
		view.closeWindow();
		// The activity log is filtered by the table name carried in the event and the record id as
		// text.
		view.showActManagerView(new VAct(event.getTableName(), saldkontSelected.getIdSaldkont().toString()));
	}
	
	@Subscribe
	public void handleEvent(ShowDocumentNotesManagerViewEvent event) {
		view.closeWindow();
		// Document notes are filtered by both the record id and its owner.
		VKupcibelezke kupcibelezkeFilterData = new VKupcibelezke();
		kupcibelezkeFilterData.setIdSaldkont(saldkontSelected.getIdSaldkont());
		kupcibelezkeFilterData.setIdkupca(saldkontSelected.getIdKupca());
		view.showDocumentNotesManagerView(kupcibelezkeFilterData);
	}
	
	@Subscribe
	public void handleEvent(TransferRecordToNewOwnerEvent event) {
		view.closeWindow();
		// The chosen owner comes back as an OwnerSelectSuccessEvent, handled below.
		view.showOwnerSelectFormView(getMarinaProxy().getTranslation("TRANSFER_RECORD_TO_NEW_OWNER"));
	}
	
	@Subscribe
	public void handleEvent(OwnerSelectSuccessEvent event) {
		Long idKupcaTo = event.getIdKupca();
		try {
			// Moves the record to the selected owner and posts a write success event; a
			// CheckException is shown as an error.
			getEjbProxy().getSaldkont().transferRecordToOwner(getMarinaProxy(), saldkontSelected.getIdSaldkont(), idKupcaTo);
			getGlobalEventBus().post(new SaldkontWriteToDBSuccessEvent());
		} catch (CheckException e) {
			view.showError(e.getMessage());
		}
	}
}
