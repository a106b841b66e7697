/*
 * Runs a dialog that turns a purchase order into a warehouse receipt. The constructor loads the
 * order's detail lines, sets the order date to the database's current date and the warehouse to
 * the marina's, and selects every line. The view then builds its fields, table and buttons and
 * shows those lines. View events arrive through Guava @Subscribe handlers: select-all,
 * deselect-all and selection changes re-render the table. Confirm requires at least one selected
 * line with a non-zero received quantity and then asks a yes/no question. A yes answer creates the
 * receipt through the purchase-order service and calls chekAllReceivedPurchaseOrder; on success it
 * closes the view and posts the new document on the global bus.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VPurchaseDetail;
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

public class CreateReceiptFromPurchaseOrderPresenter extends BasePresenter {

	/**
	 * Tags the confirmation dialog so the DialogButtonClickedEvent handler reacts only to answers
	 * to this question.
	 */
	private static final String CANCELLATION_CONFIRMATION_SENDER_ID = "CANCELLATION_CONFIRMATION_SENDER_ID";
	
	private CreateReceiptFromPurchaseOrderView view;
	/**
	 * Set only after init returns, so FormFieldValueChangedEvent posts raised while the view
	 * builds and fills its fields are ignored.
	 */
	private boolean viewInitialized;
	private PurchaseOrder purchaseOrderData;
	/**
	 * All detail lines of the order. Their selected flags are toggled in place, and this whole
	 * list is what createReceiptDocument sends to the service.
	 */
	private List<VPurchaseDetail> purchaseDetailData;
	/**
	 * Rebuilt on each confirm click; only whether it is empty decides if the question is shown.
	 */
	private List<VPurchaseDetail> selectedData;
	/**
	 * Set by createReceiptDocument and carried by the success event.
	 */
	private SDokument receiptDocument;
	
	
	public CreateReceiptFromPurchaseOrderPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CreateReceiptFromPurchaseOrderView view, PurchaseOrder purchaseOrderData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.purchaseOrderData = purchaseOrderData;
		init();
		viewInitialized = true;
	}
	
	/**
	 * Defaults and the all-selected state are set before view.init, so the form and table start
	 * from the loaded data. view.init runs before any field is added, and the table is filled
	 * last.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		view.init(purchaseOrderData, getDataSourceMap());
		addOrRemoveComponents();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		updateToBeReceivedPurchaseDetailsTableAndRefreshTotalPrice();
	}
	
	private String getViewCaption() {
		return new StringBuilder(getProxy().getTranslation("CREATE_V")).append(" - ").append(getProxy().getTranslation("RECEIPT_NS")).toString();
	}
	
	private void setDefaultValues() {
		// The order date comes from the database's current date, not the client's clock.
		purchaseDetailData = getEjbProxy().getPurchaseOrder().getPurchaseDetailListForPurchaseOrderId(getMarinaProxy(), purchaseOrderData.getPurchaseOrderId());
		purchaseOrderData.setOrderDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		purchaseOrderData.setIdLokacija(getMarinaProxy().getWarehouseId());
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Only the idLokacija field gets a choice list: the warehouses returned for the marina
		// proxy filter.
		dataSourceMap.put("idLokacija", 
				new ListDataSource<>(getEjbProxy().getWarehouse().getWarehousesByProxyFilter(getMarinaProxy(), false), SLokacije.class));
		return dataSourceMap;
	}
	
	private void setCalculatedValues() {
		selectOrDeselectToBeCanceledDataDetails(true);
		setCalculatedValuesForDetails();
	}
	
	private void setCalculatedValuesForDetails() {
	}
	
	/**
	 * Mutates the shared list in place, so callers refresh the table afterwards.
	 */
	private void selectOrDeselectToBeCanceledDataDetails(boolean select) {
		for (VPurchaseDetail promet : purchaseDetailData) {
			promet.setSelected(select);
		}
	}
	
	private void addOrRemoveComponents() {
		addFormFields();
		view.addToBeReceivedPurchaseDetailsTable(Config.DEFAULT_NUM_OF_TABLE_ROWS);
		view.addNavigationButtons();
	}
	
	private void addFormFields() {
		view.addIdLokacijaField();
		view.addDateField();
		view.addCommentField();
	}
	
	private void setRequiredFields() {
		view.setDateFieldInputRequired();
		view.setCommentFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The date stays editable only for users holding the SPRDATRAC right.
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

	private void updateToBeReceivedPurchaseDetailsTableAndRefreshTotalPrice() {
		view.updateToBeReceivedPurchaseDetailsTable(purchaseDetailData);
	}
	
	@Subscribe 
	public void handleEvent(TableHeaderClickEvent event) { 
		// isAssignableFrom is true when the target class is VPurchaseDetail or one of its
		// supertypes, such as Object.
		if(event.getTargetClass().isAssignableFrom(VPurchaseDetail.class)) {
			view.showTableColumnOptionsView((String) event.getPropertyId());
		}
	}
	
	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectToBeCanceledDataDetails(true);
		updateToBeReceivedPurchaseDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectToBeCanceledDataDetails(false);
		updateToBeReceivedPurchaseDetailsTableAndRefreshTotalPrice();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Ids are compared after trimming. For "quantityReceived" the item id is cast to Long, so
		// an item id of any other type throws ClassCastException.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "orderDate")) {
			doActionOnDateFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnSelectedFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantityReceived")) {
			doActionOnCancelQuantityFieldValueChange((Long) event.getItemID());
		}
	}
	
	private void doActionOnDateFieldValueChange() {
	}
	
	private void doActionOnSelectedFieldValueChange() {
		updateToBeReceivedPurchaseDetailsTableAndRefreshTotalPrice();
	}
	
	private void doActionOnCancelQuantityFieldValueChange(Long idPromet) {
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
		// Recomputed from the current selection on every click, so an earlier attempt leaves
		// nothing behind.
		selectedData = setCalculatedValuesToCancelData();
		if(!checkInputBeforeCreditNote()) {
			return;
		}
		view.showQuestion(CANCELLATION_CONFIRMATION_SENDER_ID, createCancelConfirmationQuestion());
	}
	
	private String createCancelConfirmationQuestion() {
		return getProxy().getTranslation("DO_YOU_WANT_TO_CONTINUE");
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Both the matching sender id and a yes answer are needed; any other answer or dialog is
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CANCELLATION_CONFIRMATION_SENDER_ID) 
				&& event.getDialogButtonType().isYes()) {
			doActionOnConfirm();
		}
	}
	
	private void doActionOnConfirm() {
		tryToCreateDocument();
	}
	
	private boolean checkInputBeforeCreditNote() {
		return checkSelectedInvoiceDataDetails();
	}
	
	private boolean checkSelectedInvoiceDataDetails() {
		if(Utils.isNullOrEmpty(selectedData)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return false;
		}
		return true;
	}
	
	private List<VPurchaseDetail> setCalculatedValuesToCancelData() {
		return setActualCancelationDataDetailsFromSelectedToBeInvoicedDataDetails();
	}
	
	private List<VPurchaseDetail> setActualCancelationDataDetailsFromSelectedToBeInvoicedDataDetails() {
		// Keeps lines that are selected and whose received quantity is not zero within the
		// helper's precision. For example, a selected line with 0 received is dropped, so
		// selecting only such lines yields an empty list and the warning.
		List<VPurchaseDetail> selectedToBeCanceledDataDetails = purchaseDetailData
				.stream()
				.filter(p -> Utils.getPrimitiveFromBoolean(p.getSelected()))
				.filter(p -> !CommonUtils.isEqualToWithPrecision(p.getQuantityReceived(), BigDecimal.ZERO))
				.collect(Collectors.toList());
		// One result is added per kept line, in the same order.
		List<VPurchaseDetail> cancelDataDetails = new ArrayList<>(selectedToBeCanceledDataDetails.size());
		for (VPurchaseDetail selectedCancelDataDetail : selectedToBeCanceledDataDetails) {
			VPurchaseDetail prometDataDetail = getActualCancelDataDetailFromToBeCanceledDataDetail(selectedCancelDataDetail);
			cancelDataDetails.add(prometDataDetail);
		}
		return cancelDataDetails;
	}
	
	private VPurchaseDetail getActualCancelDataDetailFromToBeCanceledDataDetail(VPurchaseDetail toBeCanceletDataDetail) {
		return new VPurchaseDetail();
	}
	
	private void tryToCreateDocument() {
		try {
			createReceiptDocument();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createReceiptDocument() throws IrmException {
		// Any exception from either service call is printed and shown as an error while the view
		// stays open; the success steps run only when both calls return.
		try {
			// Sends the full purchaseDetailData list, whose selected flags match the table.
			receiptDocument = getEjbProxy().getPurchaseOrder().createWarehouseReceiptFromPurchaseOrder(getMarinaProxy(), purchaseOrderData, purchaseDetailData);
			getEjbProxy().getPurchaseOrder().chekAllReceivedPurchaseOrder(getMarinaProxy(), purchaseOrderData);
			doActionOnOperationSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Notifies the user and closes the view, then posts the stored receipt so subscribers on the
	 * global bus receive the created document.
	 */
	private void doActionOnOperationSuccess() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
        view.closeView();
        getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent().setEntity(receiptDocument));
	}
	
}
