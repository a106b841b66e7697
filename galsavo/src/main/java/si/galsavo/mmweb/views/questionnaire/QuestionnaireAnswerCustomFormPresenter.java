/*
 * Presenter for the questionnaire form window. On construction it sets the view's caption to the
 * translated QUESTIONNAIRE_NS text, then has the view build the custom form for idQuestionnaire
 * using this presenter's proxy.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QuestionnaireAnswerCustomFormPresenter extends BasePresenter {
	
	public QuestionnaireAnswerCustomFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireAnswerCustomFormView view,
			Long idQuestionnaire) {
		super(globalEventBus, presenterEventBus, proxy, view);
		
		view.setViewCaption(getProxy().getTranslation("QUESTIONNAIRE_NS"));
		view.addQuestionnaireCustomFormLayout(getProxy(), idQuestionnaire);
	}
}
