/*
 * Extends the duplicate check search with insert and edit. The superclass constructor builds the
 * view and table and runs the first search; after that, this presenter adds the buttons and tracks
 * the selected row. Selecting a DuplicateCheck stores it, enables the edit button and opens its
 * form right away with the entity looked up again by ID. Any other selection clears it. A
 * successful save reruns the table search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DuplicateCheckManagerPresenter extends DuplicateCheckSearchPresenter {

	private DuplicateCheckManagerView view;
	/**
	 * Null when nothing valid is selected; the edit button is enabled only while this is set.
	 */
	private DuplicateCheck selectedDuplicateCheck;
	
	public DuplicateCheckManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, DuplicateCheckManagerView view, DuplicateCheck duplicateCheckFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, duplicateCheckFilterData);
		
		this.view = view;
		// Runs after the superclass constructor has added the table, which initView needs to place
		// its buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDuplicateCheckButtonEnabled(true);
		view.setEditDuplicateCheckButtonEnabled(Objects.nonNull(selectedDuplicateCheck));
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.InsertDuplicateCheckEvent event) {
		view.showDuplicateCheckFormView(new DuplicateCheck());
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.EditDuplicateCheckEvent event) {
		showDuplicateCheckFormViewFromSelectedObject();
	}

	/**
	 * Requires a selection; it fetches the entity again through findEntity by its ID instead of
	 * passing the table's row bean to the form.
	 */
	private void showDuplicateCheckFormViewFromSelectedObject() {
		DuplicateCheck duplicateCheck = getEjbProxy().getUtils().findEntity(DuplicateCheck.class,
				selectedDuplicateCheck.getIdDuplicateCheck());
		view.showDuplicateCheckFormView(duplicateCheck);
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.DuplicateCheckWriteToDBSuccessEvent event) {
		// Reruns the query with the current filter after a save, so the table reflects the change.
		getDuplicateCheckTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class equal to DuplicateCheck or one of its
		// supertypes; a null bean or any other target clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(DuplicateCheck.class)) {
			selectedDuplicateCheck = (DuplicateCheck) event.getSelectedBean();
		} else {
			selectedDuplicateCheck = null;
		}
		doActionOnDuplicateCheckSelection();
	}

	private void doActionOnDuplicateCheckSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedDuplicateCheck)) {
			showDuplicateCheckFormViewFromSelectedObject();
		}
	}
}
