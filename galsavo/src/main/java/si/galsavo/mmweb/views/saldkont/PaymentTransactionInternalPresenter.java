/*
 * Runs a filter form and a result table of VSaldkont entries that are linked to a selected
 * VPaymentTransaction. The constructor fills defaults into the shared filter object and
 * initialises the view with the two dropdown sources. It then adds a lazily paged table presenter
 * that reads the same filter object and sets which document checkbox is visible. Presenter-bus
 * events (field changes, search, clear, right click, close) change that filter object and reload a
 * separate in-memory list through updateSaldkontTable, which also sets selection flags and
 * recomputes the footer totals. setPaymentTransactionSelected must be called before
 * doActionOnAppliedTransactionsFieldChange or the close event, since both read the selected
 * transaction.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SdkRnPlType;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class PaymentTransactionInternalPresenter extends BasePresenter{

	private PaymentTransactionInternalView view;
	private PaymentTransactionInternalTablePresenter paymentTransactionInternalTablePresenter;
	private VSaldkont saldkontFilterData;
	/**
	 * Filled only by updateSaldkontTable; getSelectedSaldkontList and updateTotalAmounts
	 * dereference it, so they need a load first.
	 */
	private List<VSaldkont> saldkontList;
	private VPaymentTransaction paymentTransactionSelected;
	
	/**
	 * Stays false while init runs, so field-change events fired while the view fills its form are
	 * ignored by handleEvent.
	 */
	private boolean viewInitialized;
	
	public PaymentTransactionInternalPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTransactionInternalView view, VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontFilterData = saldkontFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		setDefaultFilterValues();
		view.init(saldkontFilterData, getDataSourceMap());
		addOrReplaceComponents();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// Always forces 18 rows. Every other default below only fills a null or blank value, so
		// values passed in by the caller survive.
		saldkontFilterData.setNumberOfRows(18);
		// A location is filled in only when the marina locations module setting is on and no
		// location was given.
		if(Objects.isNull(saldkontFilterData.getSaldkontNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			saldkontFilterData.setSaldkontNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(saldkontFilterData.getSaldkontSdkRnTip())) {
			saldkontFilterData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		}
		if(StringUtils.isBlank(saldkontFilterData.getSaldkontSdkRnPl())) {
			saldkontFilterData.setSaldkontSdkRnPl(SdkRnPlType.INVOICE.getCode());
		}
		if(Objects.isNull(saldkontFilterData.getShowOpenDocuments())) {
			saldkontFilterData.setShowOpenDocuments(true);
		}
		if(Objects.isNull(saldkontFilterData.getFilterZaPlaciloAmountAsString())) {
			saldkontFilterData.setFilterZaPlaciloAmountAsString(true);				
		}
		if(Objects.isNull(saldkontFilterData.getExcludeDeposits())) {
			saldkontFilterData.setExcludeDeposits(getEjbProxy().getSettings()
					.getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS, false));
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("saldkontSdkRnPl", new ListDataSource<>(SdkRnPlType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("saldkontSdkRnTip", new ListDataSource<>(SdkRnTipType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		paymentTransactionInternalTablePresenter = view.addPaymentTransactionInternalTable(getProxy(), saldkontFilterData);
		paymentTransactionInternalTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsVisibility() {
		// Exactly one of the two document checkboxes is shown: open for invoices, closed
		// otherwise.
		view.setShowOpenDocumentsFieldVisible(saldkontFilterData.isInvoice());
		view.setShowClosedDocumentsFieldVisible(!saldkontFilterData.isInvoice());
	}
	
	public PaymentTransactionInternalView getPaymentTransactionInternalView() {
		return view;
	}
	
	public VSaldkont getSaldkontFilterData() {
		return saldkontFilterData;
	}
	
	public void setSaldkontFilterDataAndRefreshForm(VSaldkont saldkontFilterData) {
		setSaldkontFilterData(saldkontFilterData);
		view.setSaldkontFilterFormDataSource(saldkontFilterData);
	}

	private void setSaldkontFilterData(VSaldkont saldkontFilterData) {
		if(Objects.isNull(saldkontFilterData.getExcludeDeposits())) {
			saldkontFilterData.setExcludeDeposits(getEjbProxy().getSettings()
					.getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS, false));
		}
		// The lazy table presenter keeps the filter object it was built with; only this
		// presenter's reference changes here.
		this.saldkontFilterData = saldkontFilterData;
	}
	
	public List<VSaldkont> getSelectedSaldkontList(){
		// A null selected flag counts as not selected.
		return saldkontList.stream().filter(s -> Utils.getPrimitiveFromBoolean(s.getSelected())).collect(Collectors.toList());
	}
	
	public void setSearchFiltersAndButtonsEnabled(boolean enabled) {
		setSearchFilterFieldsEnabled(enabled);
		view.setSearchButtonEnabled(enabled);
		view.setClearButtonEnabled(enabled);
	}

	private void setSearchFilterFieldsEnabled(boolean enabled) {
		view.setFieldEnabledById("saldkontSdkRnPl", enabled);
		view.setFieldEnabledById("saldkontDatumOd", enabled);
		view.setFieldEnabledById("saldkontDatumDo", enabled);
		view.setFieldEnabledById("owner", enabled);
		view.setFieldEnabledById("kupciNKk", enabled);
		view.setFieldEnabledById("saldkontNRacuna", enabled);
		view.setFieldEnabledById("saldkontSklic", enabled);
		view.setFieldEnabledById("saldkontZaPlacilo", enabled);
		view.setFieldEnabledById("showOpenDocuments", enabled);
		view.setFieldEnabledById("showClosedDocuments", enabled);
	}
	
	public void updateSaldkontTableAndDeselectAllEntries() {
		updateSaldkontTable(false);
	}
	
	public void updateSaldkontTableAndSelectAllEntries() {
		updateSaldkontTable(true);
	}

	private void updateSaldkontTable(boolean selectAllEntries) {
		// Requests start 0, count 100, with no sort states. Every fetched row's selected flag is
		// then overwritten, so any earlier ticks are lost on each reload.
		saldkontList = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(), 0, 100, saldkontFilterData, null);
		saldkontList.stream().forEach(s -> s.setSelected(selectAllEntries));
		view.updateSaldkontTable(saldkontList);
		updateTotalAmounts();
	}
	
	private void updateTotalAmounts() {
		// Totals cover only the ticked rows, but fall back to every loaded row when none is
		// ticked. Example: outstanding values 10, null and 5 with nothing ticked give a footer of
		// 15, because null counts as zero.
		List<VSaldkont> selectedList = saldkontList.stream().filter(s -> s.getSelected()).collect(Collectors.toList());
		BigDecimal totalOutstandingAmount = BigDecimal.ZERO;
		BigDecimal totalWholeAmount = BigDecimal.ZERO;
		BigDecimal totalPaidAmount = BigDecimal.ZERO;
		if(Utils.isNullOrEmpty(selectedList)) {
			totalOutstandingAmount = saldkontList.stream().map(s -> NumberUtils.zeroIfNull(s.getOutstanding())).reduce(BigDecimal.ZERO, BigDecimal::add);
			totalWholeAmount = saldkontList.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontZaPlacilo())).reduce(BigDecimal.ZERO, BigDecimal::add);
			totalPaidAmount = saldkontList.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontPorabljeno())).reduce(BigDecimal.ZERO, BigDecimal::add);
		}else {
			totalOutstandingAmount = selectedList.stream().map(s -> NumberUtils.zeroIfNull(s.getOutstanding())).reduce(BigDecimal.ZERO, BigDecimal::add);
			totalWholeAmount = selectedList.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontZaPlacilo())).reduce(BigDecimal.ZERO, BigDecimal::add);
			totalPaidAmount = selectedList.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontPorabljeno())).reduce(BigDecimal.ZERO, BigDecimal::add);
		}
		Map<String, String> footerValues = new HashMap<>();
		// Footer keys are table column ids, and values are formatted with the proxy locale.
		footerValues.put("outstanding", FormatUtils.formatNumberByLocale(totalOutstandingAmount, getProxy().getLocale()));
		footerValues.put("saldkontZaPlacilo", FormatUtils.formatNumberByLocale(totalWholeAmount, getProxy().getLocale()));
		footerValues.put("saldkontPorabljeno", FormatUtils.formatNumberByLocale(totalPaidAmount, getProxy().getLocale()));
		view.setSaldkontTableFooterValues(footerValues);
	}
	
	public void clearSaldkontTable() {
		// Only the view is emptied. saldkontList keeps its previous contents, and the totals are
		// computed from it.
		view.updateSaldkontTable(new ArrayList<>());
		updateTotalAmounts();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized){
			return;
		}
		// Ticking a row only recomputes totals and returns early; a reload here would reset every
		// selection flag.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			updateTotalAmounts();
			return;
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "saldkontSdkRnPl")) {
			doActionOnSaldkontSdkRnPlFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "showPaymentLinks")) {
			// The exclude list is rebuilt before branching. When links are shown, the
			// applied-transactions path does its own reload and returns. Otherwise the id filters
			// are cleared and the fall-through reload runs. Any other field id also reaches that
			// reload.
			setOrClearSaldkontExcludeList();
			if(Objects.nonNull(saldkontFilterData.getShowPaymentLinks())
					&& saldkontFilterData.getShowPaymentLinks()) {
				doActionOnAppliedTransactionsFieldChange();
				return;
			}else {
				clearInternalTransactionFilterDataIds();
			}
		}
		updateSaldkontTableAndDeselectAllEntries();
	}

	public void doActionOnSaldkontSdkRnPlFieldValueChange() {
		// When switching to invoices while payment-side ids sit in saldkontIds, they move to
		// saldkontZapIdPlSaldkontList and the open filter is unticked. The payment branch does the
		// reverse. With no ids to move, the checkboxes reset to their per-type defaults.
		if(saldkontFilterData.isInvoice() && Utils.isNotNullOrEmpty(saldkontFilterData.getSaldkontIds())) {
			view.setShowOpenDocumentsFieldValue(false);
			saldkontFilterData.setSaldkontZapIdPlSaldkontList(saldkontFilterData.getSaldkontIds());
			saldkontFilterData.setSaldkontIds(null);
		}else if(saldkontFilterData.isPayment() && Utils.isNotNullOrEmpty(saldkontFilterData.getSaldkontZapIdPlSaldkontList())) {
			view.setShowClosedDocumentsFieldValue(false);
			saldkontFilterData.setSaldkontIds(saldkontFilterData.getSaldkontZapIdPlSaldkontList());
			saldkontFilterData.setSaldkontZapIdPlSaldkontList(null);
		}else {
			view.setShowOpenDocumentsFieldValue(saldkontFilterData.isInvoice());
			view.setShowClosedDocumentsFieldValue(!saldkontFilterData.isInvoice());
		}
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Search drops any id lists set by the applied-transactions path so that only the form
		// criteria apply.
		clearInternalTransactionFilterDataIds();
		updateSaldkontTableAndDeselectAllEntries();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		clearAllFilterFields();
		updateSaldkontTableAndDeselectAllEntries();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ClosePaymentTransactionsEvent event) {
		VSaldkont payment = null;
		if(Objects.nonNull(paymentTransactionSelected)
				&& Objects.nonNull(paymentTransactionSelected.getIdSaldkontPay())) {
			// payment stays null when no transaction is selected or the transaction has no
			// idSaldkontPay; the close view receives it as is.
			payment = getEjbProxy().getUtils().findEntity(VSaldkont.class, paymentTransactionSelected.getIdSaldkontPay());
		}
		view.showSaldkontCloseView(saldkontFilterData, payment);
	}
	
	public void clearAllFilterFields() {
		view.clearFieldValueById("saldkontDatumOd");
		view.clearFieldValueById("saldkontDatumDo");
		view.clearFieldValueById("owner");
		view.clearFieldValueById("kupciNKk");
		view.clearFieldValueById("saldkontNRacuna");
		view.clearFieldValueById("saldkontSklic");
		view.clearFieldValueById("saldkontZaPlacilo");
		// Type, open and closed checkboxes are not cleared; only text and date fields plus the
		// internal id lists are reset.
		clearInternalTransactionFilterDataIds();
	}
	
	private void clearInternalTransactionFilterDataIds() {
		saldkontFilterData.setSaldkontZapIdPlSaldkontList(null);
		saldkontFilterData.setSaldkontIds(null);
	}
	
	private void setOrClearSaldkontExcludeList() {
		// Always cleared first. Entries linked to the selected transaction are then excluded only
		// while links are hidden. getShowPaymentLinks is unboxed here, so it must be non-null
		// whenever a transaction is selected.
		saldkontFilterData.setSaldkontIdsExclude(null);
		if(Objects.nonNull(paymentTransactionSelected)
				&& !saldkontFilterData.getShowPaymentLinks()) {
			List<Long> idSaldkontList = getEjbProxy().getPaymentTransaction().
					getIdSaldkontListForPaymentTransaction(paymentTransactionSelected.getId());
			if(Objects.nonNull(idSaldkontList) && idSaldkontList.size() > 0) {
				saldkontFilterData.setSaldkontIdsExclude(idSaldkontList);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getTargetClass())
				&& (event.getTargetClass().isAssignableFrom(VSaldkont.class))) {
			doActionOnSaldkontSelectedRightClick((VSaldkont) event.getSelectedBean());				
		}
	}
	
	private void doActionOnSaldkontSelectedRightClick(VSaldkont saldkont) {
		if(Objects.nonNull(saldkont)) {
			// Tags the filter with this class so the options view can tell where it was opened
			// from.
			saldkontFilterData.setCallerClass(this.getClass());
			view.showSaldkontClickOptionsView(saldkontFilterData, saldkont);
		}
	}
	
	public void setPaymentTransactionSelected(VPaymentTransaction paymentTransaction) {
		this.paymentTransactionSelected = paymentTransaction;
	}
	
	/*
	 * Change the state of filter fields
	 */
	public void setShowAppliedTransactionsFieldValue(boolean value) {
		saldkontFilterData.setShowPaymentLinks(value);
		view.setShowAppliedTransactionsFieldValue(value);
	}
	
	public void setShowOpenDocumentsFieldValue(boolean value) {
		saldkontFilterData.setShowOpenDocuments(value);
		view.setShowOpenDocumentsFieldValue(value);
	}
	
	public void setShowCloseSaldkontButtonVisible(boolean visible) {
		view.setCloseTransactionsButtonVisible(visible);
	}
	
	/*
	 * Apply actions that are required to change the state of filter fields
	 */
	public void doActionOnAppliedTransactionsFieldChange() {
		// Requires paymentTransactionSelected to be non-null. The document type is chosen first,
		// and doActionOnSaldkontSdkRnPlFieldValueChange then runs as if the user had changed it.
		clearAllFilterFields();
		boolean setFilterForInvoices = shouldInvoiceFilterBeSetForFullyOrPartiallyCompletedPaymentTransaction(paymentTransactionSelected);
		if(setFilterForInvoices) {
			getPaymentTransactionInternalView().setSdkRnPlFieldValue(SdkRnPlType.INVOICE.getCode());
		}else {
			getPaymentTransactionInternalView().setSdkRnPlFieldValue(SdkRnPlType.PAYMENT.getCode());
		}
		doActionOnSaldkontSdkRnPlFieldValueChange();
		// Filters and buttons stay editable only for partially completed transactions, but the
		// type dropdown is re-enabled on the next line in every case.
		setSearchFiltersAndButtonsEnabled(paymentTransactionSelected.isPartiallyCompleted());
		getPaymentTransactionInternalView().setFieldEnabledById("saldkontSdkRnPl", true);
		if(setFilterForInvoices) {
			getPaymentTransactionInternalView().setShowOpenDocumentsFieldValue(paymentTransactionSelected.isPartiallyCompleted());			
		}else {
			getPaymentTransactionInternalView().setShowClosedDocumentsFieldValue(false);
		}
		getPaymentTransactionInternalView()
			.setSaldkontTableColumnVisible("selected", paymentTransactionSelected.isPartiallyCompleted());
		List<Long> idSaldkontList = getEjbProxy().getPaymentTransaction()
				.getIdSaldkontListForPaymentTransaction(paymentTransactionSelected.getId());
		if(Utils.isNotNullOrEmpty(idSaldkontList)){
			// This local variable shadows the field, but the getter returns the same object.
			VSaldkont saldkontFilterData = getSaldkontFilterData();
			if(setFilterForInvoices) {
				// Invoice mode matches the linked ids through saldkontZapIdPlSaldkontList,
				// combined with OR when the transaction is partially completed. Payment mode
				// matches them directly as saldkontIds.
				saldkontFilterData.setSaldkontZapIdPlSaldkontList(idSaldkontList);
				saldkontFilterData.setIsOrSaldkontZapIdPlSaldkontList(paymentTransactionSelected.isPartiallyCompleted());
			}else {
				saldkontFilterData.setSaldkontIds(idSaldkontList);
			}
			updateSaldkontTableAndDeselectAllEntries();
		}else {
			// With no linked ids, the table is emptied without a query.
			clearSaldkontTable();
		}
	}
	
	private boolean shouldInvoiceFilterBeSetForFullyOrPartiallyCompletedPaymentTransaction(VPaymentTransaction paymentTransaction) {
		// Returns true only when a new internal transaction was generated and at least one of its
		// applied entries is a payment whose getPorabljeno passes NumberUtils.isNotEmptyOrZero.
		// Otherwise the payment filter is used.
		if(paymentTransaction.wasNewInternalTransactionGenerated()){
			List<Saldkont> appliedInternalTransactions = getEjbProxy().getPaymentTransaction().
					getSaldkontListForPaymentTransaction(paymentTransaction.getId());
			Predicate<Saldkont> paymentWithClosurePredicate = s -> (s.isPayment() && NumberUtils.isNotEmptyOrZero(s.getPorabljeno()));
			return appliedInternalTransactions.stream().anyMatch(paymentWithClosurePredicate);
		}
		return false;
	}
}
