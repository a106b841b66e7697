/*
 * A maximized window that hosts the custom questionnaire form layout. It sets its caption from the
 * presenter and closes itself on request.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.shared.ui.window.WindowMode;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class QuestionnaireAnswerCustomFormViewImpl extends BaseViewWindowImpl implements QuestionnaireAnswerCustomFormView {

	public QuestionnaireAnswerCustomFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true, -1, false, false, false);
		setWindowMode(WindowMode.MAXIMIZED);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addQuestionnaireCustomFormLayout(ProxyData proxyData, Long idQuestionnaire) {
		// Each call makes a fresh EventBus that the layout view and its presenter share. This
		// window's presenter bus is passed to the layout presenter as its first bus. The layout is
		// added to the window after its presenter has been constructed.
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerCustomFormLayoutViewImpl viewImpl = new QuestionnaireAnswerCustomFormLayoutViewImpl(localEventBus, getProxy());
		new QuestionnaireAnswerCustomFormLayoutPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, idQuestionnaire);
		getLayout().addComponent(viewImpl);
	}
}
