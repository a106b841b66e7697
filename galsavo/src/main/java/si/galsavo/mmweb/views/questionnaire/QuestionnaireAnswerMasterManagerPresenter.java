/*
 * Manages a table of questionnaire answers with two kinds of selection: one highlighted row id,
 * used for edit and for linking a single owner and boat, and a list of checked ids, used for bulk
 * delete and bulk owner/boat creation. Guava EventBus handlers react to table clicks, field
 * changes and questionnaire, owner and vessel-owner events. Each handler updates that selection,
 * calls the EJB questionnaire service, then resets the selection or refreshes button states. The
 * checked-id list is created once and only changed in place, so the view's checkbox column and the
 * presenter always share the same list.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionnaireAnswerMasterManagerPresenter extends QuestionnaireAnswerMasterSearchPresenter {
	
	/**
	 * Column id shared by the checkbox column, its header caption and the header-click check; all
	 * three must use the same value.
	 */
	private static final String QUESTIONNAIRE_ANSWER_COLUMN_ID = "questionnaireAnswerColumnId";
	
	private QuestionnaireAnswerMasterManagerView view;
	
	/**
	 * Set only when the owner manager dialog is opened for an answer without boat data, and read
	 * when an owner is picked there so that dialog can be closed; null before that.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	/**
	 * Id of the highlighted table row, set by TableSelectionChangedEvent; edit and single
	 * owner/boat linking work on this id, not on the checked list.
	 */
	private Long selectedQuestionnaireAnswerMasterId;
	/**
	 * Checked answer ids; the same instance is handed to the view's checkbox column, so it must
	 * never be reassigned.
	 */
	private List<Long> selectedQuestionnaireAnswerMasterIds;
	/**
	 * Toggled by clicking the checkbox column header, and forced back to false after every bulk or
	 * linking operation.
	 */
	private boolean selectAll;
	/**
	 * Stays false while the superclass constructor and init run, so field-change events arriving
	 * then are ignored entirely, including the superclass handling.
	 */
	private boolean viewInitialized;

	/**
	 * Set only when the questionnaire search dialog is opened, and used to close that dialog once
	 * a questionnaire is picked.
	 */
	private QuestionnaireSearchPresenter questionnaireSearchPresenter;

	public QuestionnaireAnswerMasterManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QuestionnaireAnswerMasterManagerView view, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, questionnaireAnswerMasterFilterData);
		this.view = view;
		// Must exist before init, because addOrRemoveComponents passes this list to the view.
		selectedQuestionnaireAnswerMasterIds = new ArrayList<>();
		init();
		viewInitialized = true;
	}

	private void init() {
		// The view must be built before the column is added and before buttons are enabled or
		// shown.
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(QUESTIONNAIRE_ANSWER_COLUMN_ID, selectedQuestionnaireAnswerMasterIds, true);
		selectOrDeselectAllAnswers();
	}
	
	private void selectOrDeselectAllAnswers() {
		// The header shows the checked-box glyph while selectAll is on and the empty box
		// otherwise.
		view.setTableHeaderCaption(QUESTIONNAIRE_ANSWER_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		
		if(selectAll) {
			selectAllAnswers();
		} else {
			// Turning select-all off clears the whole list, including boxes that were checked one
			// by one.
			selectedQuestionnaireAnswerMasterIds.clear();
		}
	}

	private void selectAllAnswers() {
		// Adds each result id that is not already present, so boxes checked by hand stay checked
		// and repeated calls add no duplicates.
		for (VQuestionnaireAnswerMaster answer : getAllResultList()) {
			if(!selectedQuestionnaireAnswerMasterIds.contains(answer.getId())) {
				selectedQuestionnaireAnswerMasterIds.add(answer.getId());
			}
		}		
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertQuestinnaireAnswerButtonEnabled(true);
		// Edit and single owner/boat insert need a highlighted row, while bulk insert and delete
		// need at least one checked box; checking a box without highlighting a row enables only
		// the bulk buttons.
		view.setEditQuestinnaireAnswerButtonEnabled(selectedQuestionnaireAnswerMasterId != null);
		view.setInsertOwnerAndBoatButtonEnabled(selectedQuestionnaireAnswerMasterId != null);
		view.setInsertUnknownOwnersAndBoatsButtonEnabled(!Utils.isNullOrEmpty(selectedQuestionnaireAnswerMasterIds));
		view.setDeleteQuestionnaireAnswerButtonEnabled(!Utils.isNullOrEmpty(selectedQuestionnaireAnswerMasterIds));
	}
	
	private void setFieldsVisibility() {
		Questionnaire currentQuestionnaire = getCurrentQuestionnaire();
		// With no current questionnaire, both owner/boat buttons are hidden; otherwise visibility
		// follows the questionnaire's manual-insert flag, parsed from its string value.
		boolean ownerBoatInsert = Objects.nonNull(currentQuestionnaire) && StringUtils.getBoolFromEngStr(currentQuestionnaire.getManualOwnerBoatInsert());
		view.setInsertOwnerAndBoatButtonVisible(ownerBoatInsert);
		view.setInsertUnknownOwnersAndBoatsButtonVisible(ownerBoatInsert);
		
		view.setDeleteQuestionnaireAnswerButtonVisible(
				Objects.nonNull(currentQuestionnaire) && currentQuestionnaire.isDeletePossible());
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// The context menu is offered only when the list is not bound to a specific owner.
		if(Objects.isNull(getQuestionnaireAnswerMasterFilterData().getIdLastnika())) {
			view.showContextClickOptionsView();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.QUESTIONNAIRE_ANSWER_MASTER_MANAGER_VIEW, getViewCaption());
		// The shortcut stores the filtered questionnaire id as a DATA parameter named
		// idQuestionnaire.
		userShortcut.getUserShortcutParameters().add(
				new UserShortcutParam(UserShortcutParam.Type.DATA, "idQuestionnaire", StringUtils.getStringFromLong(getQuestionnaireAnswerMasterFilterData().getIdQuestionnaire())));
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Override
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// A new questionnaire choice can change which buttons are visible, so visibility is
		// recomputed before the superclass handles the event.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idQuestionnaire")) {
			doActionOnIdQuestionnaireFieldValueChange();
		}
		super.handleEvent(event);
	}
	
	private void doActionOnIdQuestionnaireFieldValueChange() {
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.InsertQuestionnaireAnswerEvent event) {	
		MarinaEvent marinaEvent = getEjbProxy().getUtils().findEntity(MarinaEvent.class, getQuestionnaireAnswerMasterFilterData().getIdMarinaEvent());
		
		// When the marina event has a default questionnaire, the new answer form opens directly
		// and no questionnaire choice is offered.
		if(Objects.nonNull(marinaEvent) && Objects.nonNull(marinaEvent.getDefaultQuestionnaire())) {
			showQuestionnaireAnswerFormProxyView(marinaEvent.getDefaultQuestionnaire());
		} else {
			showQuestionnaireAnswerFormOrSearchView();
		}
	}
	
	private void showQuestionnaireAnswerFormOrSearchView() {
		Questionnaire questionnaireFilterData = getQuestionnaireFilterData();
		List<Questionnaire> availableQuestionnaires = getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultList(getMarinaProxy(), 0, 2, questionnaireFilterData, null);
		// Only the count matters: exactly one match opens its form directly, while zero or several
		// open the search dialog, whose presenter is kept so it can be closed on selection.
		if(availableQuestionnaires.size() == 1) {
			showQuestionnaireAnswerFormProxyView(availableQuestionnaires.get(0).getId());
		} else {
			questionnaireSearchPresenter = view.showQuestionnaireSearchView(getClass(), questionnaireFilterData);
		}
	}
	
	private Questionnaire getQuestionnaireFilterData() {
		Questionnaire questionnaireFilterData = new Questionnaire();
		// The location filter is applied only when the location is known and the locations module
		// is on; questionnaires with no location still match.
		if(getProxy().isLocationKnown() && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			questionnaireFilterData.setNnlocationId(getProxy().getLocationId());
			questionnaireFilterData.setLocationCanBeEmpty(true);
		}
		questionnaireFilterData.setType(getQuestionnaireAnswerMasterFilterData().getQuestionnaireType());
		// Only active questionnaires of the filtered questionnaire type are offered.
		questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		return questionnaireFilterData;
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Events carrying a bean belong to other tables and are skipped; rows of this table arrive
		// with a Long item id.
		if(event.getSelectedBean() != null) { return; }
		if(event.getItemID() != null && event.getItemID().getClass().isAssignableFrom(Long.class)) {
			doActionOnRightClick((Long) event.getItemID());
		}
	}
	
	private void doActionOnRightClick(Long questionnaireAnswerMasterId) {
		// Right-click quick options are offered only on the PC version; other versions get them on
		// selection instead.
		if(getProxy().isPcVersion()) {
			showQuestionnaireAnswerMasterQuickOptionsView(questionnaireAnswerMasterId);
		}
	}
	
	private void showQuestionnaireAnswerMasterQuickOptionsView(Long questionnaireAnswerMasterId) {
		VQuestionnaireAnswerMaster questionnaireAnswerMaster = getEjbProxy().getUtils().findEntity(VQuestionnaireAnswerMaster.class, questionnaireAnswerMasterId);
		if(Objects.isNull(questionnaireAnswerMaster)) { return; }
		
		// Quick options are shown only when a print module, boat or owner is linked; otherwise
		// nothing happens.
		if(StringUtils.isNotBlank(questionnaireAnswerMaster.getQuestionnaireIdPrintModule())
				|| Objects.nonNull(questionnaireAnswerMaster.getIdPlovila()) || Objects.nonNull(questionnaireAnswerMaster.getIdLastnika())) {
			view.showQuestionnaireAnswerMasterQuickOptionsView(questionnaireAnswerMaster);
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Left clicks with a bean come from the dialogs: a Questionnaire from the search dialog or
		// an owner (Kupci) from the owner manager.
		if(event.getSelectedBean() == null) { return; }
		
		if(event.getTargetClass().isAssignableFrom(Questionnaire.class)) {
			// Relies on questionnaireSearchPresenter having been set when the search dialog was
			// opened.
			questionnaireSearchPresenter.getQuestionnaireSearchView().closeView();
			Questionnaire selectedQuestionnaire = (Questionnaire) event.getSelectedBean();
			showQuestionnaireAnswerFormProxyView(selectedQuestionnaire.getId());
		} else if(event.getTargetClass().isAssignableFrom(Kupci.class)) {
			Kupci selectedOwner = (Kupci) event.getSelectedBean();
			// The selected owner is linked to the highlighted answer, the selection is reset, and
			// then the owner dialog closes.
			doActionOnKnownOwner(selectedOwner.getId());
			ownerManagerPresenter.getView().closeView();
		} 
	}
	
	private void showQuestionnaireAnswerFormProxyView(Long idQuestionnaire) {
		// A new, unsaved answer is prefilled with the chosen questionnaire and with the event,
		// owner, boat and DN ids from the current filter.
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(idQuestionnaire);
		questionnaireAnswerMaster.setIdMarinaEvent(getQuestionnaireAnswerMasterFilterData().getIdMarinaEvent());
		questionnaireAnswerMaster.setIdLastnika(getQuestionnaireAnswerMasterFilterData().getIdLastnika());
		questionnaireAnswerMaster.setIdPlovila(getQuestionnaireAnswerMasterFilterData().getIdPlovila());
		questionnaireAnswerMaster.setIdDn(getQuestionnaireAnswerMasterFilterData().getIdDn());
		
		view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.EditQuestionnaireAnswerEvent event) {
		showQuestionnaireAnswerMasterFormViewFromSelectedId();
	}
	
	private void showQuestionnaireAnswerMasterFormViewFromSelectedId() {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = getEjbProxy().getUtils().findEntity(QuestionnaireAnswerMaster.class, selectedQuestionnaireAnswerMasterId);
		view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// After a save, the questionnaire list is rebuilt, the saved answer's questionnaire is
		// reselected if it is still listed, and the table is searched again.
		refreshAvailableQuestionnaireList();
		List<Questionnaire> questionnaires = getQuestionnaireList();
		view.updateQuestionnaireList(questionnaires);
		if(questionnaires.stream().anyMatch(q -> NumberUtils.isEqualTo(q.getId(), event.getEntity().getIdQuestionnaire()))) {
			view.selectQuestionnaireById(event.getEntity().getIdQuestionnaire());
		}
		
		performSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() != null) { return; }
		// A non-Long or null item id clears the highlighted row, which disables edit and single
		// insert.
		if(event.getItemID() != null && event.getItemID().getClass().isAssignableFrom(Long.class)) {
			selectedQuestionnaireAnswerMasterId = (Long) event.getItemID();
		} else {
			selectedQuestionnaireAnswerMasterId = null;
		}
		doActionOnSelectedQuestionnaireAnswerMaster();
	}
	
	private void doActionOnSelectedQuestionnaireAnswerMaster() {
		setFieldsEnabledOrDisabled();
		if(Objects.isNull(selectedQuestionnaireAnswerMasterId)) {
			return;
		}
		
		// On PC, a selection opens the answer form at once; on other versions it opens the quick
		// options instead.
		if(getProxy().isPcVersion()) {
			showQuestionnaireAnswerMasterFormViewFromSelectedId();
		} else {
			showQuestionnaireAnswerMasterQuickOptionsView(selectedQuestionnaireAnswerMasterId);
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), QUESTIONNAIRE_ANSWER_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Each header click flips select-all; for example, a second click clears every checked
		// box.
		selectAll = !selectAll;
		selectOrDeselectAllAnswersAndRefresh();
	}
	
	private void selectOrDeselectAllAnswersAndRefresh() {
		// Order: the list is updated first, the search then redraws the checkboxes from it, and
		// the buttons are updated last.
		selectOrDeselectAllAnswers();
		performSearch();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Only Long item ids are handled, so each id is added at most once.
		if(event.getItemId() != null && event.getItemId().getClass().isAssignableFrom(Long.class)) {
			Long answerId = (Long) event.getItemId();
			if(event.isChecked()) {
				if(!selectedQuestionnaireAnswerMasterIds.contains(answerId)) {
					selectedQuestionnaireAnswerMasterIds.add(answerId);
				}
			} else {
				// answerId is a Long, so this calls remove(Object) and removes that id, not the
				// element at an index.
				selectedQuestionnaireAnswerMasterIds.remove(answerId);
			}
			setFieldsEnabledOrDisabled();
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.DeleteQuestionnaireAnswerEvent event) {
		// Deletes every checked id, not the highlighted row, and then resets all selection.
		getEjbProxy().getQuestionnaire().markQuestionnaireAnswerMastersAsDeleted(getMarinaProxy(), selectedQuestionnaireAnswerMasterIds);
		deselectAllSelectedEntries();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	private void deselectAllSelectedEntries() {
		// Clears the highlighted row as well as the checked list, so all row-dependent buttons are
		// disabled afterwards.
		selectedQuestionnaireAnswerMasterId = null;
		selectAll = false;
		
		selectOrDeselectAllAnswersAndRefresh();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.InsertOwnerAndBoatEvent event) {
		// Answers with boat data open the combined vessel-owner insert; others open the owner
		// manager. The result comes back through VesselOwnerInsertedInDBEvent,
		// KupciWriteToDBSuccessEvent or an owner left click.
		if(getEjbProxy().getQuestionnaire().isAnyBoatDataPresentInQuestionnaireAnswerMaster(selectedQuestionnaireAnswerMasterId)) {
			view.showVesselOwnerInsertView(getKupciFilterDataFromQuestionnaireAnswer(), getKupciFormDataFromQuestionnaireAnswer(), getPlovilaFormDataFromQuestionnaireAnswer());
		} else {
			ownerManagerPresenter = view.showOwnerManagerView(getKupciFilterDataFromQuestionnaireAnswer(), getKupciFormDataFromQuestionnaireAnswer(), true);
		}
	}
	
	private Kupci getKupciFilterDataFromQuestionnaireAnswer() {
		return getEjbProxy().getQuestionnaire().getOwnerFilterDataFromQuestionnaireAnswerMaster(selectedQuestionnaireAnswerMasterId);
	}
	
	private Kupci getKupciFormDataFromQuestionnaireAnswer() {
		return getEjbProxy().getQuestionnaire().getOwnerDataFromQuestionnaireAnswerMaster(selectedQuestionnaireAnswerMasterId);
	}
	
	private Plovila getPlovilaFormDataFromQuestionnaireAnswer() {
		return getEjbProxy().getQuestionnaire().getBoatDataFromQuestionnaireAnswerMaster(selectedQuestionnaireAnswerMasterId);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnKnownOwner(event.getKupci().getId());
	}
	
	private void doActionOnKnownOwner(Long idLastnika) {
		// Links only the highlighted answer to the given owner; a null boat id is passed because
		// no boat was chosen.
		getEjbProxy().getQuestionnaire().insertOrUpdateOwnersAndBoatsFromQuestionanaireAnswerMasterList(getMarinaProxy(), 
				Arrays.asList(selectedQuestionnaireAnswerMasterId), idLastnika, null);
		deselectAllSelectedEntries();
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInsertedInDBEvent event) {
		doActionOnKnownOwnerAndBoat(event.getIdLastnika(), event.getIdPlovila());
	}
	
	private void doActionOnKnownOwnerAndBoat(Long idLastnika, Long idPlovila) {
		// Links the highlighted answer to both the newly inserted owner and boat.
		getEjbProxy().getQuestionnaire().insertOrUpdateOwnersAndBoatsFromQuestionanaireAnswerMasterList(getMarinaProxy(), 
				Arrays.asList(selectedQuestionnaireAnswerMasterId), idLastnika, idPlovila);
		deselectAllSelectedEntries();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.InsertUnknownOwnersAndBoatsEvent event) {
		// With null owner and boat ids, the service is asked to create owners and boats for every
		// checked answer.
		getEjbProxy().getQuestionnaire().insertOrUpdateOwnersAndBoatsFromQuestionanaireAnswerMasterList(
				getMarinaProxy(), selectedQuestionnaireAnswerMasterIds, null, null);
		deselectAllSelectedEntries();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
}
