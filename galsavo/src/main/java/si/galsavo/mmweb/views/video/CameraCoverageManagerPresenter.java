/*
 * Extends the coverage search screen with insert and edit actions. The search superclass builds
 * the filter form and table and runs the first search in its constructor. This constructor then
 * adds the buttons through initView and sets their enabled state. Selecting a table row stores it,
 * enables edit and opens the form for a freshly loaded entity. Insert opens the form for a new
 * entity prefilled from the filter. The save and delete success events each trigger a new table
 * search.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CameraCoverageManagerPresenter extends CameraCoverageSearchPresenter {

	private CameraCoverageManagerView view;
	/**
	 * Row last chosen in the table, or null when nothing is selected or the selection is not a
	 * VCameraCoverage. The edit button is enabled only when this is set.
	 */
	private VCameraCoverage selectedCameraCoverage;

	public CameraCoverageManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CameraCoverageManagerView view, VCameraCoverage cameraCoverageFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, cameraCoverageFilterData);
		this.view = view;

		// Runs after the superclass constructor, which has already added the table whose
		// navigation bar initView places the buttons into.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertCameraCoverageButtonEnabled(true);
		view.setEditCameraCoverageButtonEnabled(selectedCameraCoverage != null);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.InsertCameraCoverageEvent event) {
		// Starts the new entity from the current filter values for camera, privez and preset, so
		// the user does not re-enter them.
		CameraCoverage cameraCoverage = new CameraCoverage();
		cameraCoverage.setIdCamera(getCameraCoverageFilterData().getIdCamera());
		cameraCoverage.setIdPrivez(getCameraCoverageFilterData().getIdPrivez());
		cameraCoverage.setCameraPreset(getCameraCoverageFilterData().getCameraPreset());
		
		view.showCameraCoverageFormView(cameraCoverage);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.EditCameraCoverageEvent event) {
		showCameraCoverageFormViewFromSelectedObject();
	}

	private void showCameraCoverageFormViewFromSelectedObject() {
		// Reloads the entity by the selected row's id, because the form needs a CameraCoverage,
		// not the VCameraCoverage row. This relies on a selection existing: edit is enabled only
		// then, and the selection handler checks for null.
		CameraCoverage cameraObject = getEjbProxy().getUtils().findEntity(CameraCoverage.class, selectedCameraCoverage.getId());
		view.showCameraCoverageFormView(cameraObject);
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.CameraCoverageWriteToDBSuccessEvent event) {
		getCameraCoverageTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(VideoEvents.CameraCoverageDeleteFromDBSuccessEvent event) {
		getCameraCoverageTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is called on the target class, so this holds when VCameraCoverage is
		// that class or a subtype of it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VCameraCoverage.class)) {
			this.selectedCameraCoverage = ((VCameraCoverage) event.getSelectedBean());
		} else {
			this.selectedCameraCoverage = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form at once, without waiting for the edit button.
		if(selectedCameraCoverage != null) {
			showCameraCoverageFormViewFromSelectedObject();
		}
	}
}
