/*
 * Drives a pop-up window that lists the given questionnaires and lets the user choose one. The
 * constructor sets the caption, builds the table and fills it from the list passed in. When a
 * table selection event carries a Questionnaire, the window closes and the choice is posted on the
 * global bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionnaireSelectionPresenter extends BasePresenter {

	private QuestionnaireSelectionView view;
	
	public QuestionnaireSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionnaireSelectionView view, List<Questionnaire> questionnaires) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs in the constructor, so the view is filled before the caller gets the presenter
		// back.
		init(questionnaires);
	}
	
	private void init(List<Questionnaire> questionnaires) {
		view.setViewCaption(getProxy().getTranslation("SELECT_QUESTIONNAIRE"));
		// Must come before updateQuestionnaireTable, because init creates the table that the
		// update fills.
		view.init();
		view.updateQuestionnaireTable(questionnaires);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null selection, for example when the selection is cleared, is ignored. The class test
		// passes when the bean's runtime class is Questionnaire or a supertype of it.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Questionnaire.class)) {
			doActionOnQuestionnaireSelection((Questionnaire) event.getSelectedBean());
		}
	}

	private void doActionOnQuestionnaireSelection(Questionnaire questionnaire) {
		// The window closes before the event is posted, so listeners run with the selection window
		// already gone.
		view.closeView();
		getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireSelectionSuccessEvent().setEntity(questionnaire));
	}

}
