/*
 * Presents one warehouse document (issue, receipt or transfer) in a form: it sets captions,
 * required, enabled and visible fields from the document's state, the user's rights and marina
 * settings, then reacts to events that the view and its child dialogs post on the presenter event
 * bus. The constructor loads the linked work order and runs init, whose steps run in a fixed
 * order. Child search and manager presenters are kept in fields when their dialogs open, and are
 * closed again when a row is picked in them. Saving goes through the warehouse document service,
 * and every successful save posts WarehouseDocumentWriteToDBSuccessEvent on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSLokacije;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DateInsertedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseDocumentFormPresenter extends BasePresenter {

	/**
	 * Sender id that ties the yes/no dialog opened for finishing back to the
	 * DialogButtonClickedEvent handler, which ignores answers from other dialogs.
	 */
	private final static String FINISH_DOCUMENT_SENDER_ID = "FINISH_DOCUMENT_SENDER_ID";
	/**
	 * Tags the date form opened after a work order is picked, so the DateInsertedEvent handler
	 * only reacts to that form.
	 */
	private final static String RECEIPT_MOVE_TO_WORK_ORDER_ISSUE_DATE_ID = "RECEIPT_MOVE_TO_WORK_ORDER_ISSUE_DATE_ID";

	/**
	 * The entity the view binds to; handlers write into it directly and it is handed to the
	 * service as a whole on save.
	 */
	private SDokument sDokument;
	/**
	 * Work order found by the document's delNalog; null when the document has none, and then it
	 * never blocks closing.
	 */
	private MDeNa workOrder;
	private WarehouseDocumentFormView view;

	/**
	 * True until the first successful save; it decides id reset, whether the traffic table exists,
	 * and which buttons show.
	 */
	private boolean insertOperation;
	/**
	 * Stays false during init, so FormFieldValueChangedEvent raised while the view is filled does
	 * not start a barcode lookup.
	 */
	private boolean viewInitialized;

	/**
	 * Event that opened the work order search; a picked VMDeNa row is acted on only when this is a
	 * MoveToWorkOrderIssueEvent.
	 */
	private Object workOrderSearchCallerEvent;

	/**
	 * Work order picked in the search, held until the issue date is entered.
	 */
	private Long selectedWorkOrderId;

	/**
	 * Child presenters set when their dialog opens; the selection handlers use them to close that
	 * dialog, so the dialog must have been opened through this presenter.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	private WorkerSearchPresenter workerSearchPresenter;
	private WorkOrderSearchWithoutTabsPresenter workOrderSearchPresenter;
	private WarehouseSearchPresenter warehouseSearchPresenter;
	private WarehouseTrafficTablePresenter warehouseTrafficTablePresenter;

	public WarehouseDocumentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseDocumentFormView view, SDokument sDokument) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sDokument = sDokument;
		this.workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, sDokument.getDelNalog());
		this.insertOperation = sDokument.isNewEntry();
		init();
		viewInitialized = true;
	}

	/**
	 * Defaults and derived values go into the entity before view.init binds it, and field settings
	 * come after binding. The traffic table is added before visibility is set, because
	 * setButtonsVisibility asks the view whether that table exists.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setViewClosable();
		setDefaultValues();
		setCalculatedValues();
		view.init(sDokument, getDataSourceMap());
		setRequiredFields();
		setFieldsCaptions();
		setFieldsEnabledOrDisabled();
		addOrReplaceComponents();
		setFieldsVisibility();
		setCalculatedValuesAfterViewInit();
	}

	private String getViewCaption() {
		if (sDokument.isIssue()) {
			return getProxy().getTranslation("ISSUE_NS");
		} else {
			return getProxy().getTranslation("RECEIPT_NS");
		}
	}

	/**
	 * Only new documents get service defaults; saved ones are shown as stored.
	 */
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getWarehouseDocument().setDefaultWarehouseDocumentValues(getMarinaProxy(), sDokument);
	}

	/**
	 * The window can't be closed while the document is open but its work order is no longer open,
	 * so the user has to finish or reopen properly.
	 */
	private void setViewClosable() {
		view.setViewClosable(!isOpenDocumentOnNonOpenWorkOrder());
	}

	private boolean isOpenDocumentOnNonOpenWorkOrder() {
		// False for unsaved documents and for documents without a work order.
		if (!insertOperation && sDokument.isOpen() && Objects.nonNull(workOrder) && !workOrder.isOpenWorkOrder()) {
			return true;
		}
		return false;
	}

	/**
	 * Work order number and boat name are display-only values reached through delNalog to MDeNa to
	 * Plovila; each is null when the lookup before it finds nothing.
	 */
	private void setCalculatedValues() {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, sDokument.getDelNalog());
		Plovila plovila = Objects.isNull(mDeNa) ? null : getEjbProxy().getUtils().findEntity(Plovila.class, mDeNa.getIdPlovila());
		sDokument.setWorkOrderNumber(Objects.isNull(mDeNa) ? null : mDeNa.getStevilka());
		sDokument.setBoat(Objects.isNull(plovila) ? null : plovila.getIme());
	}

	/**
	 * Option lists keyed by form property; groups are sorted by opis, locations by naziv, and
	 * status choices use the user's locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ngrupa", new ListDataSource<Nngrusto>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis", true), Nngrusto.class));
		dataSourceMap.put("idLokacija", new ListDataSource<SLokacije>(getProxy().getEjbProxy().getSifranti().getAllEntries(SLokacije.class, "naziv", true), SLokacije.class));
		dataSourceMap.put("status", new ListDataSource<NameValueData>(SDokument.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * The table is filtered by this document's id, so it only works for saved documents; it shows
	 * 10 rows on the PC version and 5 otherwise.
	 */
	private void addWarehouseTrafficTable() {
		VSPromet prometFilterData = new VSPromet();
		prometFilterData.setIdDokument(sDokument.getIdDokument());
		warehouseTrafficTablePresenter = view.addWarehouseTrafficTable(getProxy(), prometFilterData, getProxy().isPcVersion() ? 10 : 5);
		refreshWarehouseTrafficTableAndTotalPrices();
	}

	/**
	 * Re-runs the search, then sums over all result rows with nulls counted as zero; amounts
	 * 10.00, null and 2.50 give 12.50.
	 */
	private void refreshWarehouseTrafficTableAndTotalPrices() {
		warehouseTrafficTablePresenter.search();
		List<VSPromet> allTraffic = warehouseTrafficTablePresenter.getAllResultList();
		BigDecimal purchaseTotalNetoSum = allTraffic.stream().map(t -> NumberUtils.zeroIfNull(t.getZnesek())).reduce(BigDecimal.ZERO, BigDecimal::add);
		refreshPurchaseTotalNetoSum(purchaseTotalNetoSum);
		// Gross total uses getZnesekBruto with the same zero rule.
		BigDecimal purchaseTotalBrutoSum = allTraffic.stream().map(t -> NumberUtils.zeroIfNull(t.getZnesekBruto())).reduce(BigDecimal.ZERO, BigDecimal::add);
		refreshPurchaseTotalBrutoSum(purchaseTotalBrutoSum);
		BigDecimal salePriceSum = allTraffic.stream().map(t -> NumberUtils.zeroIfNull(t.getZnesek())).reduce(BigDecimal.ZERO, BigDecimal::add);
		refreshSalePriceSum(salePriceSum);
	}

	private void refreshPurchaseTotalNetoSum(BigDecimal sum) {
		// Builds "caption: number" with locale formatting; String.valueOf turns a null translation
		// into the text "null" instead of throwing.
		String value = new StringBuilder(String.valueOf(getProxy().getTranslation("PURCHASE_EXCL_GST"))).append(": ").append(FormatUtils.formatNumberByLocale(sum, getProxy().getLocale()))
				.toString();
		view.setPurchaseTotalNetoSumLabelValue(value);
	}

	private void refreshPurchaseTotalBrutoSum(BigDecimal sum) {
		String value = new StringBuilder(String.valueOf(getProxy().getTranslation("PURCHASE_INCL_GST"))).append(": ").append(FormatUtils.formatNumberByLocale(sum, getProxy().getLocale()))
				.toString();
		view.setPurchaseTotalBrutoSumLabelValue(value);
	}

	private void refreshSalePriceSum(BigDecimal sum) {
		String value = new StringBuilder(String.valueOf(getProxy().getTranslation("SALE_PRICE_TOTAL"))).append(": ").append(FormatUtils.formatNumberByLocale(sum, getProxy().getLocale()))
				.toString();
		view.setSalePriceSumLabelValue(value);
	}

	/**
	 * Date and supplier are always required; the recipient only on issues and only when the
	 * setting says so, with false as its default.
	 */
	private void setRequiredFields() {
		view.setDatumFieldInputRequired();
		if (sDokument.isIssue() && getEjbProxy().getSettings().isMandatoryRecipientForIssue(false)) {
			view.setPrejemnikFieldRequired();
		}
		view.setSupplierNameFieldInputRequired();
	}

	private void setFieldsCaptions() {
		// The same field names the customer on issues and the supplier on every other type.
		if (sDokument.isIssue()) {
			view.setSupplierNameFieldCaption(getProxy().getTranslation("CUSTOMER_NS"));
		} else {
			view.setSupplierNameFieldCaption(getProxy().getTranslation("SUPPLIER_NS"));
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Editing needs both the rights from isEditPossible and an open document; number, work
		// order, status, supplier name, boat and location are never editable here, and the
		// supplier is changed only through the owner search.
		boolean editPossible = isEditPossible() && sDokument.isOpen();
		view.setSearchOwnerButtonEnabled(editPossible);
		view.setSearchRecipientButtonEnabled(editPossible);
		view.setDatumFieldEnabled(editPossible);
		view.setStevilkaFieldEnabled(false);
		view.setWorkOrderNumberFieldEnabled(false);
		view.setStatusFieldEnabled(false);
		view.setSupplierNameFieldEnabled(false);
		view.setBoatFieldEnabled(false);
		view.setPrejemnikFieldEnabled(editPossible);
		view.setIdLokacijaFieldEnabled(false);
		view.setNgrupaFieldEnabled(editPossible);
		view.setOpombaFieldEnabled(editPossible);
	}

	private boolean isEditPossible() {
		// A document tied to a work order (delNalog neither empty nor zero) needs marina master
		// plus EDIT_WORK_ORDER; any other document needs only marina master.
		if (NumberUtils.isNotEmptyOrZero(sDokument.getDelNalog())) {
			if (getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER)) {
				return true;
			} else {
				return false;
			}
		} else {
			return getProxy().isMarinaMaster();
		}
	}

	/**
	 * The footer is added in both modes; the table only once an id exists.
	 */
	private void addOrReplaceComponents() {
		if (!insertOperation) {
			addWarehouseTrafficTable();
		}
		view.addFooterLayout();
	}

	private void setFieldsVisibility() {
		// Total labels exist only with the table: purchase totals on receipts, the sale total on
		// issues.
		if (!insertOperation) {
			view.setPurchaseTotalNetoSumLabelVisible(sDokument.isReceipt());
			view.setPurchaseTotalBrutoSumLabelVisible(sDokument.isReceipt());
			view.setSalePriceSumLabelVisible(sDokument.isIssue());
		}

		// Barcode scanning is offered only on saved, open, editable documents with the scan
		// setting on.
		view.setBarcodeFieldVisible(isEditPossible() && !insertOperation && sDokument.isOpen()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_BARCODE_SCAN_FOR_ISSUES_AND_RECEIPTS, false));
		// Reversal and reopen share one rule: saved, not open, not yet reversed, and editable.
		view.setReversalButtonVisible(isEditPossible() && !insertOperation && !sDokument.isOpen() && !sDokument.isReversed());
		view.setReopenButtonVisible(isEditPossible() && !insertOperation && !sDokument.isOpen() && !sDokument.isReversed());
		setButtonsVisibility();
	}

	private void setButtonsVisibility() {
		// The insert traffic button lives in the table, so it is only set when the table is shown.
		if (view.isWarehouseTrafficTableVisible()) {
			view.setInsertTrafficButtonVisible(isEditPossible() && sDokument.isOpen());
		}
		view.setCancelButtonVisible(!isOpenDocumentOnNonOpenWorkOrder());
		// Confirm serves saved open documents and Create serves unsaved ones, so at most one of
		// them shows.
		view.setConfirmButtonVisible(isEditPossible() && !insertOperation && sDokument.isOpen());
		view.setCreateDocumentButtonVisible(isEditPossible() && insertOperation);
		// Finish is hidden when auto-finish is on, because Confirm then closes the document
		// itself.
		view.setFinishDocumentButtonVisible(isEditPossible() && !insertOperation && sDokument.isOpen()
				&& !getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_FINISH_WAREHOUSE_DOCUMENT, false)
				&& getProxy().doesUserHaveRight(RightsPravica.FINISH_WAREHOUSE_DOCUMENT));
		// Moving is offered for saved receipts that have no issue yet (getIdIzdajnice is null) and
		// only with the movement setting on.
		view.setMoveToWorkOrderIssueButtonVisible(isEditPossible() && !insertOperation && sDokument.isReceipt() && Objects.isNull(sDokument.getIdIzdajnice())
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_RECEIPT_MOVEMENT_TO_BILL_OF_ISSUE, false));
	}

	private void setCalculatedValuesAfterViewInit() {
		setSupplierName();
	}

	/**
	 * The supplier name is looked up by the dobavitelj id and shown as empty when no Kupci record
	 * matches.
	 */
	private void setSupplierName() {
		Kupci supplier = getEjbProxy().getUtils().findEntity(Kupci.class, sDokument.getDobavitelj());
		setSupplierNameFromOwner(supplier);
	}

	private void setSupplierNameFromOwner(Kupci owner) {
		view.setSupplierNameFieldValue(Objects.nonNull(owner) ? owner.getName() : null);
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (viewInitialized) {
			// Only the barcode field triggers an action; other field changes are left to the view
			// binding.
			if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "barcode")) {
				doActionOnBarcodeFieldValueChange();
			}
		}
	}

	private void doActionOnBarcodeFieldValueChange() {
		VSArtikli articleFilterData = getArticleFilterDataByBarcode(sDokument.getBarcode());
		// Fetches at most two articles (offset 0, count 2), enough to tell none, one or many
		// apart. With two or more, the article manager opens prefiltered so the user picks one.
		// With exactly one, its traffic form opens at once. With none, nothing happens.
		List<VSArtikli> articlesByBarcode = getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), 0, 2, articleFilterData, null);
		if (articlesByBarcode.size() > 1) {
			view.showWarehouseArticleManagerView(articleFilterData);
		} else if (articlesByBarcode.size() == 1) {
			showWarehouseTrafficFormView(articlesByBarcode.get(0).getIdArtikel());
		}
	}

	private VSArtikli getArticleFilterDataByBarcode(String barcode) {
		// Matches the scanned barcode among articles whose stocks and in-use flags are YES.
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setBarKoda(barcode);
		articleFilterData.setStocks(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		articleFilterData.setReturnSelection(true);
		return articleFilterData;
	}

	private void showWarehouseTrafficFormView(Long idArtikel) {
		// The new line carries this document's id and the scanned or picked article.
		SPromet newTraffic = createNewWarehouseTraffic();
		newTraffic.setIdArtikel(idArtikel);
		showIssueOrReceiptTrafficFormView(newTraffic);
	}

	private void showIssueOrReceiptTrafficFormView(SPromet traffic) {
		// Issues get the issue form; receipts and transfers get the receipt form.
		if (sDokument.isIssue()) {
			view.showIssueTrafficFormView(traffic);
		} else {
			view.showReceiptTrafficFormView(traffic);
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleSelectionSuccessEvent event) {
		// An article picked in the manager opened by a barcode search becomes a new traffic line.
		showWarehouseTrafficFormView(event.getEntity().getIdArtikel());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.FinishWarehouseDocumentEvent event) {
		// Only asks; the document is closed in the DialogButtonClickedEvent handler after a yes.
		view.showQuestion(FINISH_DOCUMENT_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), FINISH_DOCUMENT_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnFinishDocumentConfirmation();
		}
	}

	private void doActionOnFinishDocumentConfirmation() {
		// Marks the document CLOSED for the service, then saves and closes the form on success.
		sDokument.setUpdateStatus(SDokument.Status.CLOSED);
		tryToInsertOrUpdateWarehouseDocumentAndCloseView();
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.MoveToWorkOrderIssueEvent event) {
		// Records the caller so a later VMDeNa pick is routed to the move action.
		workOrderSearchCallerEvent = event;
		workOrderSearchPresenter = view.showWorkOrderSearchWithoutTabsPresenter(getWorkOrderFilterData());
	}

	private VMDeNa getWorkOrderFilterData() {
		// Offers only open work orders of the work order type.
		VMDeNa workOrderFilterData = new VMDeNa();
		workOrderFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrderFilterData.setStatus(NnstatdnType.OPEN.getCode());
		return workOrderFilterData;
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.CreateWarehouseDocumentEvent event) {
		// After the first save the form stays open and switches to edit mode: the table appears
		// and closability and visibility are recomputed.
		if (tryToInsertOrUpdateWarehouseDocumentAndReturnIfSuccessful()) {
			insertOperation = false;
			addWarehouseTrafficTable();
			setViewClosable();
			setFieldsVisibility();
		}
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// With auto-finish on, every confirm also closes the document.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.AUTO_FINISH_WAREHOUSE_DOCUMENT, false)) {
			sDokument.setUpdateStatus(SDokument.Status.CLOSED);
		}
		// A transfer is not saved yet; it is saved in doActionOnWarehouseSelect once a target
		// warehouse is picked.
		if (sDokument.isTransfer()) {
			warehouseSearchPresenter = view.showWarehouseSearchView(getWarehouseFilterData());
		} else {
			tryToInsertOrUpdateWarehouseDocumentAndCloseView();
		}
	}

	private VSLokacije getWarehouseFilterData() {
		// Targets exclude the source location and central warehouses.
		VSLokacije filterData = new VSLokacije();
		filterData.setIdLokacijaExclude(sDokument.getIdLokacija());
		filterData.setCentral(YesNoKey.NO.engVal());
		if (sDokument.isTransfer()) {
			filterData.setLocationSelectionEnabled(
					getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_INVENTORY_TRANSFER_BETWEEN_LOCATIONS, false));
		}
		return filterData;
	}

	private void tryToInsertOrUpdateWarehouseDocumentAndCloseView() {
		if (tryToInsertOrUpdateWarehouseDocumentAndReturnIfSuccessful()) {
			view.closeView();
		}
	}

	/**
	 * A CheckException is shown as a warning and reported as false; other exceptions are not
	 * caught here.
	 */
	private boolean tryToInsertOrUpdateWarehouseDocumentAndReturnIfSuccessful() {
		try {
			insertOrUpdateWarehouseDocument();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		return false;
	}

	private void insertOrUpdateWarehouseDocument() throws CheckException {
		// Clearing the id must happen before the service call so an unsaved document reaches it
		// without one.
		resetIdIfNeeded();
		// The service validates first and throws CheckException when the document fails its
		// checks.
		getEjbProxy().getWarehouseDocument().checkAndInsertOrUpdateSDokument(getProxy().getMarinaProxy(), sDokument);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent().setEntity(sDokument));
	}

	private void resetIdIfNeeded() {
		if (insertOperation) {
			sDokument.setIdDokument(null);
		}
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// Both picking an existing owner and saving a new one end in doActionOnOwnerSelect.
		ownerManagerPresenter = view.showOwnerView(new Kupci(), new Kupci());
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Routes by the clicked table's bean class; the first matching branch wins and a click
		// with no row selected is ignored.
		if (event.getSelectedBean() == null) {
			return;
		} else if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(Nndelavc.class)) {
			doActionOnWorkerSelect((Nndelavc) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(VSPromet.class)) {
			doActionOnWarehouseTrafficSelect((VSPromet) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderSelect((VMDeNa) event.getSelectedBean());
		} else if (event.getTargetClass().isAssignableFrom(VSLokacije.class)) {
			doActionOnWarehouseSelect((VSLokacije) event.getSelectedBean());
		}
	}

	private void doActionOnOwnerSelect(Kupci owner) {
		// The owner's id becomes the document's supplier and the owner dialog closes.
		sDokument.setDobavitelj(owner.getId());
		setSupplierNameFromOwner(owner);
		ownerManagerPresenter.getView().closeView();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnOwnerSelect(event.getKupci());
	}

	@Subscribe
	public void handleEvent(WorkerEvents.ShowWorkerSearchViewEvent event) {
		workerSearchPresenter = view.showWorkerSearchView(new Nndelavc());
	}

	private void doActionOnWorkerSelect(Nndelavc worker) {
		// The recipient is stored as the worker's description text, not as an id.
		view.setPrejemnikFieldValue(worker.getOpis());
		workerSearchPresenter.getView().closeView();
	}

	private void doActionOnWarehouseTrafficSelect(VSPromet promet) {
		// Lines reload from the database by id and open for editing only while the document can
		// still be edited.
		if (isEditPossible() && (insertOperation || sDokument.isOpen())) {
			SPromet sPromet = getEjbProxy().getUtils().findEntity(SPromet.class, promet.getIdPromet());
			showIssueOrReceiptTrafficFormView(sPromet);
		}
	}

	private void doActionOnWorkOrderSelect(VMDeNa workOrder) {
		// A work order picked from a search opened for any other action is ignored.
		if (Objects.nonNull(workOrderSearchCallerEvent) && workOrderSearchCallerEvent.getClass().isAssignableFrom(WarehouseEvents.MoveToWorkOrderIssueEvent.class)) {
			doActionOnWorkOrderSelectForMoveToWorkOrderIssue(workOrder);
		}
	}

	private void doActionOnWorkOrderSelectForMoveToWorkOrderIssue(VMDeNa workOrder) {
		// The id is held until the date form answers through DateInsertedEvent, which defaults to
		// the database's current date.
		selectedWorkOrderId = workOrder.getIdDn();
		workOrderSearchPresenter.getWorkOrderSearchWithoutTabsView().closeView();
		view.showSimpleDateInsertFormView(RECEIPT_MOVE_TO_WORK_ORDER_ISSUE_DATE_ID, getProxy().getTranslation("MOVE_TO_BILL_OF_ISSUE"),
				getProxy().getTranslation("ISSUE_DATE"), getEjbProxy().getUtils().getCurrentDBLocalDate());
	}

	private void doActionOnWarehouseSelect(VSLokacije warehouse) {
		// The target is set and saved in one step; on success the form closes and the message
		// names the source and target locations.
		warehouseSearchPresenter.getWarehouseSearchView().closeView();
		sDokument.setIdLokacijaTo(warehouse.getIdLokacija());
		if (tryToInsertOrUpdateWarehouseDocumentAndReturnIfSuccessful()) {
			view.closeView();
			view.showInfo(getMessageForSuccessfulTransferBetweenWarehouses());
		}
	}

	private String getMessageForSuccessfulTransferBetweenWarehouses() {
		SLokacije warehouseFrom = getEjbProxy().getUtils().findEntity(SLokacije.class, sDokument.getIdLokacija());
		SLokacije warehouseTo = getEjbProxy().getUtils().findEntity(SLokacije.class, sDokument.getIdLokacijaTo());
		return getProxy().getTranslation("TRANSFER_BETWEEN_WAREHOUSES_SUCCESSFULLY_COMPLETED", warehouseFrom.getNaziv(), warehouseTo.getNaziv());
	}

	@Subscribe
	public void handleEvent(DateInsertedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), RECEIPT_MOVE_TO_WORK_ORDER_ISSUE_DATE_ID)) {
			// Other date forms share the event and are ignored by this id check.
			moveReceiptToWorkOrderIssueAndOpenForm(event.getDate());
		}
	}

	private void moveReceiptToWorkOrderIssueAndOpenForm(LocalDate date) {
		try {
			// The service builds an issue on the chosen work order from this receipt at the given
			// date; this form closes and the returned issue opens in a new form. On failure a
			// warning shows and this form stays open.
			SDokument issue = getEjbProxy().getWarehouseDocument().moveReceiptToWorkOrderIssue(getMarinaProxy(), sDokument.getIdDokument(), selectedWorkOrderId, date);
			view.closeView();
			view.showWarehouseDocumentFormView(issue);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseTrafficEvent event) {
		// Opens an empty line tied to this document for the user to fill.
		showIssueOrReceiptTrafficFormView(createNewWarehouseTraffic());
	}

	private SPromet createNewWarehouseTraffic() {
		SPromet sPromet = new SPromet();
		sPromet.setIdDokument(sDokument.getIdDokument());
		return sPromet;
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficWriteToDBSuccessEvent event) {
		// The totals are refreshed here before the event is forwarded to the global bus for
		// listeners outside this form.
		refreshWarehouseTrafficTableAndTotalPrices();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficDeleteFromDBSuccessEvent event) {
		refreshWarehouseTrafficTableAndTotalPrices();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.CancelWarehouseDocumentEvent event) {
		view.closeView();
		// The copy is built from the stored record, not from unsaved edits. It gets no id, refDok
		// pointing at the original and an empty note, and is then shown in the cancel form.
		SDokument dokumentOrg = getEjbProxy().getUtils().findEntity(SDokument.class, sDokument.getIdDokument());
		SDokument dokument = new SDokument(dokumentOrg);
		dokument.setIdDokument(null);
		dokument.setRefDok(sDokument.getIdDokument());
		dokument.setOpomba(null);
		view.showCancelWarehouseDocumentView(dokument);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ReopenWarehouseDocumentEvent event) {
		view.closeView();
		// Reopening goes by id alone; the event afterwards carries this in-memory document without
		// reloading it.
		getEjbProxy().getWarehouseDocument().reopenWarehouseDocument(getMarinaProxy(), sDokument.getIdDokument());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent().setEntity(sDokument));
	}
}
