/*
 * Drives the external payment transaction screen. It fills the filter form with defaults and
 * option lists, embeds a lazily paged table presenter, and keeps its own list of up to 500
 * filtered rows, which it uses for footer totals and for refreshing the selection. Events from the
 * view arrive at @Subscribe handlers; most of them call a backend service through getEjbProxy,
 * then reload the list, select the first row and notify the user. selectedPaymentTransaction is
 * the shared state behind button visibility and every per-row action. uploadedFile and
 * userDecisions carry the duplicate-file import check across the yes/no dialog round trip.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PaymentTransactionExternalPresenter extends BasePresenter {

	/**
	 * Sender ids for the yes/no dialogs. handleEvent(DialogButtonClickedEvent) matches answers
	 * against these ids, so a dialog and its handler must use the same constant.
	 */
	private static final String IGNORE_ALL_DIALOG_ID = "IGNORE_ALL_DIALOG_ID";
	private static final String DO_YOU_WANT_TO_CANCEL_PAYMNET_TRANSACTIONS_DIALOG_ID = "DO_YOU_WANT_TO_CANCEL_PAYMNET_TRANSACTIONS_DIALOG_ID";
	
	private PaymentTransactionExternalView view;
	private PaymentTransactionExternalTablePresenter paymentTransactionExternalTablePresenter;
	private VPaymentTransaction paymentTransactionFilterData;
	private VPaymentTransaction selectedPaymentTransaction;
	/**
	 * Rows loaded by updatePaymentTransactionTable, at most 500. They are used for totals, for
	 * selectFirstTransaction and for refreshSelectedPaymentTransaction, separately from the pages
	 * that the lazy table fetches.
	 */
	private List<VPaymentTransaction> paymentTransactions;
	/**
	 * Remembers yes answers between dialog rounds, so that re-running the import check does not
	 * ask the same question again.
	 */
	private UserDecisions userDecisions;
	private File uploadedFile;
	/**
	 * Set only after init finishes, so FormFieldValueChangedEvents raised while init fills the
	 * form are ignored instead of reloading the list and being re-posted.
	 */
	private boolean viewInitialized;

	public PaymentTransactionExternalPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, PaymentTransactionExternalView view, VPaymentTransaction paymentTransactionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentTransactionFilterData = paymentTransactionFilterData;
		this.userDecisions = new UserDecisions();
		init();
		viewInitialized = true;
	}
	
	/**
	 * Defaults must be applied before view.init so the form shows them. The table is added before
	 * the first reload. With no selection yet, setFieldsVisibility hides every per-row action
	 * button.
	 */
	private void init() {
		setDefaultFilterValues();
		view.init(paymentTransactionFilterData, getDataSourceMap());
		view.setShowOutstandingFieldValue(null);
		view.setShowOutstandingFieldVisible(false);
		addOrReplaceComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updatePaymentTransactionTable();
	}


	/**
	 * Mutates the filter object passed to the constructor. Existing location, status and
	 * amount-as-string values are kept, while row count and showOutstanding are always reset.
	 */
	private void setDefaultFilterValues() {
		paymentTransactionFilterData.setNumberOfRows(25);
		paymentTransactionFilterData.setShowOutstanding(null);
		// A location is defaulted to the user's current one only when the marina locations module
		// is on; otherwise it stays null.
		if (Objects.isNull(paymentTransactionFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			paymentTransactionFilterData.setNnlocationId(getProxy().getLocationId());			
		}
		if (Objects.isNull(paymentTransactionFilterData.getStatus())) {
			paymentTransactionFilterData.setStatus(PaymentTransaction.Status.OPEN_AND_COMPLETED.getCode());
		}
		if (Objects.isNull(paymentTransactionFilterData.getFilterAmountAsString())) {
			paymentTransactionFilterData.setFilterAmountAsString(true);
		}
	}
	
	/**
	 * Keys are form field ids. Cards are limited to those whose paymentTransactions flag equals
	 * YES; a null flag is read as an empty string, so it is excluded.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("status", new ListDataSource<NameValueData>(PaymentTransaction.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("idCards", new ListDataSource<Nncard>(getNncardList().stream().filter(k -> StringUtils.emptyIfNull(k.getPaymentTransactions()).equals(YesNoKey.YES.engVal())).collect(Collectors.toList()), Nncard.class));
		dataSourceMap.put("paymentNknjizba", new ListDataSource<Nknjizba>(getEjbProxy().getKnjizba().getAllNknjizbeBySdkRnTipAndSdkRnPl(SdkRnTipType.ISSUED.getCode(), SdkRnPlType.PAYMENT.getCode()), Nknjizba.class));
		return dataSourceMap;
	}

	private void addOrReplaceComponents() {
		paymentTransactionExternalTablePresenter = view.addPaymentTransactionExternalTable(getProxy() , paymentTransactionFilterData);
		paymentTransactionExternalTablePresenter.goToFirstPageAndSearch();
	}
	
	private List<Nncard> getNncardList() {
		return getEjbProxy().getPaymentType().getAllActiveNncards();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Reopen is offered for deleted, uncompleted or completed rows, and for open rows that
		// already have a non-zero applied amount. For example, an open row with applied amount 0
		// does not show the button.
		boolean canPaymentTransactionBeReopened = Objects.nonNull(selectedPaymentTransaction) 
				&& (selectedPaymentTransaction.getTransactionStatus().isDeletedOrUncompletedOrCompleted() 
					|| selectedPaymentTransaction.getTransactionStatus().isOpen() && !NumberUtils.isEmptyOrZero(selectedPaymentTransaction.getAppliedAmount()));
		boolean knownSelectedOpenPaymentTransaction = Objects.nonNull(selectedPaymentTransaction) && selectedPaymentTransaction.getTransactionStatus().isOpen();
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setCreatePaymentButtonVisible(knownSelectedOpenPaymentTransaction);
		view.setReopenPaymentTransactionButtonVisible(canPaymentTransactionBeReopened);
		view.setCreatePaymentButtonVisible(knownSelectedOpenPaymentTransaction);
		view.setApplyPaymentTransactionButtonVisible(knownSelectedOpenPaymentTransaction && getMarinaProxy().doesUserHaveRight(RightsPravica.BANK_FEED_ALLOW_CLOSING));
		view.setMarkPaymentTransactionAsUnappliedButtonVisible(knownSelectedOpenPaymentTransaction);
		view.setIgnorePaymentTransactionButtonVisible(knownSelectedOpenPaymentTransaction && getMarinaProxy().doesUserHaveRight(RightsPravica.BANK_FEED_ALLOW_IGNORE));
		view.setIgnoreAllFromFilePaymentTransactionButtonVisible(knownSelectedOpenPaymentTransaction && getMarinaProxy().doesUserHaveRight(RightsPravica.BANK_FEED_ALLOW_IGNORE));
		// The import format picks exactly one of the two import buttons: manual upload when it is
		// not CBA FTP, auto import when it is. Both also require the import right.
		view.setFileUploadButtonVisible(!getEjbProxy().getPaymentTransaction().getPaymentImportFormat(getMarinaProxy()).isCbaFtp() && getMarinaProxy().doesUserHaveRight(RightsPravica.BANK_FEED_ALLOW_IMPORT));
		view.setAutoImportTransactionDataButtonVisible(getEjbProxy().getPaymentTransaction().getPaymentImportFormat(getMarinaProxy()).isCbaFtp() && getMarinaProxy().doesUserHaveRight(RightsPravica.BANK_FEED_ALLOW_IMPORT));
	}

	public void updatePaymentTransactionTable() {
		// Always reads from offset 0 with a limit of 500 and no ordering, so the totals and
		// first-row selection cover only those rows.
		paymentTransactions = getEjbProxy().getPaymentTransaction().getPaymentTransactionFilterResultList(getMarinaProxy(), 0, 500, paymentTransactionFilterData, null);
		view.updatePaymentTransactionTable(paymentTransactions);
		updateTotalAmounts();
	}
	
	/**
	 * Null amounts count as zero. For example, amounts 100, null and 50 give a footer total of
	 * 150. Footer keys must match the table column ids.
	 */
	private void updateTotalAmounts() {
		BigDecimal totalOutstandingAmount = paymentTransactions.stream()
				.map(s -> NumberUtils.zeroIfNull(s.getOutstandingAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal totalAmount = paymentTransactions.stream()
				.map(pt -> NumberUtils.zeroIfNull(pt.getAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal totalAppliedAmount = paymentTransactions.stream()
				.map(s -> NumberUtils.zeroIfNull(s.getAppliedAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
		Map<String, String> footerValues = new HashMap<>();
		footerValues.put("outstandingAmount", FormatUtils.formatNumberByLocale(totalOutstandingAmount, getProxy().getLocale()));
		footerValues.put("amount", FormatUtils.formatNumberByLocale(totalAmount, getProxy().getLocale()));
		footerValues.put("appliedAmount", FormatUtils.formatNumberByLocale(totalAppliedAmount, getProxy().getLocale()));
		view.setPaymentTransactionTableFooterValues(footerValues);
	}

	public PaymentTransactionExternalView getPaymentTransactionExternalView() {
		return view;
	}
	
	public VPaymentTransaction getPaymentTransactionFilterData() {
		return paymentTransactionFilterData;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// The show-outstanding checkbox is shown and set to true only when the status value equals
		// 2. For any other status it is hidden and cleared to null.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			if(view.getStatusFieldValue().equals(2)) {
				view.setShowOutstandingFieldValue(true);
				view.setShowOutstandingFieldVisible(true);
			} else {
				view.setShowOutstandingFieldValue(null);
				view.setShowOutstandingFieldVisible(false);
			}
		}
		// Any field change, not just status, reloads the list. The event is then forwarded to the
		// global bus.
		updatePaymentTransactionTable();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		updatePaymentTransactionTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only these six fields are cleared. Location, status and the other filter values keep
		// their current values.
		view.clearFieldValueById("transactionDateFrom");
		view.clearFieldValueById("transactionDateTo");
		view.clearFieldValueById("owner");
		view.clearFieldValueById("invoiceNumber");
		view.clearFieldValueById("reference");
		view.clearFieldValueById("amount");
		updatePaymentTransactionTable();
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		uploadedFile = event.getFile();
		performChecksAndImportPaymentTransactionsFromUploadedFile();		
	}

	/**
	 * Runs on upload and again after a yes to the duplicate-file question; the second pass gets
	 * through because the yes is now recorded.
	 */
	private void performChecksAndImportPaymentTransactionsFromUploadedFile() {
		if (performChecksBeforePaymentTransactionImportAndReturnIfOk()) {
			tryToImportPaymentTransactionDataFromFile();		
		}
	}
	
	private boolean performChecksBeforePaymentTransactionImportAndReturnIfOk() {
		// Asks for confirmation when a batch with the same file name already exists, unless the
		// user has already said yes. In that case it returns false and stops the import until the
		// dialog is answered.
		if (Objects.nonNull(uploadedFile) && getEjbProxy().getBatch().doesAnyBatchExistByFileName(uploadedFile.getName())
				&& !userDecisions.isYesDecision("FILE_WAS_ALREADY_IMPORTED")) {
			view.showYesNoQuestion("FILE_WAS_ALREADY_IMPORTED", new StringBuilder(String.valueOf(getProxy().getTranslation("FILE_WAS_ALREADY_IMPORTED")))
					.append("<br />").append(getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE")).toString());
			return false;
		}
		return true;
	}
	
	private void tryToImportPaymentTransactionDataFromFile() {
		try {
			importPaymentTransactionDataFromFile();
			// Decisions are cleared only after a successful import. If the import fails, the next
			// attempt with any file skips the duplicate question.
			userDecisions.clearAll();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void importPaymentTransactionDataFromFile() throws IrmException {
		getEjbProxy().getPaymentTransaction().importPaymentTransactionDataFromFile(getMarinaProxy(), uploadedFile);
		updatePaymentTransactionTable();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));	
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), "FILE_WAS_ALREADY_IMPORTED")
				&& event.getDialogButtonType().isYes()) {
			doActionOnFileAlreadyImportedContinueDecision();
		} 
		// The three checks are independent ifs. Only the first two require a yes answer.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), IGNORE_ALL_DIALOG_ID)
				&& event.getDialogButtonType().isYes()) {
			tryToIgnoreAllFilePaymentTransactions();
		}
		
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DO_YOU_WANT_TO_CANCEL_PAYMNET_TRANSACTIONS_DIALOG_ID)) {
			// Yes reverses the linked saldkont entries before reopening. Any other answer reopens
			// without reversing.
			if (event.getDialogButtonType().isYes()) {
				doActionOnTransactionReopen();					
			} else {
				tryToReopenPaymentTransaction();
			}
		}
	}
	
	private void doActionOnTransactionReopen() {
		// If the reversal throws, the reopen step is skipped and only the error is shown.
		try {
			getEjbProxy().getPaymentTransaction().reversePaymentTransactionsSaldkonts(getProxy().getMarinaProxy(), selectedPaymentTransaction.getId());
			tryToReopenPaymentTransaction();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doActionOnFileAlreadyImportedContinueDecision() {
		userDecisions.makeYesDecision("FILE_WAS_ALREADY_IMPORTED");
		performChecksAndImportPaymentTransactionsFromUploadedFile();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Handles only selections whose target class is VPaymentTransaction or one of its
		// supertypes. The event is forwarded to the global bus either way.
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VPaymentTransaction.class)) {
			doActionOnPaymentTransactionSelected((VPaymentTransaction) event.getSelectedBean());
		}
		getGlobalEventBus().post(event);
	}
	
	private void doActionOnPaymentTransactionSelected(VPaymentTransaction paymentTransaction) {
		this.selectedPaymentTransaction = paymentTransaction;
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VPaymentTransaction.class)) {
			doActionOnPaymentTransactionSelectedOnRightClick((VPaymentTransaction) event.getSelectedBean());
		}		
	}
	
	private void doActionOnPaymentTransactionSelectedOnRightClick(VPaymentTransaction vPaymentTransaction) {
		// Loads the full PaymentTransaction entity by the view row's id, so that the form edits
		// the entity rather than the view row.
		PaymentTransaction paymentTransaction = getEjbProxy().getUtils().findEntity(PaymentTransaction.class, vPaymentTransaction.getId());
		view.showPaymentTransactionFormView(paymentTransaction);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentTransactionDeleteFromBSuccessEvent event) {
		updatePaymentTransactionTable();
		refreshSelectedPaymentTransaction();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentTransactionWriteToDBSuccessEvent event) {
		updatePaymentTransactionTable();
		refreshSelectedPaymentTransaction();
	}
	
	/**
	 * Swaps the stale selected row for the freshly loaded row with the same id, so that later
	 * actions see its current status and amounts. If the row is not among the up to 500 loaded
	 * rows, it is unselected in the view.
	 */
	private void refreshSelectedPaymentTransaction() {
		if (Objects.isNull(selectedPaymentTransaction)) {
			return;
		}
		VPaymentTransaction paymentTransaction = paymentTransactions.stream()
				.filter(pt -> NumberUtils.isEqualTo(pt.getId(), selectedPaymentTransaction.getId()))
				.findFirst()
				.orElse(null);
		if (Objects.nonNull(paymentTransaction)) {
			selectedPaymentTransaction = paymentTransaction;
		} else {
			deselectCurrentTransactionIfAny();
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.IgnorePaymentTransactionEvent event) {
		// Expects a selected transaction; with none, getId on null fails. The same holds for the
		// other per-row handlers below.
		getEjbProxy().getPaymentTransaction().markPaymentTransactionAsDeleted(getMarinaProxy(), selectedPaymentTransaction.getId());
		updatePaymentTransactionTableAndSelectFirstTransaction();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));		
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.IgnoreAllFromFilePaymentTransactionEvent event) {
		// Only asks for confirmation here. The work runs in tryToIgnoreAllFilePaymentTransactions
		// when the dialog answer is yes.
		view.showYesNoQuestion(IGNORE_ALL_DIALOG_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	public void tryToIgnoreAllFilePaymentTransactions() {
		// Passes the whole selected row, not its id. The service uses it to find the other
		// transactions from the same file.
		getEjbProxy().getPaymentTransaction().markAllFromFilePaymentTransactionAsDeleted(getMarinaProxy(), selectedPaymentTransaction);
		updatePaymentTransactionTableAndSelectFirstTransaction();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));	
	}
	
	public void updatePaymentTransactionTableAndSelectFirstTransaction() {
		updatePaymentTransactionTable();
		selectFirstTransaction();
	}
	
	private void selectFirstTransaction() {
		// Passes null when the reloaded list is empty, so the view selects nothing.
		view.selectPaymentTransaction(Utils.isNotNullOrEmpty(paymentTransactions) ?  paymentTransactions.get(0).getId() : null);
	}
	
	public void deselectCurrentTransactionIfAny() {
		if (Objects.nonNull(selectedPaymentTransaction)) {
			view.unselectPaymentTransaction(selectedPaymentTransaction.getId());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.MarkPaymentTransactionAsUnappliedEvent event) {
		getEjbProxy().getPaymentTransaction().markPaymentTransactionAsUncompleted(getMarinaProxy(), selectedPaymentTransaction.getId());
		updatePaymentTransactionTableAndSelectFirstTransaction();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));	
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ApplyPaymentTransactionEvent event) {
		// Adds the selected row to the event and forwards it to the global bus; no change happens
		// in this presenter.
		event.setPaymentTransaction(selectedPaymentTransaction);
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ReopenPaymentTransactionEvent event) {
		// Completed rows, and open rows with a non-zero applied amount, first ask whether to
		// reverse the payment. Deleted, uncompleted and open rows with zero applied amount reopen
		// directly.
		if (selectedPaymentTransaction.getTransactionStatus().isCompleted()
				|| selectedPaymentTransaction.getTransactionStatus().isOpen() && !NumberUtils.isEmptyOrZero(selectedPaymentTransaction.getAppliedAmount())) {
			view.showYesNoQuestion(DO_YOU_WANT_TO_CANCEL_PAYMNET_TRANSACTIONS_DIALOG_ID, getProxy().getTranslation("WOULD_YOU_LIKE_TO_REVERSE_PAYMENT"));
		} else {
			tryToReopenPaymentTransaction();
		}
	}
	
	private void tryToReopenPaymentTransaction() {
		// The row is marked open first and the imported record is reopened second. The list is
		// then reloaded and the first row selected.
		getEjbProxy().getPaymentTransaction().markPaymentTransactionAsOpen(getMarinaProxy(), selectedPaymentTransaction.getId());
		getEjbProxy().getPaymentTransaction().reopenImportedPaymentTransactionByIdPaymentTransaction(getProxy().getMarinaProxy(), selectedPaymentTransaction.getId());
		updatePaymentTransactionTableAndSelectFirstTransaction();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));		
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentEvent event) {
		try {
			// A CheckException is shown as a warning and an IrmException as an error. In both
			// cases the list is not reloaded.
			getEjbProxy().getPaymentTransaction().createStandalonePaymentFromPaymentTransaction(getMarinaProxy(), selectedPaymentTransaction);
			updatePaymentTransactionTableAndSelectFirstTransaction();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	

}
