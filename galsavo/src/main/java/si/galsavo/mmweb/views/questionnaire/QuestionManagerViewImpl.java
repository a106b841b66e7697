/*
 * Extends the question search window with insert and edit buttons placed beside the table's page
 * navigation, and opens the question form on request. Clicking either button posts its
 * QuestionEvents event on the presenter bus. A presenter on that bus can toggle the buttons
 * through the enable setters and open the form through showQuestionFormView.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class QuestionManagerViewImpl extends QuestionSearchViewImpl implements QuestionManagerView {

	private InsertButton insertQuestionButton;
	private EditButton editQuestionButton;

	public QuestionManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		insertQuestionButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionEvents.InsertQuestionEvent());
		editQuestionButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QuestionEvents.EditQuestionEvent());
		
		buttonsLayout.addComponents(new Component[]{insertQuestionButton, editQuestionButton});
		getQuestionTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertQuestionButtonEnabled(boolean enabled) {
		insertQuestionButton.setEnabled(enabled);
	}

	@Override
	public void setEditQuestionButtonEnabled(boolean enabled) {
		editQuestionButton.setEnabled(enabled);
	}

	@Override
	public void showQuestionFormView(Question questionFormData) {
		// The form gets this window's presenter bus, so its events reach the same bus as the
		// buttons' events.
		getProxy().getViewShower().showQuestionFormView(getPresenterEventBus(), questionFormData);
	}

}
