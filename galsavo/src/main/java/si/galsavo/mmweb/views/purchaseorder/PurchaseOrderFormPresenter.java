/*
 * Drives the purchase order form. The constructor loads the supplier, applies backend defaults to
 * a new order (one with no id), binds the order and two lookup lists to the view, and then sets
 * which fields are required, enabled and visible from the user's rights and the order's status.
 * User actions arrive as Guava EventBus events handled by the @Subscribe methods. A save goes to
 * the backend and then posts a write-success event on the global bus; after the first save of a
 * new order the form switches to edit mode and gains the detail table. Finishing and reversing go
 * through a yes/no dialog whose sender id routes the answer back to the dialog handler.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.PurchaseStatus;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPurchaseDetail;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PurchaseOrderFormPresenter extends BasePresenter{

	/**
	 * The owner-search request id is compared with this value, and only a search opened with this
	 * id turns the chosen Kupci into the supplier.
	 */
	public static final String PAYER_SEARCH_ID = "PAYER_SEARCH_ID";
	
	/**
	 * Sender ids given to the confirmation dialogs, so the DialogButtonClickedEvent handler can
	 * tell which question was answered.
	 */
	private static final String FINISH_PURCHASE_ORDER_SENDER_ID = "FINISH_PURCHASE_ORDER_SENDER_ID";
	private static final String REVERSE_PURCHASE_ORDER_SENDER_ID = "REVERSE_PURCHASE_ORDER_SENDER_ID";
	
	private PurchaseOrderFormView view;
	
	private PurchaseOrder purchaseOrder;
	private Kupci kupci;
	
	private PurchaseDetailTablePresenter purchaseDetailTablePresenter;
	
	/**
	 * Filter bean for the detail table, bound to this order's id; it is created only once the
	 * order has an id.
	 */
	private VPurchaseDetail purchaseDetailFilterData;
	/**
	 * Detail row last selected in the table; it is cleared on every selection change and read by
	 * the edit event.
	 */
	private VPurchaseDetail purchaseDetailSelected;
	
	/**
	 * Property ids of the fields the user has changed since the view was built; ids are only added
	 * here.
	 */
	private Set<String> formFieldValueChangedIds;
	/**
	 * Id of the latest owner-search request, kept until the user picks a Kupci from that search.
	 */
	private String currentOwnerSearchId;
	
	/**
	 * True while the order has no id. It decides the defaults, the detail table and which buttons
	 * show, and it becomes false after the first successful save.
	 */
	private boolean insertOperation;
	/**
	 * Set only at the end of the constructor, so field-change events fired while the view is being
	 * filled are ignored.
	 */
	private boolean viewInitialized;
	
	public PurchaseOrderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PurchaseOrderFormView view, PurchaseOrder purchaseOrder) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.purchaseOrder = purchaseOrder;
		initBoatAndOwner();
		formFieldValueChangedIds = new HashSet<>();
		// insertOperation must be known before init(), because every step of init branches on it.
		insertOperation = purchaseOrder.getPurchaseOrderId() == null;
		init();
		viewInitialized = true;
	}

	private void initBoatAndOwner() {
		initOwner();
	}

	private void initOwner() {
		// When the lookup finds nothing, an empty Kupci is used instead, so the field is never
		// null.
		kupci = getEjbProxy().getUtils().findEntity(Kupci.class, purchaseOrder.getSupplierId());
		if(kupci == null) {
			kupci = new Kupci();
		}
	}
	
	/**
	 * The order of steps matters. Defaults and the supplier name are set on the entity before
	 * view.init binds it, and the enable and visibility rules run only after the fields exist. The
	 * detail table and the amounts apply only to a saved order.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		
		view.init(purchaseOrder, getDataSourceMap());
		setCalculatedValuesAfterViewShow();
		
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		if(!insertOperation) {
			addPurchaseDetailTable();
		}
		view.addButtons();
		
		setFieldCaptions();
		setFieldsVisibility();
		if(!insertOperation) {
			refreshWorkOrderAmounts();
		}
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("PURCHASE_ORDER_NS");
	}

	/**
	 * Only a new order gets backend defaults; an existing order keeps its stored values.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getPurchaseOrder().setDefaultPurchaseOrderValues(getMarinaProxy(), purchaseOrder);
	}
	
	private void setCalculatedValues() {
		setPayer();
	}
	
	/**
	 * Rebuilds the supplier display name from the stored supplier id, for example after a payer is
	 * picked. A null id clears the name.
	 */
	private void setPayer() {
		if(Objects.nonNull(purchaseOrder.getSupplierId())) {
			Kupci payer = getEjbProxy().getUtils().findEntity(Kupci.class, purchaseOrder.getSupplierId());
			purchaseOrder.setSupplier(CommonUtils.getOwnerFromNameAndSurname(payer.getIme(), payer.getPriimek()));
		} else {
			purchaseOrder.setSupplier(null);
		}
	}

	private void setCalculatedValuesAfterViewShow() {
	}
	
	/**
	 * The map keys match the view's field ids "status" and "profitCenter". Each list wraps the
	 * entries the backend returns for its lookup class.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("status",
				new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PurchaseStatus.class, "description"), PurchaseStatus.class));
		dataSourceMap.put("profitCenter",
				new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		return dataSourceMap;
	}
	
	/**
	 * Needs a saved order, because the filter limits rows to this order's id; the first page is
	 * loaded right away.
	 */
	private void addPurchaseDetailTable() {
		purchaseDetailFilterData = new VPurchaseDetail();
		purchaseDetailFilterData.setPurchaseOrderId(purchaseOrder.getPurchaseOrderId());
		initPurchaseDetailFilter();
		purchaseDetailTablePresenter = view.addDetailTable(getProxy(), purchaseDetailFilterData);
		refreshPurchaseDetailTable();
	}
	
	private void initPurchaseDetailFilter() {
		
	}
	
	private void setRequiredFields() {
		view.setOrderDateFieldInputRequired();
	}

	/**
	 * The order date is editable only while inserting. Number, value, creator and supplier text
	 * are always read-only; the supplier is set through the search button instead. Status stays
	 * enabled regardless of rights.
	 */
	private void setFieldsEnabledOrDisabled() {
		boolean editPossible = isEditPossible();
		view.setFieldEnabledById("orderDate", editPossible && insertOperation);
		view.setFieldEnabledById("status", true);
		view.setFieldEnabledById("orderComment", editPossible);
		
		view.setFieldEnabledById("orderNumber", false);
		view.setFieldEnabledById("profitCenter", editPossible);
		view.setFieldEnabledById("orderValue", false);
		view.setFieldEnabledById("userCreate", false);
		view.setFieldEnabledById("supplier", false);
		
		// Payer search is allowed for a new order, or for a saved order that is still open.
		view.setPayerSearchButtonEnabled(editPossible && (insertOperation || isPurchaseOrderUpdateable()));
	}
	
	/**
	 * Editing needs the marina-master flag together with the PURCHASE_ORDERS right; without the
	 * flag nothing is editable.
	 */
	private boolean isEditPossible() {
		if(getProxy().isMarinaMaster()) {
			return getProxy().doesUserHaveRight(RightsPravica.PURCHASE_ORDERS);
		}
		return false;
	}

	/**
	 * True only for a saved order whose status type is open, so a new order gives false.
	 */
	private boolean isPurchaseOrderUpdateable() {
		if(Objects.nonNull(purchaseOrder.getPurchaseOrderId()) && purchaseOrder.getStatusType().isOpen()) {
			return true;
		}
		return false;
	}
	
	private void setFieldCaptions() {
		setWorkOrderReportButtonCaption();
	}

	private void setWorkOrderReportButtonCaption() {
		view.setPurchaseOrderReportButtonCaption(getProxy().getTranslation("CREATE_DOCUMENT"));
	}
	
	/**
	 * The insert-material button is only touched when the details table is shown. The order value
	 * is visible only to marina-master users who hold the FINANCE_VIEW right.
	 */
	private void setFieldsVisibility() {
		view.setFieldVisibleById("status", true);
		view.setFieldVisibleById("supplier", true);
		view.setPayerSearchButtonVisible(true);
		view.setFieldVisibleById("profitCenter", true);
		view.setFieldVisibleById("orderComment", true);
		view.setFieldVisibleById("userCreate", true);
		
		if(view.isDetailsTableVisible()) {
			boolean editPossible = isEditPossible();
			view.setInsertMaterialButtonVisible(editPossible && isPurchaseOrderUpdateable());
		}
		
		if(getProxy().isMarinaMaster()) {
			boolean isRightFinanceView = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
			view.setFieldVisibleById("orderValue", isRightFinanceView);
		} else {
			view.setFieldVisibleById("orderValue", false);
		}
		
		setButtonsVisibility();
	}
	

	/**
	 * New order: insertOperation is true, so the create button shows, and
	 * isPurchaseOrderUpdateable is false, so confirm is hidden. A saved open order gets the
	 * reverse of this.
	 */
	private void setButtonsVisibility() {
		boolean editPossible = isEditPossible();
		view.setCancelButtonVisible(true);
		view.setConfirmButtonVisible(editPossible && isPurchaseOrderUpdateable());
		view.setCreatePurchaseOrderButtonVisible(insertOperation);
		view.setFinishWorkOrderButtonVisible(editPossible && isFinishPossible());
		// reversal is currently never offered
		view.setReverseWorkOrderButtonVisible(editPossible && isPurchaseOrderUpdateable() && false);
		
		view.setPurchaseOrderReportButtonVisible(editPossible && !insertOperation);
	}
	
	/**
	 * Requires marina master and a saved order whose status is open; the caller adds the
	 * editPossible check.
	 */
	private boolean isFinishPossible() {
		if(getProxy().isMarinaMaster() && !Objects.isNull(purchaseOrder.getPurchaseOrderId())) {
			if(purchaseOrder.getStatusType().isOpen()) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	private void refreshWorkOrderAmounts() {
		view.setVrednostFieldValue(purchaseOrder.getOrderValue());
	}
	
	private void refreshPurchaseDetailTable() {
		purchaseDetailTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// This is a set, so repeated changes to one field are recorded once.
		formFieldValueChangedIds.add(event.getPropertyID());
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "status")) {
			doActionOnStatusFieldValueChange();
		}
	}
	
	private void doActionOnStatusFieldValueChange() {
		
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	/**
	 * Saving keeps the form open. Only the first successful save of a new order switches the form
	 * to edit mode: it adds the detail table and redoes captions and visibility. A failed save, or
	 * a save of an existing order, leaves the layout unchanged.
	 */
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.SavePurchaseOrderEvent event) {
		if(insertOrUpdatePurchaseOrder(false) && insertOperation) {
			insertOperation = false;
			addPurchaseDetailTable();
			setFieldCaptions();
			setFieldsVisibility();
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		insertOrUpdatePurchaseOrder(true);
	}

	/**
	 * Returns true only when the backend accepted the order. A CheckException shows a warning, a
	 * UserInputRequiredException asks a question under its key, and any other IrmException shows
	 * an error; in each failure case the view stays open.
	 */
	private boolean insertOrUpdatePurchaseOrder(boolean closeView) {
		try {
			resetIdIfNeeded();
			tryToCheckAndInsertOrUpdatePurchaseOrder();
			if(closeView) {
				view.closeView();
			}
			openAdditionalViewsIfNeeded();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		return false;
	}
	
	/**
	 * While inserting, the id is cleared before every attempt, so the backend receives the order
	 * as a new one.
	 */
	private void resetIdIfNeeded() {
		if(insertOperation) {
			purchaseOrder.setPurchaseOrderId(null);
		}
	}

	/**
	 * The notification and the global event follow only if the backend call returns without
	 * throwing.
	 */
	private void tryToCheckAndInsertOrUpdatePurchaseOrder() throws IrmException {
		getEjbProxy().getPurchaseOrder().checkAndInsertOrUpdatePurchaseOrder(getProxy().getMarinaProxy(), purchaseOrder);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new PurchaseOrderEvents.PurchaseOrderWriteToDBSuccessEvent().setEntity(purchaseOrder));
	}
	
	private void openAdditionalViewsIfNeeded() {
		boolean viewShowed = false;
	}
	
	/**
	 * Creates a detail linked to this order and prefilled with the order's item id. With no item
	 * id, the warehouse article manager opens over the detail form so that an item can be chosen.
	 */
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.InsertPurchaseDetailEvent event) {
		PurchaseDetail purchaseDetail = new PurchaseDetail();
		purchaseDetail.setPurchaseOrderId(purchaseOrder.getPurchaseOrderId());
		purchaseDetail.setItemId(purchaseOrder.getItemId());
		
		if(Objects.isNull(purchaseDetail.getItemId())) {
			view.showPurchaseDetailFormView(purchaseDetail).showWarehouseArticleManagerView();
		} else {
			view.showPurchaseDetailFormView(purchaseDetail);
		}
	}
	
	/**
	 * The table holds VPurchaseDetail view rows, so the full PurchaseDetail is loaded by id before
	 * the form opens. Nothing happens if no row is selected.
	 */
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.EditPurchaseDetailEvent event) {
		if(Objects.isNull(purchaseDetailSelected)) {
			return;
		}
		PurchaseDetail purchaseDetail = getEjbProxy().getUtils().findEntity(PurchaseDetail.class, purchaseDetailSelected.getPurchaseDetailId());
		view.showPurchaseDetailFormView(purchaseDetail);
	}
	
	/**
	 * The id is kept so that the later Kupci selection can be routed; see PAYER_SEARCH_ID.
	 */
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		currentOwnerSearchId = event.getId();
		view.showOwnerSearchView(new Kupci());
	}
	
	/**
	 * The vessel overview needs a supplier, and its filter shows only the active vessels of that
	 * owner id.
	 */
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewViewEvent event) {
		if(Objects.isNull(purchaseOrder.getSupplierId())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("SUPPLIER_NS")));
			return;
		}
		view.showVesselOverviewView(getPlovilaFilterDataForOwner());
	}
	
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(purchaseOrder.getSupplierId());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnServiceRightClickSelection((VStoritve) event.getSelectedBean());
		}
	}
	
	private void doActionOnServiceRightClickSelection(VStoritve service) {
		if(getProxy().isMarinaMaster()) {
			view.showServiceQuickOptionsView(service);
		}
	}
	
	/**
	 * The selection is reset first, so a cleared selection, or a selection in another table, stops
	 * the edit event from acting on an old row. Detail rows are matched by the event's target
	 * class, owners by the bean's own class.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		purchaseDetailSelected = null;
		if(event.getSelectedBean() != null) {
			if (event.getTargetClass().isAssignableFrom(VPurchaseDetail.class)) {
				purchaseDetailSelected = (VPurchaseDetail) event.getSelectedBean();
				doActionOnRecordSelect((VPurchaseDetail)event.getSelectedBean());
			} else if(event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
				doActionOnOwnerSelect((Kupci)event.getSelectedBean());
			}
		}
	}
	
	/**
	 * For marina-master users, selecting a row of a saved order opens its detail form directly.
	 */
	private void doActionOnRecordSelect(VPurchaseDetail bean) {
		if(getProxy().isMarinaMaster() && Objects.nonNull(purchaseOrder.getPurchaseOrderId())) {
			view.showPurchaseDetailFormView(getEjbProxy().getUtils().findEntity(PurchaseDetail.class, bean.getPurchaseDetailId()));
		}
	}
	
	private void doActionOnOwnerSelect(Kupci owner) {
		if(StringUtils.areTrimmedStrEql(currentOwnerSearchId, PAYER_SEARCH_ID)) {
			doActionOnPayerSelect(owner);
		}
	}
	
	/**
	 * Sets the picked owner as supplier, rebuilds the supplier name, pushes it to the field and
	 * reapplies visibility and captions.
	 */
	private void doActionOnPayerSelect(Kupci kupci) {
		view.closeOwnerSearchView();
		purchaseOrder.setSupplierId(kupci.getId());
		setCalculatedValues();
		
		view.setPayerFieldValue(purchaseOrder.getSupplier());
		
		setFieldsVisibility();
		setFieldCaptions();
	}
	
	/**
	 * Clears the order's item id so the next insert starts without one and reloads the table. For
	 * a saved order it also re-reads the stored order value from the backend. The same event is
	 * then forwarded on the global bus.
	 */
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.PurchaseDetailWriteToDBSuccessEvent event) {
		purchaseOrder.setItemId(null);
		refreshPurchaseDetailTable();
		if(!insertOperation) {
			PurchaseOrder order = getEjbProxy().getUtils().findEntity(PurchaseOrder.class, purchaseOrder.getPurchaseOrderId());
			purchaseOrder.setOrderValue(order.getOrderValue());
		}
		refreshWorkOrderAmounts();
		setFieldsVisibility();
		
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.FinishPurchaseOrderEvent event) {
		tryToFinishWorkOrder();
	}
	
	/**
	 * Finishing runs only after the user answers Yes. The answer returns through
	 * DialogButtonClickedEvent with FINISH_PURCHASE_ORDER_SENDER_ID, and doChecksBeforeFinish
	 * stops this for an unsaved order.
	 */
	private void tryToFinishWorkOrder() {
		try {
			doChecksBeforeFinish();
			view.showQuestion(FINISH_PURCHASE_ORDER_SENDER_ID, getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		} catch (UserInputRequiredException e) {
			view.showQuestion(e.getKey(), e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void doChecksBeforeFinish() throws IrmException {
		if(insertOperation) {
			throw new IrmException("Internal error: purchase order not saved yet!");
		}
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ReopenPurchaseOrderEvent event) {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
	}
	
	/**
	 * Only a Yes answer acts; any other button or sender id is ignored.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), FINISH_PURCHASE_ORDER_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnFinishPurchaseOrderConfirmation();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), REVERSE_PURCHASE_ORDER_SENDER_ID)) {
			if(event.getDialogButtonType().isYes()) {
				doActionOnReversePurchaseOrderConfirmation();
			}
		}
	}
	
	/**
	 * Posts the order so that other listeners can refresh, then closes the form.
	 */
	private void sendWriteSuccessEventAndCloseView() {
		getGlobalEventBus().post(new PurchaseOrderEvents.PurchaseOrderWriteToDBSuccessEvent().setEntity(purchaseOrder));
		view.closeView();
	}

	/**
	 * Does nothing when the order is not open. If the status change fails, the error is shown and
	 * the form stays open.
	 */
	private void doActionOnFinishPurchaseOrderConfirmation() {
		if(purchaseOrder.getStatusType().isOpen()) {
			try {
				getEjbProxy().getPurchaseOrder().changePurchaseOrderStatus(getMarinaProxy(), purchaseOrder.getPurchaseOrderId(), PurchaseStatus.PurchaseStatusType.CLOSED);
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
				sendWriteSuccessEventAndCloseView();
			} catch (IrmException e) {
				view.showError(e.getMessage());
			}
		}
	}
	
	/**
	 * Reports completion, then posts the write-success event and closes the form.
	 */
	private void doActionOnReversePurchaseOrderConfirmation() {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		sendWriteSuccessEventAndCloseView();
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.ReversePurchaseOrderEvent event) {
		showQuestionBeforeWorkOrderReversal();
	}
	
	private void showQuestionBeforeWorkOrderReversal() {
		if(isWorkOrderReadyForReversal()) {
			view.showQuestion(REVERSE_PURCHASE_ORDER_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
		}
	}
	
	/**
	 * Reversal requires a non-blank order comment; otherwise a warning names the comment field and
	 * no question is shown.
	 */
	private boolean isWorkOrderReadyForReversal() {
		if(StringUtils.isBlank(purchaseOrder.getOrderComment())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("COMMENT_NS")));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(PurchaseOrderEvents.PrintPurchaseOrderEvent event) {
		view.showBatchPrintFormView(getBatchPrintForPurchaseOrder());
	}
	
	/**
	 * Builds an urgent print job. The report filter is the module's filter text followed by the
	 * order id: if getFilter() returned "X=" and the id were 42, the filter would be "X=42".
	 */
	private BatchPrint getBatchPrintForPurchaseOrder() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
		
		PrintModuli.PrintModuleId printModuleId = getPrintModuleIdForPurchaseOrder();
		batchPrint.setPrintModuleId(printModuleId.getCode());
		batchPrint.setReportFilter(printModuleId.getFilter() + purchaseOrder.getPurchaseOrderId());
		batchPrint.setId(purchaseOrder.getPurchaseOrderId());
		batchPrint.setIdKupca(purchaseOrder.getSupplierId());
		batchPrint.setDocumentNumber(purchaseOrder.getOrderNumber());
		
		return batchPrint;
	}
	
	private PrintModuli.PrintModuleId getPrintModuleIdForPurchaseOrder() {
		return PrintModuli.PrintModuleId.PURCHASE_ORDER;
	}

	public PurchaseOrderFormView getView() {
		return view;
	}
}
