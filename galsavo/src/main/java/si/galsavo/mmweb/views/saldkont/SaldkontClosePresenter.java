/*
 * Presenter for a dialog that closes open invoice rows against open payment rows for the owner
 * given in saldkontParamData. It loads available invoices and payments from the backend, filtered
 * by owner, issued or received type and, with the locations module on, the company of the current
 * location, and it leaves out rows already selected. Clicks move rows between the available and
 * selected lists, and every change recomputes each selected row's close values and the totals
 * shown by the view. Confirming runs a location check and a voucher rule check, closes the rows
 * through the backend, then reloads the selected rows and keeps only those still open. All user
 * actions arrive as Guava EventBus events.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SaldkontClosePresenter extends BasePresenter {
	
	/**
	 * Ids compared, after trimming, with the table id of a left-click event to decide which list
	 * the clicked row moves out of.
	 */
	public static final String INVOICES_TABLE_ID = "INVOICE_TABLE_ID";
	public static final String SELECTED_INVOICES_TABLE_ID = "SELECTED_INVOICES_TABLE_ID";
	public static final String PAYMENTS_TABLE_ID = "PAYMENTS_TABLE_ID";
	public static final String SELECTED_PAYMENTS_TABLE_ID = "SELECTED_PAYMENTS_TABLE_ID";
	/**
	 * Serves as the key of the question raised by the voucher rule check, as the sender id
	 * expected on the dialog answer, and as the key stored in userDecisions.
	 */
	private static final String VOUCHER_PAYMENT_RULE_SENDER_ID = "VOUCHER_PAYMENT_RULE_SENDER_ID";
	
	private SaldkontCloseView view;
	
	/**
	 * Supplied by the caller. Its owner id and issued or received type drive the filters, and its
	 * optional id marks a row to select on open. The type is overwritten on each tab change.
	 */
	private VSaldkont saldkontParamData;
	/**
	 * Empty beans handed to view.init and not read again by this presenter.
	 */
	private VSaldkont invoicesData;
	private VSaldkont paymentsData;
	
	/**
	 * Available rows come from the backend with the selected ids excluded. Rows then move between
	 * the available and selected lists of their kind through the click handlers.
	 */
	private List<VSaldkont> invoices;
	private List<VSaldkont> selectedInvoices;
	private List<VSaldkont> payments;
	private List<VSaldkont> selectedPayments;
	
	/**
	 * Records a YES to the voucher rule question. Nothing here clears it, so after one YES every
	 * later confirm skips the voucher check.
	 */
	private UserDecisions userDecisions;
	/**
	 * Stays false while init fills the view, so value-change events fired during setup do not
	 * recompute close values.
	 */
	private boolean viewInitialized;

	public SaldkontClosePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, 
			SaldkontCloseView view, VSaldkont saldkontParamData) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.saldkontParamData = saldkontParamData;
		this.invoicesData = new VSaldkont();
		this.paymentsData = new VSaldkont();
		this.userDecisions = new UserDecisions();
		// Copies the preselected lists so that moving rows never changes the caller's lists. A
		// null list becomes an empty one.
		this.selectedInvoices = Objects.nonNull(saldkontParamData.getInvoices()) ? new ArrayList<>(saldkontParamData.getInvoices()) : new ArrayList<>();
		this.selectedPayments = Objects.nonNull(saldkontParamData.getPayments()) ? new ArrayList<>(saldkontParamData.getPayments()) : new ArrayList<>();
		// Runs before init so the first totals shown already count the preselected rows at their
		// full outstanding amount.
		this.setCalculatedValuesToSelectedInvoicesAndPayments();
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}

	private void setCalculatedValuesToSelectedInvoicesAndPayments() {
		for(VSaldkont invoice : selectedInvoices) {
			setCalculatedValuesForSaldkontView(invoice);
		}
		for(VSaldkont payment : selectedPayments) {
			setCalculatedValuesForSaldkontView(payment);
		}
	}

	/**
	 * Resets a row to close its whole outstanding amount: outstanding 250.00 gives a close amount
	 * of 250.00 at 100%. Every selection calls this, so selecting a row again discards any partial
	 * amount entered earlier.
	 */
	private void setCalculatedValuesForSaldkontView(VSaldkont saldkont) {
		saldkont.setCloseAmount(saldkont.getOutstanding());
		saldkont.setCloseAmountPercentage(Const.ONE_HUNDRED);
	}

	/**
	 * setDefaultValues must run before loading so the filters carry an issued or received type. If
	 * an id was passed, its entity is looked up only to learn its kind, and then the matching row
	 * from the loaded list is auto-selected.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(getProxy(), invoicesData, paymentsData, null);
		selectProperTab();
		loadInvoicesAndPayments();
		updateTablesAndRefreshAmounts();
		setFieldsVisibility();
		if(Objects.nonNull(saldkontParamData.getId())) {
			VSaldkont selectedSaldkont = getEjbProxy().getUtils().findEntity(VSaldkont.class, saldkontParamData.getId());
			// The row that moves is taken from the loaded payments list, not the looked-up entity.
			// An id that is already among the preselected payments is excluded from that list, so
			// nothing is found and nothing moves.
			if(Objects.nonNull(selectedSaldkont) && selectedSaldkont.getSaldkontSdkRnPl().equals(SdkRnPlType.PAYMENT.getCode())) {
				selectedSaldkont = payments.stream()
						.filter(p -> p.getId().equals(saldkontParamData.getId()))
						.findFirst()
						.orElse(null);
				if(Objects.nonNull(selectedSaldkont)) {
					doActionOnPaymentSelection(selectedSaldkont);
				}
			}
			// After the payment branch, selectedSaldkont is either a payment row or null, so this
			// branch fires only for entities of the invoice kind.
			if(Objects.nonNull(selectedSaldkont) && selectedSaldkont.getSaldkontSdkRnPl().equals(SdkRnPlType.INVOICE.getCode())) {
				selectedSaldkont = invoices.stream()
						.filter(p -> p.getId().equals(saldkontParamData.getId()))
						.findFirst()
						.orElse(null);
				if(Objects.nonNull(selectedSaldkont)) {
					doActionOnInvoiceSelection(selectedSaldkont);
				}
			}
		}
	}

	private String getViewCaption() {
		// Appends " - " and the owner's name when an owner id is set and the entity is found.
		// Otherwise the caption is the translation alone.
		String caption = getProxy().getTranslation("CLOSE_V");
		if(Objects.nonNull(saldkontParamData.getSaldkontIdKupca())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, saldkontParamData.getSaldkontIdKupca());
			caption = new StringBuilder(String.valueOf(caption))
					.append(Objects.nonNull(owner) ? new StringBuilder(" - ").append(owner.getName()).toString() : "")
					.toString();
		}
		return caption;
	}

	private void setDefaultValues() {
		// A blank type falls back to the issued code, so the filters and the tab choice always
		// have a type.
		if(StringUtils.isBlank(saldkontParamData.getSaldkontSdkRnTip())) {
			saldkontParamData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		}
	}

	private void loadInvoicesAndPayments() {
		loadInvoices();
		loadPayments();
	}

	private void loadInvoices() {
		invoices = getInvoicesFromDataSourceWithoutSelectedOnes();
	}

	private void loadPayments() {
		payments = getPaymentsFromDataSourceWithoutSelectedOnes();
	}

	private void selectProperTab() {
		if(saldkontParamData.getSdkRnType().isIssued()) {
			view.selectIssuedTab();
		} else {
			view.selectReceivedTab();
		}
	}

	private List<VSaldkont> getInvoicesFromDataSourceWithoutSelectedOnes() {
		// An empty result is replaced by a new ArrayList, because the add and remove calls made
		// later need a list they can change. A non-empty result is kept as returned.
		List<VSaldkont> invoices = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), getFilterDataForInvoices());
		return invoices.isEmpty() ? new ArrayList<>() : invoices;
	}

	private VSaldkont getFilterDataForInvoices() {
		// Limits the result to open documents for closing and excludes the selected ids, so no row
		// appears in both the available and the selected table.
		VSaldkont invoicesFilterData = createCommonFilterData();
		invoicesFilterData.setInvoiceForClosing(true);
		invoicesFilterData.setSaldkontIdsExclude(getSelectedInvoicesIds());
		return invoicesFilterData;
	}

	private List<Long> getSelectedInvoicesIds() {
		return selectedInvoices.stream()
				.map(VSaldkont::getSaldkontIdSaldkont)
				.collect(Collectors.toList());
	}

	private VSaldkont createCommonFilterData() {
		VSaldkont filterData = new VSaldkont();
		filterData.setShowOpenDocuments(true);
		filterData.setSaldkontIdKupca(saldkontParamData.getSaldkontIdKupca());
		filterData.setSaldkontSdkRnTip(saldkontParamData.getSaldkontSdkRnTip());
		// The company filter is applied only with the locations module on. If the current location
		// is not found, the company filter is set to null.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			filterData.setSaldkontNnfirmaId(Objects.nonNull(nnlocation) ? nnlocation.getNnfirmaId() : null);
		}
		return filterData;
	}

	private List<VSaldkont> getPaymentsFromDataSourceWithoutSelectedOnes() {
		List<VSaldkont> payments = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), getFilterDataForPayments());
		return payments.isEmpty() ? new ArrayList<>() : payments;
	}

	private VSaldkont getFilterDataForPayments() {
		VSaldkont paymentFilterData = createCommonFilterData();
		paymentFilterData.setPaymentForClosing(true);
		// Deposits are left out of the payments when the EXCLUDE_DEPOSITS_FROM_CLOSING setting is
		// on. It defaults to false.
		paymentFilterData.setExcludeDeposits(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_CLOSING, false));
		paymentFilterData.setSaldkontIdsExclude(getSelectedPaymentsIds());
		return paymentFilterData;
	}

	private List<Long> getSelectedPaymentsIds() {
		return selectedPayments.stream()
				.map(VSaldkont::getSaldkontIdSaldkont)
				.collect(Collectors.toList());
	}

	private void updateTablesAndRefreshAmounts() {
		updateInvoicesAndPaymentsTable();
		refreshAmounts();
	}

	private void updateInvoicesAndPaymentsTable() {
		updateInvoicesAndSelectedInvoicesTable();
		updatePaymentsAndSelectedPaymentsTable();
	}

	private void updateInvoicesAndSelectedInvoicesTable() {
		updateInvoicesTable();
		updateSelectedInvoicesTable();
	}

	private void updateInvoicesTable() {
		view.updateInvoicesTable(invoices);
	}

	private void updateSelectedInvoicesTable() {
		view.updateSelectedInvoicesTable(selectedInvoices);
	}

	private void updatePaymentsAndSelectedPaymentsTable() {
		updatePaymentsTable();
		updateSelectedPaymentsTable();
	}

	private void updatePaymentsTable() {
		view.updatePaymentsTable(payments);
	}

	private void updateSelectedPaymentsTable() {
		view.updateSelectedPaymentsTable(selectedPayments);
	}

	/**
	 * The two balances are the same difference with opposite signs, and only a positive one is
	 * shown. Invoices 300 and payments 200 give an invoice balance of 100, which is shown, and a
	 * payment balance of -100, which is hidden.
	 */
	private void refreshAmounts() {
		BigDecimal selectedInvoicesTotalOutstandingAmount = getTotalCloseAmountOnSelectedInvoices();
		BigDecimal selectedPaymentsTotalOutstandingAmount = getTotalCloseAmountOnSelectedPayments();
		BigDecimal invoicesBalance = NumberUtils.subtract(selectedInvoicesTotalOutstandingAmount, selectedPaymentsTotalOutstandingAmount);
		BigDecimal paymentsBalance = NumberUtils.subtract(selectedPaymentsTotalOutstandingAmount, selectedInvoicesTotalOutstandingAmount);
		
		view.setInvoicesTotalAmountFieldValue(selectedInvoicesTotalOutstandingAmount);
		view.setPaymentsTotalAmountFieldValue(selectedPaymentsTotalOutstandingAmount);
		view.setInvoicesBalanceFieldValue(invoicesBalance);
		view.setPaymentsBalanceFieldValue(paymentsBalance);
		
		view.setInvoicesBalanceFieldVisible(NumberUtils.isPositive(invoicesBalance));
		view.setPaymentsBalanceFieldVisible(NumberUtils.isPositive(paymentsBalance));
	}

	/**
	 * Sums absolute values, so a row's sign never lowers the total: close amounts -50 and 80 add
	 * up to 130.
	 */
	private BigDecimal getTotalCloseAmountOnSelectedInvoices() {
		return selectedInvoices.stream()
				.map(VSaldkont::getCloseAmount)
				.map(val -> NumberUtils.absoluteValue(val))
				.reduce(BigDecimal.ZERO,BigDecimal::add);
	}

	private BigDecimal getTotalCloseAmountOnSelectedPayments() {
		return selectedPayments.stream()
				.map(VSaldkont::getCloseAmount)
				.map(val -> NumberUtils.absoluteValue(val))
				.reduce(BigDecimal.ZERO,BigDecimal::add);
	}

	private void setFieldsVisibility() {
		// The store-invoice button needs both the STORE_MODULE setting and the STORE right. The
		// payment button is always shown.
		view.setStoreInvoiceButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.STORE_MODULE, false) && 
				getProxy().doesUserHaveRight(RightsPravica.STORE));
		view.setPaymentButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(StringUtils.isNotBlank(event.getId())) {
			doActionOnTabSelectionChange(event.getId());
		}
	}

	private void doActionOnTabSelectionChange(String tabId) {
		// The tab id becomes the new type. Both selections are cleared because they were filtered
		// for the previous type, and then both lists are reloaded.
		saldkontParamData.setSaldkontSdkRnTip(tabId);
		selectedInvoices.clear();;
		selectedPayments.clear();
		loadInvoicesAndPayments();
		updateTablesAndRefreshAmounts();
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click that carries no row does nothing, and the view is not focused.
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getTableId(), INVOICES_TABLE_ID)) {
			doActionOnInvoiceSelection((VSaldkont) event.getSelectedBean());
		} else if(StringUtils.areTrimmedStrEql(event.getTableId(), SELECTED_INVOICES_TABLE_ID)) {
			doActionOnSelectedInvoiceSelection((VSaldkont) event.getSelectedBean());
		} else if(StringUtils.areTrimmedStrEql(event.getTableId(), PAYMENTS_TABLE_ID)) {
			doActionOnPaymentSelection((VSaldkont) event.getSelectedBean());
		} else if(StringUtils.areTrimmedStrEql(event.getTableId(), SELECTED_PAYMENTS_TABLE_ID)) {
			doActionOnSelectedPaymentSelection((VSaldkont) event.getSelectedBean());
		}
		view.focusView();
	}

	/**
	 * Moves a row from available to selected and resets its close values to the full outstanding
	 * amount before the totals are recomputed.
	 */
	private void doActionOnInvoiceSelection(VSaldkont invoice) {
		invoices.remove(invoice);
		selectedInvoices.add(invoice);
		setCalculatedValuesForSaldkontView(invoice);
		updateTablesAndRefreshAmounts();
	}

	/**
	 * Returns a row to the available list without resetting its close values. They are reset the
	 * next time it is selected.
	 */
	private void doActionOnSelectedInvoiceSelection(VSaldkont selectedInvoice) {
		selectedInvoices.remove(selectedInvoice);
		invoices.add(selectedInvoice);
		updateTablesAndRefreshAmounts();
	}

	private void doActionOnPaymentSelection(VSaldkont payment) {
		payments.remove(payment);
		selectedPayments.add(payment);
		setCalculatedValuesForSaldkontView(payment);
		updateTablesAndRefreshAmounts();
	}

	private void doActionOnSelectedPaymentSelection(VSaldkont selectedPayment) {
		selectedPayments.remove(selectedPayment);
		payments.add(selectedPayment);
		updateTablesAndRefreshAmounts();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES to the voucher question acts. It records the decision and repeats the
		// confirm, which now skips the voucher check. Any other answer or sender does nothing.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), VOUCHER_PAYMENT_RULE_SENDER_ID) && 
				event.getDialogButtonType() == DialogButtonType.YES) {
			userDecisions.makeYesDecision(VOUCHER_PAYMENT_RULE_SENDER_ID);
			doActionOnButtonConfirmClick();
		}
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "closeAmount")) {
			// The item id is the row's saldkont id, matched against the selected lists. A row that
			// is not selected is ignored.
			doActionOnCloseAmountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "closeAmountPercentage")) {
			doActionOnCloseAmountPercentageFieldValueChange((Long) event.getItemID());
		}
	}

	private void doActionOnCloseAmountFieldValueChange(Long idSaldkont) {
		VSaldkont saldkont = getSaldkontFromSelectedInvoicesOrPaymentsById(idSaldkont);
		if(Objects.isNull(saldkont)) {
			return;
		}
		// An invalid amount is reset to the outstanding amount. The percentage is close amount /
		// outstanding * 100, rounded to two places: outstanding 300 with close 100 gives 33.333...
		// and then 33.33.
		if(!saldkont.isCloseAmountInsertedAndWithinProperRange()) {
			saldkont.setCloseAmount(saldkont.getOutstanding());
		}
		BigDecimal closeAmountPercentageExact = NumberUtils.multiply(CommonUtils.divide(saldkont.getCloseAmount(), saldkont.getOutstanding()),
				Const.ONE_HUNDRED);
		saldkont.setCloseAmountPercentage(NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, closeAmountPercentageExact));
		updateTablesAndRefreshAmounts();
	}

	private VSaldkont getSaldkontFromSelectedInvoicesOrPaymentsById(Long idSaldkont) {
		// Invoices are searched first, so an id present in both selected lists resolves to the
		// invoice.
		VSaldkont saldkontFromInvoices = getSaldkontFromSelectedInvoicesById(idSaldkont);
		if(Objects.nonNull(saldkontFromInvoices)) {
			return saldkontFromInvoices;
		}
		return getSaldkontFromSelectedPaymentsById(idSaldkont);
	}

	private VSaldkont getSaldkontFromSelectedInvoicesById(Long idSaldkont) {
		return selectedInvoices.stream()
				.filter(s -> NumberUtils.isEqualTo(s.getSaldkontIdSaldkont(), idSaldkont))
				.findFirst()
				.orElse(null);
	}

	private VSaldkont getSaldkontFromSelectedPaymentsById(Long idSaldkont) {
		return selectedPayments.stream()
				.filter(s -> NumberUtils.isEqualTo(s.getSaldkontIdSaldkont(), idSaldkont))
				.findFirst()
				.orElse(null);
	}

	private void doActionOnCloseAmountPercentageFieldValueChange(Long idSaldkont) {
		VSaldkont saldkont = getSaldkontFromSelectedInvoicesOrPaymentsById(idSaldkont);
		if(Objects.isNull(saldkont)) {
			return;
		}
		// An invalid percentage is reset to 100. The amount is percentage / 100 * outstanding,
		// rounded by the rule of the row's currency: 25% of 200.00 gives 50.00.
		if(!saldkont.isCloseAmountPercentageInsertedAndWithinProperRange()) {
			saldkont.setCloseAmountPercentage(Const.ONE_HUNDRED);
		}
		BigDecimal closeAmountExact = NumberUtils.multiply(
				CommonUtils.divide(saldkont.getCloseAmountPercentage(), Const.ONE_HUNDRED), saldkont.getOutstanding());
		saldkont.setCloseAmount(
				getEjbProxy().getCurrency().roundAmountForCurrency(saldkont.getSaldkontValutaRn(), closeAmountExact));
		updateTablesAndRefreshAmounts();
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
		// Always works on the current selected lists, both on a button click and on a repeat after
		// a YES answer.
		tryToCloseInvoicesWithPayments(selectedInvoices, selectedPayments);
	}

	private void tryToCloseInvoicesWithPayments(List<VSaldkont> invoices, List<VSaldkont> payments) {
		// A failed check is shown as a warning. A required answer opens a question keyed by the
		// exception key, and that answer comes back through the dialog-button handler. Any other
		// IrmException is shown as an error.
		try {
			performChecksBeforeClosing(invoices, payments);
			closeInvoicesWithPayments(invoices, payments);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void performChecksBeforeClosing(List<VSaldkont> invoices, List<VSaldkont> payments) throws IrmException {
		// Both checks are skipped when either list is empty, and closing then goes ahead without
		// them.
		if(Utils.isNullOrEmpty(invoices) || Utils.isNullOrEmpty(payments)) {
			return;
		}
		checkLocations(invoices, payments);
		checkVoucherPaymentRules(invoices, payments);
	}

	private void checkLocations(List<VSaldkont> invoices, List<VSaldkont> payments) throws IrmException {
		// Applies only with PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS on. Every invoice
		// and payment must share the first invoice's location id: invoices at 1 and 1 with a
		// payment at 2 raise the warning.
		if(!getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PREVENT_CLOSING_STATEMENTS_ON_DIFFERENT_LOCATIONS)) {
			return;
		}
		Long invoiceLocationId = invoices.get(0).getSaldkontNnlocationId();
		boolean sameInvoiceLocations = invoices.stream().allMatch(inv -> NumberUtils.isEqualTo(inv.getSaldkontNnlocationId(), invoiceLocationId));
		boolean samePaymentLocations = payments.stream().allMatch(pay -> NumberUtils.isEqualTo(pay.getSaldkontNnlocationId(), invoiceLocationId));
		if(sameInvoiceLocations && samePaymentLocations) {
			return;
		}
		throw new CheckException(getProxy().getTranslation("INVOICE_AND_PAYMENT_LOCATIONS_DO_NOT_MATCH"));
	}

	private void checkVoucherPaymentRules(List<VSaldkont> invoices, List<VSaldkont> payments) throws UserInputRequiredException {
		// Finds the voucher ids on the money records of the selected payments, resolves their
		// voucher types, and checks the invoice ids against each type's rules. The first failure
		// becomes a question made of the backend message and a translated prompt naming the
		// voucher type.
		if(userDecisions.isYesDecision(VOUCHER_PAYMENT_RULE_SENDER_ID)) {
			return;
		}
		List<Long> invoiceIds = invoices.stream().map(p -> p.getSaldkontIdSaldkont()).collect(Collectors.toList());
		List<Long> paymentIds = payments.stream().map(p -> p.getSaldkontIdSaldkont()).collect(Collectors.toList());
		List<VMoney> paymentDetails = getEjbProxy().getMoney().getViewMoneyByIdSaldkontList(paymentIds);
		List<Long> voucherIds = paymentDetails.stream().filter(m -> Objects.nonNull(m.getIdVoucher())).map(m -> m.getIdVoucher()).collect(Collectors.toList());
		List<VoucherType> voucherTypes = getEjbProxy().getVoucher().getVoucherTypesFromVoucherIds(voucherIds);
		for(VoucherType voucherType : voucherTypes) {
			try {
				getEjbProxy().getVoucher().checkInvoicesAgainstVoucherPaymentRules(getMarinaProxy(), invoiceIds, voucherType.getIdVoucherType());
			} catch(CheckException e) {
				throw new UserInputRequiredException(VOUCHER_PAYMENT_RULE_SENDER_ID,
						new StringBuilder(String.valueOf(e.getMessage())).append("<br />")
						.append(getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_APPLY_PAYMENT", voucherType.getDescription())).toString());
			}
		}
	}

	private void closeInvoicesWithPayments(List<VSaldkont> viewInvoices, List<VSaldkont> viewPayments) throws IrmException {
		// Converts the view rows to entities and lets the backend check and close them. On success
		// only the selected lists are refreshed, and the available lists are not reloaded.
		List<Saldkont> invoices = getEjbProxy().getSaldkont().getSaldkontListBySaldkontViewList(viewInvoices);
		List<Saldkont> payments = getEjbProxy().getSaldkont().getSaldkontListBySaldkontViewList(viewPayments);
		getEjbProxy().getSaldkont().checkAndCloseInvoicesWithPayments(getMarinaProxy(), invoices, payments);
		refreshSelectedInvoicesAndPaymentsAfterClosure();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private void refreshSelectedInvoicesAndPaymentsAfterClosure() {
		refreshSelectedInvoicesAfterClosure();
		refreshSelectedPaymentsAfterClosure();
		// Recomputes the totals after both selected lists have been replaced, so they reflect
		// amounts after closing.
		refreshAmounts();
	}

	private void refreshSelectedInvoicesAfterClosure() {
		// Rebuilds the list from freshly loaded entities. Fully closed rows drop out, and open
		// ones stay with their close values reset to the new outstanding amount.
		List<VSaldkont> newSelectedInvoices = new ArrayList<>(selectedInvoices.size());
		for(VSaldkont selectedInvoice : selectedInvoices) {
			getSaldkontByIdAndAddToListIfOpen(selectedInvoice.getSaldkontIdSaldkont(), newSelectedInvoices);
		}
		this.selectedInvoices = newSelectedInvoices;
		updateSelectedInvoicesTable();
	}

	private void getSaldkontByIdAndAddToListIfOpen(Long idSaldkont, List<VSaldkont> saldkontList) {
		// Reloads one row by id, resets its close values, and adds it to the given list only if it
		// is still open.
		VSaldkont saldkontView = getEjbProxy().getUtils().findEntity(VSaldkont.class, idSaldkont);
		setCalculatedValuesForSaldkontView(saldkontView);
		if(saldkontView.isOpen()) {
			saldkontList.add(saldkontView);
		}
	}

	private void refreshSelectedPaymentsAfterClosure() {
		List<VSaldkont> newSelectedPayments = new ArrayList<>(selectedPayments.size());
		for(VSaldkont selectedPayment : selectedPayments) {
			getSaldkontByIdAndAddToListIfOpen(selectedPayment.getSaldkontIdSaldkont(), newSelectedPayments);
		}
		this.selectedPayments = newSelectedPayments;
		updateSelectedPaymentsTable();
	}

	//----------------------------------- RAČUN -----------------------------------
	
	@Subscribe
	public void handleEvent(InvoiceEvents.StoreInvoiceByPostEvent event) {
		// Opens the store view for a by-post booking, with payment data built by the backend for
		// the current owner.
		view.showInvoiceServiceView(getClass(), getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType.BY_POST)).showStoreView();
	}
	
	private PaymentData getPaymentDataForStoreInvoice(Nknjizba.NknjizbaType recordType) {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(saldkontParamData.getSaldkontIdKupca());
		
		return getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, paramData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		// After an invoice is stored, the available invoices are reloaded and the new one, found
		// by its id, is selected at once. Payments are left as they are.
		loadInvoices();
		VSaldkont invoiceToSelect = invoices.stream()
				.filter(i -> NumberUtils.isEqualTo(i.getSaldkontIdSaldkont(), event.getIdSaldkont()))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(invoiceToSelect)) {
			doActionOnInvoiceSelection(invoiceToSelect);
		}
	}
	
	//----------------------------------- PAYMENTS -----------------------------------
	
	@Subscribe
	public void handleEvent(InvoiceEvents.StandalonePaymentEvent event) {
		// A payment needs at least one selected invoice. Otherwise a warning shows the translated
		// prompt and the lowercased label of the selected-invoices table in parentheses.
		if(Utils.isNullOrEmpty(selectedInvoices)) {
			view.showWarning(new StringBuilder(String.valueOf(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD")))
					.append(" (")
					.append(StringUtils.toLowerCase(getProxy().getLocale(), getProxy().getTranslation("SELECTED_INVOICES")))
					.append(")")
					.toString());
		} else {
			showPaymentFormViewForSelectedInvoices();
		}
	}
	
	private void showPaymentFormViewForSelectedInvoices() {
		PaymentData paymentData = getPaymentDataForInvoicesPayment();
		view.showPaymentFormView(paymentData);
	}

	private PaymentData getPaymentDataForInvoicesPayment() {
		PaymentData paymentData = new PaymentData();
		paymentData.setIdPlovila(getIdPlovilaFromSelectedInvoices());
		paymentData.setIdLastnika(saldkontParamData.getSaldkontIdKupca());
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.PAYMENT.getCode()));
		// The amount to pay is the invoice close total minus the payment close total: 500 - 120 =
		// 380. The same value fills the total price, the whole amount and the domestic whole
		// amount.
		BigDecimal wholeAmount = NumberUtils.subtract(getTotalCloseAmountOnSelectedInvoices(), getTotalCloseAmountOnSelectedPayments());
		paymentData.setTotalPrice(wholeAmount);
		paymentData.setWholeAmount(wholeAmount);
		paymentData.setWholeAmountDomestic(wholeAmount);
		return paymentData;
	}
	
	/**
	 * Returns the getSaldkontIdPlovila value when all selected invoices share it, and null when
	 * the list is empty or the values differ.
	 */
	private Long getIdPlovilaFromSelectedInvoices() {
		if(Utils.isNullOrEmpty(selectedInvoices)) {
			return null;
		}
		Long firstIdPlovila = selectedInvoices.get(0).getSaldkontIdPlovila();
		if(selectedInvoices.stream().allMatch(s -> NumberUtils.isEqualTo(s.getSaldkontIdPlovila(), firstIdPlovila))) {
			return firstIdPlovila;
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		// Reloads the payments, selects the new payment by id and confirms at once, so it is
		// closed against the selected invoices. The usual checks still apply, and a voucher
		// question halts the closing until it is answered.
		loadPayments();
		VSaldkont paymentToSelect = payments.stream()
				.filter(i -> NumberUtils.isEqualTo(i.getSaldkontIdSaldkont(), event.getPaymentData().getIdSaldkont()))
				.findFirst()
				.orElse(null);
		if(Objects.nonNull(paymentToSelect)) {
			doActionOnPaymentSelection(paymentToSelect);
			doActionOnButtonConfirmClick();
		}
	}
}
