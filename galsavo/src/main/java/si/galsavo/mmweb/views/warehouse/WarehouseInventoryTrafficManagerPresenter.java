/*
 * Extends the inventory traffic search with editing and finishing of one inventory. It loads the
 * SInventura named by the filter's idInventura, adds the finish button and, while the inventory is
 * open, makes the table editable. A row edit of inventoryAmount or kolicina is saved as that row's
 * inventory difference, and the table is searched again. Finishing asks for confirmation, then
 * calls the service, closes the window, posts an update event on the global bus and opens batch
 * printing.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.entities.VSInvPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class WarehouseInventoryTrafficManagerPresenter extends WarehouseInventoryTrafficSearchPresenter {

	/**
	 * Tags the confirmation dialog so the dialog handler reacts only to answers to this question.
	 */
	private static final String FINISH_INVENTORY_SENDER_ID = "FINISH_INVENTORY_SENDER_ID";
	/**
	 * Kept alongside the superclass's reference to reach the manager-only view methods.
	 */
	private WarehouseInventoryTrafficManagerView view;
	private SInventura sInventura;
	
	public WarehouseInventoryTrafficManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseInventoryTrafficManagerView view, VSInvPromet invPrometFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, invPrometFilterData);
		this.view = view;
		// By this point super has already built the form and the table and run the first search.
		// init below relies on both this entity and that table.
		sInventura = getEjbProxy().getUtils().findEntity(SInventura.class, invPrometFilterData.getIdInventura());
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsVisibility();
		if (sInventura.getInventoryStatus().isOpen()) {
			getWarehouseInventoryTrafficTablePresenter().getView().makeTableEditable(null);			
		}
	}
	
	private void setFieldsVisibility() {
		view.setFinishInventoryButtonVisible(sInventura.getInventoryStatus().isOpen());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "inventoryAmount")) {
			doActionOnInventoryAmountFieldValueChange(event.getItemID());
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			doActionOnInventoryDifferenceFieldValueChange(event.getItemID());
		}
	}

	private void doActionOnInventoryAmountFieldValueChange(Object itemId) {
		VSInvPromet invPromet = getWarehouseInventoryTrafficTablePresenter().getView().getBeanFromItemId(itemId);
		// If the view returns no bean for the item id, nothing is written or refreshed.
		if (Objects.nonNull(invPromet)) {
			// Computed by NumberUtils.subtract with zaloga first and inventoryAmount second.
			BigDecimal inventoryDifference = NumberUtils.subtract(invPromet.getZaloga(), invPromet.getInventoryAmount());
			updateInventoryDifferenceAndRefresh(invPromet.getIdInvPromet(), inventoryDifference);
		}
	}

	private void doActionOnInventoryDifferenceFieldValueChange(Object itemId) {
		VSInvPromet invPromet = getWarehouseInventoryTrafficTablePresenter().getView().getBeanFromItemId(itemId);
		if (Objects.nonNull(invPromet)) {
			// Here the edited kolicina is itself the difference and is stored unchanged.
			updateInventoryDifferenceAndRefresh(invPromet.getIdInvPromet(), invPromet.getKolicina());
		}
	}
	
	private void updateInventoryDifferenceAndRefresh(Long idInvPromet, BigDecimal inventoryDifference) {
		getEjbProxy().getWarehouseInventory().updateSInvPrometInventoryDifference(getMarinaProxy(),
				idInvPromet, inventoryDifference);
		// Re-queries so the row shows the stored value. It calls search rather than
		// goToFirstPageAndSearch.
		getWarehouseInventoryTrafficTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.FinishInventoryEvent event) {
		// This only asks the question; the work runs when the answer comes back carrying the same
		// sender id.
		view.showQuestion(FINISH_INVENTORY_SENDER_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_FINISH_INVENTORY"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other dialogs and any answer other than yes are ignored.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), FINISH_INVENTORY_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnFinishInventoryConfirmation();
		}
	}
	
	private void doActionOnFinishInventoryConfirmation() {
		// Can return null, which is reported with an info message after the print form has been
		// opened.
		SDokument inventoryIssue = getEjbProxy().getWarehouseInventory().finishInventory(getMarinaProxy(), sInventura.getIdInventura());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// Posted after the window closes. setInsert(false) marks the event as concerning an
		// existing inventory.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseInventoryWriteToDBSuccessEvent().setEntity(sInventura).setInsert(false));
		showBatchPrintFormViewForInventory();
		if (Objects.isNull(inventoryIssue)) {
			view.showInfo(getProxy().getTranslation("ISSUING_DOCUMENT_WAS_NOT_CREATED_BECAUSE_THERE_WAS_NO_INVENTORY_DISCREPANCY"));
		}
	}
	
	private void showBatchPrintFormViewForInventory() {
		view.showBatchPrintFormView(getBatchPrintForInventory());
	}

	private BatchPrint getBatchPrintForInventory() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.INVENTURA.getCode());
		// Converts the INVENTURA module's filter with String.valueOf and appends the inventory id
		// directly, with no separator.
		batchPrint.setReportFilter(new StringBuilder(String.valueOf(PrintModuli.PrintModuleId.INVENTURA.getFilter())).append(sInventura.getIdInventura()).toString());
		batchPrint.setId(sInventura.getIdInventura());
		return batchPrint;
	}
	
}
