/*
 * Drives the form that reverses a stored Saldkont record or issues a credit note for it. The
 * constructor loads the persisted record by the id of the passed-in bean, fills defaults and
 * builds the view. Confirm only opens a question. Each dialog answer comes back as a
 * DialogButtonClickedEvent tagged with a sender id, which routes it to one of three steps: an
 * optional material-return question, the reversal itself, or a fiscalization retry. After
 * cancelSaldkont succeeds, the new record's id is kept in reversedSaldkontId. Follow-up steps then
 * use that id: fiscalization, the report, the reinvoice form, the XML download and the POS proxy
 * views.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

@SuppressWarnings("squid:S1166") 
public class SaldkontReversalFormPresenter extends BasePresenter {
	
	/**
	 * Each dialog is tagged with one of these sender ids so handleEvent(DialogButtonClickedEvent)
	 * can tell which question an answer belongs to; they are compared trimmed, so the values must
	 * stay distinct.
	 */
	private static final String REVERSAL_CONFIRMATION_SENDER_ID = "REVERSAL_CONFIRMATION_SENDER_ID";
	private static final String MATERIAL_RETURN_CONFIRMATION_SENDER_ID = "MATERIAL_RETURNL_CONFIRMATION_SENDER_ID";
	private static final String RETRY_FISCALIZATION_SENDER_ID = "RETRY_FISCALIZATION_SENDER_ID";
	
	private SaldkontReversalFormView view;
	/**
	 * Bean handed to the form; supplies the id, credit-note flag, comment, date and reinvoice flag
	 * read by checkInput and the reversal.
	 */
	private Saldkont saldkontParam;
	/**
	 * Persisted copy loaded by id; supplies the record type, amount, currency and invoice kind,
	 * independently of the form bean.
	 */
	private Saldkont saldkont;
	/**
	 * Null until cancelSaldkont returns; callFiscalizationServer reads this field rather than a
	 * parameter, so a retry answered after the form closes still targets the new record.
	 */
	private Long reversedSaldkontId = null;
	
	public SaldkontReversalFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SaldkontReversalFormView view, Saldkont saldkontParam) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontParam = saldkontParam;
		// Must run before init(), because setFieldsVisibility dereferences saldkont.
		this.saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontParam.getIdSaldkont());
		init();
	}

	/**
	 * Defaults are set before view.init so the form shows them; required marking and visibility
	 * come after, because they touch fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(saldkontParam, null);
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		if (Utils.getPrimitiveFromBoolean(saldkontParam.getCreditNote())) {
			return getProxy().getTranslation("CREDIT_NOTE");
		} else {
			return getProxy().getTranslation("REVERSAL_NS");
		}
	}
	
	private void setDefaultValues() {
		// Only null values are filled, so a date or reinvoice flag set by the caller is kept;
		// reinvoice falls back to false when the setting is absent.
		if (Objects.isNull(saldkontParam.getDatum())) {
			saldkontParam.setDatum(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		}
		if (Objects.isNull(saldkontParam.getReinvoice())) {
			saldkontParam.setReinvoice(getEjbProxy().getSettings().
					getMarinaMarinaBooleanSetting(SNastavitveNaziv.REINVOICE_REVERSED_INVOICES, false));
		}
	}
	
	private void setRequiredFields() {
		view.setKomentarFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		// Reinvoice is offered only for a plain reversal of an invoice that
		// isInvoiceByPostOrRegisterInvoiceTransaction; for a credit note it is always hidden.
		view.setReinvoiceFieldVisible(!Utils.getPrimitiveFromBoolean(saldkontParam.getCreditNote()) && saldkont.isInvoiceByPostOrRegisterInvoiceTransaction());
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		// Confirm never reverses directly; the answer returns through handleEvent with
		// REVERSAL_CONFIRMATION_SENDER_ID.
		view.showQuestion(REVERSAL_CONFIRMATION_SENDER_ID, createReversalConfirmationQuestion());
	}
	
	private String createReversalConfirmationQuestion() {
		// Both placeholders are emptied if null, so a record type with no Nknjizba entry yields
		// empty text.
		return getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_REVERSE_RECORD_FOR_AMOUNT",
				StringUtils.emptyIfNull(getRecordTypeForSaldkont()), StringUtils.emptyIfNull(getFormattedAmountWithCurrencyForSaldkont()));
	}
	
	private String getRecordTypeForSaldkont() {
		Nknjizba recordType = getEjbProxy().getKnjizba().getNknjizbaBySaldkont(saldkont.getVrstaRacuna());
		return Objects.nonNull(recordType) ? recordType.getSlo() : null;
	}
	
	private String getFormattedAmountWithCurrencyForSaldkont() {
		return getAmountWithCurrencyInString(saldkont.getZaPlacilo(), saldkont.getValutaRn());
	}
	
	private String getAmountWithCurrencyInString(BigDecimal amount, String currency) {
		String amountFormatted = FormatUtils.formatNumberByLocale(amount, getProxy().getLocale());
		// Result is the locale-formatted number, one space, then the currency code; a null
		// formatted number becomes empty text.
		return new StringBuilder().append(StringUtils.emptyIfNull(amountFormatted)).append(" ").append(currency).toString();
	}
	
	private void doActionOnCreditButtonYesClick() {
		view.showQuestion(MATERIAL_RETURN_CONFIRMATION_SENDER_ID, createMaterialReturnConfirmationQuestion());
	}
	
	private String createMaterialReturnConfirmationQuestion() {
		return getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETURN_ITEMS_TO_THE_WAREHOUSE");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// "No" on the reversal question does nothing. A credit note whose invoice has POS sales
		// asks a second, material-return question; every other reversal proceeds at once with
		// materialReturn true.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), REVERSAL_CONFIRMATION_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				if (Utils.getPrimitiveFromBoolean(saldkontParam.getCreditNote()) && getEjbProxy().getSaldkont().hasInvoicePosSales(saldkontParam.getIdSaldkont())) {
					doActionOnCreditButtonYesClick();
				} else {
					doActionOnReversalConfirmation(true);
				}
			}
		}
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), MATERIAL_RETURN_CONFIRMATION_SENDER_ID)) {
			// Either answer proceeds with the reversal; only the materialReturn flag differs.
			Boolean materialReturn = new Boolean(event.getDialogButtonType().isYes());
			doActionOnReversalConfirmation(materialReturn);
		}
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), RETRY_FISCALIZATION_SENDER_ID)) {
			doActionOnRetryFiscalizationResponse(event.getDialogButtonType().isYes());
		}
	}
	
	private void doActionOnReversalConfirmation(boolean materialReturn) {
		tryToReverseSaldkont(materialReturn);
	}

	/**
	 * A missing comment shows a warning and leaves the form open for input; server errors show an
	 * error; on success the form is closed further down the call chain.
	 */
	private void tryToReverseSaldkont(boolean materialReturn) {
		try {
			checkInput();
			reverseSaldkont(materialReturn);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void checkInput() throws CheckException {
		if (StringUtils.isBlank(saldkontParam.getKomentar())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COMMENT_NS")));
		}
	}
	
	private void reverseSaldkont(boolean materialReturn) throws IrmException {
		// cancelSaldkont returns the id of the new reversing record, stored in the field for later
		// fiscalization retries.
		reversedSaldkontId = getEjbProxy().getSaldkont().cancelSaldkont(getMarinaProxy(), saldkontParam.getIdSaldkont(),
				Utils.getPrimitiveFromBoolean(saldkontParam.getCreditNote()), saldkontParam.getKomentar(),
				saldkontParam.getDatum(), materialReturn);
		doActionsAfterReversalSuccess(reversedSaldkontId);
	}
	
	/**
	 * Fiscalization runs before the form closes and before the success event is posted; its
	 * failures are handled inside, so the later steps still run.
	 */
	private void doActionsAfterReversalSuccess(Long reversedSaldkontId) {
		callFiscalizationServerAndCreateReport(reversedSaldkontId);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new InvoiceEvents.ReversalSuccessEvent());
		showInvoiceServiceViewForReinvoiceIfNeeded(reversedSaldkontId);
		generateAndSaveAndShowXmlIfNeeded(reversedSaldkontId);
		showPaymentSystemPosProxyViewIfNeeded(reversedSaldkontId);
	}
	
	private void callFiscalizationServerAndCreateReport(Long reversedSaldkontId) {
		// Entry depends on the original record's type. Creating the report additionally needs
		// fiscalization enabled, a type that generates a PDF at cancelation, and an applicable
		// type on the reversing record; any report failure is shown as an error without stopping
		// the steps that follow.
		if (getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(saldkont.getVrstaRacuna())) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
			Saldkont reversedSaldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, reversedSaldkontId);
			try {
				if (Objects.nonNull(reversedSaldkont) && getEjbProxy().getFiscalization().isFiscalizationEnabled() && 
						getEjbProxy().getFiscalization().getFiscalizationType().isGeneratePdfAtCancelation() && 
						getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(reversedSaldkont.getVrstaRacuna())) {
					getEjbProxy().getSaldkontReport().createAndSaveReportForSaldkont(getMarinaProxy(), reversedSaldkont);
				}
			} catch (Exception e) {
				view.showError(e.getMessage());
			}
		}
	}
	
	private void showInvoiceServiceViewForReinvoiceIfNeeded(Long reversedSaldkontId) {
		if (Utils.getPrimitiveFromBoolean(saldkontParam.getReinvoice())) {
			// Both the form's reinvoice flag and the server-side check must hold before the
			// invoice form opens.
			if (getEjbProxy().getSaldkont().checkIfSaldkontStornoOpenReinvoiceForm(reversedSaldkontId)) {
				showInvoiceServiceViewForReinvoice(reversedSaldkontId);
			}
		}
	}

	private void showInvoiceServiceViewForReinvoice(Long reversedSaldkontId) {
		PaymentData reinvoiceData = getEjbProxy().getSaldkont().getPaymentDataForReinvoiceOnReversal(getMarinaProxy(), reversedSaldkontId);
		InvoiceServicePresenter invoiceServicePresenter = view.showInvoiceServiceView(getClass(), reinvoiceData);
		// The store view is opened on top of the invoice view only when store articles are among
		// the items to invoice.
		if (reinvoiceData.isAnyStoreArticlePresentOnToBeInvoicedDataDetails()) {
			invoiceServicePresenter.showStoreView();
		}
	}
	
	private void generateAndSaveAndShowXmlIfNeeded(Long reversedSaldkontId) {
		// XML is produced only on the PC version, for credit notes, with the setting on; a plain
		// reversal never yields XML.
		if (getProxy().isPcVersion() && Utils.getPrimitiveFromBoolean(saldkontParam.getCreditNote()) && getEjbProxy().getSettings().
				getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION, false)) {
			tryToGenerateAndSaveXmlForSaldkontAndShowIt(reversedSaldkontId);
		}
	}
	
	private void tryToGenerateAndSaveXmlForSaldkontAndShowIt(Long reversedSaldkontId) {
		try {
			generateAndSaveXmlForSaldkontAndShowIt(reversedSaldkontId);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void generateAndSaveXmlForSaldkontAndShowIt(Long reversedSaldkontId) throws IrmException {
		FileByteData xmlData = getEjbProxy().getFiscalization().generateAndSaveXmlForSaldkont(getMarinaProxy(), reversedSaldkontId);
		// A null result is raised as a CheckException, which the caller shows as a "no results"
		// warning.
		if (Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		}
		view.showFileDownloadView(xmlData);
	}
	
	/**
	 * CheckException is a subtype of IrmException, so both land in one handler that tells them
	 * apart by instanceof.
	 */
	private void callFiscalizationServerAndDoActionAfterInvoiceCreation() {
		try {
			callFiscalizationServer();
		} catch (CheckException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		} catch (IrmException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		}
	}

	private void callFiscalizationServer() throws IrmException {
		getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(getMarinaProxy(), reversedSaldkontId);
	}
	
	private void showRetryQuestionOrWarningOrErrorFromException(IrmException exception) {
		// When the configured fiscalization type allows retries, a Yes/No dialog is shown, with
		// WARNING severity for a CheckException and ERROR otherwise; otherwise only a plain
		// warning or error appears.
		if (FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false)).isRetryPossible()) {
			showRetryDialog(exception instanceof CheckException ? Severity.WARNING : Severity.ERROR, exception.getMessage());
		} else if (exception instanceof CheckException) {
			view.showWarning(exception.getMessage());
		} else if (exception instanceof IrmException) {
			view.showError(exception.getMessage());
		}
	}
	
	private void showRetryDialog(Severity severity, String message) {
		// The server message and the retry question are joined with an HTML line break; closeable
		// false means the dialog must be answered Yes or No.
		String question = new StringBuilder(String.valueOf(message)).append("<br />").append(getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETRY_THIS_OPERATION")).toString();
		view.showDialog(RETRY_FISCALIZATION_SENDER_ID, DialogType.YES_NO, severity, question, false);
	}
	
	/**
	 * Yes repeats the whole call, and a new failure shows the dialog again, so retries continue
	 * until success or No.
	 */
	private void doActionOnRetryFiscalizationResponse(boolean retry) {
		if (retry) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
		}
	}
	
	private void showPaymentSystemPosProxyViewIfNeeded(Long reversedSaldkontId) {
		// Users without a workstation never get POS views.
		if (Objects.isNull(getProxy().getNuser().getIdWorkstation())) {
			return;
		}
		Saldkont reversedSaldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, reversedSaldkontId);
		// Only payment records with an exchange id qualify. Money rows are kept when they have a
		// payment response id and no IdKupciCc. One view opens per row whose card type supports
		// async POS, so two such card payments open two views.
		if (Objects.nonNull(reversedSaldkont) && reversedSaldkont.isPayment() && Objects.nonNull(reversedSaldkont.getIdExchange())) {
			List<Money> paymentTransactions = getEjbProxy().getMoney().getMoneyByIdMenjave(reversedSaldkont.getIdExchange()).stream()
					.filter(m -> Objects.nonNull(m.getPaymentResponseId()) && Objects.isNull(m.getIdKupciCc()))
					.collect(Collectors.toList());
			for (Money paymentTransaction : paymentTransactions) {
				Nncard paymentType = getEjbProxy().getUtils().findEntity(Nncard.class, paymentTransaction.getIdCards());
				if (Objects.nonNull(paymentType) && paymentType.isApplicableForAsyncPOSOperations()) {
					view.showPaymentSystemPosProxyView(reversedSaldkontId, paymentTransaction.getPaymentResponseId());
				}
			}
		}
	}

	public SaldkontReversalFormView getView() {
		return view;
	}
}
