/*
 * Offers actions for one selected VNotes row in a small window; on an edit event it loads the
 * editable Notes by the row's id, opens the notes form with it and closes itself.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

/**
 * Small window offering actions for one selected VNotes row.
 */
public class GeneralNotesQuickOptionsPresenter extends BasePresenter {
	
	private GeneralNotesQuickOptionsView view;
	/**
	 * The selected view row; only its id is read, when the edit event arrives.
	 */
	private VNotes notes;
	
	public GeneralNotesQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, GeneralNotesQuickOptionsView view,	VNotes notes) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.notes = notes;
		// Caption is built from two translation keys joined with a dash.
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("NOTE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The form button is shown unconditionally, whatever the row holds.
		view.setShowGeneralNotesFormButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(GeneralNoteEvents.EditGeneralNoteEvent event) {
		// Loads the editable Notes by the row's id before opening the form, then closes this
		// window.
		Notes notesObj = getEjbProxy().getUtils().findEntity(Notes.class, notes.getIdNotes());
		view.showGeneralNotesFormView(notesObj);
		view.closeView();
	}

}
