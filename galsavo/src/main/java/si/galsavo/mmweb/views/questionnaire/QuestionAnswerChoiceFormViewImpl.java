/*
 * Window form for a question answer choice. It creates a bean form for the entity and builds the
 * answer, value, type and sort fields through a field creator. The fields are laid out in a
 * two-column grid, followed by cancel, delete and confirm buttons that are given the presenter
 * bus. The presenter subscribes to the matching button click events. The field and button methods
 * depend on init having run first, because the form and the button layout are created there.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QuestionAnswerChoiceFormViewImpl extends BaseViewWindowImpl implements QuestionAnswerChoiceFormView {

	/**
	 * Set in initFormsAndFieldCreators; setAnswerFieldInputRequired looks up the "answer" field
	 * here, so init must come first.
	 */
	private BeanFieldGroup<QuestionAnswerChoice> questionAnswerChoiceForm;
	private FieldCreator<QuestionAnswerChoice> questionAnswerChoiceFieldCreator;
	/**
	 * Set in initLayout; both delete button methods look the button up here, so init must come
	 * first.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public QuestionAnswerChoiceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(QuestionAnswerChoice questionAnswerChoice, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(questionAnswerChoice, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(QuestionAnswerChoice questionAnswerChoice,
			Map<String, ListDataSource<?>> dataSourceMap) {
		questionAnswerChoiceForm = getProxy().getWebUtilityManager().createFormForBean(QuestionAnswerChoice.class, questionAnswerChoice);
		questionAnswerChoiceFieldCreator = new FieldCreator<>(QuestionAnswerChoice.class, questionAnswerChoiceForm,
				dataSourceMap, getPresenterEventBus(), questionAnswerChoice, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Grid of 2 columns and 3 rows. The answer and the answer value each span both columns of
		// rows 0 and 1, and the answer type and the sort share row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component answerField = questionAnswerChoiceFieldCreator.createComponentByPropertyID("answer");
		answerField.setWidth(260, Sizeable.Unit.POINTS);
		Component answerValueField = questionAnswerChoiceFieldCreator.createComponentByPropertyID("answerValue");
		answerValueField.setWidth(260, Sizeable.Unit.POINTS);		
		Component answerTypeField = questionAnswerChoiceFieldCreator.createComponentByPropertyID("answerType");		
		Component sortField = questionAnswerChoiceFieldCreator.createComponentByPropertyID("sort");
		
		int row = 0;
		// The four-coordinate addComponent spans columns 0 to 1 within one row. For example, row 0
		// gives the answer the full width.
		contentGrid.addComponent(answerField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(answerValueField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(answerTypeField, 0, row);
		contentGrid.addComponent(sortField, 1, row);
		
		// All three buttons are always created; the presenter then disables and hides delete for
		// new choices.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);		
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);	
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);	
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setAnswerFieldInputRequired() {
		// Finds the field by the property name "answer", the same field that initLayout builds
		// through the field creator.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionAnswerChoiceForm.getField("answer"));
	}

	@Override
	public void setDeleteButtonEnabled(boolean isEnabled) {
		// Looks up the delete button by its type on each call instead of keeping a separate
		// reference.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(isEnabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean isVisible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(isVisible);
	}

}
