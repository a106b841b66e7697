/*
 * Runs a manual entry form for statement-of-accounts transactions that reads and writes one shared
 * PaymentData. The constructor fills blank values with defaults, gives the view its combo lists
 * and the record types, and sets up two child presenters for the tax detail rows and bookkeeping
 * rows. Bus events then drive the form: field changes reload record types and accounts or
 * recompute amounts, table selections set the record type, owner or offer, and dialog and button
 * events run or cancel saving. Saving checks the input, may ask about an amount mismatch, stores
 * the entry, may fiscalize it with a retry dialog, posts a success event and closes the view.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnstoak;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.enums.FiscalizationType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.workorder.OfferSearchPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TransactionEntryFormPresenter extends BasePresenter{

	public static final String INVOICE_DATA_DETAILS_TAB_ID = "INVOICE_DATA_DETAILS_TAB_ID";
	public static final String BOOKKEEPING_DETAILS_TAB_ID = "BOOKKEEPING_DETAILS_TAB_ID";

	/**
	 * Dialog sender IDs let handleEvent(DialogButtonClickedEvent) tell the answers apart; the
	 * mismatch ID is also the key under which a yes answer is stored in userDecisions.
	 */
	private static final String RETRY_FISCALIZATION_SENDER_ID = "RETRY_FISCALIZATION_SENDER_ID";
	public static final String RECORD_AND_TAX_AMOUNT_MISMATCH_ID = "RECORD_AND_TAX_AMOUNT_MISMATCH_ID";

	private TransactionEntryFormView view;

	private PaymentData paymentData;
	/**
	 * Remembers yes answers so that a second save attempt skips a question already accepted;
	 * nothing here clears it, so an accepted mismatch stays accepted for the life of this form.
	 */
	private UserDecisions userDecisions;
	private Nknjizba selectedRecordType;
	/**
	 * Set only after init() returns, so any field-change events posted while the form is being
	 * built are ignored by handleEvent(FormFieldValueChangedEvent).
	 */
	private boolean viewInitialized = false;

	private List<Nnstoak> purposes;
	private List<RacuniKupcev> ownerAccounts;

	private OwnerManagerPresenter ownerManagerPresenter;
	private OfferSearchPresenter offerSearchPresenter;

	private InvoiceDataDetailManagerPresenter invoiceDataDetailManagerPresenter;
	private TransactionBookkeepingDetailManagerPresenter transactionBookkeepingDetailManagerPresenter;

	public TransactionEntryFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TransactionEntryFormView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		this.userDecisions = new UserDecisions();
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters: defaults go into paymentData before view.init binds it, and the child
	 * presenters must exist before captions, enabled state and visibility are set, because those
	 * steps call invoiceDataDetailManagerPresenter.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(paymentData, getDataSourceMap());
		addOrReplaceComponents();
		setRequiredFields();
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setCalculatedValues();
		// A record type already resolved from paymentData.getRecordType() in setDefaultValues is
		// kept; only when none was found is the first listed type chosen.
		updateRecordTypesTable(Objects.isNull(selectedRecordType));
		clearOrSetOwnerAccount();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("STATEMENT_OF_ACCOUNTS_ENTRY");
	}

	/**
	 * Each value is set only when blank or null, so anything the caller put into paymentData
	 * survives. The date is defaulted before the owner's currency data is read, because that
	 * lookup uses the entry date.
	 */
	private void setDefaultValues() {
		Date currentDate = getEjbProxy().getUtils().getCurrentDBDate();
		if (Objects.isNull(paymentData.getInvoiceDataDetails())) {
			paymentData.setInvoiceDataDetails(new ArrayList<>());
		}
		if (Objects.isNull(paymentData.getBookkeepingDetails())) {
			paymentData.setBookkeepingDetails(new ArrayList<>());
		}
		if (StringUtils.isBlank(paymentData.getDistributedType())) {
			paymentData.setDistributedType(SdkRnTipType.ISSUED.getCode());
		}
		if (StringUtils.isBlank(paymentData.getTransactionKind())) {
			paymentData.setTransactionKind(SdkRnPlType.PAYMENT.getCode());
		}
		if (Objects.isNull(paymentData.getDate())) {
			paymentData.setDate(currentDate);
		}
		if (Objects.isNull(paymentData.getOriginalDate())) {
			paymentData.setOriginalDate(currentDate);
		}
		CurrencyRateData currencyRateData =
				getEjbProxy().getKupci().getOwnerCurrencyRateData(paymentData.getIdLastnika(), DateUtils.convertDateToLocalDate(paymentData.getDate()));
		if (StringUtils.isBlank(paymentData.getInvoiceCurrency())) {
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		}
		if (StringUtils.isBlank(paymentData.getPaymentCurrency())) {
			paymentData.setPaymentCurrency(currencyRateData.getCurrency());
		}
		if (Objects.isNull(paymentData.getCurrencyRate())) {
			paymentData.setCurrencyRate(currencyRateData.getRate());
		}
		if (Objects.isNull(paymentData.getPaymentRate())) {
			paymentData.setPaymentRate(currencyRateData.getRate());
		}
		if (Objects.isNull(paymentData.getRecalculationRate())) {
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
		// The amount in currency falls back to the whole amount only when the whole amount exists;
		// if both are null, both stay null.
		if (Objects.isNull(paymentData.getAmountInCurrency()) && Objects.nonNull(paymentData.getWholeAmount())) {
			paymentData.setAmountInCurrency(paymentData.getWholeAmount());
		}
		if (Objects.nonNull(paymentData.getRecordType())) {
			selectedRecordType = getEjbProxy().getKnjizba().getNknjizbaBySaldkont(paymentData.getRecordType());
		}
	}

	/**
	 * Besides building the map, this caches purposes and ownerAccounts in fields that later
	 * visibility and default checks read. The map keys are the view's property IDs.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		purposes = getPurposes();
		ownerAccounts = getOwnerAccounts();
		dataSourceMap.put("distributedType", new ListDataSource<>(SdkRnTipType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("transactionKind", new ListDataSource<>(SdkRnPlType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idRacuna", new ListDataSource<>(ownerAccounts, RacuniKupcev.class));
		dataSourceMap.put("paymentCurrency", new ListDataSource<>(getPaymentCurrencies(), Nnvalute.class));
		dataSourceMap.put("purposeId", new ListDataSource<>(purposes, Nnstoak.class));
		return dataSourceMap;
	}

	/**
	 * For issued entries the accounts belong to the customer ID stored in the register-closure
	 * settings; for received invoices they belong to the entry's owner; in any other case the
	 * owner ID stays null.
	 */
	private List<RacuniKupcev> getOwnerAccounts() {
		Long ownerId = null;
		if (SdkRnTipType.fromCode(paymentData.getDistributedType()).isIssued()) {
			ownerId = StringUtils.getLongFromStr(getEjbProxy().getSettings().getCustomNastavitev("MARINA", SNastavitveSekcija.REGISTER_CLOSURE.getName(), SNastavitveNaziv.KUPEC.getName()));
		} else if (isInputForReceivedInvoices()) {
			ownerId = paymentData.getIdLastnika();
		}
		return getEjbProxy().getOwnerAccount().getAllAccountsForOwner(ownerId);
	}

	/**
	 * A payment currency already set but missing from the list is looked up by its code and
	 * appended, so the combo can show it. For example, with a list of EUR and USD and a payment
	 * currency of GBP, the active GBP entry is added at the end.
	 */
	private List<Nnvalute> getPaymentCurrencies() {
		List<Nnvalute> currencies = getEjbProxy().getCurrency().getAllValutaForKupci();
		if (StringUtils.isNotBlank(paymentData.getPaymentCurrency())
				&& currencies.stream()
				.noneMatch(n -> StringUtils.areTrimmedStrEql(n.getOznaka(), paymentData.getPaymentCurrency()))) {
			Nnvalute currency = getEjbProxy().getCurrency().getActiveCurrencyByOznaka(paymentData.getPaymentCurrency());
			currencies.add(currency);
		}
		return currencies;
	}

	private List<Nnstoak> getPurposes() {
		return getEjbProxy().getSifranti().getAllEntries(Nnstoak.class, "sort", true);
	}

	private void addOrReplaceComponents() {
		invoiceDataDetailManagerPresenter = view.addInvoiceDataDetailManagerView(getProxy(), paymentData);
		transactionBookkeepingDetailManagerPresenter = view.addTransactionBookkeepingDetailManagerView(getProxy(), paymentData);
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("date");
		view.setFieldInputRequiredById("documentNumber");
		view.setFieldInputRequiredById("amountInCurrency");
	}

	/**
	 * The original-date field is captioned as a planned date only for advance payments or
	 * transfers when at least one purpose exists.
	 */
	private void setFieldsCaptions() {
		view.setFieldCaptionById("originalDate", isAdvancePaymentOrTransferWithKnownPurposes() ? getProxy().getTranslation("PLANNED_DATE") : getProxy().getTranslation("ORIGINAL_DATE"));
		setTableColumnCaptions();
	}

	private void setTableColumnCaptions() {
		if (paymentData.getNknjizbaType().isSublease()) {
			invoiceDataDetailManagerPresenter.getView().setColumnCaptionById("dateFrom", getProxy().getTranslation("SUBLEASE_FROM"));
			invoiceDataDetailManagerPresenter.getView().setColumnCaptionById("dateTo", getProxy().getTranslation("SUBLEASE_TO"));
		} else {
			invoiceDataDetailManagerPresenter.getView().setColumnCaptionById("dateFrom", getProxy().getTranslation("DATE_FROM"));
			invoiceDataDetailManagerPresenter.getView().setColumnCaptionById("dateTo", getProxy().getTranslation("DATE_TO"));
		}
	}

	/**
	 * The add button for tax detail rows is enabled only when a record type is selected and its
	 * mandatory-tax flag is true.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("owner", false);
		view.setFieldEnabledById("paymentCurrency", isTwoCurrencySystem());
		view.setFieldEnabledById("wholeAmountDomestic", false);
		invoiceDataDetailManagerPresenter.getView().setAddInvoiceDataDetailButtonEnabled(Objects.nonNull(selectedRecordType) && StringUtils.getBoolFromEngStr(selectedRecordType.getMandatoryTax()));
	}

	/**
	 * Visibility depends on distributed type, transaction kind, selected record type and the
	 * two-currency setting, so it is run again after each of these changes.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("idRacuna", shouldAccountSelectionVisible());
		view.setOwnerAccountsButtonVisible(shouldAccountSelectionVisible());
		view.setFieldVisibleById("documentNumber", isDocumentNumberInputPresentOnSelectedRecordType());
		view.setFieldVisibleById("wholeAmountDomestic", isTwoCurrencySystem());
		view.setFieldVisibleById("paymentRate", isTwoCurrencySystem());
		view.setFieldVisibleById("purposeId", isAdvancePaymentOrTransferWithKnownPurposes());
		view.setSelectOfferButtonVisible(isAdvancePaymentOrTransferWithKnownPurposes());
		view.setPaymentTaxFieldVisible(paymentData.isInvoiceTransaction());
		view.setTabVisibleById(INVOICE_DATA_DETAILS_TAB_ID, true);
		view.setTabVisibleById(BOOKKEEPING_DETAILS_TAB_ID, shouldBookkeepingDetailsBeVisible());
		setTableColumnsVisibility();
	}

	/**
	 * Issued entries show the account selection only if the cached ownerAccounts list is not
	 * empty; received invoices always show it; every other combination hides it.
	 */
	private boolean shouldAccountSelectionVisible() {
		if (SdkRnTipType.fromCode(paymentData.getDistributedType()).isIssued()) {
			return Utils.isNotNullOrEmpty(ownerAccounts);
		} else if (isInputForReceivedInvoices()) {
			return true;
		}
		return false;
	}

	/**
	 * Both conditions are needed: the type must be received and the kind must be invoice.
	 */
	private boolean isInputForReceivedInvoices() {
		if (SdkRnTipType.fromCode(paymentData.getDistributedType()).isReceived()
				&& SdkRnPlType.fromCode(paymentData.getTransactionKind()).isInvoice()) {
			return true;
		}
		return false;
	}

	/**
	 * The record type's document-number flag is parsed with the Slovene boolean parser, unlike the
	 * mandatory-tax flag, which uses the English one.
	 */
	private boolean isDocumentNumberInputPresentOnSelectedRecordType() {
		if (Objects.nonNull(selectedRecordType) && StringUtils.getBoolFromSloStr(selectedRecordType.getSdkStRacuna())) {
			return true;
		}
		return false;
	}

	/**
	 * Requiring a non-empty purposes list lets setOrClearDefaultFieldValuesOnRecordTypeChange read
	 * purposes.get(0) without meeting an empty list.
	 */
	private boolean isAdvancePaymentOrTransferWithKnownPurposes() {
		if (paymentData.isAdvancePaymentOrTransfer()
				&& Utils.isNotNullOrEmpty(purposes)) {
			return true;
		}
		return false;
	}

	private boolean shouldBookkeepingDetailsBeVisible() {
		return paymentData.isInvoiceTransaction();
	}

	private void setTableColumnsVisibility() {
		invoiceDataDetailManagerPresenter.getView().setColumnVisibleById("dateFrom", paymentData.getNknjizbaType().isSublease());
		invoiceDataDetailManagerPresenter.getView().setColumnVisibleById("dateTo", paymentData.getNknjizbaType().isSublease());
	}

	private void setCalculatedValues() {
		setOwnerName();
	}

	private void setOwnerName() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, paymentData.getIdLastnika());
		view.setTextFieldValueById("owner", Objects.nonNull(owner) ? owner.getName() : null);
	}

	/**
	 * With selectFirstRecordType true the current type is replaced by the first type listed for
	 * the distributed type and transaction kind, or by null if none is listed; with false the
	 * current type is kept and only selected again in the view.
	 */
	private void updateRecordTypesTable(boolean selectFirstRecordType) {
		List<Nknjizba> recordTypes = getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPlForRocniVnos(paymentData.getDistributedType(), paymentData.getTransactionKind());
		view.updateRecordTypesTable(recordTypes);
		if (selectFirstRecordType) {
			selectedRecordType = Utils.isNotNullOrEmpty(recordTypes) ? recordTypes.get(0) : null;
		}
		view.selectRecordType(Objects.nonNull(selectedRecordType) ? selectedRecordType.getNknjizba() : null);
	}

	/**
	 * Received invoices get the owner's first preferred account; every other case clears the
	 * account combo.
	 */
	private void clearOrSetOwnerAccount() {
		if (isInputForReceivedInvoices()) {
			setOwnerPreferredAccount();
		} else {
			view.setComboBoxFieldValueById("idRacuna", null);
		}
	}

	private void setOwnerPreferredAccount() {
		VRacuniKupcev ownerPreferredAccount = getEjbProxy().getOwnerAccount().getFirstPreferredAccountForOwner(getMarinaProxy(), paymentData.getIdLastnika());
		view.setComboBoxFieldValueById("idRacuna", Objects.nonNull(ownerPreferredAccount) ? ownerPreferredAccount.getIdRacuna() : null);
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		showOwnerManagerView();
	}

	public void showOwnerManagerView() {
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci());
	}

	@Subscribe
	public void handleEvent(OwnerAccountEvents.ShowOwnerAccountManagerViewEvent event) {
		view.showOwnerAccountManagerViewEvent(getRacuniKupcevFilterData());
	}

	/**
	 * Picks the owner the same way getOwnerAccounts does, so the account manager shows the same
	 * accounts as the combo; in other cases no owner is set on the filter.
	 */
	private VRacuniKupcev getRacuniKupcevFilterData() {
		VRacuniKupcev racuniKupcevFilterData = new VRacuniKupcev();
		if (SdkRnTipType.fromCode(paymentData.getDistributedType()).isIssued()) {
			racuniKupcevFilterData.setIdLastnika(StringUtils.getLongFromStr(getEjbProxy().getSettings().getCustomNastavitev("MARINA", SNastavitveSekcija.REGISTER_CLOSURE.getName(), SNastavitveNaziv.KUPEC.getName())));
		} else if (isInputForReceivedInvoices()) {
			racuniKupcevFilterData.setIdLastnika(paymentData.getIdLastnika());
		}
		return racuniKupcevFilterData;
	}

	@Subscribe
	public void handleEvent(OwnerAccountEvents.OwnerAccountManagerCloseViewEvent event) {
		// After the account editor closes, the list is reloaded and, for received invoices, the
		// preferred account is set again.
		view.updateOwnerAccounts(getOwnerAccounts());
		if (isInputForReceivedInvoices()) {
			setOwnerPreferredAccount();
		}
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowOfferSearchViewEvent event) {
		offerSearchPresenter = view.showOfferSearchView(getOfferSearchFilterData());
	}

	/**
	 * Limits the offer search to open offers of the entry's owner.
	 */
	private VMDeNa getOfferSearchFilterData() {
		VMDeNa offerFilterData = new VMDeNa();
		offerFilterData.setIdLastnika(paymentData.getIdLastnika());
		offerFilterData.setType(MDeNa.WorkOrderType.OFFER.getCode());
		offerFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		return offerFilterData;
	}

	/**
	 * Dispatches on the trimmed property ID, and IDs not listed here are ignored. The handlers
	 * read the new values from paymentData, not from the event.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}

		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "distributedType")) {
			doActionOnDistributedTypeFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "transactionKind")) {
			doActionOnTransactionKindFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "amountInCurrency")) {
			doActionOnAmountInCurrencyFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "paymentRate")) {
			doActionOnPaymentRateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "paymentCurrency")) {
			doActionOnPaymentCurrencyFieldValueChange();
		}
	}

	/**
	 * Visibility is refreshed first, then the record types are reloaded and reset to the first
	 * type, and last the account list and account are reloaded for the new type.
	 */
	private void doActionOnDistributedTypeFieldValueChange() {
		setFieldsVisibility();
		updateRecordTypesTable(true);
		view.updateOwnerAccounts(getOwnerAccounts());
		clearOrSetOwnerAccount();
	}

	/**
	 * Follows the same steps as a distributed-type change, since both values select the record
	 * types and owner accounts.
	 */
	private void doActionOnTransactionKindFieldValueChange() {
		setFieldsVisibility();
		updateRecordTypesTable(true);
		view.updateOwnerAccounts(getOwnerAccounts());
		clearOrSetOwnerAccount();
	}

	/**
	 * Only in a two-currency system: the invoice rate and payment rate are fetched again for the
	 * new date, and the amounts are recomputed. The recalculation rate is refreshed only when the
	 * invoice currency is the home currency, using the rate of the configured foreign currency.
	 */
	private void doActionOnDateFieldValueChange() {
		if (isTwoCurrencySystem()) {
			LocalDate date = DateUtils.convertDateToLocalDate(paymentData.getDate());
			BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, paymentData.getInvoiceCurrency());
			paymentData.setCurrencyRate(newCurrencyRate);
			BigDecimal newPaymentRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, paymentData.getPaymentCurrency());
			// The payment rate is set through the view, and the recalculation that follows reads
			// it back from paymentData.
			view.setTextFieldConvertedValueById("paymentRate", newPaymentRate);
			doActionOnPaymentRateFieldValueChange();
			if (StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
				paymentData.setRecalculationRate(getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(date, getEjbProxy().getSettings().getForeignCurrency(false)));
			}
		}
	}

	private boolean isTwoCurrencySystem() {
		return getEjbProxy().getSettings().isTwoCurrencySystem(false);
	}

	private void doActionOnAmountInCurrencyFieldValueChange() {
		recalculateWholeAmountDomestic();
		recalculateWholeAmount();
	}

	/**
	 * Domestic amount equals the amount in currency times the payment rate, rounded by the invoice
	 * currency's rule; for example 100 at a rate of 1.1 shows 110 before rounding.
	 */
	private void recalculateWholeAmountDomestic() {
		BigDecimal wholeAmountDomestic = NumberUtils.multiply(paymentData.getAmountInCurrency(), paymentData.getPaymentRate());
		view.setTextFieldConvertedValueById("wholeAmountDomestic", getEjbProxy().getCurrency().roundAmountForCurrency(paymentData.getInvoiceCurrency(), wholeAmountDomestic));
	}

	/**
	 * With equal invoice and payment currencies, the whole amount is the amount itself. When the
	 * currencies differ and the invoice currency is the home currency, it is the amount times the
	 * payment rate; otherwise it is the amount divided by the invoice currency rate. For example,
	 * 200 with a currency rate of 2 gives 100.
	 */
	private void recalculateWholeAmount() {
		BigDecimal wholeAmount = paymentData.getAmountInCurrency();
		if (!StringUtils.areTrimmedStrEql(paymentData.getInvoiceCurrency(), paymentData.getPaymentCurrency())) {
			if (getEjbProxy().getCurrency().isHomeCurrency(paymentData.getInvoiceCurrency())) {
				wholeAmount = NumberUtils.multiply(paymentData.getAmountInCurrency(), paymentData.getPaymentRate());
			} else {
				wholeAmount = NumberUtils.divide(paymentData.getAmountInCurrency(), paymentData.getCurrencyRate());
			}
		}
		paymentData.setWholeAmount(wholeAmount);
	}

	private void doActionOnPaymentRateFieldValueChange() {
		recalculateWholeAmountDomestic();
		recalculateWholeAmount();
	}

	/**
	 * Fetches the new payment currency's rate for the entry date, puts it into the rate field,
	 * then recomputes both amounts.
	 */
	private void doActionOnPaymentCurrencyFieldValueChange() {
		BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getPaymentCurrency());
		view.setTextFieldConvertedValueById("paymentRate", newCurrencyRate);
		doActionOnPaymentRateFieldValueChange();
	}

	/**
	 * Record types and owners are matched on the event's target class, but offers on the selected
	 * bean's own class, and only after the other two checks fail.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getTargetClass().isAssignableFrom(Nknjizba.class)) {
			doActionOnRecordTypeSelectionChanged((Nknjizba) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		} else if (event.getSelectedBean().getClass().isAssignableFrom(ProformaInvoiceData.class)) {
			doActionOnOfferSelection((ProformaInvoiceData) event.getSelectedBean());
		}
	}

	/**
	 * The type is stored first because every following step reads selectedRecordType; the detail
	 * tables are cleared last, after visibility has been updated.
	 */
	private void doActionOnRecordTypeSelectionChanged(Nknjizba recordType) {
		selectedRecordType = recordType;
		setPaymentDataValuesFromSelectedRecordType();
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		setOrClearDefaultFieldValuesOnRecordTypeChange();
		clearTableDataOnRecordTypeSelectionChangeIfNeeded();
	}

	/**
	 * A record type without document-number input clears the number and lets the counter assign
	 * one; a type with that input makes the typed number be used instead of the counter.
	 */
	private void setPaymentDataValuesFromSelectedRecordType() {
		paymentData.setNknjizba(Objects.nonNull(selectedRecordType) ? selectedRecordType.getNknjizba() : null);
		paymentData.setRecordType(Objects.nonNull(selectedRecordType) ? selectedRecordType.getSaldkont() : null);
		if (!isDocumentNumberInputPresentOnSelectedRecordType()) {
			view.setTextFieldValueById("documentNumber", null);
			paymentData.setUseFixedDocumentNumberInsteadOfCounter(false);
		} else {
			paymentData.setUseFixedDocumentNumberInsteadOfCounter(true);
		}
	}

	/**
	 * With known purposes, the first purpose becomes the default only if none is chosen yet.
	 * Otherwise any chosen purpose and any linked offer are cleared, because neither field
	 * applies.
	 */
	private void setOrClearDefaultFieldValuesOnRecordTypeChange() {
		if (isAdvancePaymentOrTransferWithKnownPurposes()) {
			if (Objects.isNull(paymentData.getPurposeId())) {
				view.setComboBoxFieldValueById("purposeId", purposes.get(0).getSifra());
			}
		} else {
			if (Objects.nonNull(paymentData.getPurposeId())) {
				view.setComboBoxFieldValueById("purposeId", null);
			}
			if (Objects.nonNull(paymentData.getIdDn())) {
				setOfferDataAndCaption(null);
			}
		}
	}

	/**
	 * Tax detail rows are dropped when the new type does not require tax. Bookkeeping rows are
	 * dropped in that case too, and also when the entry is not an invoice transaction; each
	 * affected table is then refreshed.
	 */
	private void clearTableDataOnRecordTypeSelectionChangeIfNeeded() {
		boolean mandatoryTax = Objects.nonNull(selectedRecordType) && StringUtils.getBoolFromEngStr(selectedRecordType.getMandatoryTax());
		if (!mandatoryTax) {
			paymentData.getInvoiceDataDetails().clear();
			invoiceDataDetailManagerPresenter.updateInvoiceDataDetailsTable();
		}

		if (!mandatoryTax || !shouldBookkeepingDetailsBeVisible()) {
			paymentData.getBookkeepingDetails().clear();
			transactionBookkeepingDetailManagerPresenter.updateBookkeepingDetailsTable();
		}
	}

	/**
	 * Depends on ownerManagerPresenter, which is set by showOwnerManagerView; after the owner is
	 * stored, the accounts are reloaded and the owner dialog is closed.
	 */
	private void doActionOnOwnerSelection(Kupci owner) {
		paymentData.setIdLastnika(owner.getId());
		setOwnerName();
		view.updateOwnerAccounts(getOwnerAccounts());
		clearOrSetOwnerAccount();
		ownerManagerPresenter.getView().closeView();
	}

	private void doActionOnOfferSelection(ProformaInvoiceData offer) {
		setOfferDataAndCaption(offer);
		offerSearchPresenter.getOfferSearchView().closeView();
	}

	/**
	 * A null offer clears the linked ID and puts the default select-offer caption back on the
	 * button.
	 */
	private void setOfferDataAndCaption(ProformaInvoiceData offer) {
		paymentData.setIdDn(Objects.nonNull(offer) ? offer.getmDeNaIdDn() : null);
		view.setSelectOfferButtonCaption(Objects.nonNull(offer) ? offer.getmDeNaStevilka() : getProxy().getTranslation("SELECT_OFFER"));
	}

	/**
	 * The two checks are independent. The mismatch question goes on only after a yes, while the
	 * retry question passes on both yes and no.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), RECORD_AND_TAX_AMOUNT_MISMATCH_ID)
				&& event.getDialogButtonType().isYes()) {
			doActionOnRecordAndTaxAmountMismatchConfirmation();
		}
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), RETRY_FISCALIZATION_SENDER_ID)) {
			doActionOnRetryFiscalizationResponse(event.getDialogButtonType().isYes());
		}
	}

	/**
	 * Stores the yes answer first, so the full save flow run next no longer stops at the mismatch
	 * question.
	 */
	private void doActionOnRecordAndTaxAmountMismatchConfirmation() {
		userDecisions.makeYesDecision(RECORD_AND_TAX_AMOUNT_MISMATCH_ID);
		tryToCheckAndCreateAndInsertSaldkontTransactionDataFromPaymentData();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndCreateAndInsertSaldkontTransactionDataFromPaymentData();
	}

	/**
	 * Checks, calculated values and the optional question run before anything is saved; if the
	 * question is shown, saving waits for its answer. CheckException is caught before IrmException
	 * because it is passed on as an IrmException elsewhere, so it is the narrower type.
	 */
	private void tryToCheckAndCreateAndInsertSaldkontTransactionDataFromPaymentData() {
		try {
			performChecksBeforeTransactionCreation();
			setCalculatedFieldValuesBeforeTransactionCreation();
			if (!showAdditionalDialogsIfNeededAndReturnIfShown()) {
				transferMainPaymentDataToInvoiceDataDetails();
				checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData();
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	/**
	 * The checks run in order and the first one that fails throws; the record type is checked
	 * first because the later checks read it.
	 */
	private void performChecksBeforeTransactionCreation() throws CheckException {
		if (Objects.isNull(selectedRecordType)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", getProxy().getTranslation("RECORD_TYPE")));
		}
		if (isDocumentNumberInputPresentOnSelectedRecordType()
				&& StringUtils.isBlank(paymentData.getDocumentNumber())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DOCUMENT_NUMBER")));
		}
		if (Objects.isNull(paymentData.getAmountInCurrency())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("AMOUNT_NP")));
		}
		if (StringUtils.getBoolFromEngStr(selectedRecordType.getMandatoryTax())
				&& Utils.isNullOrEmpty(paymentData.getInvoiceDataDetails())) {
			throw new CheckException(getProxy().getTranslation("GST_MUST_BE_RECORDED"));
		}
	}

	/**
	 * The tax total is summed from the detail rows; a record type flagged as payment in kind also
	 * marks the entry closed.
	 */
	private void setCalculatedFieldValuesBeforeTransactionCreation() {
		paymentData.setTaxAmount(paymentData.getTaxAmountSumForInvoiceDataDetails());
		if (selectedRecordType.isPlacaUNaravi()) {
			paymentData.setClosed(true);
		}
	}

	/**
	 * The question is shown only when no yes is stored yet, the record type requires tax and the
	 * amounts differ; returning true stops the save until the user answers.
	 */
	private boolean showAdditionalDialogsIfNeededAndReturnIfShown() {
		if (!userDecisions.isYesDecision(RECORD_AND_TAX_AMOUNT_MISMATCH_ID)
				&& StringUtils.getBoolFromEngStr(selectedRecordType.getMandatoryTax())
				&& !doesRecordAmountAndAmountFromTaxesMatch()) {
			view.showQuestion(RECORD_AND_TAX_AMOUNT_MISMATCH_ID, createRecordAmountWithTaxesAmountMismatchMessage());
			return true;
		}
		return false;
	}

	/**
	 * Compares the domestic whole amount with the sum of the detail rows' amounts, using the
	 * precision check from CommonUtils.
	 */
	private boolean doesRecordAmountAndAmountFromTaxesMatch() {
		return CommonUtils.isEqualToWithPrecision(paymentData.getWholeAmountDomestic(), paymentData.getAmountSumForInvoiceDataDetails());
	}

	/**
	 * Builds the question text: the mismatch text, both amounts formatted for the user's locale in
	 * parentheses, a line break, then the continue question. For example, a whole amount of 1210
	 * and a detail sum of 1200 appear as "(1,210/1,200)" in an English locale.
	 */
	private String createRecordAmountWithTaxesAmountMismatchMessage() {
		String wholeAmountFormatted = FormatUtils.formatNumberByLocale(paymentData.getWholeAmountDomestic(), getProxy().getLocale());
		String taxSumAmountFormatted = FormatUtils.formatNumberByLocale(paymentData.getAmountSumForInvoiceDataDetails(), getProxy().getLocale());

		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append(getProxy().getTranslation("RECORD_AMOUNT_TAXES_MISMATCH"));
		messageBuilder.append(" (").append(wholeAmountFormatted).append("/").append(taxSumAmountFormatted).append(") ").append("<br />");
		messageBuilder.append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE"));
		return messageBuilder.toString();
	}

	/**
	 * Copies the vessel, the record key and the record type from the main entry onto every detail
	 * row before the rows are saved with it.
	 */
	private void transferMainPaymentDataToInvoiceDataDetails() {
		for (PaymentData invoiceDataDetail : paymentData.getInvoiceDataDetails()) {
			invoiceDataDetail.setIdPlovila(paymentData.getIdPlovila());
			invoiceDataDetail.setNknjizba(paymentData.getNknjizba());
			invoiceDataDetail.setRecordType(paymentData.getRecordType());
		}
	}

	/**
	 * Fiscalization errors are caught inside
	 * callFiscalizationServerAndDoActionAfterInvoiceCreation, so once the insert succeeds the
	 * success event is posted and the view closed even when fiscalization fails.
	 */
	private void checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData() throws IrmException {
		Saldkont saldkont = getEjbProxy().getSaldkont().checkAndCreateAndInsertSaldkontTransactionDataFromPaymentData(getMarinaProxy(), paymentData);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		if (getEjbProxy().getFiscalization().isRecordTypeApplicableForFiscalization(saldkont.getVrstaRacuna())) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
		}
		getGlobalEventBus().post(new InvoiceEvents.SaldkontWriteToDBSuccessEvent().setEntity(saldkont));
		view.closeView();
	}

	private void callFiscalizationServerAndDoActionAfterInvoiceCreation() {
		try {
			callFiscalizationServer();
		} catch (CheckException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		} catch (IrmException e) {
			showRetryQuestionOrWarningOrErrorFromException(e);
		}
	}

	/**
	 * The saldkont ID is read from paymentData, not from the saved entity, and the fiscalization
	 * ID that comes back is stored in paymentData.
	 */
	private void callFiscalizationServer() throws IrmException {
		paymentData.setIdSaldkontFisc(getEjbProxy().getSaldkont().sendInvoiceAndClosingsToFiscalization(getMarinaProxy(), paymentData.getIdSaldkont()));
	}

	/**
	 * Fiscalization types that allow a retry get a yes/no dialog, with warning severity for check
	 * failures and error severity for the rest; the other types show only the message.
	 */
	private void showRetryQuestionOrWarningOrErrorFromException(IrmException exception) {
		if (FiscalizationType.fromString(getEjbProxy().getSettings().getFiscalizationType(false)).isRetryPossible()) {
			showRetryDialog(exception instanceof CheckException ? Severity.WARNING : Severity.ERROR, exception.getMessage());
		} else if (exception instanceof CheckException) {
			view.showWarning(exception.getMessage());
		} else if (exception instanceof IrmException) {
			view.showError(exception.getMessage());
		}
	}

	/**
	 * String.valueOf makes a null message print as text instead of failing when it is appended.
	 */
	private void showRetryDialog(Severity severity, String message) {
		String question = new StringBuilder(String.valueOf(message)).append("<br />")
				.append(getProxy().getTranslation("WOULD_YOU_LIKE_TO_RETRY_THIS_OPERATION")).toString();
		view.showDialog(RETRY_FISCALIZATION_SENDER_ID, DialogType.YES_NO, severity, question, false);
	}

	/**
	 * Each retry runs the same call and error handling again, so another failure shows the retry
	 * dialog again until the call succeeds or the user answers no.
	 */
	private void doActionOnRetryFiscalizationResponse(boolean retry) {
		if (retry) {
			callFiscalizationServerAndDoActionAfterInvoiceCreation();
		}
	}

}
