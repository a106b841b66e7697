/*
 * Drives a preview screen for batch invoice generation. It builds header data (posting type,
 * document date, maturity date and default company bank account) and receives the groups of
 * payment data to be invoiced from outside. When auto-insert service fees exist, it runs fee
 * handling on each group, then shows the groups, the details of the selected group, a total and a
 * count. Event-bus subscribers react to date edits, table selection and right-click, export, the
 * precheck report, invoice creation and dialog answers. The fields date and maturityDate keep the
 * last confirmed values, so a "no" answer can restore them. Handlers that loop over the groups
 * rely on setInvoiceDataGroupsAndUpdateTables having been called first, because the list starts
 * unset.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InvoiceGeneratorPreviewPresenter extends BasePresenter{
	
	/**
	 * Table id that lets the selection and right-click handlers ignore events from other tables,
	 * such as the details table.
	 */
	public static final String INVOICE_DATA_GROUP_TABLE_ID = "INVOICE_DATA_GROUP_TABLE_ID";
	public static final String TO_BE_INVOICED_DATA_DETAILS_TABLE_ID = "TO_BE_INVOICED_DATA_DETAILS_TABLE_ID";
	
	/**
	 * Sender ids passed to showQuestion; the DialogButtonClickedEvent handler matches on them to
	 * route each answer.
	 */
	public static final String CREATE_INVOICES_CONFIRMATION_ID = "CREATE_INVOICES_CONFIRMATION_ID";
	public static final String CHANGE_DATE_CONFIRMATION_ID = "CHANGE_DATE_CONFIRMATION_ID";
	public static final String CHANGE_MATURITY_DATE_CONFIRMATION_ID = "CHANGE_MATURITY_DATE_CONFIRMATION_ID";
	
	private InvoiceGeneratorPreviewView view;
	/**
	 * Header data handed to the view's form; the date handlers read the edited dates from this
	 * object and compare them with the confirmed copies below.
	 */
	private PaymentData invoiceMainData;
	private List<PaymentData> invoiceDataGroups;
	/**
	 * Set only after init finishes, so field-change events raised while the form is first filled
	 * ask no questions.
	 */
	private boolean viewInitialized;
	/**
	 * Last confirmed document date, written back to the form when the user answers "no".
	 */
	private Date date;
	/**
	 * Last confirmed maturity date, restored the same way.
	 */
	private Date maturityDate;
	/**
	 * Filled by getDataSourceMap; a non-empty list switches on service-fee handling for every
	 * group.
	 */
	private List<ServiceFee> serviceFeeList;
	
	public InvoiceGeneratorPreviewPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceGeneratorPreviewView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		// Both dates are copied as the confirmed baseline before the view shows them, so the first
		// real edit compares against these values.
		invoiceMainData = createInvoiceMainData();
		date = invoiceMainData.getDate();
		maturityDate = invoiceMainData.getMaturityDate();
		view.init(invoiceMainData, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private PaymentData createInvoiceMainData() {
		PaymentData invoiceData = new PaymentData();
		invoiceData.setRecordType(Nknjizba.NknjizbaType.BY_POST.getCode());
		// The posting id is looked up by the record type, so the type must be set first.
		invoiceData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(invoiceData.getRecordType()));
		invoiceData.setDate(getEjbProxy().getUtils().getCurrentDBDate());
		invoiceData.setOriginalDate(invoiceData.getDate());
		// The maturity date is derived from the document date, which is set just above.
		invoiceData.setMaturityDate(getEjbProxy().getSaldkont().getMaturityDateForSaldkontFromDate(
				invoiceData.getDate(), null));
		VRacuniKupcev companyDefaultBankAccount = getEjbProxy().getOwnerAccount().getCompanyDefaultBankAccount(getMarinaProxy());
		// Left null when the company has no default bank account.
		invoiceData.setIdRacuna(Objects.nonNull(companyDefaultBankAccount) ? companyDefaultBankAccount.getIdRacuna() : null);
		return invoiceData;
	}
	
	@SuppressWarnings("rawtypes")
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		List<RacuniKupcev> companyAccounts = getEjbProxy().getOwnerAccount().getCompanyBankAccounts(getMarinaProxy());
		dataSourceMap.put("idRacuna", new ListDataSource(companyAccounts, RacuniKupcev.class));
		// Side effect: loads the fee list here, so fee handling depends on init having run.
		serviceFeeList = getEjbProxy().getServiceFee().getAllAutoInsertServiceFees();
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDateFieldInputRequired();
		view.setMaturityDateFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// One right controls both date fields, so a user can edit either both or neither.
		view.setDateFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.INVOICE_GENERATOR_DATE));
		view.setMaturityFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.INVOICE_GENERATOR_DATE));
	}
	
	public void setInvoiceDataGroupsAndUpdateTables(List<PaymentData> invoiceDataGroups) {
		this.invoiceDataGroups = invoiceDataGroups;
		updateGroupAndDetailsTablesAndPrices();
	}
	
	private void updateGroupAndDetailsTablesAndPrices() {
		// Fee handling runs before the refreshes, so the tables and totals show the groups after
		// their fees are processed.
		createServiceFeeServices();
		updateGroupAndDetailsTables();
		updateTotalPrice();
		updateNumberOfInvoices();
	}
	
	private boolean isServiceFeeEnabled() {
		if(Objects.nonNull(serviceFeeList) && serviceFeeList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	private void createServiceFeeServices() {
		if(!isServiceFeeEnabled()) {
			return;
		}
		for(PaymentData invoiceDataGroup : invoiceDataGroups) {
			createServiceFeeForPaymentData(invoiceDataGroup);
		}
	}
	
	private void createServiceFeeForPaymentData(PaymentData invoiceDataGroup) {
		// Repeats the guard so this method can be called on its own.
		if(!isServiceFeeEnabled()) {
			return;
		}
		try {
			getEjbProxy().getInvoiceData().createServiceFeeServiceAndAddItToToBeInvoicedPaymentData(
					getMarinaProxy(), invoiceDataGroup, false, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updateGroupAndDetailsTables() {
		view.updateInvoiceDataGroupTable(invoiceDataGroups);
		// The first group is selected automatically; with an empty list null goes on, and the
		// details table is cleared.
		PaymentData firstInvoiceDataGroup = invoiceDataGroups.size() > 0 ? invoiceDataGroups.get(0) : null;
		if(Objects.nonNull(firstInvoiceDataGroup)) {
			view.selectInvoiceDataGroupById(firstInvoiceDataGroup.getId());
		}
		updateToBeInvoicedDataDetailsTableForGroup(firstInvoiceDataGroup);
	}
	
	private void updateToBeInvoicedDataDetailsTableForGroup(PaymentData invoiceDataGroup) {
		view.updateToBeInvoicedDataDetailsTable(Objects.isNull(invoiceDataGroup) 
				? Collections.emptyList() : invoiceDataGroup.getToBeInvoicedDataDetails());
	}
	
	private void updateTotalPrice() {
		view.updateTotalPrice(getTotalPriceInString());
	}
	
	private String getTotalPriceInString() {
		// Sums each group's whole domestic amount, with null counted as zero, then rounds it to
		// the home currency; for example 100, null and 25.50 give 125.50 before rounding.
		BigDecimal wholeAmountInHomeCurrencySum = invoiceDataGroups.stream()
			.map(p -> NumberUtils.zeroIfNull(p.getWholeAmountDomestic())).reduce(BigDecimal.ZERO, BigDecimal::add);
		wholeAmountInHomeCurrencySum = getEjbProxy().getCurrency().roundAmountForHomeCurrency(wholeAmountInHomeCurrencySum);
		StringBuilder totalPriceBuilder = new StringBuilder();
		// Builds "label: amount currency", with the amount formatted for the user's locale.
		totalPriceBuilder.append(getProxy().getTranslation("TOTAL_NS")).append(": ");
		totalPriceBuilder.append(FormatUtils.formatNumberByLocale(wholeAmountInHomeCurrencySum, getProxy().getLocale())).append(" ");
		totalPriceBuilder.append(getEjbProxy().getSettings().getHomeCurrency(false));
		return totalPriceBuilder.toString();
	}
	
	private void updateNumberOfInvoices() {
		// For example, three groups give the translated label followed by ": 3".
		String numberOfInvoices = new StringBuilder(String.valueOf(getProxy().getTranslation("NUM_OF_INVOICES")))
				.append(": ").append(invoiceDataGroups.size()).toString();
		view.updateNumberOfInvoices(numberOfInvoices);
	}
	
	//** OnValueChangeEvents **/
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// A question appears only when the day differs from the confirmed one, since time is
		// ignored; a same-day edit is accepted silently.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "date") && 
				!Utils.isEqualWithoutTimeInstance(date, invoiceMainData.getDate())) {
			view.showQuestion(CHANGE_DATE_CONFIRMATION_ID, getProxy().getTranslation("DO_YOU_WANT_TO_CHANGE_DUE_DATE"));
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "maturityDate") && 
				!Utils.isEqualWithoutTimeInstance(maturityDate, invoiceMainData.getMaturityDate())) {
			view.showQuestion(CHANGE_MATURITY_DATE_CONFIRMATION_ID, getProxy().getTranslation("DO_YOU_WANT_TO_CHANGE_DUE_DATE"));
		}
	}
	
	private void doActionOnDateFieldValueChange() {
		recalculateCurrencyRatesAndRefreshPrices();
	}
	
	private void recalculateCurrencyRatesAndRefreshPrices() {
		// For each group, fee handling runs again, the rate is fetched for the new document date
		// and the group's invoice currency, and totals are rebuilt from all details because the
		// filter accepts each one.
		for(PaymentData invoiceDataGroup : invoiceDataGroups) {
			try {
				getEjbProxy().getInvoiceData().createServiceFeeServiceAndAddItToToBeInvoicedPaymentData(
						getMarinaProxy(), invoiceDataGroup, false, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			BigDecimal newCurrencyRate = getEjbProxy().getTecaj().getForeignCurrencyRateWithoutException(
					DateUtils.convertDateToLocalDate(invoiceMainData.getDate()), invoiceDataGroup.getInvoiceCurrency());
			invoiceDataGroup.setCurrencyRate(newCurrencyRate);
			getEjbProxy().getInvoiceData().setTotalAmountsForPaymentDataFromItsToBeInvoicedDataDetails(invoiceDataGroup, p -> true);
		}
		// Only the group table and the total are refreshed; the details table and the invoice
		// count stay as they were.
		view.updateInvoiceDataGroupTable(invoiceDataGroups);
		updateTotalPrice();
	}
	
	//** Table SelectionEvents **/
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The class check passes for a bean whose runtime class is PaymentData; an instance of a
		// PaymentData subclass fails it and is ignored.
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getSelectedBean().getClass().isAssignableFrom(PaymentData.class) && 
				StringUtils.areTrimmedStrEql(event.getTableId(), INVOICE_DATA_GROUP_TABLE_ID)) {
			doActionOnInvoiceDataGroupTableSelectionChanged((PaymentData) event.getSelectedBean());
		}
	}
	
	private void doActionOnInvoiceDataGroupTableSelectionChanged(PaymentData invoiceDataGroup) {
		updateToBeInvoicedDataDetailsTableForGroup(invoiceDataGroup);
	}
	
	//** Table RightClickEvents **/
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && 
				event.getSelectedBean().getClass().isAssignableFrom(PaymentData.class) && 
				StringUtils.areTrimmedStrEql(event.getTableId(), INVOICE_DATA_GROUP_TABLE_ID)) {
			doActionOnInvoiceDataGroupTableRightClick((PaymentData) event.getSelectedBean());
		}
	}
	
	private void doActionOnInvoiceDataGroupTableRightClick(PaymentData invoiceDataGroup) {
		// A vessel id takes precedence over an owner id; a group with neither opens nothing.
		if(Objects.nonNull(invoiceDataGroup.getIdPlovila())) {
			view.showVesselOwnerInfoView(invoiceDataGroup.getIdPlovila());
		} else if(Objects.nonNull(invoiceDataGroup.getIdLastnika())) {
			view.showOwnerInfoView(invoiceDataGroup.getIdLastnika());
		}
	}
	
	//** InfoViewCloseEvents **/
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInfoViewCloseEvent event) {}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerInfoViewCloseEvent event) {}
	
	//** ButtonClickEvents **/
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorExportPreviewEvent event) {
		try {
			// Builds a spreadsheet of the current groups; a CheckException is shown as a warning
			// and an IrmException as an error.
			FileByteData previewFile = getEjbProxy().getInvoiceGenerator().createPreviewSpreadsheetFileFromInvoiceDataGroups(
					getMarinaProxy(), invoiceDataGroups);
			view.showFileDownloadView(previewFile);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorPrecheckReportEvent event) {
		// Prepares report data for the current groups, then opens the print form with a batch
		// record whose filter is the module filter followed by the current user in single quotes.
		getEjbProxy().getInvoiceGenerator().createPrecheckReportDataFromInvoiceDataGroups(
				getMarinaProxy(), invoiceDataGroups, true, null);
		view.showBatchPrintFormView(getBatchPrintForInvoiceGenerator());
	}
	
	private BatchPrint getBatchPrintForInvoiceGenerator() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.INV_GENERATOR.getCode());
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.INV_GENERATOR.getFilter()))
				.append("'").append(getProxy().getUser()).append("'").toString());
		batchPrint.setReportDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorCreateInvoicesEvent event) {
		try {
			// The confirmation question is shown only after every check passes.
			performChecksBeforeCreateInvoicesConfirmation();
			view.showQuestion(CREATE_INVOICES_CONFIRMATION_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void performChecksBeforeCreateInvoicesConfirmation() throws CheckException {
		// Checks run in order: groups present, document date, maturity date, then the tax and
		// bookkeeping period check on the document date.
		if (Utils.isNullOrEmpty(invoiceDataGroups)) {
			throw new CheckException(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
		} else if (Objects.isNull(invoiceMainData.getDate())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("DATE_NS")));
		} else if (Objects.isNull(invoiceMainData.getMaturityDate())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("MATURITY_NS")));
		}
		
		getEjbProxy().getKnjizba().checkTaxPeriodAndBookeepingPeriodConclusion(getMarinaProxy(), invoiceMainData.getDate());
	}
	
	//** DialogAnswerEvents **/
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_INVOICES_CONFIRMATION_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnCreateInvoicesConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_DATE_CONFIRMATION_ID)) {
			if(event.getDialogButtonType().isYes()) {
				// Amounts are recalculated for the new date before it becomes the confirmed
				// baseline.
				doActionOnDateFieldValueChange();
				date = invoiceMainData.getDate();
			} else {
				// A "no" answer puts the confirmed date back in both the data object and the form
				// field.
				invoiceMainData.setDate(date);
				view.setDateFieldValue(date);
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), CHANGE_MATURITY_DATE_CONFIRMATION_ID)) {
			if(event.getDialogButtonType().isYes()) {
				// Accepting a maturity date only moves the baseline; no amounts are recalculated.
				maturityDate = invoiceMainData.getMaturityDate();
			} else {
				invoiceMainData.setMaturityDate(maturityDate);
				view.setMaturityFieldValue(maturityDate);
			}
		}
	}
	
	private void doActionOnCreateInvoicesConfirmation() {
		// This presenter creates no invoices itself; it only announces the confirmed request on
		// the global bus for its listeners.
		getGlobalEventBus().post(new InvoiceEvents.InvoiceGeneratorCreateInvoicesConfirmationEvent());
	}
	
	//** GETTERS **/
	
	public PaymentData getInvoiceMainData() {
		return invoiceMainData;
	}

}
