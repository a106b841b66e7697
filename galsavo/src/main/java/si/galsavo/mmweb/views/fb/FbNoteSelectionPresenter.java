/*
 * Drives a note-picker window. On construction it loads every note that matches the filter, builds
 * the view, fills the table and focuses the text field 100 ms later. Typing selects the first note
 * whose text starts with the input. Up and down step through the loaded list with wrap-around. A
 * table click, or confirm, closes the window and posts FbNoteSelectionSuccessEvent on the global
 * bus. Insert first saves the typed note through the backend.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class FbNoteSelectionPresenter extends BasePresenter {

	private FbNoteSelectionView view;
	
	/**
	 * The note the user types. It starts with the filter's article id and, when the proxy has one,
	 * its current location. Insert, and confirm with no row selected, pass it on.
	 */
	private FbNote fbNote;
	private FbNote fbNoteFilterData;
	private FbNote selectedFbNote;
	private List<FbNote> notes;
	/**
	 * Set to false before each programmatic selection. The next TableSelectionChangedEvent then
	 * only records the row and resets the flag, so arrow keys and typing never close the window.
	 */
	private boolean tableSelectionByClick = true;
	
	public FbNoteSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbNoteSelectionView view, FbNote fbNoteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbNote = new FbNote();
		this.fbNote.setIdArtikel(fbNoteFilterData.getIdArtikel());
		if(Objects.nonNull(getProxy().getFbLocationId())) {
			this.fbNote.setFbLocations(new ArrayList<>(Arrays.asList(
					getEjbProxy().getUtils().findEntity(FbLocation.class, getProxy().getFbLocationId()))));
		}
		this.fbNoteFilterData = fbNoteFilterData;
		
		this.notes = getAvailableNotesForSelection();
		init();
	}
	
	private List<FbNote> getAvailableNotesForSelection() {
		// Loaded once, in the constructor. Text search and up/down navigation work on this list,
		// not on what the table shows.
		return getEjbProxy().getFbNote().getFbNoteFilterResultList(getMarinaProxy(), -1, -1, fbNoteFilterData, null);
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("NOTE_NS"));
		// Binds the note field to fbNote, the same bean that insert and an empty confirm send out.
		view.init(fbNote, null);
		addOrReplaceComponents();
		view.updateFbNotes(notes);
		// The delayed event comes back through handleEvent(DelayedEvent), which focuses the note
		// field once the window has been built.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private void addOrReplaceComponents() {
		if(fbNoteFilterData.isTouchMode()) {
			view.addTouchDeviceButtons();
		} else {
			view.addNormalButtons();
		}
	}

	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusNoteField();
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		tableSelectionByClick = false;
		FbNote noteFoundBySearch = findNoteByText(event.getValue());
		view.selectFbNote(Objects.nonNull(noteFoundBySearch) ? noteFoundBySearch.getIdFbNote() : null);
	}
	
	private FbNote findNoteByText(String text) {
		// Case-insensitive prefix match in list order. For example, "wi" picks the first note
		// starting with "Wi". Blank text matches nothing, so the selection is cleared with null.
		Predicate<FbNote> fbNotePredicate = n -> StringUtils.isNotBlank(text) &&
				n.getNote().toLowerCase().startsWith(StringUtils.emptyIfNull(text).toLowerCase());
		return notes.stream().filter(fbNotePredicate).findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// True when the event's target class is FbNote or one of its supertypes.
		if(event.getTargetClass().isAssignableFrom(FbNote.class)) {
			// Recorded even for programmatic selections, so up/down continue from the row that
			// typing or a previous step chose.
			this.selectedFbNote = (FbNote) event.getSelectedBean();
			if(tableSelectionByClick) {
				doActionOnFbNoteSelection(selectedFbNote);
			} else {
				tableSelectionByClick = true;
			}
		}
	}
	
	private void doActionOnFbNoteSelection(FbNote fbNote) {
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbNoteSelectionSuccessEvent().setEntity(fbNote));
	}
	
	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if(Utils.isNullOrEmpty(notes)) {
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedFbNote)) {
			selectLastNote();
			return;
		}
		// Uses equals on the loaded list. An unknown note gives -1, which falls through to the
		// last note. With three notes, going up from index 0 also wraps to index 2.
		int selectedTableIndex = notes.indexOf(selectedFbNote);
		if(selectedTableIndex > 0) {
			view.selectFbNote(notes.get(selectedTableIndex -1).getIdFbNote());
		} else {
			selectLastNote();
		}
	}

	private void selectLastNote() {
		if(Utils.isNotNullOrEmpty(notes)) {
			view.selectFbNote(notes.get(notes.size() - 1).getIdFbNote());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(notes)) {
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedFbNote)) {
			selectFirstNote();
			return;
		}
		int selectedTableIndex = notes.indexOf(selectedFbNote);
		// Going down from the last index wraps to index 0. An unknown note gives -1, which is
		// below size - 1, so it also selects index 0.
		if(selectedTableIndex < notes.size() - 1) {
			view.selectFbNote(notes.get(selectedTableIndex + 1).getIdFbNote());
		} else {
			selectFirstNote();
		}
	}

	private void selectFirstNote() {
		if(Utils.isNotNullOrEmpty(notes)) {
			view.selectFbNote(notes.get(0).getIdFbNote());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonInsertClickedEvent event) {
		try {
			// On CheckException the warning is shown and the window stays open. Nothing is posted.
			getEjbProxy().getFbNote().checkAndInsertOrUpdateFbNote(getMarinaProxy(), fbNote);
			doActionOnFbNoteSelection(fbNote);
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// With no row selected, confirm passes on the typed note without saving it, unlike insert.
		if(Objects.nonNull(selectedFbNote)) {
			doActionOnFbNoteSelection(selectedFbNote);
		} else {
			doActionOnFbNoteSelection(fbNote);
		}
	}
	
	public FbNoteSelectionView getView() {
		return view;
	}
}
