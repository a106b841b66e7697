/*
 * A hidden window through which the proxy presenter opens other views. Each show call is passed to
 * the proxy's view shower together with this window's presenter bus.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class QuestionnaireAnswerFormProxyViewImpl extends BaseViewWindowImpl implements QuestionnaireAnswerFormProxyView {

	public QuestionnaireAnswerFormProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden from construction on, because the window only routes calls to other views and
		// shows nothing of its own.
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		
	}
	
	@Override
	public void showWarning(String text) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// Opens the answer form for the master, passing false as the view shower's last argument.
		getProxy().getViewShower().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showQuestionnaireSelectionView(List<Questionnaire> questionnaires) {
		getProxy().getViewShower().showQuestionnaireSelectionView(getPresenterEventBus(), questionnaires);
	}
	
	@Override
	public void showOwnerContactPersonSelectionView(VKontOsbLastnik ownerContactPersonFilterData) {
		getProxy().getViewShower().showOwnerContactPersonSelectionView(getPresenterEventBus(), ownerContactPersonFilterData);
	}
}
