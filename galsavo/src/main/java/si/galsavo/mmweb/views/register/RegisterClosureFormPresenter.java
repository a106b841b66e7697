/*
 * Runs a cash register or credit card closure form. The constructor fills in missing closure
 * parameters, sets up the view and loads the money sums for each payment type. Guava EventBus
 * handlers then react to the view. A close-date change, or a return from the transaction list or
 * flow form, reloads the sums. A cash row click asks for a counted amount and turns the difference
 * into a transaction, and a right-click opens a filtered transaction list. Confirming shows a
 * yes/no question, then closes the register and opens report selection. selectedMoneySumData and
 * zakljucekBlagajne carry state from one event to the next.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BanknotesClosure;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Money;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.TipiTrans;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.MoneySumData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class RegisterClosureFormPresenter extends BasePresenter{

	/**
	 * Tags the confirmation question so the dialog handler acts only on answers to this particular
	 * question.
	 */
	private static final String CLOSURE_CONFIRMATION_SENDER_ID = "CLOSURE_CONFIRMATION_SENDER_ID";
	private RegisterClosureFormView view;
	/**
	 * Close date, register number and location are read from this object on every event rather
	 * than copied, and setDefaultValues fills its empty fields in place.
	 */
	private Exchange registerParamData;
	/**
	 * Set by a cash row click or by a banknote success event, and must be non-null before
	 * createRegisterCashAmountSumChange runs, because it dereferences it.
	 */
	private MoneySumData selectedMoneySumData;
	private List<MoneySumData> moneySumList;
	
	/**
	 * Stays false while init() runs, so field-change events raised while the view is being set up
	 * do not reload the sums early.
	 */
	private boolean viewInitialized = false;
	/**
	 * Created on the first InsertBanknotesEvent and then kept, so banknote counts survive
	 * reopening the banknote dialog and can be passed to the cash register closure.
	 */
	private ZakljucekBlagajne zakljucekBlagajne;
	
	public RegisterClosureFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RegisterClosureFormView view, Exchange registerParamData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.registerParamData = registerParamData;
		
		// The flag is set only after init() returns, which is what makes the guard in the
		// field-change handler effective.
		init();
		viewInitialized = true;
	}
	
	private void init(){
		view.setViewCaption(getViewCaption());
		
		// Defaults must be in place before view.init shows the data and before the sums query,
		// which filters by close date, register and location.
		setDefaultValues();
		view.init(registerParamData, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisible();
		
		updateMoneySumDataTableAndTotalPrices();
	}
	
	private String getViewCaption() {
		if(registerParamData.getClosureType().isCardsClosure()) {
			return getProxy().getTranslation("CREDIT_CARDS_CLOSURE");
		} else {
			return getProxy().getTranslation("REGISTER_CLOSURE");
		}
	}
	
	private void setDefaultValues() {
		if(Objects.isNull(registerParamData.getCloseDate())) {
			registerParamData.setCloseDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(registerParamData.getNBlagajne())) {
			registerParamData.setNBlagajne(getProxy().getCashRegisterNumber());
		}
		if(Objects.isNull(registerParamData.getNnlocationId())) {
			registerParamData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(registerParamData.getFloatAmount())) {
			// The float amount comes from settings only when the caller supplied none.
			registerParamData.setFloatAmount(getEjbProxy().getSettings().getMarinaMarinaBigDecimalSetting(SNastavitveNaziv.REGISTER_FLOAT_AMOUNT));
		}
	}
	
	private void setRequiredFields() {
		view.setCloseDateFieldInputRequired();
		view.setNBlagajneFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNBlagajneFieldEnabled(false);
	}
	
	private void setFieldsVisible() {
		// The banknote button appears only for closures flagged as Fb and only when the banknote
		// service reports that banknotes exist.
		if(registerParamData.getIsFbClosure()) {
			view.setInsertBanknoteButtonVisible(getEjbProxy().getBanknote().doesBanknotesExist());
		} else {
			view.setInsertBanknoteButtonVisible(false);
		}
	}
	
	private void updateMoneySumDataTableAndTotalPrices(){
		// Replaces the whole list; the banknote handlers later iterate whatever list was loaded
		// last.
		moneySumList = getEjbProxy().getExchange().getMoneySumDataForRegisterClosure(getMarinaProxy(), registerParamData);
		view.updateMoneySumDataTable(moneySumList);
	}
	
	//Context click events
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), getMarinaViewTypeForClosure(), getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	private MarinaViewType getMarinaViewTypeForClosure() {
		if (registerParamData.getClosureType().isCardsClosure()) {
			return MarinaViewType.CREDIT_CARDS_CLOSURE_VIEW;
		} else {
			return MarinaViewType.REGISTER_CLOSURE_VIEW;
		}
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only the closeDate property triggers a reload; other field changes are ignored here.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "closeDate")) {
			doActionOnCloseDateFieldValueChange();
		}
	}
	
	private void doActionOnCloseDateFieldValueChange() {
		updateMoneySumDataTableAndTotalPrices();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() == null) {
			return;
		}
		// Matches when the table's target class is MoneySumData or one of its supertypes.
		if (event.getTargetClass().isAssignableFrom(MoneySumData.class)) {
			doActionOnMoneySumDataSelect((MoneySumData) event.getSelectedBean());
		}
	}
	
	private void doActionOnMoneySumDataSelect(MoneySumData moneySumData) {
		// Only cash rows can be corrected by entering a counted balance; clicks on other payment
		// types do nothing.
		if (!moneySumData.getMoneyTypeEnum().isCash()) {
			return;
		}
		selectedMoneySumData = moneySumData;
		view.showSimpleNumberFormView(moneySumData.getPaymentType(), moneySumData.getPaymentTypeDescription(), 
				getProxy().getTranslation("BALANCE_ON_HAND"), moneySumData.getAmountSum());
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() == null) {
			return;
		}
		if (event.getTargetClass().isAssignableFrom(MoneySumData.class)) {
			doActionOnMoneySumDataRightClickSelect((MoneySumData) event.getSelectedBean());
		}
	}
	
	private void doActionOnMoneySumDataRightClickSelect(MoneySumData moneySumData) {
		view.showRegisterTransactionManagerView(getMoneyFilterDataFromMoneySumData(moneySumData));
	}
	
	/**
	 * Builds a transaction filter for this register and location up to the close date, excluding
	 * reversed entries. The register kind is domestic when the row's currency is the home currency
	 * and foreign otherwise. Card closures restrict the list to credit card money with an empty
	 * card closure number. Other closures restrict it to domestic cash, foreign cash and cheques
	 * with an empty Izmena.
	 */
	private VMoney getMoneyFilterDataFromMoneySumData(MoneySumData moneySumData) {
		VMoney moneyFilterData = new VMoney();
		moneyFilterData.setExchangeNnlocationId(registerParamData.getNnlocationId());
		moneyFilterData.setExchangeNBlagajne(registerParamData.getNBlagajne());
		moneyFilterData.setExchangeDatumDo(registerParamData.getCloseDate());
		moneyFilterData.setExchangeNotReversed(true);
		moneyFilterData.setVrstaBl(getEjbProxy().getCurrency().isHomeCurrency(moneySumData.getCurrencyCode()) 
				? Money.CashRegisterType.DOMESTIC.getCode() : Money.CashRegisterType.FOREIGN.getCode());
		moneyFilterData.setIdCards(moneySumData.getPaymentType());
		moneyFilterData.setNvaluta(moneySumData.getCurrencyCode());
		
		if(registerParamData.getClosureType().isCardsClosure()) {
			moneyFilterData.setExchangeEmptyCardClosureNumber(true);
			moneyFilterData.setVrsteDenarja(Arrays.asList(PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode()));
		} else {
			moneyFilterData.setExchangeEmptyIzmena(true);
			moneyFilterData.setVrsteDenarja(Arrays.asList(PlatniInstrumenti.MoneyType.DOMESTIC_CASH.getCode(), 
					PlatniInstrumenti.MoneyType.FOREIGN_CASH.getCode(), PlatniInstrumenti.MoneyType.CHEQUE.getCode()));
		}
		
		return moneyFilterData;
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterTransactionManagerViewCloseEvent event) {
		updateMoneySumDataTableAndTotalPrices();
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		createRegisterCashAmountSumChange(event.getNumber());
	}
	
	/**
	 * Turns a counted balance into a correcting transaction for the selected row. For example, a
	 * recorded sum of 100 with 80 entered gives an amount of 20 as IZDATEK. Entering 130 gives 30
	 * as DOTACIJA. An entry equal to the recorded sum within the precision check opens nothing.
	 */
	public void createRegisterCashAmountSumChange(BigDecimal newAmount) {
		if(CommonUtils.isEqualToWithPrecision(newAmount, selectedMoneySumData.getAmountSum())) {
			return;
		}
		
		PaymentData paymentData = new PaymentData();
		paymentData.setRegister(registerParamData.getNBlagajne().toString());
		paymentData.setDate(DateUtils.convertLocalDateToDate(registerParamData.getCloseDate()));
		paymentData.setIdCards(selectedMoneySumData.getPaymentType());
		paymentData.setPaymentCurrency(selectedMoneySumData.getCurrencyCode());
		// The rate is looked up for the close date and the row's currency.
		BigDecimal paymentRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
				DateUtils.convertDateToLocalDate(paymentData.getDate()), paymentData.getPaymentCurrency());
		paymentData.setPaymentRate(paymentRate);
		// The amount is always the absolute difference; the sign is carried by the transaction
		// type chosen below.
		paymentData.setAmountInCurrency(NumberUtils.absoluteValue(NumberUtils.subtract(newAmount, selectedMoneySumData.getAmountSum())));
		if(NumberUtils.isSmallerThan(newAmount, selectedMoneySumData.getAmountSum())) {
			paymentData.setTransactionType(TipiTrans.TipiTransType.IZDATEK);
		} else {
			paymentData.setTransactionType(TipiTrans.TipiTransType.DOTACIJA);
		}
		
		view.showRegisterFlowFormView(paymentData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.PrintRegisterTransactionEvent event) {
		try {
			view.showBatchPrintFormView(getBatchPrintForTransaction(event.getEntity()));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private BatchPrint getBatchPrintForTransaction(Exchange exchange) throws IrmException {
		// Only the first Money row of the exchange is used to decide the transaction type, and
		// with it the print module.
		Money money = getEjbProxy().getMoney().getFirstMoneyByIdMenjave(exchange.getId());
		PrintModuli printModuleByRecordType = getPrintModuliForRegisterTransaction(exchange, money);
		if (Objects.isNull(printModuleByRecordType)) {
			// An unmapped transaction type aborts printing; the event handler shows this message
			// as an error.
			throw new IrmException("Internal error: register transaction type not found (" + money.getIdTipTrans() + ")!");
		}
		
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(printModuleByRecordType.getModuleId());
		// Restricts the printed report to this single exchange record.
		batchPrint.setReportFilter("{EXCHANGE.ID}=" + exchange.getId());
		batchPrint.setVrsta(printModuleByRecordType.getModuleId());
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		batchPrint.setId(exchange.getId());
		batchPrint.setIdKupca(exchange.getIdKupca());
		batchPrint.setShowTransactionStatus(false);
		return batchPrint;
	}
	
	/**
	 * Maps the DOTACIJA, IZDATEK and STARTUP_VALUE transaction types to their print modules and
	 * returns null for any other type.
	 */
	private PrintModuli getPrintModuliForRegisterTransaction(Exchange exchange, Money money) {
		if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.DOTACIJA.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, PrintModuli.PrintModuleId.BLAGAJNADOTACIJA.getCode());
		} else if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.IZDATEK.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, PrintModuli.PrintModuleId.BLAGAJNAIZDATEK.getCode());
		} else if (money.getIdTipTrans().equals(TipiTrans.TipiTransType.STARTUP_VALUE.getCode())) {
			return getEjbProxy().getUtils().findEntity(PrintModuli.class, PrintModuli.PrintModuleId.BLAGAJNAZACSTANJE.getCode());
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterFlowTransactionSuccessEvent event) {
		updateMoneySumDataTableAndTotalPrices();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The confirmation question is shown only after the close date and the register number are
		// checked.
		if(checkInputAndReturnIfValid()) {
			view.showQuestion(CLOSURE_CONFIRMATION_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		}
	}
	
	private boolean checkInputAndReturnIfValid(){
		if(Objects.isNull(registerParamData.getCloseDate())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_NS")));
			return false;
		}
		if(Objects.isNull(registerParamData.getNBlagajne())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("REGISTER_NS")));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES answer to the closure question starts the closure; other dialogs and answers
		// are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CLOSURE_CONFIRMATION_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnClosureConfirmation();
		}
	}
	
	private void doActionOnClosureConfirmation() {
		performClosure();
	}
	
	private void performClosure() {
		ZakljucekBlagajne zakljucek = null;
		
		if(registerParamData.getClosureType().isCardsClosure()) {
			zakljucek = getEjbProxy().getExchange().closeCardsTransactionsForDateAndLocation(getMarinaProxy(), registerParamData.getNBlagajne(),
					registerParamData.getCloseDate(), registerParamData.getNnlocationId());
		} else { //REGISTER
			// Counted banknotes are passed only for a register closure, and null is passed if the
			// banknote dialog was never opened.
			List<BanknotesClosure> banknotes =  Objects.nonNull(zakljucekBlagajne) ? zakljucekBlagajne.getBanknotes() : null;
			zakljucek = getEjbProxy().getExchange().closeCashRegisterForDateAndLocation(getMarinaProxy(), 
					registerParamData.getNBlagajne(), registerParamData.getCloseDate(), registerParamData.getNnlocationId(), banknotes);
		}
		
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// The form is closed before report selection opens, whether or not a closure record came
		// back.
		view.closeView();
		
		if(Objects.nonNull(zakljucek)) {
			VZakljucekBlagajne closureData = getEjbProxy().getUtils().findEntity(VZakljucekBlagajne.class, zakljucek.getIdZakljucka());
			Porocila porocilaFilterData = new Porocila();
			porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.ZAKLJUCEKBLAGAJNE);
			// A closure whose card flag is 1 switches the report category from register closure to
			// card closure.
			if (zakljucek.getKreditKartica().equals(1L)) {
				porocilaFilterData.setCategoryProgramType(Kategorije.ProgramType.ZAKLJUCEKKARTIC);
			}
			porocilaFilterData.setZakljucekBlagajne(closureData);
			view.showReportSelectionView(porocilaFilterData);
		}
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.InsertBanknotesEvent event) {
		// Builds the closure only once. The cash sum adds only DOMESTIC_CASH rows, so rows of 50
		// and 70 give 120. The banknote sum and difference start at zero.
		if(Objects.isNull(zakljucekBlagajne)) {
			zakljucekBlagajne = new ZakljucekBlagajne();
			BigDecimal cashTotal = BigDecimal.ZERO;
			for(MoneySumData moneyData : moneySumList) {
				if(moneyData.getMoneyTypeEnum() == PlatniInstrumenti.MoneyType.DOMESTIC_CASH) {
					cashTotal = NumberUtils.sum(cashTotal, moneyData.getAmountSum());
				}
			}
			zakljucekBlagajne.setCashSum(cashTotal);
			zakljucekBlagajne.setBanknoteSum(BigDecimal.ZERO);
			zakljucekBlagajne.setBanknoteDifference(BigDecimal.ZERO);
			zakljucekBlagajne.setBanknotes(getEjbProxy().getBanknote().getBanknotesClosureFromBanknotes());
		}
		try {
			view.showBanknoteRegisterClosureView(zakljucekBlagajne);
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.InsertBanknotesSuccessEvent event) {
		// Selects the first domestic cash row, then reuses the counted-amount path with the
		// banknote total. If no such row exists, any earlier selection stays in place.
		for(MoneySumData moneySum : moneySumList) {
			if(moneySum.getMoneyTypeEnum() == PlatniInstrumenti.MoneyType.DOMESTIC_CASH) {
				selectedMoneySumData = moneySum;
				break;
			}
		}
		if(Objects.nonNull(selectedMoneySumData)) {
			createRegisterCashAmountSumChange(event.getEntity().getBanknoteSum());
		}
	}
}
