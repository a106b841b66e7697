/*
 * Drives an insert-or-edit form for one MarinaEvent. The constructor decides between insert and
 * edit from whether the entity has an id, sets the caption and runs init, which fills defaults
 * before the view binds the entity and then marks required fields, enables buttons and shows
 * fields. Afterwards it reacts to presenter-bus events: a change of the dynamic questionnaire
 * field toggles the default questionnaire field, cancel closes the window, and confirm saves
 * through the EJB layer and announces success on the global bus. The show-questionnaires event
 * opens one of two manager views filtered by this event's id.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.KupciReferral;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MarinaEventEvents;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MarinaEventFormPresenter extends BasePresenter{

	private MarinaEventFormView view;
	private MarinaEvent marinaEvent;
	
	private boolean insertOperation;
	
	public MarinaEventFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, MarinaEventFormView view, MarinaEvent marinaEvent) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.marinaEvent = marinaEvent;
		// Fixed once here: a null id means insert, and a successful save does not switch this
		// flag.
		insertOperation = (marinaEvent.getId() == null);
		view.setViewCaption(getViewCaption());
		// init must run after insertOperation is set, because defaults, caption and button state
		// all depend on it.
		init();
	}
	
	private String getViewCaption(){
		String caption = getProxy().getTranslation("EXTERNAL_EVENT") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init(){
		// Defaults are written before view.init, so the form is built from an entity that already
		// holds them.
		setDefaultValues();
		view.init(marinaEvent, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultValues(){
		// Only new entities get defaults; an edited entity keeps its stored values even when they
		// are null.
		if(!insertOperation) {
			return;
		}
		if(marinaEvent.getDynamicQuestionnaire() == null) {
			marinaEvent.setDynamicQuestionnaire(YesNoKey.YES.engVal());
		}
		if(marinaEvent.getActive() == null) {
			marinaEvent.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys are the property ids of the combo fields; referrals are all entries ordered by
		// "opis", and questionnaires only those whose "act" equals the YES value, ordered by
		// "name".
		dataSourceMap.put("codeReferral", new ListDataSource<KupciReferral>(getProxy().getEjbProxy().getSifranti().getAllEntries(KupciReferral.class, 
				"opis", true), KupciReferral.class));
		dataSourceMap.put("defaultQuestionnaire", new ListDataSource<Questionnaire>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(Questionnaire.class, "act", YesNoKey.YES.engVal(), "name", true),
				Questionnaire.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTitleFieldInputRequired();
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}

	private void setFieldsEnabledOrDisabled() {
		// On insert there is no id yet to filter questionnaires by, so the button stays disabled.
		view.setShowQuestionariesButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		// The default questionnaire field is visible only while dynamicQuestionnaire reads as
		// true.
		view.setDefaultQuestionnaireFieldVisible(StringUtils.getBoolFromEngStr(marinaEvent.getDynamicQuestionnaire()));
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to dynamicQuestionnaire are handled; changes to every other property are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dynamicQuestionnaire")) {
			doActionOnDynamicQuestionnaireFieldChange();
		}
	}

	private void doActionOnDynamicQuestionnaireFieldChange() {
		setFieldsVisibility();
		// When dynamic questionnaires are turned off, the now hidden default questionnaire field
		// is also cleared.
		if(!StringUtils.getBoolFromEngStr(marinaEvent.getDynamicQuestionnaire())) {
			view.setDefaultQuestionnaireFieldValue(null);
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

	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation){
				// Clears the id before each attempt while in insert mode, so the save call always
				// gets an entity without an id.
				marinaEvent.setId(null);
			}
			// A CheckException shows its message as a warning and leaves the window open for
			// correction; the notification, close and global event happen only on success.
			getEjbProxy().getMarinaEvent().checkAndInsertOrUpdateMarinaEvent(getProxy().getMarinaProxy(), marinaEvent);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// MarinaEventManagerPresenter has a handler for this event that reruns its search.
			getGlobalEventBus().post(new MarinaEventEvents.MarinaEventWriteToDBSuccessEvent().setEntity(marinaEvent));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.ShowPreliminaryReceptionManagerViewEvent event) {
		// With dynamic questionnaires the answers view opens; otherwise the preliminary reception
		// view opens, limited to the QUESTIONNAIRE contract type.
		if(StringUtils.getBoolFromEngStr(marinaEvent.getDynamicQuestionnaire())) {
			showQuestionnaireAnswerManagerView();			
		} else {
			showPreliminaryReceptionManagerView();			
		}
	}

	private void showQuestionnaireAnswerManagerView() {
		VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData = new VQuestionnaireAnswerMaster();
		// Filters by this event's id; the button is disabled on insert, so an id is normally
		// present here.
		questionnaireAnswerMasterFilterData.setIdMarinaEvent(marinaEvent.getId());
		view.showQuestionnaireAnswerMasterManagerView(questionnaireAnswerMasterFilterData);
	}
	
	private void showPreliminaryReceptionManagerView() {
		VPrespr presprFilterData = new VPrespr();
		presprFilterData.setIdMarinaEvent(marinaEvent.getId());
		presprFilterData.setTipDog(Prespr.TipDog.QUESTIONNAIRE.getCode());
		view.showPreliminaryReceptionManagerView(presprFilterData);
	}
}
