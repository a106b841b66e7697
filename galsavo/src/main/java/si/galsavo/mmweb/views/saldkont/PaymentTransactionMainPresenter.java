/*
 * Coordinates a payment-transaction screen made of two child panels: an external panel listing
 * payment transactions and an internal panel listing saldkont records. Selecting an external
 * transaction reconfigures the internal panel according to the transaction's status. For a fully
 * open transaction it also searches open invoices by invoice number, then by reference, then by
 * owner. Applying a transaction runs validation, then either prefills close amounts and opens an
 * apply form or creates the payment directly. Later confirmation events reuse the stored selected
 * transaction. A location picked in the external filter is pushed to the user and restored when
 * the screen closes.
 */
package si.galsavo.mmweb.views.saldkont;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;
import static si.galsavo.common.utils.NumberUtils.isBiggerThan;
import static si.galsavo.common.utils.NumberUtils.isBiggerThanOrEqualTo;
import static si.galsavo.common.utils.NumberUtils.isBiggerThanZero;
import static si.galsavo.common.utils.NumberUtils.isNotEqualTo;
import static si.galsavo.common.utils.NumberUtils.zeroIfNull;
import static si.galsavo.common.utils.Utils.isNullOrEmpty;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Predicate;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTransactionMainPresenter extends BasePresenter{
	
	/**
	 * Id of the number-entry form; a NumberInsertedEvent carrying this id creates the payment with
	 * the entered amount.
	 */
	public static final String SHOW_CLOSE_AMOUNT_FORM_ID = "SHOW_CLOSE_AMOUNT_FORM_ID";
	
	private PaymentTransactionMainView view;
	/**
	 * User location captured at construction, or null when the proxy has none; used on close to
	 * restore the user's location.
	 */
	private Long originalNnlocationId;
	/**
	 * Becomes true only after init finishes, so field-change events raised while the child panels
	 * are being built are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * Transaction from the last ApplyPaymentTransactionEvent; the confirm and number-inserted
	 * handlers read it, so an apply event must come before them.
	 */
	private VPaymentTransaction selectedPaymentTransaction;
	private PaymentTransactionExternalPresenter paymentTransactionExternalPresenter;
	private PaymentTransactionInternalPresenter paymentTransactionInternalPresenter;
	
	public PaymentTransactionMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentTransactionMainView paymentTransactionMainView) {
		super(globalEventBus, presenterEventBus, proxy, paymentTransactionMainView);
		this.view = paymentTransactionMainView;
		this.originalNnlocationId = nonNull(getProxy().getLocationId()) ? new Long(getProxy().getLocationId().longValue()) : null;
		// init must run before the flag is set; it creates both child presenters, which every
		// handler dereferences.
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init();
		addOrReplaceComponents();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("PAYMENT_TRANSACTIONS");
	}
	
	private void addOrReplaceComponents() {
		VPaymentTransaction paymentTransactionFilterData = new VPaymentTransaction();
		// The external filter starts with the import format read from the server for the current
		// marina.
		paymentTransactionFilterData.setImportFormat(getEjbProxy().getPaymentTransaction().getPaymentImportFormat(getMarinaProxy()));
		paymentTransactionExternalPresenter = view.addPaymentTransactionExternalView(getProxy(), paymentTransactionFilterData);
		paymentTransactionInternalPresenter = view.addPaymentTransactionInternalView(getProxy(), new VSaldkont());
	}
	
	//listeners
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut()
				.createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
						MarinaViewType.PAYMENT_TRANSACTION_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events arriving before construction completes are dropped; afterwards only the
		// nnlocationId property triggers any action.
		if(!viewInitialized) {
			return;
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			doActionOnNnlocationIdFieldValueChange();
		}
	}
	
	private void doActionOnNnlocationIdFieldValueChange() {
		// The location comes from the external filter. It becomes the user's current location and
		// the internal filter's location, and the internal table is then reloaded with nothing
		// selected.
		Long selectedNnlocationId = paymentTransactionExternalPresenter.getPaymentTransactionFilterData().getNnlocationId();
		getEjbProxy().getUsers().setCurrentLocationForCurrentUser(getMarinaProxy(), selectedNnlocationId);
		paymentTransactionInternalPresenter.getSaldkontFilterData().setSaldkontNnlocationId(selectedNnlocationId);
		paymentTransactionInternalPresenter.updateSaldkontTableAndDeselectAllEntries();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentTransactionMainViewCloseEvent event) {
		resetUserLocationToOriginalIfNeeded();
	}
	
	private void resetUserLocationToOriginalIfNeeded() {
		// The restore call is made only when the current location differs from the one captured at
		// construction, so closing without changing location makes no server call.
		if(isNotEqualTo(getProxy().getLocationId(), originalNnlocationId)) {
			getEjbProxy().getUsers().setCurrentLocationForCurrentUser(getMarinaProxy(), originalNnlocationId);
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom matches when the target class is VPaymentTransaction itself or one of
		// its supertypes; events for other tables are ignored.
		if(nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VPaymentTransaction.class)) {
			doActionOnPaymentTransactionSelected((VPaymentTransaction) event.getSelectedBean());
		}
	}
	
	private void doActionOnPaymentTransactionSelected(VPaymentTransaction paymentTransaction) {
		// A null selected bean leaves the internal panel unchanged.
		if(isNull(paymentTransaction)) {
			return;
		}
		// The close button is hidden first; only the completed or partially completed branch may
		// show it again.
		paymentTransactionInternalPresenter.setShowCloseSaldkontButtonVisible(false);
		// Branch order matters: the fully-open and completed checks run before the status checks.
		// A transaction matching none of the branches only loses the close button.
		if(paymentTransaction.isFullyOpen()) {
			doActionOnFullyOpenPaymentTransactionSelection(paymentTransaction);
		} else if(paymentTransaction.isFullyCompleted() || paymentTransaction.isPartiallyCompleted()) {
			doActionOnFullyOrPartiallyCompletedPaymentTransactionSelection(paymentTransaction);
		} else if(paymentTransaction.getTransactionStatus().isUncompleted()) {
			doActionOnUncompletedPaymentTransactionSelection(paymentTransaction);
		} else if(paymentTransaction.getTransactionStatus().isDeleted()) {
			doActionOnDeletedPaymentTransactionSelection(paymentTransaction);
		}
	}
	
	private void doActionOnFullyOpenPaymentTransactionSelection(VPaymentTransaction paymentTransaction) {
		paymentTransactionInternalPresenter.getSaldkontFilterData().setOwner(null);
		paymentTransactionInternalPresenter.setPaymentTransactionSelected(paymentTransaction);
		paymentTransactionInternalPresenter.getPaymentTransactionInternalView().setShowAppliedTransactionsFieldVisible(false);
		paymentTransactionInternalPresenter.setShowAppliedTransactionsFieldValue(false);
		paymentTransactionInternalPresenter.setSearchFiltersAndButtonsEnabled(true);
		paymentTransactionInternalPresenter.clearAllFilterFields();
		paymentTransactionInternalPresenter.getPaymentTransactionInternalView().setSaldkontTableColumnVisible("selected", true);
		
		// Search cascade: the first criterion that finds records stops the search and selects all
		// found rows. For example, with a blank invoice number and a matching reference, the table
		// is filtered by reference and owner is never tried.
		boolean matchingTransactionFound = 
				tryToFindInternalTransactionByInvoiceNumberAndReturnIfFound(paymentTransaction.getInvoiceNumber());
		if(!matchingTransactionFound) {
			matchingTransactionFound = 
					tryToFindInternalTransactionByReferenceAndReturnIfFound(paymentTransaction.getReference());
		}
		if(!matchingTransactionFound) {
			matchingTransactionFound =
					tryToFindInternalTransactionByOwnerAndReturnIfFound(paymentTransaction.getOwner());
		}
		// When nothing matched, the table is reloaded with the just-cleared filters and no rows
		// selected.
		if(!matchingTransactionFound) {
			paymentTransactionInternalPresenter.updateSaldkontTableAndDeselectAllEntries();
		}
	}
	
	private boolean tryToFindInternalTransactionByInvoiceNumberAndReturnIfFound(String invoiceNumber) {
		if(StringUtils.isBlank(invoiceNumber)) {
			return false;
		}
		
		VSaldkont saldkontFilterData = getSaldkontFilterDataForInvoices();
		saldkontFilterData.setSaldkontNRacuna(invoiceNumber);
		// The count query runs before the filter is applied, so the internal form and table change
		// only when at least one record matches.
		if(getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData) > 0L) {
			paymentTransactionInternalPresenter.setSaldkontFilterDataAndRefreshForm(saldkontFilterData);
			paymentTransactionInternalPresenter.updateSaldkontTableAndSelectAllEntries();
			return true;
		}
		return false;
	}
	
	/**
	 * A new filter object is built per call, so each search criterion starts without criteria left
	 * over from the previous search. It is limited to open invoices at the location chosen in the
	 * external filter.
	 */
	private VSaldkont getSaldkontFilterDataForInvoices() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontSdkRnPl(SdkRnPlType.INVOICE.getCode());
		saldkontFilterData.setShowOpenDocuments(true);
		saldkontFilterData.setSaldkontNnlocationId(paymentTransactionExternalPresenter.getPaymentTransactionFilterData().getNnlocationId());
		return saldkontFilterData;
	}
	
	private boolean tryToFindInternalTransactionByReferenceAndReturnIfFound(String reference) {
		if(StringUtils.isBlank(reference)) {
			return false;
		}
		
		VSaldkont saldkontFilterData = getSaldkontFilterDataForInvoices();
		saldkontFilterData.setSaldkontSklic(reference);
		if(getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData) > 0L) {
			paymentTransactionInternalPresenter.setSaldkontFilterDataAndRefreshForm(saldkontFilterData);
			paymentTransactionInternalPresenter.updateSaldkontTableAndSelectAllEntries();
			return true;
		}
		return false;
	}
	
	private boolean tryToFindInternalTransactionByOwnerAndReturnIfFound(String owner) {
		if(StringUtils.isBlank(owner)) {
			return false;
		}
		
		VSaldkont saldkontFilterData = getSaldkontFilterDataForInvoices();
		saldkontFilterData.setOwner(owner);
		if(getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData) > 0L) {
			paymentTransactionInternalPresenter.setSaldkontFilterDataAndRefreshForm(saldkontFilterData);
			paymentTransactionInternalPresenter.updateSaldkontTableAndSelectAllEntries();
			return true;
		}
		return false;
	}
	
	private void doActionOnFullyOrPartiallyCompletedPaymentTransactionSelection(VPaymentTransaction paymentTransaction) {
		// The close button shows only for a positive outstanding amount: for example, 40 shows it
		// and 0 hides it.
		paymentTransactionInternalPresenter.setShowCloseSaldkontButtonVisible(isBiggerThanZero(paymentTransaction.getOutstandingAmount()));
		paymentTransactionInternalPresenter.setPaymentTransactionSelected(paymentTransaction);
		// A blank owner clears the owner filter, so an owner from a previously selected
		// transaction does not linger.
		if(!StringUtils.isBlank(paymentTransaction.getOwner())) {
			paymentTransactionInternalPresenter.getSaldkontFilterData().setOwner(paymentTransaction.getOwner());
		} else {
			paymentTransactionInternalPresenter.getSaldkontFilterData().setOwner(null);
		}
		paymentTransactionInternalPresenter.getPaymentTransactionInternalView().setShowAppliedTransactionsFieldVisible(true);
		paymentTransactionInternalPresenter.setShowAppliedTransactionsFieldValue(true);
		// This call reacts to the applied-transactions value set just above, so the setter must
		// run first.
		paymentTransactionInternalPresenter.doActionOnAppliedTransactionsFieldChange();
	}
	
	private void doActionOnUncompletedPaymentTransactionSelection(VPaymentTransaction paymentTransaction) {
		doActionOnUncompletedOrDeletedPaymentTransactionSelection();
	}
	
	/**
	 * Disables searching, clears the table and hides the selection column, so no internal records
	 * are offered for applying.
	 */
	private void doActionOnUncompletedOrDeletedPaymentTransactionSelection() {
		paymentTransactionInternalPresenter.setPaymentTransactionSelected(null);
		paymentTransactionInternalPresenter.getPaymentTransactionInternalView().setShowAppliedTransactionsFieldVisible(false);
		paymentTransactionInternalPresenter.setShowAppliedTransactionsFieldValue(false);
		paymentTransactionInternalPresenter.clearAllFilterFields();
		paymentTransactionInternalPresenter.setSearchFiltersAndButtonsEnabled(false);
		paymentTransactionInternalPresenter.clearSaldkontTable();
		paymentTransactionInternalPresenter.getPaymentTransactionInternalView().setSaldkontTableColumnVisible("selected", false);
	}
	
	private void doActionOnDeletedPaymentTransactionSelection(VPaymentTransaction paymentTransaction) {
		doActionOnUncompletedOrDeletedPaymentTransactionSelection();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ApplyPaymentTransactionEvent event) {
		// Stored before validation so the confirm and amount-entry handlers later act on this same
		// transaction.
		this.selectedPaymentTransaction = event.getPaymentTransaction();
		tryToCreateActualPaymentFromPaymentTransactionForSelectedInternalTransactions(event.getPaymentTransaction());
	}
	
	private void tryToCreateActualPaymentFromPaymentTransactionForSelectedInternalTransactions(VPaymentTransaction paymentTransaction) {
		try {
			performChecksBeforeActualPaymentCreation(paymentTransaction);
			VSaldkont firstSelectedInternalTransaction = null;
			if(paymentTransactionInternalPresenter.getSelectedSaldkontList().size() > 0) {
				firstSelectedInternalTransaction = paymentTransactionInternalPresenter.getSelectedSaldkontList().get(0);
			}
			// Prefilling runs only when the first selected record is an invoice and the marina
			// setting PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT is on.
			if(nonNull(firstSelectedInternalTransaction) && firstSelectedInternalTransaction.isInvoice() 
					&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PARTIAL_PAYMENT_CLOSE_APPLY_AMOUNT)) {
				
				// The outstanding amount is spread over the selected invoices in list order.
				// Example: outstanding 150 with invoices of 100 and 80 gives close amounts of 100
				// and 50, leaving 0. A third invoice would then get 0, so its close amount stays
				// null.
				BigDecimal amount = paymentTransaction.getOutstandingAmount();
				for (VSaldkont saldkont : paymentTransactionInternalPresenter.getSelectedSaldkontList()) {
					saldkont.setCloseAmount(null);
					BigDecimal applyAmount = saldkont.getOutstandingAmount();
					if (isBiggerThan(applyAmount, amount)) {
						applyAmount = amount;
					}
					if (isBiggerThanZero(applyAmount)) {
						saldkont.setCloseAmount(applyAmount);
					}
					amount = amount.subtract(applyAmount);
				}
				// Returns without creating a payment; the form receives the list with close
				// amounts filled in.
				view.showPaymentApplyFormView(paymentTransactionInternalPresenter.getSelectedSaldkontList());
				return;
			}
			
			createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(paymentTransaction, null);

		} catch (CheckException e) {
			// Validation failures are shown as warnings; server failures are shown as errors.
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	private void handleEvent(InvoiceEvents.ConfirmApplyPaymentTransactionEvent event) {
		try {
			// Validation is not re-run here; the payment is created from the stored transaction
			// and the current internal selection, with no explicit amount.
			createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(selectedPaymentTransaction, null);
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	private void handleEvent(NumberInsertedEvent event) {
		// Numbers from other forms are ignored; only the close-amount form passes its entered
		// value as the amount.
		if (event.getId().equals(SHOW_CLOSE_AMOUNT_FORM_ID)) {
			try {
				createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(selectedPaymentTransaction, event.getNumber());
			} catch (IrmException e) {
				view.showError(e.getMessage());
			}
		}
	}
	
	/**
	 * Checks run in this order: a transaction is present, its posting type is set, and at least
	 * one record is selected. Then the currency, the payment total and the already-processed
	 * checks follow. The first failure throws with a translated message.
	 */
	private void performChecksBeforeActualPaymentCreation(VPaymentTransaction paymentTransaction) throws CheckException {
		if(isNull(paymentTransaction)) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_SELECTED", 
					getProxy().getTranslation("TRANSACTION_NS")));
		} else if(isNull(paymentTransaction.getPaymentNknjizba())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("RECORD_TYPE")));
		} else if(isNullOrEmpty(paymentTransactionInternalPresenter.getSelectedSaldkontList())) {
			throw new CheckException(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
		}
		
		// The currency check applies only when the transaction has a currency. Every selected
		// record's invoice currency must then equal it after trimming.
		if(StringUtils.isNotBlank(paymentTransaction.getCurrencyCode())) {
			Predicate<VSaldkont> currencyCodeMatchPred = s -> 
				StringUtils.areTrimmedStrEql(paymentTransaction.getCurrencyCode(), s.getSaldkontValutaRn());
			boolean currencyCodeMatch = paymentTransactionInternalPresenter.getSelectedSaldkontList().stream()
					.allMatch(currencyCodeMatchPred);
			if(!currencyCodeMatch) {
				throw new CheckException(getProxy().getTranslation("CURRENCY_CODE_DONT_MATCH"));
			}
		}
		
		// The selected list cannot be empty here because the selection check above throws first.
		VSaldkont firstSelectedInternalTransaction = paymentTransactionInternalPresenter.getSelectedSaldkontList().get(0);
		
		// When payments are selected, their amounts, with nulls counted as zero, must not exceed
		// the outstanding amount. For example, outstanding 100 with payments of 60 and 50 (total
		// 110) is rejected.
		if(firstSelectedInternalTransaction.isPayment()) {
			BigDecimal paymentsAmountSum = paymentTransactionInternalPresenter.getSelectedSaldkontList().stream()
					.map(s -> zeroIfNull(s.getSaldkontZaPlacilo()))
					.reduce(BigDecimal.ZERO, BigDecimal::add);
			if(isBiggerThan(paymentsAmountSum, paymentTransaction.getOutstandingAmount())) {
				throw new CheckException(getProxy().getTranslation("TOTAL_SUM_OF_PAYMENTS_MUST_BE_LOWER_THAN_OR_EQUAL_TO_VALUE",
						FormatUtils.formatNumberByLocale(paymentTransaction.getOutstandingAmount(), getMarinaProxy().getLocale())));
			}
		}
		// Both amounts are rounded to 4 decimals, half-up, before comparing. For example, an
		// applied amount of 99.99995 rounds to 100.0000 and, against an amount of 100, counts as
		// already processed.
		if(isBiggerThanOrEqualTo(
				zeroIfNull(paymentTransaction.getAppliedAmount()).setScale(4, BigDecimal.ROUND_HALF_UP),
				zeroIfNull(paymentTransaction.getAmount()).setScale(4, BigDecimal.ROUND_HALF_UP))) {
			throw new CheckException(getProxy().getTranslation("TRANSACTION_ALREADY_PROCESSED"));
		}
	}
	
	/**
	 * The first selected record decides the path. Payments are fetched as entities and assigned to
	 * the transaction; otherwise an actual payment is created for the selection, with a null or
	 * entered amount.
	 */
	private void createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(VPaymentTransaction paymentTransaction, BigDecimal amount) throws IrmException {
		VSaldkont firstInternalTransaction = paymentTransactionInternalPresenter.getSelectedSaldkontList().get(0);
		
		if(firstInternalTransaction.isPayment()) {
			List<Saldkont> internalTransactions = getEjbProxy().getSaldkont()
					.getSaldkontListBySaldkontViewList(paymentTransactionInternalPresenter.getSelectedSaldkontList());
			getEjbProxy().getPaymentTransaction()
					.assignActualTransactionsToPaymentTransaction(getMarinaProxy(), paymentTransaction.getId(), internalTransactions, false);
		} else {
			getEjbProxy().getPaymentTransaction()
					.createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(getMarinaProxy(), paymentTransaction, 
							paymentTransactionInternalPresenter.getSelectedSaldkontList(), amount);
		}
		// Afterwards the external table is reloaded with its first transaction selected, and the
		// internal table is cleared so the processed rows no longer show.
		paymentTransactionExternalPresenter.deselectCurrentTransactionIfAny();
		paymentTransactionExternalPresenter.updatePaymentTransactionTableAndSelectFirstTransaction();
		paymentTransactionInternalPresenter.clearSaldkontTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ImportFtpFilesFromCba event) {
		try {
			// Import errors are returned as text, or null when there are none. The table is
			// refreshed even when errors are then shown.
			String errors = getEjbProxy().getPaymentTransaction().importAutoPaymentTransactionData(getMarinaProxy());
			paymentTransactionExternalPresenter.updatePaymentTransactionTableAndSelectFirstTransaction();
			if(nonNull(errors)) {
				view.showError(errors);
			}
		} catch (IrmException e) {
			view.showError(e.getMessage());
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
}
