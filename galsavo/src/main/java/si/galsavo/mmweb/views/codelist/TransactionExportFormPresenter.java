/*
 * Drives the create and edit window for a TransactionExport record. The constructor fills defaults
 * on a new record and hands the bean and the combo box data sources to the view. It then marks the
 * required fields and sets which fields are enabled and visible. Field change events re-apply
 * those rules while the window is open. Confirm runs the server-side check and save: a
 * CheckException is shown as a warning, while success notifies the user, posts a write-success
 * event on the global bus and closes the window.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.TransactionExportFormat;
import si.galsavo.mm.entities.TransactionExportType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TransactionExportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class TransactionExportFormPresenter extends BasePresenter {
	
	private TransactionExportFormView view;
	private TransactionExport transactionExport;
	/**
	 * Taken once from isNewEntry in the constructor; it selects the caption, whether defaults are
	 * applied and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init finishes, so field change events fired while the view binds the bean are
	 * ignored.
	 */
	private boolean viewInitialized;

	public TransactionExportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TransactionExportFormView view,
			TransactionExport transactionExport) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.transactionExport = transactionExport;
		this.insertOperation = transactionExport.isNewEntry();
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are written into the bean before view.init binds it, so the form shows them at
		// once.
		setDefaultValues();
		view.init(transactionExport, getDataSourceMap());
		// These steps look up fields that view.init creates, so they must follow it.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TRANSACTION_EXPORTS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// The location is filled from the user's current one only when none is set and the
		// locations module is on.
		if(Objects.isNull(transactionExport.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			transactionExport.setNnlocationId(getProxy().getLocationId());
		}
		if(StringUtils.isBlank(transactionExport.getDateFilter())) {
			transactionExport.setDateFilter(TransactionExport.DateFilterType.DATE.getCode());
		}
		if(StringUtils.isBlank(transactionExport.getDefaultExport())) {
			transactionExport.setDefaultExport(YesNoKey.NO.engVal());
		}
		if(StringUtils.isBlank(transactionExport.getActive())) {
			transactionExport.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Keys are bean property ids; the view's field creator uses each list as the choices for the
	 * field with that id.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("transactionType", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(TransactionExportType.class, "description"), TransactionExportType.class));
		dataSourceMap.put("exportSubtype", new ListDataSource<>(TransactionExport.ExportSubtype.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("exportFormat", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(TransactionExportFormat.class, "description"), TransactionExportFormat.class));
		dataSourceMap.put("dateFilter", new ListDataSource<>(TransactionExport.DateFilterType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idCards", new ListDataSource<>(getAvailablePaymentTypes(), Nncard.class));
		return dataSourceMap;
	}
	
	/**
	 * Register-type payment cards, keeping only those whose usePaymentSystem is blank.
	 */
	private List<Nncard> getAvailablePaymentTypes() {
		List<Nncard> paymentTypes = getEjbProxy().getPaymentType().getNncardListByRecordType(Nknjizba.NknjizbaType.REGISTER);
		return paymentTypes.stream()
				.filter(c -> StringUtils.isBlank(c.getUsePaymentSystem()))
				.collect(Collectors.toList());
	}
	
	private void setRequiredFields() {
		view.setDateFilterFieldInputRequired();
		view.setDescriptionFieldInputRequired();
		view.setTransactionTypeFieldInputRequired();
		view.setExportFormatFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(
				getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
		// The card field can be changed only while generateOppositeTransactions reads as true.
		view.setIdCardsFieldEnabled(
				StringUtils.getBoolFromEngStr(transactionExport.getGenerateOppositeTransactions()));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The card field is shown only when the selected transaction type is for invoices.
		view.setIdCardsFieldVisible(transactionExport.getTransactionExportType().isInvoices());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "transactionType")) {
			doActionOnTransactionTypeFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "generateOppositeTransactions")) {
			doActionOnGenerateOppositeTransactionsFieldValueChange();
		}
	}
	
	private void doActionOnTransactionTypeFieldValueChange() {
		setFieldsVisibility();
		// Clears the card selection when the field is hidden, so no card stays set for a
		// non-invoice type.
		if(!transactionExport.getTransactionExportType().isInvoices()) {
			view.setIdCardsFieldValue(null);
		}
	}
	
	private void doActionOnGenerateOppositeTransactionsFieldValueChange() {
		setFieldsEnabledOrDisabled();
		// Likewise clears the cards once the field is disabled because opposite transactions are
		// turned off.
		if(!StringUtils.getBoolFromEngStr(transactionExport.getGenerateOppositeTransactions())) {
			view.setIdCardsFieldValue(null);
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToCheckAndInsertOrUpdateTransactionExport();
	}
	
	/**
	 * Validation failures keep the window open with a warning, so the user can correct the input
	 * and confirm again.
	 */
	private void tryToCheckAndInsertOrUpdateTransactionExport() {
		try {
			checkAndInsertOrUpdateTransactionExport();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateTransactionExport() throws CheckException {
		// Runs before the service call, so a new record goes to it without an id.
		resetIdIfNeeded();
		getEjbProxy().getTransactionExport().checkAndInsertOrUpdateTransactionExport(getMarinaProxy(), transactionExport);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// Reached only when the save did not throw; the event carries the saved entity to
		// listeners on the global bus.
		getGlobalEventBus().post(new TransactionExportEvents.TransactionExportWriteToDBSuccessEvent().setEntity(transactionExport));
		view.closeView();
	}
	
	/**
	 * On inserts the id is cleared, so whatever value the new bean holds is not sent with the
	 * insert.
	 */
	private void resetIdIfNeeded() {
		if (insertOperation) {
			transactionExport.setIdTransactionExport(null);
		}
	}
}
