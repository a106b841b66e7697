/*
 * Builds a vertical-layout view that lists section questions in a lazily paged table and offers
 * buttons wired to the presenter event bus. addSectionQuestionTable creates the table view on its
 * own local EventBus and joins a SectionQuestionTablePresenter to both that bus and the presenter
 * bus. addButtons then puts the buttons into the table's page-navigation bar, so it must run after
 * the table exists. The enable setters and deselectCurrentSelection act on components made by
 * those two calls, and the show methods pass the presenter bus to the proxy's view shower.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class SectionQuestionManagerViewImpl extends BaseViewVerticalLayoutImpl implements SectionQuestionManagerView {
	
	/**
	 * Set only by addSectionQuestionTable; addButtons and deselectCurrentSelection dereference it,
	 * so calling them first throws NullPointerException.
	 */
	private SectionQuestionTableViewImpl sectionQuestionTableViewImpl;
	
	/**
	 * The four buttons are created in addButtons, and the enable setters dereference them, so
	 * those setters must not run before addButtons.
	 */
	private TableButton manageQuestionsButton; 
	private InsertButton insertSectionQuestionButton;
	private EditButton editSectionQuestionButton;
	private NormalButton setDefaultQuestionsForSectionButton;
	
	public SectionQuestionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		setMargin(false);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public SectionQuestionTablePresenter addSectionQuestionTable(ProxyData proxyData, VSectionQuestion sectionQuestionFilterData) {
		// A fresh bus per call carries traffic only between this table view and its presenter.
		EventBus localEventBus = new EventBus();
		sectionQuestionTableViewImpl = new SectionQuestionTableViewImpl(localEventBus, getProxy());
		// The manager's presenter bus goes into the presenter's global-bus slot and the local bus
		// into its presenter-bus slot. Constructing the presenter calls initView, so the table is
		// configured before its caption is set below.
		SectionQuestionTablePresenter questionTablePresenter = new SectionQuestionTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, sectionQuestionTableViewImpl, sectionQuestionFilterData);
		
		sectionQuestionTableViewImpl.getLazyCustomTable().setCaption(getProxy().getTranslation("QUESTION_NP"));
		getLayout().addComponent(sectionQuestionTableViewImpl.getLazyCustomTable());
		return questionTablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and its own event instance; this view adds no click
		// handling of its own.
		manageQuestionsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("QUESTION_NP"), new QuestionEvents.ShowQuestionManagerViewEvent());
		insertSectionQuestionButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new SectionEvents.InsertSectionQuestionEvent());
		editSectionQuestionButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new SectionEvents.EditSectionQuestionEvent());
		setDefaultQuestionsForSectionButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SET_DEFAULT_QUESTIONS_FOR_SECTION"), new SectionEvents.SetDefaultQuestionsForSectionEvent());
		
		buttonsLayout.addComponents(new Component[]{manageQuestionsButton, insertSectionQuestionButton, editSectionQuestionButton, 
									setDefaultQuestionsForSectionButton});
		// The buttons go into the table's page navigation component, ahead of the navigation
		// controls, not into this view's layout.
		sectionQuestionTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void deselectCurrentSelection() {
		// Selecting null clears whatever row is selected in the inner table.
		sectionQuestionTableViewImpl.getLazyCustomTable().getCustomTable().select(null);
	}
	
	@Override
	public void setManageQuestionsButtonButtonEnabled(boolean enabled) {
		manageQuestionsButton.setEnabled(enabled);
	}

	@Override
	public void setInsertSectionQuestionButtonEnabled(boolean enabled) {
		insertSectionQuestionButton.setEnabled(enabled);
	}

	@Override
	public void setEditSectionQuestionButtonEnabled(boolean enabled) {
		editSectionQuestionButton.setEnabled(enabled);
	}
	
	@Override
	public void setDefaultQuestionsForSectionButtonEnabled(boolean enabled) {
		setDefaultQuestionsForSectionButton.setEnabled(enabled);
	}
	
	@Override
	public void showSectionQuestionFormView(SectionQuestion sectionQuestion) {
		// Opening the form is left to the proxy's view shower, which receives this view's
		// presenter bus along with the section question.
		getProxy().getViewShower().showSectionQuestionFormView(getPresenterEventBus(), sectionQuestion);
	}
	
	@Override
	public void showQuestionManagerView(Question questionFilterData) {
		getProxy().getViewShower().showQuestionManagerView(getPresenterEventBus(), questionFilterData);
	}
	
}
