/*
 * Drives the invoice payment window on top of the invoice search. It tracks which loaded invoice
 * rows are ticked, shows their credit and paid totals, and turns table and button events from the
 * event bus into view updates or service calls. The selection list is shared state, rebuilt from
 * the table presenter's last result list after every search, save or payment. Confirming first
 * asks a yes/no question; only a YES reply tagged with the create-payments sender id pays the
 * selected invoices, reloads the table and may open the payment export form.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.enums.TransactionExportType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class InvoicePaymentManagerPresenter extends InvoicePaymentSearchPresenter {

	/**
	 * Tags the confirmation question so the dialog reply can be matched to it among other dialogs
	 * on the bus.
	 */
	private static final String CREATE_PAYMENTS_SENDER_ID = "CREATE_PAYMENTS_SENDER_ID";
	
	private InvoicePaymentManagerView view;
	/**
	 * Ticked rows of the current result list, kept in step with each row's selected flag; its
	 * contents drive both total labels and the payment call.
	 */
	private List<VSaldkont> selectedInvoices;
	
	public InvoicePaymentManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, InvoicePaymentManagerView view, VSaldkont saldkontFilterData) {
		super(eventBus, viewEventBus, proxy, view, InvoicePaymentManagerPresenter.class, saldkontFilterData);
		this.view = view;
		this.selectedInvoices = new LinkedList<>();
		init();
	}

	/**
	 * The view must be initialised first, because the selection, field states and editable table
	 * set up below all call into it.
	 */
	private void init() {
		view.initView();
		setSelectedInvoicesFromResultList();
		setFieldsEnabledOrDisabled();
		getInvoicesTablePresenter().getView().makeTableEditable(getDataSourceMapForTable());
	}
	
	/**
	 * Builds the choice list for the saldkontIdCards column: for sublease filters, only active
	 * card entries whose receivedPayment is YES; otherwise every entry. Both lists are ordered by
	 * opis.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMapForTable() {
		Map<String,ListDataSource<?>> dataSourceMap = new HashMap<>();
		if(Utils.getPrimitiveFromBoolean(getSaldkontFilterData().getSublease())) {
			dataSourceMap.put("saldkontIdCards", 
					new ListDataSource<Nncard>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nncard.class, "receivedPayment", YesNoKey.YES.engVal(), "opis", true), Nncard.class));
		}else {
			dataSourceMap.put("saldkontIdCards", 
					new ListDataSource<Nncard>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nncard.class, "opis", true), Nncard.class));
		}
		return dataSourceMap;
	}

	/**
	 * Rows with a null selected flag count as unselected; the totals are refreshed afterwards so
	 * the labels match the new list.
	 */
	private void setSelectedInvoicesFromResultList() {
		selectedInvoices.clear();
		List<VSaldkont> lastResultList = getInvoicesTablePresenter().getLastResultList();
		for (VSaldkont saldkont : lastResultList) {
			if (saldkont.getSelected() != null && saldkont.getSelected()) {
				selectedInvoices.add(saldkont);
			}
		}
		refreshTotalAmountsFromSelectedInvoices();
	}

	private void refreshTotalAmountsFromSelectedInvoices() {
		// Null amounts add as zero, so two selected rows with 100.00 and null to pay give a credit
		// total of 100.00; an empty selection gives zero.
		BigDecimal creditSum = selectedInvoices.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontZaPlacilo())).reduce(BigDecimal.ZERO, BigDecimal::add);
		refreshCreditSumLabel(creditSum);
		BigDecimal paidSum = selectedInvoices.stream().map(s -> NumberUtils.zeroIfNull(s.getSaldkontPorabljeno())).reduce(BigDecimal.ZERO, BigDecimal::add);
		refreshPaidSumLabel(paidSum);
	}

	private void refreshCreditSumLabel(BigDecimal sum) {
		// The label is the translated TOTAL_CREDIT text, a colon, and the sum formatted for the
		// proxy's locale.
		String value = new StringBuilder(String.valueOf(getProxy().getTranslation("TOTAL_CREDIT"))).append(": ").append(FormatUtils.formatNumberByLocale(sum, getProxy().getLocale())).toString();
		view.setCreditSumLabelValue(value);
	}

	private void refreshPaidSumLabel(BigDecimal sum) {
		String value = new StringBuilder(String.valueOf(getProxy().getTranslation("TOTAL_PAID"))).append(": ").append(FormatUtils.formatNumberByLocale(sum, getProxy().getLocale())).toString();
		view.setPaidSumLabelValue(value);
	}

	/**
	 * When the filter sums by owner, the row fields are read-only and saving and confirming are
	 * disabled. A null sumByOwner counts as false, so editing stays on. Export stays enabled in
	 * both cases.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean editEnabled = !Utils.getPrimitiveFromBoolean(getSaldkontFilterData().getSumByOwner());
		view.setSelectedFieldsReadOnly(!editEnabled);
		view.setBalanceFieldsReadOnly(!editEnabled);
		view.setSaldkontIdCardsFieldsReadOnly(!editEnabled);
		view.setSavePaymentTypesButtonEnabled(editEnabled);
		view.setPaymentsExportButtonEnabled(true);
		view.setConfirmButtonEnabled(editEnabled);
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks without a bean are ignored, as are clicks on a table whose target class is
		// neither VSaldkont nor one of its supertypes.
		if(event.getSelectedBean() != null
				&& event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			VSaldkont saldkont = (VSaldkont)event.getSelectedBean();
			openViewBasedOnPropertyId(event.getPropertyID() == null ? null : event.getPropertyID().toString(), saldkont);
		}
	}

	/**
	 * The owner column opens owner info by buyer id, and the berth-number column opens berth info.
	 * A row missing that id opens nothing, and other columns do nothing.
	 */
	private void openViewBasedOnPropertyId(String propertyId, VSaldkont saldkont) {
		if(StringUtils.areTrimmedStrEql(propertyId, "owner")) {
			if(saldkont.getSaldkontIdKupca() != null) {
				view.showOwnerInfoView(saldkont.getSaldkontIdKupca());
			}
		} else if(StringUtils.areTrimmedStrEql(propertyId, "mStoritveNnprivezNPriveza")) {
			if(saldkont.getmStoritveIdPrivez() != null) {
				view.showBerthInfoView(saldkont.getmStoritveIdPrivez());
			}
		} 
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only the selected and paymentDate headers open column options: paymentDate is edited
		// with a date field and selected with a check box.
		if(StringUtils.doesArrayContainString((String)event.getPropertyId(), new String[]{"selected", "paymentDate"})) {
			FieldType fieldType = StringUtils.areTrimmedStrEql((String)event.getPropertyId(), "paymentDate") ? FieldType.DATE_FIELD : FieldType.CHECK_BOX;
			view.showTableColumnOptionsView((String)event.getPropertyId(), fieldType);
		}
	}

	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectColumn(event.getId(), true);
	}

	/**
	 * Clears the selection first. For the selected column it then sets every loaded row's flag
	 * and, when ticking, re-adds every row, so select-all yields all rows and deselect-all an
	 * empty list before the table and totals refresh.
	 */
	private void selectOrDeselectColumn(String id, boolean valueToSetInColumn) {
		selectedInvoices.clear();
		List<VSaldkont> lastResultList = getInvoicesTablePresenter().getLastResultList();
		for (VSaldkont saldkont : lastResultList) {
			if(StringUtils.areTrimmedStrEql(id, "selected")) {
				saldkont.setSelected(valueToSetInColumn);
				if (valueToSetInColumn) {
					selectedInvoices.add(saldkont);
				}
			}
		}
		view.refreshTable();
		refreshTotalAmountsFromSelectedInvoices();
	}

	@Subscribe
	public void handleEvent(TableColumnValueChangedEvent event) {
		setColumnValue(event.getId(), event.getValue());
		view.refreshTable();
	}

	/**
	 * For the paymentDate column, every loaded row gets the chosen date as a LocalDate; the value
	 * must be a java.util.Date for the cast to succeed.
	 */
	private void setColumnValue(String id, Object value) {
		List<VSaldkont> lastResultList = getInvoicesTablePresenter().getLastResultList();
		for (VSaldkont saldkont : lastResultList) {
			if(StringUtils.areTrimmedStrEql(id, "paymentDate")) {
				saldkont.setPaymentDate(DateUtils.convertDateToLocalDate((Date) value));
			} 
		}
	}

	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectColumn(event.getId(), false);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to a row's selected field affect the selection; edits to other fields leave
		// the totals alone.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnInvoiceSelection();
		}
	}

	/**
	 * Syncs by saldkont id instead of object identity, so rows that are equal but reloaded are not
	 * added twice. A null selected flag on a row counts as unselected.
	 */
	private void doActionOnInvoiceSelection() {
		// A ticked row missing from the selection is added and an unticked row still in it is
		// removed, so one pass catches any number of changes.
		for (VSaldkont invoice : getInvoicesTablePresenter().getLastResultList()) {
			VSaldkont selectedInvoice = getInvoiceFromListById(selectedInvoices, invoice.getSaldkontIdSaldkont());
			boolean invoiceSelected = Utils.getPrimitiveFromBoolean(invoice.getSelected());
			if (invoiceSelected && selectedInvoice == null) {
				selectedInvoices.add(invoice);
			} else if(!invoiceSelected && selectedInvoice != null) {
				selectedInvoices.remove(selectedInvoice);
			}
		}
		refreshTotalAmountsFromSelectedInvoices();
	}
	
	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The parent search runs first, so the field states and selection below are computed from
		// the fresh result list.
		super.handleEvent(event);
		setFieldsEnabledOrDisabled();
		setSelectedInvoicesFromResultList();
	}
	
	/**
	 * Linear search by saldkont id that returns the first match, or null when none matches.
	 */
	private VSaldkont getInvoiceFromListById(List<VSaldkont> invoiceList, Long saldkontId) {
		for (VSaldkont invoice : invoiceList) {
			if (NumberUtils.isEqualTo(invoice.getSaldkontIdSaldkont(), saldkontId)) {
				return invoice;
			}
		}
		return null;
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Nothing is paid here; payment waits for the reply to this question.
		view.showQuestion(CREATE_PAYMENTS_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_PAYMENTS_SENDER_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnPaymentConfirm();
		}
	}

	private void doActionOnPaymentConfirm() {
		// An empty selection stops with a warning before any service call is made.
		if(Utils.isNullOrEmpty(selectedInvoices)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		try {
			// If payment throws, the reload below is skipped and the table and selection stay as
			// they were. Check failures show as warnings and other service errors as errors.
			getEjbProxy().getInvoicePayment().payInvoices(getMarinaProxy(), selectedInvoices);
			// Reloading replaces the row objects, so the selection is rebuilt from the new list
			// straight after.
			getInvoicesTablePresenter().search();
			setSelectedInvoicesFromResultList();
			showAdditionalViewsIfNeeded();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void showAdditionalViewsIfNeeded() {
		// The export form opens after a payment only when the settings service reports that option
		// as on.
		if(getEjbProxy().getSettings().isCreateExportFileOnPaymentCreation(false)) {
			showExportTransactionFormView();
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SavePaymentTypesEvent event) {
		// Saves payment types for every loaded row, not just the selected ones, then reloads and
		// rebuilds the selection from the new rows.
		getEjbProxy().getInvoicePayment().savePaymentTypes(getMarinaProxy(), getInvoicesTablePresenter().getLastResultList());
		getInvoicesTablePresenter().search();
		setSelectedInvoicesFromResultList();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ExportPaymentsEvent event) {
		showExportTransactionFormView();
	}
	
	private void showExportTransactionFormView() {
		// Without a default payment export setting, only a warning is shown. Otherwise the setting
		// gets markExported set and the filter's date range before the form opens.
		VTransactionExport paymentExportSetting = getFirstDefaultPaymentExportSettings();
		if(Objects.isNull(paymentExportSetting)) {
			view.showWarning(getProxy().getTranslation("TRANSACTION_EXPORT_SETTINGS_DO_NOT_EXIST"));
		} else {
			paymentExportSetting.setMarkExported(true);	
			setTransactionExportValuesFromCurrentFilters(paymentExportSetting);
			view.showExportTransactionFormView(paymentExportSetting);
		}
	}

	private VTransactionExport getFirstDefaultPaymentExportSettings() {
		VTransactionExport transactionExportFilterData = getTransactionExportFilterDataForDefaultPaymentExportSettings();
		List<VTransactionExport> transactionExportSettings = 
				getEjbProxy().getTransactionExport().getTransactionExportFilterResultList(null, 0, 2, transactionExportFilterData, null);
		return Utils.isNotNullOrEmpty(transactionExportSettings) ? transactionExportSettings.get(0) : null;
	}
	
	private VTransactionExport getTransactionExportFilterDataForDefaultPaymentExportSettings() {
		VTransactionExport transactionExportFilterData = new VTransactionExport();
		// The filter targets active default payment exports at the proxy's location.
		// locationCanBeEmpty is true when a location id is set and null otherwise, and sublease
		// filters add the sublease subtype.
		transactionExportFilterData.setTransactionType(TransactionExportType.PAYMENTS.getCode());
		transactionExportFilterData.setNnlocationId(getProxy().getLocationId());
		transactionExportFilterData.setLocationCanBeEmpty(Objects.nonNull(getProxy().getLocationId()) ? true : null);
		transactionExportFilterData.setDefaultExport(YesNoKey.YES.engVal());
		transactionExportFilterData.setActive(YesNoKey.YES.engVal());
		if(Utils.getPrimitiveFromBoolean(getSaldkontFilterData().getSublease())) {
			transactionExportFilterData.setExportSubtype(TransactionExport.ExportSubtype.SUBLEASE.getCode());
		}
		return transactionExportFilterData;
	}

	private void setTransactionExportValuesFromCurrentFilters(VTransactionExport paymentExportSetting) {
		// Copies the saldkont date-from and date-to filters into the export form so it covers the
		// same period as the search.
		paymentExportSetting.setDateFrom(getSaldkontFilterData().getSaldkontDatumOd());
		paymentExportSetting.setDateTo(getSaldkontFilterData().getSaldkontDatumDo());
	}

}
