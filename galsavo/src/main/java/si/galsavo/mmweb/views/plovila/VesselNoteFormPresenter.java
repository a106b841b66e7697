/*
 * Drives the vessel note form for inserting or editing a Plovilabelezke. The constructor picks
 * insert or edit from whether the note has an id, then sets the caption, fills defaults and combo
 * data, and builds the view before it reacts to field changes. Confirm saves through the vessel
 * note service and announces success on the global bus. The create-activity path asks whether to
 * invalidate the note, saves it, then opens an owner activity form prefilled from it.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselNoteFormPresenter extends BasePresenter {

	/**
	 * Sender id that ties the delete question dialog to its button-click events.
	 */
	private static final String QUESTION_DELETE_NOTE_ID = "QUESTION_DELETE_NOTE_ID";
	private VesselNoteFormView view;
	private Plovilabelezke plovilabelezke;
	private boolean insertOperation;
	private boolean viewInitialized;

	public VesselNoteFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselNoteFormView view, Plovilabelezke plovilabelezke) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilabelezke = plovilabelezke;
		// Fixed here, so a note with no id is treated as new for the presenter's whole life.
		insertOperation = plovilabelezke.getIdPlbelezke() == null;
		// Kept false while init builds the view, so any field change events raised during that
		// build are ignored.
		viewInitialized = false;
		view.setViewCaption(getViewCaption());
		init();
		viewInitialized = true;
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("NOTE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		// Defaults go into the bean before view.init binds it. The required and visibility
		// settings come afterwards because they act on fields and a button that init creates.
		setDefaultValues();
		view.init(plovilabelezke, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// A blank validity flag on a new note becomes yes; an explicit value is kept.
		if(StringUtils.isBlank(plovilabelezke.getVeljavna())) {
			plovilabelezke.setVeljavna(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the type and subtype property ids the view builds fields for; type choices
		// are the active entries ordered by opis.
		dataSourceMap.put("type",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
						NplovilabelezkeType.class, "act", YesNoKey.YES.engVal(), "opis", true), NplovilabelezkeType.class));

		dataSourceMap.put("subtype", new ListDataSource<>(getActiveVesselNoteSubtypesByType(plovilabelezke.getType()),
				NplovilabelezkeSubtype.class));
		return dataSourceMap;
	}

	private List<NplovilabelezkeSubtype> getActiveVesselNoteSubtypesByType(Long id) {
		// With no type chosen, the subtype list is empty and no service call is made.
		return id == null ? Collections.emptyList() : getEjbProxy().getVesselNote().getActiveVesselNoteSubtypesByType(id);
	}

	private void setRequiredFields() {
		view.setBelezkaFieldInputRequired();
	}

	private void setFieldsVisibility() {
		view.setCreateActivityFromNoteButtonVisible(getProxy().isMarinaMaster());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeFieldValueChange();
		}
	}

	private void doActionOnTypeFieldValueChange() {
		// The old subtype may not belong to the new type, so it is cleared before the choices are
		// reloaded.
		plovilabelezke.setSubtype(null);
		view.updateSubtypeField(getActiveVesselNoteSubtypesByType(plovilabelezke.getType()));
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
				// insertOperation was fixed in the constructor, so the save stays an insert even
				// if the bean's id was set in the meantime.
				plovilabelezke.setIdPlbelezke(null);
			}
			getEjbProxy().getVesselNote().checkAndInsertOrUpdatePlovilaBelezke(getMarinaProxy(), plovilabelezke);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselNoteEvents.VesselNoteWriteToDBSuccessEvent().setEntity(plovilabelezke));
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}

	@Subscribe
	public void handleEvent(VesselNoteEvents.CreateActivityFromNoteEvent event) {
		view.showQuestion(DialogType.YES_NO_CANCEL, getProxy().getTranslation("DO_YOU_WANT_TO_DELETE_CURRENT_NOTE"), QUESTION_DELETE_NOTE_ID);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), QUESTION_DELETE_NOTE_ID)) {
			doActionOnQuestionDeleteNoteDialogClick(event);
		}
	}

	private void doActionOnQuestionDeleteNoteDialogClick(DialogButtonClickedEvent event) {
		// Cancel does nothing. Yes marks the note invalid before saving, and No saves it
		// unchanged. In both cases the owner activity form opens only if the save succeeds, which
		// happens after the note window has closed.
		if(event.getDialogButtonType() == DialogButtonType.CANCEL) {
			return;
		}
		if(event.getDialogButtonType() == DialogButtonType.YES) {
			plovilabelezke.setVeljavna(YesNoKey.NO.engVal());
		}
		if(doActionOnButtonConfirmClick()) {
			showOwnerActivityFormView();
		}
	}

	private void showOwnerActivityFormView() {
		Activity activity = new Activity();
		// The activity takes the note's vessel id and text and is tagged with the boat-note source
		// code; the owner id comes from the vessel loaded by that same id.
		activity.setIdPlovila(plovilabelezke.getIdplovila());
		activity.setSource(Activity.SourceType.BOAT_NOTE.getCode());
		activity.setDescription(plovilabelezke.getBelezka());
		Plovila plovila = getEjbProxy().getUtils().findEntity(Plovila.class, plovilabelezke.getIdplovila());
		view.showOwnerActivityFormView(plovila.getIdLastnika(), activity);
	}

	@Subscribe
	public void handleEvent(VesselNoteEvents.VesselNoteFormViewCloseEvent event) {
		// Runs only when the note has a linked web call.
		if(plovilabelezke.getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(plovilabelezke.getIdWebCall());
		}
	}
}
