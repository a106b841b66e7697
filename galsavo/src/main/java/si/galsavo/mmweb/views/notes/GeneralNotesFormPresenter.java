/*
 * Drives a dialog for inserting or editing one general note. The constructor decides insert versus
 * edit from whether the note has an id, fills defaults for a new note, then asks the view to build
 * its fields and mark the creation date and note text as required. Confirm sends the note to the
 * general-notes service for checking and saving. On success the window closes and a success event
 * carrying the note goes out on the global bus; on a check failure the message is shown as a
 * warning and the window stays open. A delete question, raised by the create-activity event, marks
 * the note inactive when answered yes.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.Notes;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class GeneralNotesFormPresenter extends BasePresenter {
	
	/**
	 * Sender id attached to the delete question so the dialog-button handler can tell its answers
	 * apart from those of other dialogs on the same bus.
	 */
	private static final String QUESTION_DELETE_NOTE_ID = "QUESTION_DELETE_NOTE_ID";

	private GeneralNotesFormView view;
	
	private Notes notes;
	private boolean insertOperation;
	
	private boolean viewInitialized;
	
	public GeneralNotesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, GeneralNotesFormView view, Notes notes) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.notes = notes;
		// A note without an id is treated as new; this flag then picks the caption, the defaults
		// and whether confirm clears the id before saving.
		insertOperation = notes.getIdNotes() == null;

		// Kept false while init() builds the view, so field-change events fired during setup are
		// ignored by the field-change handler.
		viewInitialized = false;
		
		view.setViewCaption(getViewCaption());
		init();
		
		viewInitialized = true;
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
	
	private void init() {
		// Defaults go into the entity before view.init binds it to the form, so the form opens
		// already showing them.
		setDefaultValues();
		view.init(notes, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		// Only new notes get defaults, and only for fields still empty: the creation time comes
		// from the database clock and active is set to yes. An edited note is left as it was
		// loaded.
		if(!insertOperation) {
			return;
		}
		
		if(notes.getDateCreate() == null) {
			notes.setDateCreate(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if(StringUtils.isBlank(notes.getActive())) {
			notes.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	
	private List<NkupcibelezkeSubtype> getActiveOwnerNoteSubtypesByType(Long id) {
		return id == null ? Collections.emptyList() : getEjbProxy().getOwnerNote().getActiveOwnerNoteSubtypesByType(id);
	}
	
	private void setRequiredFields() {
		view.setDateCreateFieldInputRequired();
		view.setNoteFieldInputRequired();
	}

	private void setFieldsVisibility() {
		
	}
	
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private boolean doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Sends an insert to the service without an id, as it had when the dialog opened,
				// even if one was set on the entity in the meantime.
				notes.setIdNotes(null);
			}
			// Throws CheckException when the note fails the service checks; nothing after this
			// line then runs, the window stays open and false is returned.
			getEjbProxy().getGeneralNotes().checkAndInsertOrUpdateNotes(getMarinaProxy(), notes);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after the window closes, with the saved entity attached, so views listening
			// on the global bus can react to the change.
			getGlobalEventBus().post(new GeneralNoteEvents.GeneralNoteWriteToDBSuccessEvent().setEntity(notes));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.CreateActivityFromNoteEvent event) {
		view.showQuestion(DialogType.YES_NO_CANCEL, getProxy().getTranslation("DO_YOU_WANT_TO_DELETE_CURRENT_NOTE"), QUESTION_DELETE_NOTE_ID); //dialogButtonClickedEventHandler
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only answers to the delete question are handled here, because every dialog answer
		// arrives as the same event type.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_DELETE_NOTE_ID)) {
			doActionOnQuestionDeleteNoteDialogClick(event);
		}
	}
	
	private void doActionOnQuestionDeleteNoteDialogClick(DialogButtonClickedEvent event) {
		// Cancel and no leave the note unchanged. Yes only flags it inactive in memory; nothing is
		// written until the user later confirms the form.
		if(event.getDialogButtonType() == DialogButtonType.CANCEL) {
			return;
		}
		if(event.getDialogButtonType() == DialogButtonType.YES) {
			notes.setActive(YesNoKey.NO.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(GeneralNoteEvents.GeneralNotesFormViewCloseEvent event) {
	}

}
