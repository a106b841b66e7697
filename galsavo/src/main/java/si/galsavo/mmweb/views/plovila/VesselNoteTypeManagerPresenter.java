/*
 * Extends the note-type search with insert and edit. The inherited constructor builds the filter
 * form and result table and runs the first search, and then init adds the buttons and sets their
 * state. The presenter tracks the selected note type from table-selection events. Selecting a row,
 * or pressing edit, reloads that entity by id and opens it in a form window. After a delete or a
 * save it returns the table to page one and searches again, and on delete it also clears the
 * selection.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VesselNoteTypeManagerPresenter extends VesselNoteTypeSearchPresenter {

	private VesselNoteTypeManagerView view;
	
	/**
	 * Null when nothing is selected. The edit button is enabled only while this is set.
	 */
	private NplovilabelezkeType selectedPlovilabelezkeType;
	
	public VesselNoteTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, VesselNoteTypeManagerView view, NplovilabelezkeType plovilabelezkeTypeFilterData) {		
		super(globalEventBus, presenterEventBus, proxy, view, plovilabelezkeTypeFilterData);
		this.view = view;
		// Runs after the super constructor, which has already created the table view that initView
		// attaches the buttons to.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertVesselNoteTypeButtonEnabled(true);
		view.setEditVesselNoteTypeButtonEnabled(selectedPlovilabelezkeType != null);
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.InsertVesselNoteTypeEvent event) {
		view.showVesselNoteTypeFormView(new NplovilabelezkeType());
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.EditVesselNoteTypeEvent event) {
		showPlovilabelezkeTypeFormViewFromSelectedObject();
	}
	
	/**
	 * Needs a non-null selection. The entity is fetched again by id rather than taken from the
	 * table row.
	 */
	private void showPlovilabelezkeTypeFormViewFromSelectedObject() {
		NplovilabelezkeType plovilabelezkeType = getEjbProxy().getUtils().findEntity(NplovilabelezkeType.class, selectedPlovilabelezkeType.getId());
		view.showVesselNoteTypeFormView(plovilabelezkeType);
	}
	
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteTypeDeleteFromDBSuccessEvent event) {
		selectedPlovilabelezkeType = null;
		setFieldsEnabledOrDisabled();
		getVesselNoteTypeTablePresenter().goToFirstPageAndSearch();
	}
	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteTypeWriteToDBSuccessEvent event) {
		getVesselNoteTypeTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only when a bean is present and the event's target class is
		// NplovilabelezkeType or one of its supertypes. Any other selection event clears it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NplovilabelezkeType.class)) {
			selectedPlovilabelezkeType = (NplovilabelezkeType) event.getSelectedBean();
		} else {
			selectedPlovilabelezkeType = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedPlovilabelezkeType != null) {
			showPlovilabelezkeTypeFormViewFromSelectedObject();
		}
	}
}
