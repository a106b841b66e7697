/*
 * Mobile form for answering a questionnaire, and it adds no components of its own. Each request
 * from the presenter goes to the mobile window manager or the view shower held in the proxy data.
 * The presenter event bus is passed along so that the windows and views opened here can post
 * events back to the same presenter.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class QuestionnaireAnswerFormProxyViewImplMobile extends BaseViewNavigationImplMobile implements QuestionnaireAnswerFormProxyView {

	public QuestionnaireAnswerFormProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Does nothing, because this view adds no components that could show a caption.
	 */
	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		getProxy().getViewShowerMobile().showQuestionnaireAnswerFormView(getPresenterEventBus(), questionnaireAnswerMaster, false);
	}

	@Override
	public void showQuestionnaireSelectionView(List<Questionnaire> questionnaireList) {
		getProxy().getViewShowerMobile().showQuestionnaireSelectionView(getPresenterEventBus(), questionnaireList);
	}

	@Override
	public void showOwnerContactPersonSelectionView(VKontOsbLastnik ownerContactPersonFilterData) {
		getProxy().getViewShowerMobile().showOwnerContactPersonSelectionView(getPresenterEventBus(), ownerContactPersonFilterData);
	}
}
