/*
 * Drives a work order search screen that also offers insert, insert-from-template and edit
 * buttons. It relies on the inherited search presenter for the filter, the result table and tab
 * state, and adds handlers for button events, table clicks, tab changes, successful saves and
 * closing. The remembered table selection feeds both the edit button's enabled state and the edit
 * action. When the filter marks a selection procedure, a click or a save posts the chosen work
 * order to the global bus and closes the screen instead of opening a form.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WorkOrderManagerPresenter extends WorkOrderSearchPresenter {

	private WorkOrderManagerView view;

	/**
	 * The last row clicked in the result table. It is null when nothing valid is selected.
	 */
	private VMDeNa selectedMDeNa;

	public WorkOrderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderManagerView view, VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mDeNaFilterData);
		this.view = view;
		// Runs last in the constructor, because it needs the view field set just above.
		init();
	}

	private void init() {
		// The view creates its buttons here, so the button setters that follow must not run before
		// it.
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		boolean isWorkOrderInsertAvailable = getProxy().isMarinaMaster()
				&& getCurrentTabWorkOrderStatus() == NnstatdnType.OPEN
				|| getCurrentTabWorkOrderStatus() == NnstatdnType.ORDER
				|| getCurrentTabWorkOrderStatus() == NnstatdnType.INTERNAL_OPEN;
		view.setInsertWorkOrderButtonEnabled(isWorkOrderInsertAvailable);
		view.setInsertWorkOrderFromTemplateButtonEnabled(isWorkOrderInsertAvailable);
		// The edit event handler dereferences selectedMDeNa, and this keeps the edit button
		// enabled only while a row is selected.
		view.setEditWorkOrderButtonEnabled(getProxy().isMarinaMaster() && selectedMDeNa != null);
	}

	private void setFieldsVisibility() {
		boolean insertWorkOrderOptionVisible = isInsertWorkOrderOptionVisible();
		view.setInsertWorkOrderButtonVisible(insertWorkOrderOptionVisible);
		view.setInsertWorkOrderFromTemplateButtonVisible(insertWorkOrderOptionVisible);
		view.setEditWorkOrderButtonVisible(getProxy().isMarinaMaster());
	}

	private boolean isInsertWorkOrderOptionVisible() {
		// In asset mode, insert shows only when the filter names an asset and the user passes the
		// edit-right check. In other modes the check alone decides.
		if (getMDeNaFilterData().getWorkOrderMode().isAsset()) {
			if (Objects.nonNull(getMDeNaFilterData().getIdAsset()) && isMarinaMasterWithEditRight()) {
				return true;
			}
			return false;
		} else {
			return isMarinaMasterWithEditRight();
		}
	}

	private boolean isMarinaMasterWithEditRight() {
		if (getProxy().isMarinaMaster()
				&& getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER)) {
			return true;
		}
		return false;
	}

	/**
	 * Opens an insert form prefilled from the filter when the last search found nothing, whether
	 * null or empty.
	 */
	public void showWorkOrderInsertFormOnEmptyResults() {
		if (Utils.isNullOrEmpty(getWorkOrderTablePresenter().getLastResultList())) {
			view.showWorkOrderFormView(getMDeNaFromFilterData());
		}
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderEvent event) {
		view.showWorkOrderFormView(getMDeNaFromFilterData());
	}

	private MDeNa getMDeNaFromFilterData() {
		// A fresh, unsaved work order that starts with the filter's status, owner, vessel and
		// asset.
		MDeNa mDeNa = new MDeNa();
		mDeNa.setStatus(getMDeNaFilterData().getStatus());
		mDeNa.setIdLastnika(getMDeNaFilterData().getIdLastnika());
		mDeNa.setIdPlovila(getMDeNaFilterData().getIdPlovila());
		mDeNa.setIdAsset(getMDeNaFilterData().getIdAsset());
		return mDeNa;
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.EditWorkOrderEvent event) {
		showWorkOrderFormView(selectedMDeNa.getIdDn());
	}

	public void showWorkOrderForm(Long idDn) {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, idDn);
		view.showWorkOrderFormView(mDeNa);
	}

	private void showWorkOrderFormView(Long idDn) {
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, idDn);
		view.showWorkOrderFormView(mDeNa);
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		// Searches again from the first page so the saved order appears. In a selection procedure
		// the saved entity is handed back to the caller.
		getWorkOrderTablePresenter().goToFirstPageAndSearch();
		if (getMDeNaFilterData().isSelectionProcedure()) {
			notifyParentAboutWorkOrderSelectionAndCloseView(event.getEntity());
		}
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true when the table's target class is VMDeNa or a supertype of it.
		// Any other click clears the selection.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			selectedMDeNa = (VMDeNa) event.getSelectedBean();
		} else {
			selectedMDeNa = null;
		}
		String propertyId = event.getPropertyID() == null ? null : event.getPropertyID().toString();
		doActionOnSelectedWorkOrder(selectedMDeNa, propertyId);
	}

	private void doActionOnSelectedWorkOrder(VMDeNa workOrder, String propertyId) {
		// Runs before the null check, so clearing the selection also disables the edit button.
		setFieldsEnabledOrDisabled();
		if (Objects.isNull(workOrder)) {
			return;
		}

		if (getMDeNaFilterData().isSelectionProcedure()) {
			// Loads the full MDeNa by id, because the table row is only a VMDeNa.
			MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, workOrder.getIdDn());
			notifyParentAboutWorkOrderSelectionAndCloseView(mDeNa);
		} else if (StringUtils.areTrimmedStrEql(propertyId, "offerStevilka")
				&& Objects.nonNull(workOrder.getIdPredracun())) {
			showWorkOrderFormView(workOrder.getIdPredracun());
		} else {
			showWorkOrderFormView(workOrder.getIdDn());
		}
	}

	private void notifyParentAboutWorkOrderSelectionAndCloseView(MDeNa mDeNa) {
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderSelectionSuccessEvent().setEntity(mDeNa));
		view.closeView();
	}

	@Override
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		super.handleEvent(event);
		// Button states follow the current tab's status, but are set only once the view reports it
		// is initialized.
		if (isViewInitialized()) {
			setFieldsEnabledOrDisabled();
		}
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderFromTemplateEvent event) {
		// The create form is for picking a template, so with no active templates the plain insert
		// form opens instead.
		if (getEjbProxy().getWorkOrderTemplate().countAllActiveWorkOrderTemplates() > 0L) {
			view.showWorkOrderCreateFormView(getMDeNaFromFilterData());
		} else {
			view.showWorkOrderFormView(getMDeNaFromFilterData());
		}
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderManagerViewCloseEvent event) {
		if (Objects.nonNull(getMDeNaFilterData().getIdWebCall())) {
			// A screen opened by a web call completes that call before the close event is passed
			// on to the global bus.
			getEjbProxy().getWebcall().completeWebcall(getMDeNaFilterData().getIdWebCall());
		}
		getGlobalEventBus().post(event);
	}

}
