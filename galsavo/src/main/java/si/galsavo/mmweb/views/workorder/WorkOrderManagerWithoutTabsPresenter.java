/*
 * Runs the work order manager screen on top of the inherited search presenter, adding insert and
 * edit actions and click handling on the work order table. The constructor loads the company id,
 * then init() sets the insert and edit buttons from rights, the filter data and the current
 * selection. A left click stores the selected VMDeNa row, opens its form and refreshes the edit
 * button. A right click opens offer quick options or vessel or owner info. Write-success events
 * for work orders and services re-run the table search.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class WorkOrderManagerWithoutTabsPresenter extends WorkOrderSearchWithoutTabsPresenter {
	
	private WorkOrderManagerWithoutTabsView view;
	/**
	 * Row from the last left click; reset to null when the click carried no VMDeNa bean, which
	 * disables the edit button.
	 */
	private VMDeNa selectedMDeNa;
	/**
	 * Read once in the constructor and never changed; when null the insert button stays hidden and
	 * new work orders get a null idLastnika.
	 */
	private Long companyId;
	
	public WorkOrderManagerWithoutTabsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderManagerWithoutTabsView view,
			VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, mDeNaFilterData);
		this.view = view;
		// Set before init(), because isInsertWorkOrderPossible() reads companyId while deciding
		// whether the insert button is visible.
		this.companyId = getEjbProxy().getKupci().getCompanyId(getMarinaProxy());
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkOrderButtonEnabled(true);
		// Edit works on the stored row, so it is enabled only while a row is selected.
		view.setEditWorkOrderButtonEnabled(Objects.nonNull(selectedMDeNa));
	}
	
	private void setFieldsVisibility() {
		view.setInsertWorkOrderButtonVisible(isInsertWorkOrderPossible());
	}

	private boolean isInsertWorkOrderPossible() {
		// All four must hold: marina master, EDIT_WORK_ORDER right, a known company id, and a
		// filter whose work order type is a work order.
		if(getProxy().isMarinaMaster() && getProxy().doesUserHaveRight(RightsPravica.EDIT_WORK_ORDER) 
				&& Objects.nonNull(companyId) && getMDeNaFilterData().getWorkOrderType().isWorkOrder()) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// Context options open only for work-order mode and type when the filter has no known
		// owner.
		if(!getMDeNaFilterData().isOwnerKnown() && getMDeNaFilterData().getWorkOrderMode().isWorkOrder()
				&& getMDeNaFilterData().getWorkOrderType().isWorkOrder()) {
			view.showContextClickOptionsView();
		}
	}	

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.WORK_ORDER_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.InsertWorkOrderEvent event) {
		view.showWorkOrderFormView(getNewWorkOrder());
	}

	private MDeNa getNewWorkOrder() {
		// Only type, OPEN status and owner are preset; the form opened by the insert handler fills
		// in the rest.
		MDeNa workOrder = new MDeNa();
		workOrder.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrder.setStatus(NnstatdnType.OPEN.getCode());
		workOrder.setIdLastnika(companyId);
		return workOrder;
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.EditWorkOrderEvent event) {
		showWorkOrderFormView(selectedMDeNa.getIdDn());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.WorkOrderWriteToDBSuccessEvent event) {
		// The saved entry may now fall inside or outside the current filter, so the table search
		// runs again.
		getWorkOrderTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		getWorkOrderTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Any other click, or a click with no bean, clears the selection rather than keeping the
		// old row.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			selectedMDeNa = (VMDeNa) event.getSelectedBean();
		}else {
			selectedMDeNa = null;
		}
		String propertyId = event.getPropertyID() == null ? null : event.getPropertyID().toString();
		showViewBasedOnSelectedWorkOrderAndPropertyId(selectedMDeNa, propertyId);
		// Runs after the form is opened so the edit button follows the new selection, including a
		// cleared one.
		setFieldsEnabledOrDisabled();
	}
	
	private void showViewBasedOnSelectedWorkOrderAndPropertyId(VMDeNa workOrder, String propertyId) {
		if(Objects.isNull(workOrder)) {
			return;
		}		
		// Clicking the offerStevilka cell of a row whose getIdPredracun() is 42 opens MDeNa 42;
		// any other cell, or a null getIdPredracun(), opens the row's own getIdDn().
		if(StringUtils.areTrimmedStrEql(propertyId, "offerStevilka") && Objects.nonNull(workOrder.getIdPredracun())) {
			showWorkOrderFormView(workOrder.getIdPredracun());
		}else {
			showWorkOrderFormView(workOrder.getIdDn());
		}
	}	

	private void showWorkOrderFormView(Long idDn) {
		// The table row is a VMDeNa, so the MDeNa entity is loaded by id before it is given to the
		// form.
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, idDn);
		view.showWorkOrderFormView(mDeNa);
	}	

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderRightClickSelection(((VMDeNa) event.getSelectedBean()));
		}
	}
	
	private void doActionOnWorkOrderRightClickSelection(VMDeNa workOrder) {
		// Offers get quick options on the loaded MDeNa; other rows get vessel or owner info
		// instead.
		if(workOrder.getWorkOrderType().isOffer()) {
			MDeNa offer = getEjbProxy().getUtils().findEntity(MDeNa.class, workOrder.getIdDn());
			view.showOfferQuickOptionsView(offer);
		}else {
			showVesselOrOwnerInfoViewFromWorkOrder(workOrder);
		}
	}	
	
	private void showVesselOrOwnerInfoViewFromWorkOrder(VMDeNa workOrder) {
		// A known boat takes precedence over a known owner; when neither is known nothing is
		// shown.
		if(workOrder.isBoatKnown()) {
			view.showVesselOwnerInfoView(workOrder.getIdPlovila());
		}else if(workOrder.isOwnerKnown()) {
			view.showOwnerInfoView(workOrder.getIdLastnika());
		}
	}
}
