/*
 * Guides the user through entry for a marina event, starting from a marina event search in which a
 * table click picks the event. Depending on the event, it then opens a preliminary reception form
 * of questionnaire type, an answer form for the event's default questionnaire, or a questionnaire
 * search whose click opens the answer form. The chosen event and questionnaire stay in fields, and
 * each save-success event reopens a blank form for the same choices.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PreliminaryReceptionEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class QuestionnaireProxyPresenter extends BasePresenter {

	private QuestionnaireProxyView view;
	
	private MarinaEvent marinaEventSelected;
	private Questionnaire questionnaireSelected;
	
	private QuestionnaireSearchPresenter questionnaireSearchPresenter;
	
	public QuestionnaireProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireProxyView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();		
	}

	private void init() {
		view.showMarinaEventSearchView(new MarinaEvent());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {		
		//prvo zapre marina event in nato odpre questionnaire
		if(view.isMarinaEventSearchViewVisible()) {
			// While the event search is visible, only a non-null bean whose target class is
			// MarinaEvent or a supertype of it is accepted. Outside that state, a Questionnaire
			// click counts only after a questionnaire search has been opened.
			if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MarinaEvent.class)) {
				view.closeMarinaEventSearchView();
				doActionOnMarinaEventSelected((MarinaEvent) event.getSelectedBean());
			}
		} else if(questionnaireSearchPresenter != null && event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Questionnaire.class)) {
			questionnaireSearchPresenter.getQuestionnaireSearchView().closeView();
			doActionOnQuestionnaireSelected((Questionnaire) event.getSelectedBean());
		}
	}
	
	private void doActionOnQuestionnaireSelected(Questionnaire questionnaire) {
		this.questionnaireSelected = questionnaire;
		createNewQuestionnaireAnswerMasterAndOpenForm();
	}
	
	/**
	 * Needs both an event and a questionnaire to have been chosen already; the form opens as a new
	 * record.
	 */
	private void createNewQuestionnaireAnswerMasterAndOpenForm() {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdMarinaEvent(marinaEventSelected.getId());
		questionnaireAnswerMaster.setIdQuestionnaire(questionnaireSelected.getId());
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster, true);
	}

	private void doActionOnMarinaEventSelected(MarinaEvent marinaEvent) {
		this.marinaEventSelected = marinaEvent;
		// The dynamic questionnaire value is a string parsed to a boolean. When it is false, a
		// reception form opens and no questionnaire is involved.
		if (StringUtils.getBoolFromEngStr(marinaEvent.getDynamicQuestionnaire())) {
			if (marinaEvent.getDefaultQuestionnaire() != null) {
				Questionnaire questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, marinaEvent.getDefaultQuestionnaire());
				doActionOnQuestionnaireSelected(questionnaire);
			} else {
				// The returned presenter is kept so the next Questionnaire click can close its
				// search view.
				this.questionnaireSearchPresenter = view.showQuestionnaireSearchView(getClass(), new Questionnaire());
			}
		} else {
			createNewPresprAndOpenForm();
		}
	}
	
	private void createNewPresprAndOpenForm() {
		Prespr prespr = new Prespr();
		prespr.setTipDog(Prespr.TipDog.QUESTIONNAIRE.getCode());
		prespr.setIdMarinaEvent(marinaEventSelected.getId());
		view.showPreliminaryReceptionFormView(prespr);
	}

	@Subscribe
	public void handleEvent(PreliminaryReceptionEvents.PreliminaryReceptionWriteToDBSuccessEvent event) {
		createNewPresprAndOpenForm();
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		createNewQuestionnaireAnswerMasterAndOpenForm();
	}
}
