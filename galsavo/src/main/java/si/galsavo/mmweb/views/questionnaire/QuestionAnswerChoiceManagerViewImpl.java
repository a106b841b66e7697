/*
 * Vaadin window that backs the choice manager. It builds the table view and table presenter,
 * places the table in its layout and docks the insert and edit buttons in the table's navigation
 * bar. Call addQuestionAnswerChoiceTableTable before addButtons, because addButtons uses the table
 * view it creates. Call addButtons before either enable setter, because the setters use the
 * buttons it creates. Opening the form for a choice is handed to the proxy's view shower.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class QuestionAnswerChoiceManagerViewImpl extends BaseViewWindowImpl implements QuestionAnswerChoiceManagerView {
	
	private QuestionAnswerChoiceTableViewImpl questionAnswerChoiceTableViewImpl;
	private InsertButton insertQuestionAnswerChoiceButton;
	private EditButton editQuestionAnswerChoiceButton;

	public QuestionAnswerChoiceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	

	@Override
	public QuestionAnswerChoiceTablePresenter addQuestionAnswerChoiceTableTable(ProxyData proxyData, QuestionAnswerChoice questionAnswerChoiceFilterData) {
		// Each table gets its own bus, so its internal events stay off the window's presenter bus.
		EventBus localEventBus = new EventBus();
		questionAnswerChoiceTableViewImpl = new QuestionAnswerChoiceTableViewImpl(localEventBus, getProxy());
		// The window's presenter bus becomes the table presenter's global bus, and the local bus
		// becomes its presenter bus. This is how the table's events reach the manager presenter.
		QuestionAnswerChoiceTablePresenter questionAnswerChoiceTablePresenter = new QuestionAnswerChoiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, questionAnswerChoiceTableViewImpl, 
				questionAnswerChoiceFilterData);
		// Only the table is added to the window layout; the buttons go inside the table's
		// navigation component.
		getLayout().addComponent(questionAnswerChoiceTableViewImpl.getLazyCustomTable());
		return questionAnswerChoiceTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and the event object that the manager presenter
		// subscribes to.
		insertQuestionAnswerChoiceButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionEvents.InsertQuestionAnswerChoiceEvent());
		editQuestionAnswerChoiceButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionEvents.EditQuestionAnswerChoiceEvent());
		
		buttonsLayout.addComponents(new Component[]{insertQuestionAnswerChoiceButton, editQuestionAnswerChoiceButton});
		
		questionAnswerChoiceTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void setInsertQuestionAnswerChoiceButtonEnabled(boolean enabled) {
		insertQuestionAnswerChoiceButton.setEnabled(enabled);
	}

	@Override
	public void setEditQuestionAnswerChoiceButtonEnabled(boolean enabled) {
		editQuestionAnswerChoiceButton.setEnabled(enabled);
	}
	
	@Override
	public void showQuestionAnswerChoiceFormView(QuestionAnswerChoice questionAnswerChoice) {
		// Passes the window's presenter bus, which is the bus where the manager presenter listens
		// for write and delete success events.
		getProxy().getViewShower().showQuestionAnswerChoiceFormView(getPresenterEventBus(), questionAnswerChoice);
	}

}
