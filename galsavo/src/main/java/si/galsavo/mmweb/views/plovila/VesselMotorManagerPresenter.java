/*
 * Presents a table of VPlovilaMotor rows for one filter and opens the motor form for insert or
 * edit. init builds and searches the table, adds the buttons, then sets their enabled state.
 * Selection changes, insert events and edit events all end in showVesselMotorFormView. Write and
 * delete success events reload the table from its first page before being re-posted on the global
 * bus.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselMotorEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselMotorManagerPresenter extends BasePresenter {

	private VesselMotorManagerView view;

	private VPlovilaMotor plovilaMotorFilterData;
	
	private VesselMotorTablePresenter vesselMotorTablePresenter;
	
	/**
	 * Null when nothing is selected. The edit button is enabled only while it is non-null, and the
	 * edit path reads its id.
	 */
	private VPlovilaMotor selectedPlovilaMotor;

	public VesselMotorManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselMotorManagerView view,
			VPlovilaMotor plovilaMotorFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilaMotorFilterData = plovilaMotorFilterData;
		
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MOTOR_NP"));
		vesselMotorTablePresenter = view.addVesselMotorTable(getProxy(), getClass(), plovilaMotorFilterData);
		vesselMotorTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		// No row is selected yet, so edit starts disabled while insert is enabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselMotorButtonEnabled(true);
		view.setEditVesselMotorButtonEnabled(selectedPlovilaMotor != null);
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.InsertVesselMotorEvent event) {
		// A new PlovilaMotor has a null id, so the form presenter opens in insert mode with delete
		// disabled. The filter's getIdPlovila value is copied into the new motor.
		PlovilaMotor plovilaMotor = new PlovilaMotor();
		plovilaMotor.setIdPlovila(plovilaMotorFilterData.getIdPlovila());
		view.showVesselMotorFormView(plovilaMotor);
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.EditVesselMotorEvent event) {
		showVesselMotorFormViewFromSelectedObject();
	}
	
	private void showVesselMotorFormViewFromSelectedObject() {
		// Table rows are VPlovilaMotor beans, but the form edits a PlovilaMotor loaded fresh by
		// getIdPlovilaMotor; a selection must exist.
		PlovilaMotor plovilaMotor = getEjbProxy().getUtils().findEntity(PlovilaMotor.class, selectedPlovilaMotor.getIdPlovilaMotor());
		view.showVesselMotorFormView(plovilaMotor);
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.VesselMotorWriteToDBSuccessEvent event) {
		vesselMotorTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VesselMotorEvents.VesselMotorDeleteFromDBSuccessEvent event) {
		vesselMotorTablePresenter.goToFirstPageAndSearch();
		// The deleted row cannot stay selected, so the selection is dropped and the edit button
		// disabled.
		selectedPlovilaMotor = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is VPlovilaMotor or one of its supertypes;
		// anything else, or a null bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlovilaMotor.class)) {
			selectedPlovilaMotor = (VPlovilaMotor) event.getSelectedBean();
		} else {
			selectedPlovilaMotor = null;
		}
		setFieldsEnabledOrDisabled();
		
		// Selecting a row opens the form directly, without pressing edit.
		if (selectedPlovilaMotor != null) {
			showVesselMotorFormViewFromSelectedObject();
		}
	}
}
