/*
 * Runs a dialog where the user enters banknote counts for a register closure and compares their
 * total with the closure's cash sum. The constructor copies the closure's banknotes, builds the
 * view and shows the copies with three totals. Guava bus events then drive it: a quantity edit
 * recomputes that row's amount and refreshes the totals, and confirm asks a yes/no question. On
 * yes, the copies and the computed sum and difference are written onto the closure, the view
 * closes and a success event goes to the global bus.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BanknotesClosure;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class BanknoteRegisterClosurePresenter extends BasePresenter{

	/**
	 * Tags the confirmation dialog so the DialogButtonClickedEvent handler reacts only to answers
	 * to this question and ignores other dialogs on the same bus.
	 */
	private static final String BANKNOTES_CONFIRMATION_SENDER_ID = "BANKNOTES_CONFIRMATION_SENDER_ID";

	private BanknoteRegisterClosureView view;

	private ZakljucekBlagajne zakljucekData;
	
	/**
	 * Working copies built in getBanknotesData; the table shows them, the totals sum them, and on
	 * confirm this same list becomes the closure's banknotes.
	 */
	private List<BanknotesClosure> banknotesClosureData;
	
	/**
	 * Stays false until init() has returned, so field value changes fired while the view is being
	 * built are ignored.
	 */
	private boolean viewInitialized;
	
	public BanknoteRegisterClosurePresenter(EventBus globalEventBus, EventBus presenterEventBus,ProxyData proxy,
			BanknoteRegisterClosureView view, ZakljucekBlagajne zakljucekData) {
		super(globalEventBus,presenterEventBus, proxy, view);
		this.view = view;
		this.zakljucekData = zakljucekData;
		// Must run after view and zakljucekData are assigned, because init reads both.
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		// view.init has to come before addOrRemoveComponents, since the view's add methods put
		// components into layouts that init creates.
		view.init(zakljucekData, null);
		addOrRemoveComponents();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Shows the totals of the edited copies; banknoteSum and banknoteDifference are written
		// onto zakljucekData only on confirm.
		updateBanknoteDetailsTableAndRefreshTotalPrice();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("INSERT_BANKNOTES");
	}

	private void setDefaultValues() {
		getBanknotesData();
	}
	
	private void setCalculatedValues() {
	}

	private void addOrRemoveComponents() {
		addFormFields();
		view.addBanknoteDetailsTable(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.addNavigationButtons();
		view.addTotalRegisterLabel();
		view.addTotalBanknoteLabel();
		view.addTotalDifferenceLabel();
	}

	private void addFormFields() {
	}
	
	private void setRequiredFields() {
	}
	
	private void setFieldsEnabledOrDisabled() {
		setFieldsEnabledOrDisabledOnBanknoteDataDetails();
	}
	
	private void setFieldsEnabledOrDisabledOnBanknoteDataDetails() {
	}

	private void setFieldsVisibility() {
		setInvoiceDataDetailsTableColumnsVisibility();
	}
	
	private void setInvoiceDataDetailsTableColumnsVisibility() {
	}

	// Works on copies so that edits are only applied to the closure on confirm
	private void getBanknotesData() {
		banknotesClosureData = new ArrayList<>();
		for(BanknotesClosure banknote : zakljucekData.getBanknotes()) {
			banknotesClosureData.add(new BanknotesClosure(banknote));
		}
	}
	
	private void updateBanknoteDetailsTableAndRefreshTotalPrice() {
		view.updateBanknoteDetailsTable(banknotesClosureData);
		// The difference reads the cash sum and recomputes the banknote total itself.
		view.updateTotalRegister(getProxy().getTranslation("TOTAL_AMOUNT")+": "+FormatUtils.formatNumberByLocale(zakljucekData.getCashSum(), getProxy().getLocale()));
		view.updateTotalBanknote(getProxy().getTranslation("FLOAT_AMOUNT")+": "+FormatUtils.formatNumberByLocale(getBanknoteTotal(), getProxy().getLocale()));
		view.updateTotalDifference(getProxy().getTranslation("AMOUNT_DIFFERENCE")+": "+FormatUtils.formatNumberByLocale(getBanknoteDifference(), getProxy().getLocale()));
	}
	
	/**
	 * Adds the stored amount of each row whose quantity is not zero; rows (quantity 2, amount 40)
	 * and (quantity 0, amount 10) give 40.
	 */
	private BigDecimal getBanknoteTotal() {
		BigDecimal sum = BigDecimal.ZERO;
		for(BanknotesClosure data : banknotesClosureData) {
			if(!NumberUtils.isEqualTo(data.getQuantity(), BigDecimal.ZERO)) {
				sum = NumberUtils.sum(sum, data.getAmount());
			}
		}
		return sum;
	}
	
	private BigDecimal getBanknoteDifference() {
		// Passes the cash sum first and the banknote total second: a cash sum of 100 against a
		// total of 90 yields 10.
		return NumberUtils.subtract(zakljucekData.getCashSum(), getBanknoteTotal());
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Matches when the target class is BanknotesClosure or one of its supertypes.
		if(event.getTargetClass().isAssignableFrom(BanknotesClosure.class)) {
			view.showTableColumnOptionsView((String)event.getPropertyId());
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		updateBanknoteDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		updateBanknoteDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// The item id is read as the row's idBanknotesClosure and looked up among the working
		// copies.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			doActionOnQuantityFieldValueChange((Long)event.getItemID());
		}
	}
	
	private void doActionOnQuantityFieldValueChange(Long idBanknoteClosure) {
		BanknotesClosure item = getDetailFromBanknoteDetailsById(idBanknoteClosure);
		if(Objects.isNull(item)) {
			return;
		}
		// A negative entry is turned positive before the amount is derived: quantity -3 of a 20
		// note becomes 3 with amount 60.
		item.setQuantity(item.getQuantity().abs());
		item.setAmount(NumberUtils.multiply(item.getQuantity(), item.getBanknoteValue()));
		updateBanknoteDetailsTableAndRefreshTotalPrice();
	}
	
	private BanknotesClosure getDetailFromBanknoteDetailsById(Long id) {
		// Returns the first copy whose id matches, or null when none does, which the caller treats
		// as nothing to update.
		return banknotesClosureData.stream().filter(p -> NumberUtils.isEqualTo(p.getIdBanknotesClosure(), id)).findFirst().orElse(null);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes without writing back, so edits made on the copies are dropped.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirmClick();
	}
	
	private void doActionOnConfirmClick() {
		checkInputBeforeConfirm();
		// The sender id travels with the question and comes back in the DialogButtonClickedEvent
		// that carries the answer.
		view.showQuestion(BANKNOTES_CONFIRMATION_SENDER_ID,
				getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), BANKNOTES_CONFIRMATION_SENDER_ID)) {
			if(event.getDialogButtonType().isCancel()) {
				// Answering no closes the whole view, not just the dialog, discarding the edits.
				view.closeView();
				return;
			}
			doActionOnConfirm();
		}
	}
	
	private void doActionOnConfirm() {
		tryToCreateDocument();
	}
	
	private boolean checkInputBeforeConfirm() {
		boolean checkPassed = true;
		checkPassed &= checkSelectedInvoiceDataDetails();
		return checkPassed;
	}
	
	private boolean checkSelectedInvoiceDataDetails() {
		return true;
	}
	
	private void tryToCreateDocument() {
		// A CheckException is shown as a warning and an IrmException as an error; the view then
		// stays open.
		try {
			confirmBanknotes();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void confirmBanknotes() throws IrmException {
		// The closure is updated before the view closes and the event is posted, so listeners
		// receive the entity with the new banknotes, sum and difference.
		zakljucekData.setBanknotes(banknotesClosureData);
		zakljucekData.setBanknoteSum(getBanknoteTotal());
		zakljucekData.setBanknoteDifference(getBanknoteDifference());
		view.closeView();
		getGlobalEventBus().post(new RegisterEvents.InsertBanknotesSuccessEvent().setEntity(zakljucekData));
	}
}
