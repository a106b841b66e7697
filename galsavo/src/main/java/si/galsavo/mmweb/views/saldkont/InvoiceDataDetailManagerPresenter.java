/*
 * Lets the user split an invoice's amount into editable detail rows, each with a tax, and keeps
 * the table and its footer sums in step with those rows. The constructor loads the active taxes as
 * the tax dropdown source, builds the view and shows the rows of the given PaymentData. After
 * that, add and delete events change the detail list, and field-change events change a single row.
 * Each handler then redraws the table and footers through updateInvoiceDataDetailsTable. New rows,
 * and edits to a row's tax, whole amount or net amount, have their amounts recomputed from the
 * row's whole amount.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class InvoiceDataDetailManagerPresenter extends BasePresenter {
	
	private InvoiceDataDetailManagerView view;
	/**
	 * Parent invoice data. Rows are added to and removed from the list returned by its
	 * getInvoiceDataDetails(), and its sum getters feed the footer.
	 */
	private PaymentData paymentData;
	/**
	 * Active taxes, loaded once in getDataSourceMap. The same list backs the idDavek dropdown and
	 * the default-tax and tax-by-id lookups, so it must be filled before any row is created or
	 * edited.
	 */
	private List<SDavek> taxes;
	
	/**
	 * Stays false until the constructor's init() returns, so field-change events raised while the
	 * table is first filled are ignored.
	 */
	private boolean viewInitialized;
	
	public InvoiceDataDetailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceDataDetailManagerView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters here. getDataSourceMap must run first because it fills taxes, and the view
	 * must exist before its button and table can be set.
	 */
	private void init() {
		view.init(getDataSourceMap());
		setFieldsEnabledOrDisabled();
		updateInvoiceDataDetailsTable();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		taxes = getEjbProxy().getTax().getAllActiveTaxes();
		dataSourceMap.put("idDavek", new ListDataSource<>(taxes, SDavek.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		view.setAddInvoiceDataDetailButtonEnabled(true);
	}
	
	/**
	 * Pushes the current detail list to the table and then recomputes the footer sums, so both
	 * reflect the same list.
	 */
	public void updateInvoiceDataDetailsTable() {
		view.updateInvoiceDataDetailsTable(paymentData.getInvoiceDataDetails());
		updateInvoiceDataDetailsTableFooterValues();
	}

	/**
	 * Footer keys are the column ids of the amount columns. Each sum comes from PaymentData and is
	 * formatted for the user's locale.
	 */
	private void updateInvoiceDataDetailsTableFooterValues() {
		Map<String, String> footerValues = new HashMap<>();
		footerValues.put("wholeAmount", FormatUtils.formatNumberByLocale(paymentData.getAmountSumForInvoiceDataDetails(), getProxy().getLocale()));
		footerValues.put("netAmount", FormatUtils.formatNumberByLocale(paymentData.getNetAmountSumForInvoiceDataDetails(), getProxy().getLocale()));
		footerValues.put("taxAmount", FormatUtils.formatNumberByLocale(paymentData.getTaxAmountSumForInvoiceDataDetails(), getProxy().getLocale()));		
		view.setInvoiceDataDetailsTableFooterValues(footerValues);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.AddInvoiceDataDetailEvent event) { 
		PaymentData invoiceDataDetail = createInvoiceDataDetail();
		paymentData.getInvoiceDataDetails().add(invoiceDataDetail);
		updateInvoiceDataDetailsTable();
	}

	/**
	 * Builds an editable, deletable row with the default tax. Its whole amount is the part of the
	 * invoice total not yet covered by the existing rows, and its other amounts are derived from
	 * that whole amount.
	 */
	private PaymentData createInvoiceDataDetail() {
		SDavek defaultTax = getDefaultTax();
		PaymentData invoiceDataDetail = new PaymentData();
		// Ids continue from the last row: a last id of 4 gives 5, and an empty list gives 1
		// because getLastIdFromInvoiceDataDetails returns 0. The table uses this id as the row's
		// item id.
		invoiceDataDetail.setId(getLastIdFromInvoiceDataDetails() + 1L);
		invoiceDataDetail.setCanBeDeleted(true);
		invoiceDataDetail.setCanBeEdited(true);
		invoiceDataDetail.setIdDavek(Objects.nonNull(defaultTax) ? defaultTax.getIdDavek() : null);
		invoiceDataDetail.setTaxRate(Objects.nonNull(defaultTax) ? defaultTax.getStopnja() : BigDecimal.ZERO);
		BigDecimal amount = getAmountForNewInvoiceDataDetail();
		invoiceDataDetail.setWholeAmount(amount);
		invoiceDataDetail.setWholeAmountDomestic(amount);
		invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		return invoiceDataDetail;
	}

	/**
	 * Picks the first active tax whose getPrivzeto equals 1, and otherwise the first active tax.
	 * The taxes list must be non-empty, because get(0) throws on an empty list.
	 */
	private SDavek getDefaultTax() {
		SDavek defaultTax = taxes.stream().filter(s -> NumberUtils.isEqualTo(s.getPrivzeto(), 1)).findFirst().orElse(null);
		return Objects.nonNull(defaultTax) ? defaultTax : taxes.get(0);
	}

	/**
	 * Reads the id of the last element rather than the largest id, so the result depends on list
	 * order.
	 */
	private Long getLastIdFromInvoiceDataDetails() {
		if(Utils.isNullOrEmpty(paymentData.getInvoiceDataDetails())) {
			return 0L;
		}
		return paymentData.getInvoiceDataDetails().get(paymentData.getInvoiceDataDetails().size() - 1).getId();
	}

	/**
	 * Returns the remaining uncovered amount, never below zero. An invoice total of 100 with rows
	 * summing 70 gives 30, while rows summing 120 give -20 and therefore 0.
	 */
	private BigDecimal getAmountForNewInvoiceDataDetail() {
		BigDecimal amount = NumberUtils.subtract(getWholeAmountInHomeCurrency(), paymentData.getAmountSumForInvoiceDataDetails());
		return NumberUtils.isPositive(amount) ? amount : BigDecimal.ZERO;
	}

	/**
	 * When the invoice currency differs from the home currency, the amount times the currency rate
	 * is rounded by the invoice currency's rule; for example, 100 at a rate of 1.5 gives 150
	 * before rounding. Otherwise the invoice's whole amount is rounded for the home currency.
	 */
	private BigDecimal getWholeAmountInHomeCurrency() {
		if(!StringUtils.areTrimmedStrEql(paymentData.getInvoiceCurrency(), getEjbProxy().getSettings().getHomeCurrency(false))) {
			BigDecimal domesticValue = NumberUtils.multiply(paymentData.getAmount(), paymentData.getCurrencyRate());
			return getEjbProxy().getCurrency().roundAmountForCurrency(paymentData.getInvoiceCurrency(), domesticValue);
		} else {
			return roundAmountByHomeCurrency(paymentData.getWholeAmount());
		}
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Delete buttons raise this event carrying the row bean. Beans that are null or whose
		// class fails the PaymentData check are ignored.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(PaymentData.class)) {
			removeInvoiceDataDetail((PaymentData) event.getBean());
		}
	}

	private void removeInvoiceDataDetail(PaymentData invoiceDataDetail) {
		// List.remove(Object) drops the first element equal to the bean, and then the table and
		// footers are redrawn.
		paymentData.getInvoiceDataDetails().remove(invoiceDataDetail);
		updateInvoiceDataDetailsTable();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// The property id names the edited column, and the item id is the row's Long id because
		// the table keys rows by id. Edits to any other column change nothing here.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnIdDavekFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "wholeAmount")) {
			doActionOnWholeAmountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "netAmount")) {
			doActionOnNetAmountFieldValueChange((Long) event.getItemID());
		}
	}

	/**
	 * The row already carries the newly chosen idDavek. Its rate is looked up among the active
	 * taxes, falling back to zero when there is no match, and its amounts are recomputed from the
	 * unchanged whole amount.
	 */
	private void doActionOnIdDavekFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getInvoiceDataDetailById(id);
		SDavek tax = getTaxById(invoiceDataDetail.getIdDavek());
		invoiceDataDetail.setTaxRate(Objects.nonNull(tax) ? tax.getStopnja() : BigDecimal.ZERO);
		invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		updateInvoiceDataDetailsTable();
	}
	
	private SDavek getTaxById(Long idDavek) {
		return taxes.stream().filter(s -> NumberUtils.isEqualTo(s.getIdDavek(), idDavek)).findFirst().orElse(null);
	}

	/**
	 * Returns null when no row has the id. The field-change handlers dereference the result, so
	 * the id must belong to a current row.
	 */
	private PaymentData getInvoiceDataDetailById(Long id) {
		return paymentData.getInvoiceDataDetails().stream().filter(p -> NumberUtils.isEqualTo(p.getId(), id)).findFirst().orElse(null); 
	}
	
	private BigDecimal roundAmountByHomeCurrency(BigDecimal amount) {
		return getEjbProxy().getCurrency().roundAmountForHomeCurrency(amount);
	}

	/**
	 * Rounds the entered whole amount for the home currency, copies it into the domestic amount,
	 * and derives the other amounts from it.
	 */
	private void doActionOnWholeAmountFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getInvoiceDataDetailById(id);
		invoiceDataDetail.setWholeAmount(roundAmountByHomeCurrency(invoiceDataDetail.getWholeAmount()));
		invoiceDataDetail.setWholeAmountDomestic(roundAmountByHomeCurrency(invoiceDataDetail.getWholeAmount()));
		invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		updateInvoiceDataDetailsTable();
	}
	
	/**
	 * The entered net amount is turned into a gross amount using the row's tax rate. That rounded
	 * gross becomes the whole amount from which all amounts are recomputed.
	 */
	private void doActionOnNetAmountFieldValueChange(Long id) {
		PaymentData invoiceDataDetail = getInvoiceDataDetailById(id);
		BigDecimal recalculatedWholeAmount = CommonUtils.getGrossPriceFromNetPrice(invoiceDataDetail.getNetAmount(), invoiceDataDetail.getTaxRate());
		invoiceDataDetail.setWholeAmount(roundAmountByHomeCurrency(recalculatedWholeAmount));
		invoiceDataDetail.setWholeAmountDomestic(roundAmountByHomeCurrency(recalculatedWholeAmount));
		invoiceDataDetail.recalculateAllAmountsFromWholeAmount();
		updateInvoiceDataDetailsTable();
	}

	public InvoiceDataDetailManagerView getView() {
		return view;
	}
}
