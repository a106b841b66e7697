/*
 * Drives a credit-note dialog for one existing Saldkont record, working on a single shared
 * PaymentData whose to-be-invoiced details are the candidate lines. The constructor fills in
 * currency defaults and server-calculated values, then builds the view, and marks the presenter as
 * initialized only at the very end. Event-bus handlers react to table and field edits by adjusting
 * one detail, rebuilding the selected invoice details and refreshing the total label. Confirming
 * runs an optional warehouse-return question, then input checks, then record creation,
 * fiscalization, a success event and, on the PC version, printing and optional XML download.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.SObracun;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class CreditNotePresenter extends BasePresenter {
	
	/**
	 * Dialog sender id that lets the DialogButtonClickedEvent handler recognise answers to the
	 * warehouse-return question and ignore other dialogs.
	 */
	private static final String MATERIAL_RETURN_CONFIRMATION_SENDER_ID = "MATERIAL_RETURNL_CONFIRMATION_SENDER_ID";
	
	private CreditNoteView view;
	/**
	 * Stays false while the constructor runs, so FormFieldValueChangedEvent posts that arrive
	 * before construction finishes are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * Shared mutable state: each handler reads and writes this object, and its invoice details are
	 * rebuilt from the to-be-invoiced details on every refresh.
	 */
	private PaymentData paymentData;
	/**
	 * Looked up by getIdSaldkontToClose and may be null; it is only consulted through
	 * isInvoiceWithCurrencyRateKnown.
	 */
	private Saldkont invoice;
	
	public CreditNotePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CreditNoteView view, 
			PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		invoice = getEjbProxy().getUtils().findEntity(Saldkont.class, paymentData.getIdSaldkontToClose());
		// Must run before init, because the loops in init iterate the to-be-invoiced list and
		// would fail on a null list.
		initPaymentData();
		init();
		// Set last so that value-change events fired while the view is being built are not
		// handled.
		viewInitialized = true;
	}
	
	private void initPaymentData() {
		if(Objects.isNull(paymentData.getToBeInvoicedDataDetails())) {
			paymentData.setToBeInvoicedDataDetails(new ArrayList<>());
		}
		// Propagates the same owner id to the header and to every detail row.
		paymentData.setIdLastnikaToPaymentDataAndToBeInvoicedDataDetails(paymentData.getIdLastnika());
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Currency defaults come first, so that the server-side calculation and view.init both see
		// a filled currency and rates.
		setDefaultValues();
		setCalculatedValues();
		view.init(paymentData, null);
		// Components are added only after view.init, and the required, enabled and visibility
		// setters below act on the fields added here, so this order must be kept.
		addOrRemoveComponents();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("CREDIT_NOTE");
	}
	
	/**
	 * Only fills values that are blank or null, so a currency or rate already present on the
	 * incoming data is never overwritten.
	 */
	private void setDefaultValues() {
		CurrencyRateData currencyRateData = getDefaultCurrencyRateData();
		if(StringUtils.isBlank(paymentData.getInvoiceCurrency())) {
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		}
		if(Objects.isNull(paymentData.getCurrencyRate())) {
			paymentData.setCurrencyRate(currencyRateData.getRate());
		}
		if(Objects.isNull(paymentData.getRecalculationRate())) {
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
	}
	
	/**
	 * Prefers the invoice's own currency and rates when both the currency and the rate are known;
	 * otherwise asks for the owner's rate on the payment date.
	 */
	private CurrencyRateData getDefaultCurrencyRateData() {
		if(isInvoiceWithCurrencyRateKnown()) {
			CurrencyRateData currencyRateData = new CurrencyRateData(invoice.getValutaRn(), invoice.getTecajValute());
			currencyRateData.setForeignCurrencyRate(invoice.getTecajPreracun());
			return currencyRateData;
		} else {
			return getEjbProxy().getKupci().getOwnerCurrencyRateData(paymentData.getIdLastnika(), 
					DateUtils.convertDateToLocalDate(paymentData.getDate()));
		}
	}
	
	/**
	 * True only when the invoice exists, has a non-blank currency and a non-null rate; a null
	 * invoice yields false instead of failing.
	 */
	private boolean isInvoiceWithCurrencyRateKnown() {
		if(Objects.nonNull(invoice) && StringUtils.isNotBlank(invoice.getValutaRn()) && Objects.nonNull(invoice.getTecajValute())) {
			return true;
		} else {
			return false;
		}
	}
	
	private void setCalculatedValues() {
		getEjbProxy().getSaldkont().setCalculatedValuesToPaymentData(paymentData);
		// Starts with every line that still has a non-zero available amount selected.
		selectOrDeselectToBeInvoicedDataDetails(true);
	}
	
	/**
	 * Lines whose available amount equals zero within precision keep their current selected state
	 * whichever way this runs, so fully credited lines cannot be toggled by select-all or
	 * deselect-all.
	 */
	private void selectOrDeselectToBeInvoicedDataDetails(boolean select) {
		for(PaymentData invoiceDataDetail : paymentData.getToBeInvoicedDataDetails()) {
			if(!CommonUtils.isEqualToWithPrecision(invoiceDataDetail.getAvailableAmount(), BigDecimal.ZERO)) {
				invoiceDataDetail.setSelected(select);
			}
		}
	}
	
	private void addOrRemoveComponents() {
		addFormFields();
		view.addToBeInvoicedDataDetailsTable(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.addTotalPriceLabel();
		view.addNavigationButtons();
	}
	
	private void addFormFields() {
		view.addDateField();
		view.addCommentField();
	}
	
	private void setRequiredFields() {
		view.setDateFieldInputRequired();
		// A comment is mandatory only for partial credit notes, and the same rule is enforced
		// again in checkInputBeforeCreditNote.
		if(paymentData.isPartialCreditNote()) {
			view.setCommentFieldInputRequired();
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The date can only be changed by users holding the SPRDATRAC right.
		view.setDateFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC));
		setFieldsEnabledOrDisabledOnToBeInvoicedDataDetails();
	}
	
	private void setFieldsEnabledOrDisabledOnToBeInvoicedDataDetails() {
		for(PaymentData invoiceDataDetail : paymentData.getToBeInvoicedDataDetails()) {
			// Rows are editable only for a partial credit note and only while some amount is still
			// available on the line.
			invoiceDataDetail.setCanBeEdited(paymentData.isPartialCreditNote() 
					&& !CommonUtils.isEqualToWithPrecision(invoiceDataDetail.getAvailableAmount(), BigDecimal.ZERO));
		}
	}
	
	private void setFieldsVisibility() {
		setInvoiceDataDetailsTableColumnsVisibility();
	}
	
	private void setInvoiceDataDetailsTableColumnsVisibility() {
		view.setInvoiceDataDetailTableColumnVisible("wholeAmountForeign", isCreditNoteForHomeCurrency());
		view.setInvoiceDataDetailTableColumnVisible("creditNoteAmountForeign", isCreditNoteForHomeCurrency());
	}
	
	/**
	 * Returns true when the invoice currency differs from the home currency (compared trimmed and
	 * upper-cased); this decides whether foreign-amount columns, conversions and the second total
	 * are used.
	 */
	private boolean isCreditNoteForHomeCurrency() {
		return !StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency());
	}
	
	private void updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice() {
		view.updateToBeInvoicedDataDetailsTable(paymentData.getToBeInvoicedDataDetails());
		refreshTotalPrice();
	}
	
	/**
	 * Rebuilds the invoice details and header totals before formatting, so the label always
	 * reflects the current selection.
	 */
	private void refreshTotalPrice() {
		setCalculatedValuesToPaymentData();
		view.updateTotalPrice(getTotalPricesInString());
	}
	
	/**
	 * Shows the rounded home-currency total and, when the invoice currency differs, the amount
	 * converted to that currency; for example a total of 100 with rate 2 reads "100 <home> ::: 50
	 * <invoice currency>". Non-PC clients get the text wrapped in an h2 element.
	 */
	private String getTotalPricesInString() {
		BigDecimal totalAmount = getTotalAmount();
		StringBuilder totalPriceBuilder = new StringBuilder();
		totalPriceBuilder.append(getProxy().getTranslation("TOTAL_NS")).append(": ");
		totalPriceBuilder.append(FormatUtils.formatNumberByLocale(totalAmount, getProxy().getLocale())).append(" ");
		totalPriceBuilder.append(getEjbProxy().getSettings().getHomeCurrency(false));
		if(isCreditNoteForHomeCurrency()) {
			BigDecimal toBePaidAmount = getToBePaidAmountFromTotalAmount(totalAmount);
			totalPriceBuilder.append(" ::: ");
			totalPriceBuilder.append(FormatUtils.formatNumberByLocale(toBePaidAmount, getProxy().getLocale())).append(" ");
			totalPriceBuilder.append(paymentData.getInvoiceCurrency());
		}
		String totalPrices = totalPriceBuilder.toString();
		return getProxy().isPcVersion() ? totalPrices : new StringBuilder("<h2>").append(totalPrices).append("</h2>").toString();
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only headers of tables whose target class is PaymentData or a supertype of it open the
		// column options view.
		if(event.getTargetClass().isAssignableFrom(PaymentData.class)) {
			view.showTableColumnOptionsView((String) event.getPropertyId());
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectToBeInvoicedDataDetails(true);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectToBeInvoicedDataDetails(false);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Guards against events raised while the constructor is still populating the view.
		if(!viewInitialized)
			return;
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnSelectedFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "creditNoteAmount")) {
			// The item id is cast to Long, so the detail ids in the table are expected to be Long
			// values.
			doActionOnCreditNoteAmountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "creditNoteAmountForeign")) {
			doActionOnCreditNoteAmountForeignFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "creditNoteQuantity")) {
			doActionOnCreditNoteQuantityFieldValueChange((Long) event.getItemID());
		}
	}
	
	private void doActionOnDateFieldValueChange() {
		// Rates are reloaded only in a two-currency system and only when the invoice does not fix
		// its own rate; otherwise a date change leaves all amounts untouched.
		if(getEjbProxy().getSettings().isTwoCurrencySystem(false) && !isInvoiceWithCurrencyRateKnown()) {
			LocalDate date = DateUtils.convertDateToLocalDate(paymentData.getDate());
			BigDecimal newCurrencyRate = getEjbProxy().getTecaj().
					getForeignCurrencyRateWithoutException(date, paymentData.getInvoiceCurrency());
			paymentData.setCurrencyRate(newCurrencyRate);
			paymentData.setPaymentRate(newCurrencyRate);
			// When the invoice is in the home currency, the recalculation rate is taken from the
			// configured foreign currency on the new date.
			if(StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
				paymentData.setRecalculationRate(getEjbProxy().getTecaj().
						getForeignCurrencyRateWithoutException(date, getEjbProxy().getSettings().getForeignCurrency(false)));
			}
			// Detail amounts are recalculated for the new date before the table and total are
			// redrawn.
			getEjbProxy().getInvoiceData().recalculateAmountsOnPaymentDataDetailsOnDateChange(date, 
					paymentData.getToBeInvoicedDataDetails());
			updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
		}
	}
	
	private void doActionOnSelectedFieldValueChange() {
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	/**
	 * Clamps an edited amount back to the line's available amount when it is out of range, then
	 * derives the foreign amount if the invoice currency differs from home.
	 */
	private void doActionOnCreditNoteAmountFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getDetailFromToBeInvoicedDataDetailsById(id);
		if(!isCreditNoteAmountInProperRange(invoiceDataDetail)) {
			invoiceDataDetail.setCreditNoteAmount(invoiceDataDetail.getAvailableAmount());
		}
		if(isCreditNoteForHomeCurrency()) {
			setCreditNoteForeignAmountFromDomesticAmount(invoiceDataDetail);
		}
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	/**
	 * Returns the first detail whose id matches, or null when none does.
	 */
	private PaymentData getDetailFromToBeInvoicedDataDetailsById(Long id) {
		return paymentData.getToBeInvoicedDataDetails().stream()
				.filter(p -> NumberUtils.isEqualTo(p.getId(), id))
				.findFirst()
				.orElse(null);
	}
	
	/**
	 * Accepts amounts from zero up to the absolute available amount inclusive, compared with
	 * precision; for example, with an available amount of -80, any value from 0 to 80 passes.
	 */
	private boolean isCreditNoteAmountInProperRange(PaymentData invoiceDataDetail) {
		if(CommonUtils.isBiggerThanOrEqualToWithPrecision(invoiceDataDetail.getCreditNoteAmount(), BigDecimal.ZERO)
				&& CommonUtils.isSmallerThanOrEqualToWithPrecision(invoiceDataDetail.getCreditNoteAmount(), 
						NumberUtils.absoluteValue(invoiceDataDetail.getAvailableAmount()))) {
			return true;
		} else {
			return false;
		}
	}
	
	private void setCreditNoteForeignAmountFromDomesticAmount(PaymentData invoiceDataDetail) {
		BigDecimal creditNoteAmountForeign = getEjbProxy().getInvoiceData().getRoundedForeignAmountFromDomesticAmountOnPaymentData(
				paymentData, invoiceDataDetail, invoiceDataDetail.getCreditNoteAmount());
		invoiceDataDetail.setCreditNoteAmountForeign(creditNoteAmountForeign);
	}
	
	/**
	 * Converts the foreign entry to a domestic amount first; if that amount is out of range, the
	 * domestic amount is reset to the available amount and the foreign value is recomputed from
	 * it, so the two never disagree.
	 */
	private void doActionOnCreditNoteAmountForeignFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getDetailFromToBeInvoicedDataDetailsById(id);
		BigDecimal creditNoteAmount = getEjbProxy().getInvoiceData().getRoundedDomesticAmountFromForeignAmountOnPaymentData(
				paymentData, invoiceDataDetail, invoiceDataDetail.getCreditNoteAmountForeign());
		invoiceDataDetail.setCreditNoteAmount(creditNoteAmount);
		if(!isCreditNoteAmountInProperRange(invoiceDataDetail)) {
			invoiceDataDetail.setCreditNoteAmount(invoiceDataDetail.getAvailableAmount());
			setCreditNoteForeignAmountFromDomesticAmount(invoiceDataDetail);
		}
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	/**
	 * Quantity is checked against zero and the absolute invoiced quantity; on failure it is reset
	 * to the line quantity itself. The amount is then derived proportionally and passed through
	 * the amount handler, which clamps it again and refreshes the view.
	 */
	private void doActionOnCreditNoteQuantityFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getDetailFromToBeInvoicedDataDetailsById(id);
		boolean quantityInProperRange = CommonUtils.isBiggerThanOrEqualToWithPrecision(invoiceDataDetail.getCreditNoteQuantity(), BigDecimal.ZERO)
				&& CommonUtils.isSmallerThanOrEqualToWithPrecision(invoiceDataDetail.getCreditNoteQuantity(), 
						NumberUtils.absoluteValue(invoiceDataDetail.getQuantity()));
		if(!quantityInProperRange) {
			invoiceDataDetail.setCreditNoteQuantity(invoiceDataDetail.getQuantity());
		}
		BigDecimal newCreditNoteAmount = getProportionalCreditNoteAmountForNewQuantityFromInvoiceDataDetail(invoiceDataDetail);
		invoiceDataDetail.setCreditNoteAmount(newCreditNoteAmount);
		doActionOnCreditNoteAmountFieldValueChange(id);
	}
	
	/**
	 * Computes wholeAmount times creditNoteQuantity divided by quantity, rounded for the home
	 * currency; for example 120 × 1 / 4 gives 30. A zero quantity on either side gives zero, which
	 * also avoids dividing by zero.
	 */
	private BigDecimal getProportionalCreditNoteAmountForNewQuantityFromInvoiceDataDetail(PaymentData invoiceDataDetail) {
		if(!CommonUtils.isEqualToWithPrecision(invoiceDataDetail.getQuantity(), BigDecimal.ZERO)
				&& !CommonUtils.isEqualToWithPrecision(invoiceDataDetail.getCreditNoteQuantity(), BigDecimal.ZERO)) {
			BigDecimal priceMultipliedByNewQuantity = NumberUtils.multiply(invoiceDataDetail.getWholeAmount(), invoiceDataDetail.getCreditNoteQuantity());
			BigDecimal newCreditNoteAmount = CommonUtils.divide(priceMultipliedByNewQuantity, invoiceDataDetail.getQuantity());
			return getEjbProxy().getCurrency().roundAmountForHomeCurrency(newCreditNoteAmount);
		} else {
			return BigDecimal.ZERO;
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The warehouse question is asked only when the selection contains material lines;
		// otherwise the confirmation goes straight to validation and creation, and the
		// material-return flag keeps its incoming value.
		if(isMaterialInSelection()) {
			doActionOnCreditConfirmClick();
		} else {
			doActionOnConfirm();
		}
	}
	
	private void doActionOnCreditConfirmClick() {
		view.showQuestion(MATERIAL_RETURN_CONFIRMATION_SENDER_ID, createMaterialReturnConfirmationQuestion());
	}
	
	private String createMaterialReturnConfirmationQuestion() {
		return getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETURN_ITEMS_TO_THE_WAREHOUSE");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), MATERIAL_RETURN_CONFIRMATION_SENDER_ID)) {
			// Cancel in the question closes the whole view without creating anything; Yes or No
			// records the material-return choice and continues with creation.
			if(event.getDialogButtonType().isCancel()) {
				view.closeView();
				return;
			}
			paymentData.setMaterialReturn(event.getDialogButtonType().isYes());
			doActionOnConfirm();
		}
	}
	
	private void doActionOnConfirm() {
		// Validation reads the invoice details that were built by the most recent refresh, so the
		// final recalculation comes after the checks.
		if(!checkInputBeforeCreditNote()) {
			return;
		}
		setCalculatedValuesToPaymentData();
		tryToCreateCreditNote();
	}
	
	private boolean checkInputBeforeCreditNote() {
		if(paymentData.isPartialCreditNote() && StringUtils.isBlank(paymentData.getComment())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", 
					getProxy().getTranslation("COMMENT_NS")));
			return false;
		} else {
			return checkSelectedInvoiceDataDetails();
		}
	}
	
	private boolean checkSelectedInvoiceDataDetails() {
		// The invoice details hold only the selected lines with a non-zero credit-note amount, so
		// selecting lines without an amount still triggers this warning.
		if(Utils.isNullOrEmpty(paymentData.getInvoiceDataDetails())) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * A selected line counts as material when it has an id for SObracun, that entity exists, and
	 * its getDelNalog value is empty or zero.
	 */
	private boolean isMaterialInSelection() {
		if(Utils.isNullOrEmpty(paymentData.getToBeInvoicedDataDetails())) {
			return false;
		}
		for(PaymentData payment : paymentData.getToBeInvoicedDataDetails()) {
			if(Utils.getPrimitiveFromBoolean(payment.getSelected()) && Objects.nonNull(payment.getIdObracun())) {
				SObracun obracun = getEjbProxy().getUtils().findEntity(SObracun.class, payment.getIdObracun());
				if(Objects.nonNull(obracun) && NumberUtils.isEmptyOrZero(obracun.getDelNalog())) {
					return true;
				}
			}
		}
		return false;
	}
	
	private void setCalculatedValuesToPaymentData() {
		setActualInvoiceDataDetailsFromSelectedToBeInvoicedDataDetails();
		setPaymentDataTotalAmounts();
	}
	
	private void setActualInvoiceDataDetailsFromSelectedToBeInvoicedDataDetails() {
		// Keeps only selected lines whose credit-note amount is non-zero, and turns each one into
		// a new PaymentData that is stored as the actual invoice details.
		List<PaymentData> selectedToBeInvoicedDataDetails = paymentData.getToBeInvoicedDataDetails().stream()
				.filter(p -> Utils.getPrimitiveFromBoolean(p.getSelected()))
				.filter(p -> !CommonUtils.isEqualToWithPrecision(p.getCreditNoteAmount(), BigDecimal.ZERO))
				.collect(Collectors.toList());
		List<PaymentData> invoiceDataDetails = new ArrayList<>(selectedToBeInvoicedDataDetails.size());
		for(PaymentData selectedInvoiceDataDetail : selectedToBeInvoicedDataDetails) {
			PaymentData invoiceDataDetail = getActualInvoiceDataDetailFromToBeInvoicedDataDetail(selectedInvoiceDataDetail);
			invoiceDataDetails.add(invoiceDataDetail);
		}
		paymentData.setInvoiceDataDetails(invoiceDataDetails);
	}
	
	private PaymentData getActualInvoiceDataDetailFromToBeInvoicedDataDetail(PaymentData toBeInvoicedDataDetail) {
		// Works on a copy, so the row shown in the table keeps its own values.
		PaymentData invoiceDataDetail = new PaymentData(toBeInvoicedDataDetail);
		// Each value is first built from the absolute credit-note quantity and amount, including
		// the derived net amount, net price, unit net amount and tax, and only then is
		// negateAllAmounts applied. The ordering means the result does not depend on the sign of
		// the inputs.
		invoiceDataDetail.setQuantity(toBeInvoicedDataDetail.getCreditNoteQuantity().abs());
		invoiceDataDetail.setWholeAmount(toBeInvoicedDataDetail.getCreditNoteAmount().abs());
		invoiceDataDetail.setWholeAmountDomestic(toBeInvoicedDataDetail.getCreditNoteAmount().abs());
		invoiceDataDetail.setNetAmount(invoiceDataDetail.calculateNetAmountFromWholeAmount().abs());
		invoiceDataDetail.setNetPrice(invoiceDataDetail.calculateNetPriceFromNetAmount().abs());
		invoiceDataDetail.setUnitNetAmount(invoiceDataDetail.calculateUnitNetAmountFromWholeAmountAndQuantity().abs());
		invoiceDataDetail.setTaxAmount(invoiceDataDetail.calculateTaxAmount().abs());
		invoiceDataDetail.setIdRdStorno(toBeInvoicedDataDetail.getIdRdStorno());
		invoiceDataDetail.negateAllAmounts();
		return invoiceDataDetail;
	}
	
	private void setPaymentDataTotalAmounts() {
		// The same to-be-paid figure, converted to the invoice currency when that differs from
		// home, is written to the total price, the whole amount and the domestic whole amount.
		BigDecimal toBePaidAmount = getToBePaidAmountFromTotalAmount(getTotalAmount());
		paymentData.setTotalPrice(toBePaidAmount);
		paymentData.setWholeAmount(toBePaidAmount);
		paymentData.setWholeAmountDomestic(toBePaidAmount);
		paymentData.setServiceTaxAmount(getInvoiceDataDetailsTotalServiceTaxAmount());
		paymentData.setMaterialTaxAmount(getInvoiceDataDetailsTotalMaterialTaxAmount());
	}
	
	private BigDecimal getTotalAmount() {
		BigDecimal totalAmount = paymentData.getAmountSumForInvoiceDataDetails();
		return getEjbProxy().getCurrency().roundAmountForHomeCurrency(totalAmount);
	}
	
	private BigDecimal getInvoiceDataDetailsTotalServiceTaxAmount() {
		// A line counts toward service tax when it contains a service or is applicable for service
		// creation; null tax amounts count as zero.
		Predicate<PaymentData> servicePredicate = p -> p.doesContainService();
		servicePredicate = servicePredicate.or(p -> p.isApplicableForServiceCreation());
		return paymentData.getInvoiceDataDetails().stream()
				.filter(servicePredicate)
				.map(p -> NumberUtils.zeroIfNull(p.getTaxAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	private BigDecimal getInvoiceDataDetailsTotalMaterialTaxAmount() {
		return paymentData.getInvoiceDataDetails().stream()
				.filter(p -> p.doesContainMaterialSaleOrStoreArticle())
				.map(p -> NumberUtils.zeroIfNull(p.getTaxAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	private BigDecimal getToBePaidAmountFromTotalAmount(BigDecimal totalAmount) {
		// Divides by the current currency rate and rounds for the invoice currency; when the
		// invoice is in the home currency the total is returned unchanged.
		return isCreditNoteForHomeCurrency() ? getEjbProxy().getCurrency().roundAmountForCurrency(paymentData.getInvoiceCurrency(), 
				CommonUtils.divide(totalAmount, paymentData.getCurrencyRate())) : totalAmount;
	}
	
	private void tryToCreateCreditNote() {
		// A CheckException is shown as a warning and an IrmException as an error; either way the
		// view stays open so the user can retry.
		try {
			createCreditNote();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createCreditNote() throws IrmException {
		// The record is inserted only while no id is set, so a retry after a fiscalization failure
		// reuses the record already created instead of inserting a second one.
		if(Objects.isNull(paymentData.getIdSaldkont())) {
			Saldkont saldkontNew = getEjbProxy().getSaldkont().checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(
					getMarinaProxy(), paymentData);
			paymentData.setIdSaldkont(saldkontNew.getIdSaldkont());
		}
		callFiscalizationServer();
		doActionOnOperationSuccess();
	}
	
	/**
	 * Sends the invoice and its closings to fiscalization and stores the returned id
	 */
	private void callFiscalizationServer() throws IrmException {
		paymentData.setIdSaldkontFisc(getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(
				getMarinaProxy(), paymentData.getIdSaldkont()));
	}

	private void doActionOnOperationSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Other listeners are told the id of the new record after this view closes.
		getGlobalEventBus().post(new InvoiceEvents.CreditNoteSuccessEvent(paymentData.getIdSaldkont()));
		if(getProxy().isPcVersion()) {
			view.showBatchPrintFormView(getBatchPrintForCreditNote());
			// XML generation runs only on the PC version and only when the
			// FISCALIZATION_XML_GENERATION setting is on.
			if(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.FISCALIZATION_XML_GENERATION, false)) {
				tryToGenerateAndSaveXmlForSaldkontAndShowIt();
			}
		}
	}

	private BatchPrint getBatchPrintForCreditNote() {
		// The print module comes from the PrintModuli entity keyed by the record type; if that
		// entity is absent, it falls back to a module derived from the nknjizba type.
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, paymentData.getRecordType());
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(Objects.nonNull(printModuleByRecordType) ? printModuleByRecordType.getModuleId() 
				: PrintModuli.PrintModuleId.fromRecordType(paymentData.getNknjizbaType()).getCode());
		// The report filter pins the print to the new record; an id of 42 gives
		// "{SALDKONT.ID_SALDKONT}=42".
		batchPrint.setReportFilter(new StringBuilder("{SALDKONT.ID_SALDKONT}=").append(paymentData.getIdSaldkont()).toString());
		batchPrint.setVrsta(BatchPrint.BatchPrintType.fromRecordType(paymentData.getNknjizbaType()).getCode());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(paymentData.getIdSaldkont());
		batchPrint.setIdKupca(paymentData.getIdLastnika());
		batchPrint.setReportDate(DateUtils.convertDateToLocalDate(paymentData.getDate()));
		return batchPrint;
	}
	
	private void tryToGenerateAndSaveXmlForSaldkontAndShowIt() {
		// Any failure here comes after the credit note has already been created and the view
		// closed, so it is only reported and nothing is rolled back.
		try {
			generateAndSaveXmlForSaldkontAndShowIt();
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void generateAndSaveXmlForSaldkontAndShowIt() throws IrmException {
		FileByteData xmlData = getEjbProxy().getFiscalization().generateAndSaveXmlForSaldkont(getMarinaProxy(), paymentData.getIdSaldkont());
		// A null result is turned into a CheckException, which the caller shows as a "no results"
		// warning.
		if(Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		}
		view.showFileDownloadView(xmlData);
	}
}
