/*
 * Adds insert and edit actions to the note search screen and tracks the row selected in the notes
 * table. Insert opens the form with a new note preset to the filter's article and, when the filter
 * names a location, to that location. Selecting a row, or pressing Edit, opens the form with that
 * note loaded again by its id. After the form reports a successful save, the table goes back to
 * its first page, searches again, and the event is passed on to the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbNoteManagerPresenter extends FbNoteSearchPresenter {

	private FbNoteManagerView view;
	private FbNote selectedFbNote;
	
	public FbNoteManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbNoteManagerView view,
			FbNote fbNoteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbNoteFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbNoteButtonEnabled(true);
		// Edit is enabled only while a note row is selected.
		view.setEditFbNoteButtonEnabled(Objects.nonNull(selectedFbNote));
	}

	@Subscribe
	public void handleEvent(FbEvents.InsertFbNoteEvent event) {
		FbNote fbNote = new FbNote();
		fbNote.setIdArtikel(getFbNoteFilterData().getIdArtikel());
		if(Objects.nonNull(getFbNoteFilterData().getIdFbLocation())) {
			FbLocation fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, getFbNoteFilterData().getIdFbLocation());
			// Wrapped in a new ArrayList because Arrays.asList is fixed-size, and the form adds
			// and removes locations in this list.
			fbNote.setFbLocations(new ArrayList<>(Arrays.asList(fbLocation)));
		}
		view.showFbNoteFormView(fbNote);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbNoteEvent event) {
		showFbNoteFormViewFromSelectedObject();
	}

	private void showFbNoteFormViewFromSelectedObject() {
		// Relies on selectedFbNote being non-null; the Edit button is disabled whenever it is
		// null.
		FbNote fbNote = getEjbProxy().getUtils().findEntity(FbNote.class, selectedFbNote.getIdFbNote());
		view.showFbNoteFormView(fbNote);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbNoteWriteToDBSuccessEvent event) {
		getFbNoteTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other selection, including a cleared one, resets selectedFbNote to null.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FbNote.class)) {
			selectedFbNote = (FbNote) event.getSelectedBean();
		} else {
			selectedFbNote = null;
		}
		doActionOnFbNoteSelection();
	}

	private void doActionOnFbNoteSelection() {
		setFieldsEnabledOrDisabled();
		
		if(Objects.nonNull(selectedFbNote)) {
			showFbNoteFormViewFromSelectedObject();
		}
	}
}
