/*
 * Drives the window for inserting or editing one FbNote and the FbLocation entries linked to it.
 * The constructor fills a null location list, empty for a new note and loaded from the backend for
 * an existing one, then builds the view, offers the active locations as choices and shows the
 * linked ones in a table. Picking a location in the idFbLocation field adds it to the note's list
 * once, and the table's delete column removes it; both refresh the table. Confirm sends the note
 * to the backend check-and-save, closes the window on success and posts a success event on the
 * global bus, while a CheckException only shows a warning.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbNoteFormPresenter extends BasePresenter {

	private FbNoteFormView view;
	private FbNote fbNote;
	private List<FbLocation> fbLocations;
	/**
	 * Fixed at construction from isNewEntry(). It chooses the caption, whether defaults are
	 * applied and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init() has finished, so field-change events raised while the view builds
	 * its fields are ignored.
	 */
	private boolean viewInitialized;
	
	public FbNoteFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbNoteFormView view, FbNote fbNote) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbNote = fbNote;
		this.insertOperation = fbNote.isNewEntry();
		if(Objects.isNull(fbNote.getFbLocations())) {
			fbNote.setFbLocations(insertOperation ? new ArrayList<>() : getEjbProxy().getFbNote().getFbLocationsForNote(fbNote.getIdFbNote()));
		}
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());	
		setDefaultValues();
		view.init(fbNote, getDataSourceMap());
		setRequiredFields();
		updateFbNoteLocationsTable();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("NOTE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}	
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		// A new note with a blank active flag starts as YES; an existing note keeps its stored
		// value.
		if(StringUtils.isBlank(fbNote.getActive())) {
			fbNote.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Kept in the field because getSelectedFbLocation searches this same list. It is filled
		// during init, before any field-change event is handled.
		fbLocations = getFbLocations();
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(fbLocations, FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		FbLocation fbLocationFilterData = new FbLocation();
		fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("note");
	}
	
	private void updateFbNoteLocationsTable() {
		view.updateFbNoteLocationsTable(fbNote.getFbLocations());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// Changes to any other property are ignored here.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idFbLocation")) {
			doActionOnIdFbLocationFieldValueChange();
		}
	}
	
	private void doActionOnIdFbLocationFieldValueChange() {
		FbLocation selectedFbLocation = getSelectedFbLocation();
		// The location is added only when no linked entry has the same id, compared with
		// NumberUtils.isEqualTo. Picking the same location twice therefore leaves one entry.
		if(Objects.nonNull(selectedFbLocation)
				&& fbNote.getFbLocations().stream().noneMatch(fb -> NumberUtils.isEqualTo(fb.getIdFbLocation(), selectedFbLocation.getIdFbLocation()))) {
			fbNote.getFbLocations().add(selectedFbLocation);
			updateFbNoteLocationsTable();
		} 
	}
	
	private FbLocation getSelectedFbLocation() {
		// Matches the note's current idFbLocation against the cached choices. It returns null when
		// no id is set or the id is not among the active locations loaded at init.
		return fbLocations.stream().filter(fb -> NumberUtils.isEqualTo(fb.getIdFbLocation(), fbNote.getIdFbLocation())).findFirst().orElse(null);
	}	

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// This passes only when the bean's runtime class is FbLocation or a supertype of it.
		// Delete clicks for other beans are ignored.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(FbLocation.class)) {
			removeFbLocation((FbLocation) event.getBean());
		}
	}
	
	private void removeFbLocation(FbLocation workType) {
		// List.remove uses equals, so at most the first equal entry goes. When nothing matches,
		// the list is unchanged but the table is still refreshed.
		fbNote.getFbLocations().remove(workType);
		updateFbNoteLocationsTable();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateFbNote();
		} catch (CheckException e) {			
			view.showWarning(e.getMessage());
		}		
	}
	
	private void tryToCheckAndInsertOrUpdateFbNote() throws CheckException {	
		if(insertOperation) {
			// A new note is handed to the backend with its id cleared.
			fbNote.setIdFbNote(null);
		}
		// If this throws a CheckException, none of the following steps run, so the window stays
		// open with the entered data and only a warning is shown.
		getEjbProxy().getFbNote().checkAndInsertOrUpdateFbNote(getMarinaProxy(), fbNote);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbNoteWriteToDBSuccessEvent().setEntity(fbNote));
	}
}
