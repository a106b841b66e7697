/*
 * Extends the notes search with inserting and editing of general notes. Insert is offered only
 * when the filter carries a master id, and a new note is then prefilled with the filter's table
 * name and master id. Selecting a row opens the form for that note straight away when the master
 * id is known, and a quick-options window otherwise. Editing reloads the selected note from the
 * database by id before opening the form. A save-success event reruns the search from the first
 * page and is reposted on the global bus.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class GeneralNotesManagerPresenter extends GeneralNotesSearchPresenter {

	private GeneralNotesManagerView view;
	
	/**
	 * Row currently selected in the table, or null; it decides whether the edit button is enabled.
	 */
	private VNotes selectedNotes;

	public GeneralNotesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, GeneralNotesManagerView view, Class<?> callerClass, VNotes notesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, notesFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertGeneralNoteButtonEnabled(isGeneralIdKnown());
		view.setEditGeneralNoteButtonEnabled(selectedNotes != null);
	}
	
	private boolean isGeneralIdKnown() {
		if(getNotesFilterData().getIdMaster() != null) {
			return true;
		}
		return false;
	}
	
	private void setFieldsVisibility() {
		view.setInsertGeneralNoteButtonVisible(isGeneralIdKnown());
	}

	@Subscribe
	public void handleEvent(GeneralNoteEvents.InsertGeneralNoteEvent event) {
		Notes notes = new Notes();
		notes.setTablename(getNotesFilterData().getTablename());
		notes.setIdMaster(getNotesFilterData().getIdMaster());
		view.showGeneralNotesFormView(notes);
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.EditGeneralNoteEvent event) {
		showGeneralNotesFormViewFromSelectedObject();
	}
	
	private void showGeneralNotesFormViewFromSelectedObject() {
		// Loads the full entity by id because the table row is a VNotes record. Requires
		// selectedNotes to be non-null; the edit button is enabled only while a row is selected.
		Notes notes = getEjbProxy().getUtils().findEntity(Notes.class, selectedNotes.getIdNotes());
		view.showGeneralNotesFormView(notes);
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.GeneralNoteWriteToDBSuccessEvent event) {
		getGeneralNotesTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A deselection, or a selection whose target class is not VNotes, clears the choice.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNotes.class)) {
			selectedNotes = (VNotes) event.getSelectedBean();
		} else {
			selectedNotes = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedNotes != null) {
			if(isGeneralIdKnown()) {
				showGeneralNotesFormViewFromSelectedObject();
			} else {
				view.showGeneralNotesQuickOptionsView(selectedNotes);
			}
		}
	}
	
	private List<Long> getGeneralIdsForAllResults() {
		return null;
	}

	@Subscribe
	public void handleEvent(GeneralNoteEvents.GeneralNotesManagerViewCloseEvent event) {
	}

}
