/*
 * Drives the form for a register inflow or outflow. The constructor fills defaults into the
 * PaymentData it is given, loads the payment-type and purpose lists, and initializes the view. It
 * then sets which fields are required, enabled and visible, and fills the computed values. After
 * that, field-change, table-click and button events from the event bus update the same
 * PaymentData, and each handler re-runs the shared rate and amount helpers. Owner and worker
 * pickers open as child views, and their presenters are kept so that a row selection can close
 * them. Confirm builds one payment detail and one invoice detail from PaymentData and passes
 * everything to the backend, which checks and inserts it.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nnvalute;
import si.galsavo.mm.entities.Ntipitrans;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class RegisterFlowFormPresenter extends BasePresenter {

	private RegisterFlowFormView view;
	
	/**
	 * This is the object passed to the constructor, changed in place by the defaults, the handlers
	 * and confirm. It is also the object the backend receives.
	 */
	private PaymentData paymentData;
	/**
	 * Filled by getDataSourceMap during init. The current-type and current-purpose lookups search
	 * these lists, so they must be loaded before any default or rule uses them.
	 */
	private List<Nncard> paymentTypes;
	private List<Ntipitrans> transactionPurposes;
	/**
	 * Stays false while the constructor runs, so field-change events fired by view.init or the
	 * setters are ignored until the form is fully set up.
	 */
	private boolean viewInitialized;
	
	/**
	 * Assigned when a picker opens and used by the row-select handlers to close that picker's
	 * view.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	private WorkerSearchPresenter workerSearchPresenter;
	
	public RegisterFlowFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RegisterFlowFormView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// The lists must be loaded before setDefaultValues, because the default purpose and the
		// default owner are read from transactionPurposes.
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultValues();
		// The view is bound only after defaults are filled, so the form opens showing them.
		view.init(paymentData, dataSourceMap);
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// This runs last because it reads the owner id, worker id and rates set above.
		setCalculatedValues();
	}
	
	private String getViewCaption() {
		// The caption depends only on whether the transaction type is a dotacija: inflow if it is,
		// outflow if not.
		if(paymentData.getTransactionType().isDotacija()) {
			return getProxy().getTranslation("REGISTER_INFLOW");
		}
		return getProxy().getTranslation("REGISTER_OUTFLOW");
	}
	
	/**
	 * Each value is filled only when blank or null, so values supplied by the caller are kept.
	 * Owner and date are set before the currency lookup because getDefaultCurrencyRateData depends
	 * on both.
	 */
	private void setDefaultValues() {
		paymentData.setUsePaymentSystem(false);
		if(StringUtils.isBlank(paymentData.getRegister())) {
			paymentData.setRegister(getProxy().getMarinaProxy().getCashRegisterNumberInString());
		}
		if(StringUtils.isBlank(paymentData.getRecordType())) {
			paymentData.setRecordType(paymentData.getTransactionType().getRecordType().getCode());
		}
		if(StringUtils.isBlank(paymentData.getCounterId())) {
			paymentData.setCounterId(paymentData.getTransactionType().getCounter().getCode());
		}
		if(Objects.isNull(paymentData.getDate())) {
			paymentData.setDate(getEjbProxy().getUtils().getCurrentDBDate());
		}
		if(Objects.isNull(paymentData.getIdTransdet())) {
			// Defaults to the first loaded purpose, or null when the list is empty.
			paymentData.setIdTransdet(transactionPurposes.isEmpty() ? null : transactionPurposes.get(0).getIdtransdet());
		}
		if(Objects.isNull(paymentData.getIdLastnika())) {
			Ntipitrans transactionPurpose = getCurrentTransactionPurpose();
			// The owner is taken from the purpose only when the purpose's Jekupec flag is true and
			// the purpose carries an owner id.
			if(Objects.nonNull(transactionPurpose) && StringUtils.getBoolFromEngStr(transactionPurpose.getJekupec()) 
					&& Objects.nonNull(transactionPurpose.getIdOwner())) {
				paymentData.setIdLastnika(transactionPurpose.getIdOwner());
			}
		}
		CurrencyRateData currencyRateData = getDefaultCurrencyRateData();
		if(StringUtils.isBlank(paymentData.getInvoiceCurrency())) {
			paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		}
		if(StringUtils.isBlank(paymentData.getPaymentCurrency())) {
			paymentData.setPaymentCurrency(currencyRateData.getCurrency());
		}
		if(Objects.isNull(paymentData.getCurrencyRate())) {
			paymentData.setCurrencyRate(currencyRateData.getRate());
		}
		if(Objects.isNull(paymentData.getPaymentRate())) {
			paymentData.setPaymentRate(currencyRateData.getRate());
		}
		if(Objects.isNull(paymentData.getRecalculationRate())) {
			// The recalculation rate takes the foreign-currency rate, not the plain rate used for
			// the two fields above.
			paymentData.setRecalculationRate(currencyRateData.getForeignCurrencyRate());
		}
	}
	
	private CurrencyRateData getDefaultCurrencyRateData() {
		return getEjbProxy().getKupci().getOwnerCurrencyRateData(paymentData.getIdLastnika(),
				DateUtils.convertDateToLocalDate(paymentData.getDate()));
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		paymentTypes = getEjbProxy().getPaymentType().getNncardListForRegisterNonRefund();
		// The map keys match the view field ids, so the view can pair each combo box with its
		// list.
		dataSourceMap.put("idCards", new ListDataSource<>(paymentTypes, Nncard.class));
		// Purposes are limited to those matching the transaction type's code.
		transactionPurposes = getEjbProxy().getSifranti().getAllTransactionPurposesByVrsta(paymentData.getTransactionType().getCode());
		dataSourceMap.put("idTransdet", new ListDataSource<>(transactionPurposes, Ntipitrans.class));
		
		dataSourceMap.put("paymentCurrency", new ListDataSource<>(getEjbProxy().getCurrency().getAllActiveCurrencies(), Nnvalute.class));
		
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("register");
		view.setFieldInputRequiredById("idCards");
		view.setFieldInputRequiredById("date");
		
		view.setFieldInputRequiredById("idTransdet");
		// The owner field is required only when the selected purpose's Jekupec flag is true.
		if(shouldOwnerBeInserted()) {
			view.setFieldInputRequiredById("owner");
		}
		
		view.setFieldInputRequiredById("amountInCurrency");
		view.setFieldInputRequiredById("paymentCurrency");
	}
	
	private boolean shouldOwnerBeInserted() {
		Ntipitrans transactionPurpose = getCurrentTransactionPurpose();
		if(Objects.nonNull(transactionPurpose) && StringUtils.getBoolFromEngStr(transactionPurpose.getJekupec())) {
			return true;
		}
		return false;
	}
	
	private Ntipitrans getCurrentTransactionPurpose() {
		// Returns null when no purpose matches, for example when the id is null or the list is
		// empty.
		return transactionPurposes.stream()
				.filter(tp -> NumberUtils.isEqualTo(tp.getIdtransdet(), paymentData.getIdTransdet()))
				.findFirst().orElse(null);
	}
	
	private boolean isCurrentPaymentTypeForeignCash() {
		Nncard paymentType = getCurrentPaymentType();
		if(Objects.nonNull(paymentType) && paymentType.isForeignCash()) {
			return true;
		}
		return false;
	}
	
	private Nncard getCurrentPaymentType() {
		// IDs are compared after trimming, so " K1 " matches "K1". Returns null when nothing
		// matches.
		return paymentTypes.stream()
				.filter(pt -> StringUtils.areTrimmedStrEql(pt.getIdCards(), paymentData.getIdCards()))
				.findFirst().orElse(null);
	}

	private boolean isTwoCurrencySystem() {
		// The setting is read again on every call rather than cached.
		return getEjbProxy().getSettings().isTwoCurrencySystem(false);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Register, owner, worker and the domestic total are read-only. Owner and worker change
		// only through the pickers.
		view.setFieldEnabledById("register", false);
		view.setFieldEnabledById("idCards", true);
		view.setFieldEnabledById("owner", false);
		view.setOwnerSearchButtonEnabled(shouldOwnerBeInserted());
		
		view.setFieldEnabledById("worker", false);
		view.setFieldEnabledById("paymentCurrency", true);
		view.setFieldEnabledById("wholeAmountDomestic", false);
	}
	
	private void setFieldsVisibility() {
		boolean ownerInsert = shouldOwnerBeInserted();
		view.setFieldVisibleById("owner", ownerInsert);
		view.setOwnerSearchButtonVisible(ownerInsert);
		
		boolean foreignCash = isCurrentPaymentTypeForeignCash();
		// The payment currency and the domestic total are shown only for a foreign-cash payment
		// type.
		view.setFieldVisibleById("paymentCurrency", foreignCash);
		view.setFieldVisibleById("wholeAmountDomestic", foreignCash);
	}
	
	private void setCalculatedValues() {
		setOwnerName();
		setWorkerName();
		// Amounts are computed at start only when the caller supplied an amount.
		if(Objects.nonNull(paymentData.getAmountInCurrency())) {
			doActionOnAmountInCurrencyFieldValueChange();
		}
	}
	
	private void setOwnerName() {
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, paymentData.getIdLastnika());
		// An owner that is not found leaves the owner field empty.
		view.setOwnerFieldValue(Objects.nonNull(owner) ? owner.getName() : null);
	}
	
	private void setWorkerName() {
		Nndelavc worker = getEjbProxy().getUtils().findEntity(Nndelavc.class, paymentData.getIdWorker());
		view.setWorkerFieldValue(Objects.nonNull(worker) ? worker.getOpis() : null);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date")) {
			doActionOnDateFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idCards")) {
			doActionOnIdCardsFieldValueChange();
		} else if(StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "idTransdet")) {
			doActionOnIdTransdetFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "amountInCurrency")) {
			doActionOnAmountInCurrencyFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "paymentCurrency")) {
			doActionOnPaymentCurrencyFieldValueChange();
		}
	}

	private void doActionOnDateFieldValueChange() {
		// A date change reloads the rates only in a two-currency system. Otherwise the rates stay
		// as they are.
		if(isTwoCurrencySystem()) {
			refreshCurrencyRate();
			refreshPaymentRate();
			refreshRecalculationRate();
		}
	}
	
	private void refreshCurrencyRate() {
		BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
				DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getInvoiceCurrency());
		paymentData.setCurrencyRate(newCurrencyRate);
	}
	
	private void refreshPaymentRate() {
		BigDecimal newPaymentRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
					DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getPaymentCurrency());
		paymentData.setPaymentRate(newPaymentRate);
		// A new payment rate also recomputes the whole and domestic amounts.
		doActionOnPaymentRateFieldValueChange();
	}
	
	private void refreshRecalculationRate() {
		// The recalculation rate is refreshed only when the invoice currency is the home currency.
		// It then becomes the foreign currency's rate on the form date.
		if(StringUtils.areTrimmedUpperStrEql(getEjbProxy().getSettings().getHomeCurrency(false), paymentData.getInvoiceCurrency())) {
			paymentData.setRecalculationRate(getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
					DateUtils.convertDateToLocalDate(paymentData.getDate()), getEjbProxy().getSettings().getForeignCurrency(false)));
		}
	}

	private void doActionOnIdCardsFieldValueChange() {
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		Nncard paymentType = getCurrentPaymentType();
		// In a two-currency system the payment type's own currency wins. If it is blank, a
		// foreign-cash type uses the foreign currency and any other type uses the invoice
		// currency.
		if(isTwoCurrencySystem() && Objects.nonNull(paymentType)) {
			String paymentCurrency = paymentType.getValuta();
			if(StringUtils.isBlank(paymentCurrency)) {
				paymentCurrency = paymentType.isForeignCash() ? getEjbProxy().getSettings().getForeignCurrency(false) : paymentData.getInvoiceCurrency();
			}
			view.setComboboxFieldValueByid("paymentCurrency", paymentCurrency);
			// The handler is called directly so the payment rate and amounts follow the currency
			// just set in the combo box.
			doActionOnPaymentCurrencyFieldValueChange();
		}
	}

	private void doActionOnIdTransdetFieldValueChange() {
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// If the new purpose needs no owner, the stored owner is cleared and the owner field is
		// emptied.
		if(!shouldOwnerBeInserted()) {
			paymentData.setIdLastnika(null);
			setOwnerName();
		}
	}
	
	private void doActionOnAmountInCurrencyFieldValueChange() {
		recalculateWholeAmountAndDomesticAmount();
	}
	
	private void recalculateWholeAmountAndDomesticAmount() {
		recalculateWholeAmount();
		refreshWholeAmountDomestic();
	}
	
	private void recalculateWholeAmount() {
		// The whole amount is the entered amount converted into the invoice currency.
		BigDecimal wholeAmount = recalculateAmountInCurrencyToBaseCurrency(paymentData.getAmountInCurrency());
		paymentData.setWholeAmount(wholeAmount);
	}
	
	private BigDecimal recalculateAmountInCurrencyToBaseCurrency(BigDecimal amount) {
		if(Objects.isNull(amount)) {
			return null;
		}
		// Conversion happens only in a two-currency system when the invoice and payment currencies
		// differ. Otherwise the amount passes through unchanged, and null stays null.
		if(isTwoCurrencySystem() && !StringUtils.areTrimmedStrEql(paymentData.getInvoiceCurrency(), paymentData.getPaymentCurrency())) {
			if(getEjbProxy().getCurrency().isHomeCurrency(paymentData.getInvoiceCurrency())) {
				// Example: with a home invoice currency, an amount of 100 at payment rate 7.5
				// gives 750.
				return NumberUtils.multiply(amount, paymentData.getPaymentRate());
			} else { //vnosna valuta enaka tuji valuti, plačilna domaci
				// Example: with a foreign invoice currency, an amount of 750 at currency rate 7.5
				// gives 100.
				return NumberUtils.divide(amount, paymentData.getCurrencyRate());
			}
		}
		return amount;
	}
	
	private void refreshWholeAmountDomestic() {
		// The domestic total is the amount times the payment rate, rounded by the invoice
		// currency's rules, and is written through the view.
		BigDecimal wholeAmountDomestic = NumberUtils.multiply(paymentData.getAmountInCurrency(), paymentData.getPaymentRate());
		BigDecimal wholeAmountDomesticRounded = getEjbProxy().getCurrency().roundAmountForCurrency(paymentData.getInvoiceCurrency(), wholeAmountDomestic);
		view.setTextFieldConvertedValueById("wholeAmountDomestic", wholeAmountDomesticRounded);
	}
	
	private void doActionOnPaymentCurrencyFieldValueChange() {
		// Takes the rate for the new payment currency on the form date, then recomputes the
		// amounts.
		BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
				DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getPaymentCurrency());
		paymentData.setPaymentRate(newCurrencyRate);
		doActionOnPaymentRateFieldValueChange();
	}
	
	private void doActionOnPaymentRateFieldValueChange() {
		recalculateWholeAmountAndDomesticAmount();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Opens the owner picker with two empty Kupci, one for the owner and one for the search
		// fields.
		ownerManagerPresenter = view.showOwnerView(new Kupci(), new Kupci());
	}
	
	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerSearchViewEvent event) {
		workerSearchPresenter = view.showWorkerSearchView(new Nndelavc());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() == null) { //left click on header
			return;
		}
		// isAssignableFrom is true when the target class is Kupci or one of its supertypes. Kupci
		// is checked first, so a click whose target class would match both types goes to the owner
		// branch.
		if(event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(Nndelavc.class)) {
			doActionOnWorkerSelect((Nndelavc) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelect(Kupci owner) {
		paymentData.setIdLastnika(owner.getId());
		setOwnerName();
		// The picker stored when it was opened is closed once its row is taken.
		ownerManagerPresenter.getView().closeView();
		
		// Only a two-currency system switches the invoice currency to the chosen owner's default.
		if(isTwoCurrencySystem()) {
			refreshCurrenciesAndAmountsAfterKnownOwner();
		}
	}
	
	private void refreshCurrenciesAndAmountsAfterKnownOwner() {
		// The payment rate is not reloaded here. Only the invoice rate, the recalculation rate and
		// the amounts follow the owner's currency.
		CurrencyRateData currencyRateData = getDefaultCurrencyRateData();
		paymentData.setInvoiceCurrency(currencyRateData.getCurrency());
		
		refreshCurrencyRate();
		refreshRecalculationRate();
		recalculateWholeAmountAndDomesticAmount();
	}
	
	private void doActionOnWorkerSelect(Nndelavc worker) {
		// The worker is identified by getSifra, and the name is reloaded from that id.
		paymentData.setIdWorker(worker.getSifra());
		setWorkerName();
		workerSearchPresenter.getView().closeView();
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
		setCalculatedValuesBeforeRegisterFlowTransactionsCreation();
		tryToCreateRegisterFlowTransactions();
	}
	
	private void setCalculatedValuesBeforeRegisterFlowTransactionsCreation() {
		// Each list holds a single copy of PaymentData made with the copy constructor, built just
		// before the backend call.
		paymentData.setPaymentDataDetails(Arrays.asList(
				new PaymentData(paymentData)));
		paymentData.setInvoiceDataDetails(Arrays.asList(
				getInvoiceDataDetailFromPaymentData()));
	}
	
	private PaymentData getInvoiceDataDetailFromPaymentData() {
		PaymentData invoiceDataDetail = new PaymentData(paymentData);
		// The invoice detail keeps the copied fields, but its whole amount becomes the
		// home-rounded domestic total, and its other amounts are recalculated from that.
		BigDecimal wholeAmountDomestic = getEjbProxy().getCurrency().roundAmountForHomeCurrency(paymentData.getWholeAmountDomestic());
		invoiceDataDetail.setWholeAmount(wholeAmountDomestic);
		invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		return invoiceDataDetail;
	}

	private void tryToCreateRegisterFlowTransactions() {
		try {
			// The backend checks and inserts the transactions and may return an Exchange to print.
			Exchange exchange = getEjbProxy().getSaldkont()
					.checkAndCreateAndInsertRegisterFlowTransactionsFromPaymentData(getMarinaProxy(), paymentData);
			// On success the form closes and a success event is posted. A print event follows only
			// when an Exchange came back.
			view.closeView();
			getGlobalEventBus().post(new RegisterEvents.RegisterFlowTransactionSuccessEvent());
			if(Objects.nonNull(exchange)) {
				getGlobalEventBus().post(new RegisterEvents.PrintRegisterTransactionEvent().setEntity(exchange));
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

}
