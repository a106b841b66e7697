/*
 * Runs the window listing the vessel orders that match a filter object. It defaults the filter to
 * active entries, creates the table, runs its first search, then adds insert and edit buttons. The
 * same filter object goes to the table presenter, so changes to it show on the next search. Row
 * selection and the edit button open the form for the selected order, reloaded as a full entity.
 * Save and delete success events refresh the table from the first page and are passed on to the
 * global bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselOrderManagerPresenter extends BasePresenter {
	
	private VesselOrderManagerView view;
	private VPlovilaOrder plovilaOrderFilterData;
	private VesselOrderTablePresenter vesselOrderTablePresenter;
	/**
	 * Row picked in the table, or null; it enables the edit button and supplies the id loaded for
	 * editing.
	 */
	private VPlovilaOrder selectedPlovilaOrder;
	
	public VesselOrderManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselOrderManagerView view, VPlovilaOrder plovilaOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilaOrderFilterData = plovilaOrderFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("COMPLIMENTARY"));
		// Must run before the table is created and searched so the first search already filters on
		// akt.
		setDefaultFilterValues();
		vesselOrderTablePresenter = view.addVesselOrderTable(getProxy(), plovilaOrderFilterData);
		vesselOrderTablePresenter.goToFirstPageAndSearch();
		// The buttons are created here, so setFieldsEnabledOrDisabled has to come after this call.
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(plovilaOrderFilterData.getAkt())){
			plovilaOrderFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}

	private void setFieldsEnabledOrDisabled(){
		view.setInsertVesselOrderButtonEnabled(true);
		view.setEditVesselOrderButtonEnabled(selectedPlovilaOrder != null);
	}

	
	@Subscribe
	public void handleEvent(VesselOrderEvents.InsertVesselOrderEvent event) {
		PlovilaOrder plovilaOrder = new PlovilaOrder();
		// A new order is tied to the vessel id held in the filter.
		plovilaOrder.setIdPlovila(plovilaOrderFilterData.getIdPlovila());
		view.showVesselOrderFormView(plovilaOrder);
	}
	
	@Subscribe
	public void handleEvent(VesselOrderEvents.EditVesselOrderEvent event) {
		showVesselOrderFormViewFromSelectedObject();
	}
	
	private void showVesselOrderFormViewFromSelectedObject() {
		// The table row is a VPlovilaOrder; the editable PlovilaOrder is loaded by its
		// idPlovilaOrder.
		PlovilaOrder plovilaOrder = getEjbProxy().getUtils().findEntity(PlovilaOrder.class, selectedPlovilaOrder.getIdPlovilaOrder());
		view.showVesselOrderFormView(plovilaOrder);
	}
	
	@Subscribe
	public void handleEvent(VesselOrderEvents.VesselOrderWriteToDBSuccessEvent event) {
		vesselOrderTablePresenter.goToFirstPageAndSearch();		
		this.getGlobalEventBus().post(event);
	}
		
	@Subscribe
	public void handleEvent(VesselOrderEvents.VesselOrderDeleteFromDBSuccessEvent event) {
		vesselOrderTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be picked, so the selection is cleared and the edit button
		// disabled.
		selectedPlovilaOrder = null;
		setFieldsEnabledOrDisabled();
		// Outward, a delete is reported as a write success event with no entity set.
		this.getGlobalEventBus().post(new VesselOrderEvents.VesselOrderWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Takes the bean only when the event's target class is VPlovilaOrder or a supertype of it;
		// any other selection, or none, clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovilaOrder.class)){
			selectedPlovilaOrder = (VPlovilaOrder) event.getSelectedBean();
		}
		else{
			selectedPlovilaOrder = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedPlovilaOrder != null){
			showVesselOrderFormViewFromSelectedObject();
		}		
	}

}
