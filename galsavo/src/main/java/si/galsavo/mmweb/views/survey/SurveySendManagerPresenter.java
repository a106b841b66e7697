/*
 * Extends the survey-send search screen with insert, edit and delete. The superclass constructor
 * builds the search view and table first; this class's own init then adds the buttons and sets
 * whether they are enabled. Selecting a table row reloads that SurveySend by id into
 * selectedSurveySend, enables edit and delete, and opens the edit form; clearing the selection
 * disables them. Delete asks for confirmation, and a yes reply tagged with this class's sender ID
 * deletes the selected record and reruns the search. A save success event refreshes the table from
 * the first page and is reposted on the global bus.
 */
package si.galsavo.mmweb.views.survey;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SurveyDaysEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SurveySendManagerPresenter extends SurveySendSearchPresenter {
	
	//EVENT IDs
	private static final String DELETE_SURVEY_SEND_SENDER_ID = "DELETE_SURVEY_SEND_SENDER_ID";
	
	//VIEW INTERFACE
	private SurveySendManagerView view;
	
	//FILTER DATA
	private SurveySend surveySendFilterData;
	
	//SELECTED DATA
	private SurveySend selectedSurveySend;
	
	/**
	 * super(...) runs the search presenter's private init before this.view is assigned. This
	 * class's private init runs afterwards and does not override it.
	 */
	public SurveySendManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SurveySendManagerView view, SurveySend surveySendFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.surveySendFilterData = surveySendFilterData;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * The buttons exist only after view.initView, so this must follow it. Edit and delete
	 * dereference selectedSurveySend, so they rely on these buttons being disabled when nothing is
	 * selected.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSurveySendButtonEnabled(true);
		view.setEditSurveySendButtonEnabled(Objects.nonNull(selectedSurveySend));
		view.setDeleteSurveySendButtonEnabled(Objects.nonNull(selectedSurveySend));
	}
	
	//EVENTS
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(SurveyDaysEvents.InsertSurveySendEvent event) {
		// A fresh SurveySend has no id, so the form presenter treats it as an insert.
		view.showSurveySendFormView(new SurveySend());
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(SurveyDaysEvents.EditSurveySendEvent event) {
		showSurveySendFormViewFromSelectedObject();
	}
	
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(SurveyDaysEvents.DeleteSurveySendEvent event) {
		view.showQuestion(DELETE_SURVEY_SEND_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only replies to this class's own delete question are acted on; other dialogs and any
		// reply that is not yes are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_SURVEY_SEND_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnSurveySendDelete();
		}
	}
	
	private void doActionOnSurveySendDelete() {
		getEjbProxy().getSurvey().deleteSurveySend(getProxy().getMarinaProxy(), selectedSurveySend.getSurveySendId());
		performSearch();
	}
	
	private void showSurveySendFormViewFromSelectedObject() {
		// Reloads the entity by id instead of reusing the selected instance, and opens the form on
		// the reloaded copy.
		SurveySend survaySend = getEjbProxy().getUtils().findEntity(SurveySend.class, selectedSurveySend.getSurveySendId());
		view.showSurveySendFormView(survaySend);
	}
	
	@Subscribe
	public void handleEvent(SurveyDaysEvents.SurveySendWriteToDBSuccessEvent event) {
		getSurveySendTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selected bean is reloaded by id. A null bean, or a row whose class does not match,
		// clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SurveySend.class)) {
			SurveySend vSurveySend = (SurveySend) event.getSelectedBean();
			selectedSurveySend = getEjbProxy().getUtils().findEntity(SurveySend.class, vSurveySend.getSurveySendId());
		} else {
			selectedSurveySend = null;
		}
		doActionOnSurveySendSelection();
	}
	
	
	
	/**
	 * Each new selection refreshes the button states first and then opens the form directly, with
	 * no separate edit click.
	 */
	private void doActionOnSurveySendSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedSurveySend)) {
			showSurveySendFormViewFromSelectedObject();
		}
	}
	
}
