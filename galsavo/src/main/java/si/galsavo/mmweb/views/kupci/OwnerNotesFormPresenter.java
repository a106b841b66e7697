/*
 * Runs the owner note form for both insert and edit. A null idKpbelezke selects insert. The
 * constructor sets the caption, fills insert defaults, builds the view with the type and subtype
 * lists, and applies the required, visible and enabled rules. Changing the type resets the subtype
 * and reloads its options. Confirm saves through the owner-note service and posts a success event
 * on the global bus. Creating an activity first asks about the note, saves it, and then opens an
 * activity form prefilled from the note. Closing completes a linked web call.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerNotesFormPresenter extends BasePresenter {

	/**
	 * Sender id for the create-activity question. Dialog answers with any other sender id are
	 * ignored.
	 */
	private static final String QUESTION_DELETE_NOTE_ID = "QUESTION_DELETE_NOTE_ID";

	private OwnerNotesFormView view;

	private Kupcibelezke kupcibelezke;
	private boolean insertOperation;
	/**
	 * Stays false while the constructor runs, so value-change events fired during view.init don't
	 * clear the subtype of the note being edited.
	 */
	private boolean viewInitialized;

	public OwnerNotesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerNotesFormView view, Kupcibelezke kupcibelezke) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupcibelezke = kupcibelezke;
		// Decided once from the entity as it was passed in. Saving later does not switch it.
		insertOperation = kupcibelezke.getIdKpbelezke() == null;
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
		setDefaultValues();
		view.init(kupcibelezke, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
		setFieldsEnabledDisabled();
	}

	private void setDefaultValues() {
		// Edits keep their stored values. Only new notes get defaults.
		if(!insertOperation) {
			return;
		}
		// Only a null creation date is replaced, with the database's current time. A preset date
		// is kept.
		if(kupcibelezke.getDatumkreiranja() == null){
			kupcibelezke.setDatumkreiranja(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if (StringUtils.isBlank(kupcibelezke.getVeljavna())) {
			kupcibelezke.setVeljavna(YesNoKey.YES.engVal());
		}
		// New notes linked to an idSaldkont are saved with hidden set to YES.
		if (Objects.nonNull(kupcibelezke.getIdSaldkont()) && insertOperation) {
			kupcibelezke.setHidden(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();

		// Type choices are entries whose act is YES, ordered by opis.
		dataSourceMap.put("type",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NkupcibelezkeType.class, "act",
						YesNoKey.YES.engVal(), "opis", true), NkupcibelezkeType.class));
		// Subtypes for the note's current type. An edited note therefore opens with its own type's
		// subtypes.
		dataSourceMap.put("subtype", new ListDataSource<>(getActiveOwnerNoteSubtypesByType(kupcibelezke.getType()), NkupcibelezkeSubtype.class));
		return dataSourceMap;
	}

	private List<NkupcibelezkeSubtype> getActiveOwnerNoteSubtypesByType(Long id) {
		// A null type id gives an empty list without a service call, for example a new note with
		// no type chosen yet.
		return id == null ? Collections.emptyList() : getEjbProxy().getOwnerNote().getActiveOwnerNoteSubtypesByType(id);
	}

	private void setRequiredFields() {
		view.setDatumKreiranjaFieldInputRequired();
		view.setBelezkaFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		// The create-activity button is shown only when the proxy reports marina master.
		view.setCreateActivityFromNoteButtonVisible(getProxy().isMarinaMaster());
		// Notes linked to an idSaldkont hide the subtype field and lock the type field.
		view.setSubtypeTypeFieldInputVisible(Objects.isNull(kupcibelezke.getIdSaldkont()));
	}
	
	private void setFieldsEnabledDisabled() {
		view.setTypeFieldInputEnabled(Objects.isNull(kupcibelezke.getIdSaldkont()));
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only changes to the type property matter here.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		}
	}

	private void doActionOnTypeFieldValueChange() {
		// The subtype is cleared first, so a subtype belonging to the old type is never saved with
		// the new type.
		kupcibelezke.setSubtype(null);
		view.updateSubtypeField(getActiveOwnerNoteSubtypesByType(kupcibelezke.getType()));
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	/**
	 * Returns whether the save succeeded, so the dialog path only opens the activity form after a
	 * saved note.
	 */
	private boolean doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// For inserts the id is set to null before every attempt, including a retry after
				// a failed check.
				kupcibelezke.setIdKpbelezke(null);
			}
			// The success message, the close and the success event only follow when this call
			// returns without a CheckException.
			getEjbProxy().getOwnerNote().checkAndInsertOrUpdateKupciBelezke(getMarinaProxy(), kupcibelezke);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The saved entity goes out on the global bus, so listeners outside this form can
			// react to it.
			getGlobalEventBus().post(new OwnerNoteEvents.OwnerNoteWriteToDBSuccessEvent().setEntity(kupcibelezke));
			return true;
		} catch (CheckException e) {
			// The check message is shown and the form stays open for correction.
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.CreateActivityFromNoteEvent event) {
		// Yes, No and Cancel are all offered. The answer comes back as a DialogButtonClickedEvent
		// with the sender id.
		view.showQuestion(DialogType.YES_NO_CANCEL, getProxy().getTranslation("DO_YOU_WANT_TO_DELETE_CURRENT_NOTE"), QUESTION_DELETE_NOTE_ID);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_DELETE_NOTE_ID)) {
			doActionOnQuestionDeleteNoteDialogClick(event);
		}
	}

	private void doActionOnQuestionDeleteNoteDialogClick(DialogButtonClickedEvent event) {
		// Cancel saves nothing and opens nothing.
		if(event.getDialogButtonType() == DialogButtonType.CANCEL) {
			return;
		}
		// Yes sets veljavna to NO before saving. No saves the note unchanged. In both cases the
		// activity form opens only if the save succeeded.
		if(event.getDialogButtonType() == DialogButtonType.YES) {
			kupcibelezke.setVeljavna(YesNoKey.NO.engVal());
		}
		if(doActionOnButtonConfirmClick()) {
			showOwnerActivityFormView();
		}
	}

	private void showOwnerActivityFormView() {
		// The activity is marked as coming from an owner note and takes the note text as its
		// description, for the note's idkupca.
		Activity activity = new Activity();
		activity.setSource(Activity.SourceType.OWNER_NOTE.getCode());
		activity.setDescription(kupcibelezke.getBelezka());
		view.showOwnerActivityFormView(kupcibelezke.getIdkupca(), activity);
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.OwnerNotesFormViewCloseEvent event) {
		// A note without a web call id needs nothing done when the form closes.
		if(kupcibelezke.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(kupcibelezke.getIdWebCall());
		}
	}

}
