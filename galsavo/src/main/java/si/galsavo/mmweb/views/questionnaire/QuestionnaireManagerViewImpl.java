/*
 * Swing-free Vaadin screen for managing questionnaires, built on the questionnaire search view.
 * initView adds four buttons next to the table's page navigation, and each button posts its event
 * to the presenter event bus. The add methods build each sub-view with its own new event bus and
 * append it below the search content. The show methods hand the presenter event bus and their
 * argument to the proxy's view shower.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class QuestionnaireManagerViewImpl extends QuestionnaireSearchViewImpl implements QuestionnaireManagerView {
	
	private TableButton webPageTemplatesButton;
	private InsertButton insertQuestionnaireButton;
	private EditButton editQuestionnaireButton;
	private TableButton testQuestionnnaireButton;

    public QuestionnaireManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy);
        // The width is set in the constructor, before initView adds any buttons.
        getLayout().setWidth(100, Sizeable.Unit.PERCENTAGE);
    }

    @Override
    public void initView() {
    	// Must run before any setXxxButtonEnabled call, since those setters use the button fields
    	// created here.
    	HorizontalLayout buttonsLayout = new HorizontalLayout();
    	buttonsLayout.setSpacing(true);
    	// The caption comes from the proxy translation for WEB_PAGE_TEMPLATES; clicking posts a
    	// new ShowWebPageTemplateManagerViewEvent to the presenter event bus.
    	webPageTemplatesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WEB_PAGE_TEMPLATES"), 
    			new WebPageTemplateEvents.ShowWebPageTemplateManagerViewEvent());
    	insertQuestionnaireButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionnaireEvents.InsertQuestionnaireEvent());
    	editQuestionnaireButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionnaireEvents.EditQuestionnaireEvent());
    	testQuestionnnaireButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), 
    			new QuestionnaireEvents.TestQuestionnaireEvent());
        buttonsLayout.addComponents(webPageTemplatesButton, insertQuestionnaireButton, editQuestionnaireButton, testQuestionnnaireButton);
        // The buttons go into the questionnaire table's navigation bar, placed before the page
        // controls.
        getQuestionnaireTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
    }

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public QuestionnaireSectionManagerPresenter addQuestionnaireSectionManagerView(ProxyData proxyData, VQuestionnaireSection questionnaireSectionFilterData) {
		// Each sub-view gets a new bus of its own, so its events stay apart from this view's bus.
		EventBus localEventBus = new EventBus();
		QuestionnaireSectionManagerViewImpl viewImpl = new QuestionnaireSectionManagerViewImpl(localEventBus, getProxy());
		// The sub-presenter gets this view's presenter bus as its first bus and the new local bus
		// as its second, the same bus the sub-view was built with.
		QuestionnaireSectionManagerPresenter presenter = new QuestionnaireSectionManagerPresenter(getPresenterEventBus(),
				localEventBus, proxyData, viewImpl, questionnaireSectionFilterData);
		// Sub-views are appended in call order, so the section manager sits above the
		// section-question manager as long as init adds them in that order.
		getLayout().addComponent(viewImpl);
		return presenter;
	}
	
	@Override
	public SectionQuestionManagerPresenter addSectionQuestionManagerView(ProxyData proxyData, VSectionQuestion sectionQuestionFilterData) {
		EventBus localEventBus = new EventBus();
		SectionQuestionManagerViewImpl viewImpl = new SectionQuestionManagerViewImpl(localEventBus, getProxy());
		SectionQuestionManagerPresenter presenter = new SectionQuestionManagerPresenter(getPresenterEventBus(),
				localEventBus, proxyData, viewImpl, sectionQuestionFilterData);
		getLayout().addComponent(viewImpl);
		return presenter;
	}

	@Override
	public void setWebPageTemplatesButtonEnabled(boolean enabled) {
		webPageTemplatesButton.setEnabled(enabled);
	}

	@Override
	public void setInsertQuestionnaireButtonEnabled(boolean enabled) {
		insertQuestionnaireButton.setEnabled(enabled);
	}

	@Override
	public void setEditQuestionnaireButtonEnabled(boolean enabled) {
		editQuestionnaireButton.setEnabled(enabled);
	}

	@Override
	public void setTestQuestionnaireButtonEnabled(boolean enabled) {
		testQuestionnnaireButton.setEnabled(enabled);
	}

	@Override
	public void showWebPageTemplateManagerView(VWebPageTemplate webPageTemplateFilterData) {
		// Like the other show methods, this passes the presenter event bus, so the window it opens
		// can post events back to this screen's presenter.
		getProxy().getViewShower().showWebPageTemplateManagerView(getPresenterEventBus(), webPageTemplateFilterData);
	}

	@Override
	public void showQuestionnaireFormView(Questionnaire questionnaire) {
		getProxy().getViewShower().showQuestionnaireFormView(getPresenterEventBus(), questionnaire);
	}

	@Override
	public void showQuestionnaireAnswerFormView(Long idQuestionnaire) {
		getProxy().getViewShower().showQuestionnaireAnswerFormView(getPresenterEventBus(), idQuestionnaire);
	}

	@Override
	public void showQuestionnaireAnswerCustomFormView(Long idQuestionnaire) {
		getProxy().getViewShower().showQuestionnaireAnswerCustomFormView(getPresenterEventBus(), idQuestionnaire);
	}

}
