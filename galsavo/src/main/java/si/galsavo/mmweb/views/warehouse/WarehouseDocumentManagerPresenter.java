/*
 * Drives the manager screen for warehouse issue or receipt documents on top of the inherited
 * filter-and-table search. It adds insert and edit buttons, opens the document form for new,
 * selected or edited documents, and offers shortcut creation from a context click. The superclass
 * constructor runs first and builds the filter form and the document table, so the initView call
 * here can attach the buttons to that table. Table selection events set selectedDokument, which
 * controls the edit button and feeds the edit form. After a save or cancel the table search is
 * re-run, and save events are re-posted on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseDocumentManagerPresenter extends WarehouseDocumentSearchPresenter {

	/**
	 * Kept next to the superclass's view field because only this type exposes the manager's button
	 * and dialog methods.
	 */
	private WarehouseDocumentManagerView view;
	/**
	 * Current table row. It is null when nothing, or a bean that is not a VSDokument, is selected,
	 * and the edit path reads its id.
	 */
	private VSDokument selectedDokument;

	public WarehouseDocumentManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseDocumentManagerView view,
			VSDokument dokumentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, dokumentFilterData);
		this.view = view;
		// Runs only after the superclass constructor has finished its own init, so the document
		// table already exists when initView places the buttons.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseDocumentButtonEnabled(true);
		// Edit needs a selected row; insert is always enabled and is limited only through its
		// visibility.
		view.setEditWarehouseDocumentButtonEnabled(Objects.nonNull(selectedDokument));
	}

	private void setFieldsVisibility() {
		view.setInsertWarehouseDocumentButtonVisible(isInsertPossible());
		view.setEditWarehouseDocumentButtonVisible(true);
	}

	/**
	 * A filter bound to a work order (delNalog neither empty nor zero) allows insert only for
	 * users holding EDIT_WORK_ORDER; with delNalog empty or 0 the button is shown for every user.
	 */
	private boolean isInsertPossible() {
		if (NumberUtils.isNotEmptyOrZero(getWarehouseDocumentFilterData().getDelNalog())) {
			return getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER);
		}
		return true;
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// Context options are offered only when the filter is not tied to a known work order.
		if (!getWarehouseDocumentFilterData().isWorkOrderKnown()) {
			view.showContextClickOptionsView();
		}
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Issue filters map to the issue manager view and every other filter to the receipt
		// manager view; the shortcut also takes the current caption.
		MarinaViewType marinaViewType = getWarehouseDocumentFilterData().isIssue() ? MarinaViewType.WAREHOUSE_ISSUE_MANAGER_VIEW
				: MarinaViewType.WAREHOUSE_RECEIPT_MANAGER_VIEW;
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), marinaViewType,
				getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseDocumentEvent event) {
		// The new document takes its work order, type and location from the filter. prenos becomes
		// 1 when getPrimitiveFromBoolean returns true for the transfer flag, otherwise it stays
		// null.
		SDokument sDokument = new SDokument();
		sDokument.setDelNalog(getWarehouseDocumentFilterData().getDelNalog());
		sDokument.setTip(getWarehouseDocumentFilterData().getTip());
		sDokument.setIdLokacija(getWarehouseDocumentFilterData().getIdLokacija());
		sDokument.setPrenos(Utils.getPrimitiveFromBoolean(getWarehouseDocumentFilterData().getTransfer()) ? 1 : null);
		view.showWarehouseDocumentFormView(sDokument);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseDocumentEvent event) {
		showIssueFormViewFromSelectedObject();
	}

	private void showIssueFormViewFromSelectedObject() {
		// Reloads the full SDokument by id instead of passing on the table's VSDokument row.
		// selectedDokument must be non-null here, and the disabled edit button guards against a
		// missing selection.
		SDokument sDokument = getEjbProxy().getUtils().findEntity(SDokument.class, selectedDokument.getIdDokument());
		view.showWarehouseDocumentFormView(sDokument);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent event) {
		// Refresh the list so the saved document shows up, then forward the event so listeners on
		// the global bus also receive it.
		getWarehouseDocumentTablePresenter().search();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficWriteToDBSuccessEvent event) {
		// Traffic changes are only forwarded; the document list is not re-queried.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficDeleteFromDBSuccessEvent event) {
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection or any other bean type clears the selection.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VSDokument.class)) {
			selectedDokument = (VSDokument) event.getSelectedBean();
		} else {
			selectedDokument = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form at once, the same as pressing edit.
		if (Objects.nonNull(selectedDokument)) {
			showIssueFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSDokument.class)) {
			doActionOnDocumentRightClickSelection((VSDokument) event.getSelectedBean());
		}
	}

	private void doActionOnDocumentRightClickSelection(VSDokument dokument) {
		view.showDocumentClickOptionsView(dokument);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.CancelWarehouseDocumentSuccessEvent event) {
		// Cancelled documents are re-queried but, unlike saves, the event is not forwarded to the
		// global bus.
		getWarehouseDocumentTablePresenter().search();
	}
}
