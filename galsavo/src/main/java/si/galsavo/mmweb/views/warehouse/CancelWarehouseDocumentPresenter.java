/*
 * Lets a user reverse some or all stock movement rows of an existing warehouse document by
 * creating a cancellation document. The constructor loads the document's rows from the backend,
 * sets the document date to the current database date, marks every row selected, has the backend
 * compute cancellation values on the rows, and then builds the view in a fixed order. Handlers on
 * the presenter event bus react to header clicks, select or deselect all, edits of the date,
 * selected and cancelQuantity fields, and the buttons. Confirm copies the selected rows that have
 * a nonzero cancel quantity into selectedData, checks them, and asks a yes/no question. On yes, it
 * flips the quantity signs on those copies, calls the backend, and posts success events on the
 * global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class CancelWarehouseDocumentPresenter extends BasePresenter {

	/**
	 * Passed with the yes/no dialog and compared in the DialogButtonClickedEvent handler, so
	 * answers from any other dialog on the same bus are ignored.
	 */
	private static final String CANCELLATION_CONFIRMATION_SENDER_ID = "CANCELLATION_CONFIRMATION_SENDER_ID";
	
	private CancelWarehouseDocumentView view;
	/**
	 * Stays false until init() returns, so field value change events fired while the form and
	 * table are being built are dropped by the guard in the FormFieldValueChangedEvent handler.
	 */
	private boolean viewInitialized;
	
	private SDokument dokumentData;
	/**
	 * The rows shown in the table; the table edits their selected and cancelQuantity values on
	 * these same objects, which the handlers then read.
	 */
	private List<SPromet> sPrometData;
	/**
	 * Rebuilt on every confirm click and kept until the dialog is answered, so the answer acts on
	 * the rows chosen at the last click.
	 */
	private List<SPromet> selectedData;

	public CancelWarehouseDocumentPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CancelWarehouseDocumentView view, SDokument dokumentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dokumentData = dokumentData;
		
		// The flag is set only after init(), which opens the value change handling.
		init();
		viewInitialized = true;
	}

	/**
	 * The order matters: rows and the date are loaded before view.init binds the form to the
	 * document; the fields and the table are added before they are marked required, enabled or
	 * filled; and the table receives the rows last.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(dokumentData, null);
		addOrRemoveComponents();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateToBeCanceledDataDetailsTableAndRefreshTotalPrice();
	}
	
	private String getViewCaption() {
		return new StringBuilder()
				.append(getProxy().getTranslation("DOCUMENT_NS"))
				.append(" - ")
				.append(getProxy().getTranslation("CANCELLATION_NS"))
				.toString();
	}
	
	private void setDefaultValues() {
		// Replaces the row list with the document's rows found by its refDok; the date comes from
		// the database, not from the client clock.
		sPrometData = getEjbProxy().getWarehouseTraffic().getAllWarehouseDocumentTrafficForDocument(dokumentData.getRefDok());
		
		dokumentData.setDatum(getEjbProxy().getUtils().getCurrentDBLocalDate());
	}
	
	private void setCalculatedValues() {
		// Every row starts selected, so confirming without changes cancels all rows that have a
		// nonzero cancel quantity.
		selectOrDeselectToBeCanceledDataDetails(true);
		setCalculatedValuesForDetails();
	}
	
	private void setCalculatedValuesForDetails() {
		// Returns nothing; the backend works on the passed row list itself.
		getEjbProxy().getWarehouseTraffic().setCalculatedValuesForDocumentDetailsForCancelation(sPrometData);
	}
	
	private void selectOrDeselectToBeCanceledDataDetails(boolean select) {
		for (SPromet promet : sPrometData) {
			promet.setSelected(select);
		}
	}
	
	private void addOrRemoveComponents() {
		addFormFields();
		view.addToBeCanceledDataDetailsTable(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.addNavigationButtons();
	}
	
	private void addFormFields() {
		view.addDateField();
		view.addCommentField();
	}
	
	private void setRequiredFields() {
		view.setDateFieldInputRequired();
		view.setCommentFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only users with the SPRDATRAC right may change the date; for the others it stays at the
		// database date set in setDefaultValues.
		view.setDateFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC));
		
		setFieldsEnabledOrDisabledOnToBeInvoicedDataDetails();
	}
	
	private void setFieldsEnabledOrDisabledOnToBeInvoicedDataDetails() {
	}
	
	private void setFieldsVisibility() {
		setInvoiceDataDetailsTableColumnsVisibility();
	}
	
	private void setInvoiceDataDetailsTableColumnsVisibility() {
	}
	
	private void updateToBeCanceledDataDetailsTableAndRefreshTotalPrice() {
		// Sends the whole row list to the table after each change; selection and quantity edits
		// are already held in the row objects.
		view.updateToBeCanceledDataDetailsTable(sPrometData);
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// isAssignableFrom is true when the target class is SPromet or one of its supertypes.
		if (event.getTargetClass().isAssignableFrom(SPromet.class)) {
			view.showTableColumnOptionsView((String) event.getPropertyId());
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectToBeCanceledDataDetails(true);
		updateToBeCanceledDataDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectToBeCanceledDataDetails(false);
		updateToBeCanceledDataDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores value changes while init() is still running.
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "datum")) {
			doActionOnDateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnSelectedFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "cancelQuantity")) {
			// The table uses idPromet as its item id, so the item id is the row's Long id.
			doActionOnCancelQuantityFieldValueChange((Long)event.getItemID());
		}
	}
	
	private void doActionOnDateFieldValueChange() {
	}
	
	private void doActionOnSelectedFieldValueChange() {
		updateToBeCanceledDataDetailsTableAndRefreshTotalPrice();
	}
	
	private void doActionOnCancelQuantityFieldValueChange(Long idPromet) {
		// Null when no row has this id; the edit is then ignored. Example for a row with quantity
		// -5: an entry of -7 becomes 7, is at least 5, and is capped to 5; an entry of -3 becomes
		// 3 and is kept.
		SPromet item = getDetailFromToBeCanceledDataDetailsById(idPromet);
		if (Objects.isNull(item)) {
			return;
		}
		// Keep the cancel quantity between zero and the absolute traffic quantity
		item.setCancelQuantity(item.getCancelQuantity().abs());
		BigDecimal kolicina = item.getKolicina().abs();
		if (NumberUtils.isBiggerThanOrEqualTo(item.getCancelQuantity(), kolicina)) {
			item.setCancelQuantity(kolicina);
		}
		// After abs() this is true only when the value is zero, so any zero is replaced by
		// BigDecimal.ZERO.
		if (NumberUtils.isBiggerThanOrEqualTo(BigDecimal.ZERO, item.getCancelQuantity())) {
			item.setCancelQuantity(BigDecimal.ZERO);
		}
		updateToBeCanceledDataDetailsTableAndRefreshTotalPrice();
 	}
	
	private SPromet getDetailFromToBeCanceledDataDetailsById(Long id) {
		// Returns the first row whose idPromet equals the id, or null when there is none.
		return sPrometData.stream()
				.filter(p -> NumberUtils.isEqualTo(p.getIdPromet(), id))
				.findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnCreditConfirmClick();
	}
	
	private void doActionOnCreditConfirmClick() {
		// Rebuilt from the current table state on every click, before the checks run.
		selectedData = setCalculatedValuesToCancelData();
		
		if (!checkInputBeforeCreditNote()) {
			return;
		}			
		view.showQuestion(CANCELLATION_CONFIRMATION_SENDER_ID, createCancelConfirmationQuestion());
	}
	
	private String createCancelConfirmationQuestion() {
		return getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CANCELLATION_CONFIRMATION_SENDER_ID)) {
			// Answering no closes the whole view rather than going back to editing.
			if (event.getDialogButtonType().isCancel()) {
				view.closeView();
				return;
			} else {
				doActionOnConfirm();
			}			
		}
	}
	
	private void doActionOnConfirm() {
		tryToCreateDocument();			
	}
	
	private boolean checkInputBeforeCreditNote() {
		// The note is required; the warning names the note field.
		if (StringUtils.isBlank(dokumentData.getOpomba())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("NOTE_NS")));
			return false;
		}
		return checkSelectedInvoiceDataDetails();
	}
	
	private boolean checkSelectedInvoiceDataDetails() {
		if (Utils.isNullOrEmpty(selectedData)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return false;
		}
		return true;
	}
	
	private List<SPromet> setCalculatedValuesToCancelData() {
		return setActualCancelationDataDetailsFromSelectedToBeInvoicedDataDetails();
	}
	
	private List<SPromet> setActualCancelationDataDetailsFromSelectedToBeInvoicedDataDetails() {
		// Keeps rows that are selected and whose cancel quantity is not zero within precision.
		// Example: three rows, two selected, one of those with cancel quantity 0, gives one
		// result.
		List<SPromet> selectedToBeCanceledDataDetails = sPrometData.stream()
				.filter(p -> Utils.getPrimitiveFromBoolean(p.isSelected()))
				.filter(p -> !CommonUtils.isEqualToWithPrecision(p.getCancelQuantity(), BigDecimal.ZERO))
				.collect(Collectors.toList());
		List<SPromet> cancelDataDetails = new ArrayList<>(selectedToBeCanceledDataDetails.size());
		for (SPromet selectedCancelDataDetail : selectedToBeCanceledDataDetails) {
			SPromet prometDataDetail = getActualCancelDataDetailFromToBeCanceledDataDetail(selectedCancelDataDetail);
			cancelDataDetails.add(prometDataDetail);
		}
		return cancelDataDetails;
	}
	
	private SPromet getActualCancelDataDetailFromToBeCanceledDataDetail(SPromet toBeCanceletDataDetail) {
		// The result is a new SPromet built from the row, so the later sign change on selectedData
		// does not touch the table's rows.
		SPromet cancelDataDetail = new SPromet(toBeCanceletDataDetail);
		cancelDataDetail.setCancelQuantity(toBeCanceletDataDetail.getCancelQuantity());
		return cancelDataDetail;
	}
	
	private void tryToCreateDocument() {
		// A CheckException is shown as a warning and an IrmException as an error.
		try {
			createCancelDocument();
		} catch (CheckException e) {			
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	// The cancel quantity gets the opposite sign of the original quantity
	private void checkAndNegateAllItemsQuantityComparedToQuantity() {
		// Example: quantity 10 and cancel 4 give -4; quantity -6 and cancel 2 give 2; quantity 0
		// counts as non-negative and gives the negated cancel quantity.
		for (SPromet item : selectedData) {
			if (NumberUtils.isBiggerThanOrEqualTo(item.getKolicina(), BigDecimal.ZERO)) {
				item.setKolicina(item.getCancelQuantity().abs().negate());
			} else {
				item.setKolicina(item.getCancelQuantity().abs());
			}
		}
	}
	
	private void createCancelDocument() throws IrmException {
		// The cancellation runs only while the document has no id; otherwise nothing happens and
		// no message is shown.
		if (Objects.isNull(dokumentData.getIdDokument())) {
			try {
				checkAndNegateAllItemsQuantityComparedToQuantity();
				// Sends the document, with the date and note bound from the form, and the selected
				// copies with their flipped quantities.
				getEjbProxy().getWarehouseDocument().createCancelWarehouseDocument(getMarinaProxy(), dokumentData, selectedData);
				doActionOnOperationSuccess();
			} catch (Exception e) {
				e.printStackTrace();
				
				// Any failure from the sign flip, the backend call or the success steps ends here
				// and is shown as an error.
				view.showError(e.getMessage());
			}
		}
	}
	
	private void doActionOnOperationSuccess() {
		// The view is closed before the events are posted.
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Other listeners on the global bus learn of the cancellation; the first event carries the
		// id read from the document after the backend call.
		getGlobalEventBus().post(new WarehouseEvents.CancelWarehouseDocumentSuccessEvent(dokumentData.getIdDokument()));				
		getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent().setEntity(dokumentData));
	}
}
