/*
 * Builds a Vaadin window that edits one QuestionnaireSection through a bean field group. It holds
 * a section select, a sort field, and cancel, delete and confirm buttons that post to the
 * presenter bus. init must run before the field and button accessors, because the form, field
 * creator and button layout are all created there. Warnings and errors go through the window
 * manager, while plain notifications appear as tray messages.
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
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QuestionnaireSectionFormViewImpl extends BaseViewWindowImpl implements QuestionnaireSectionFormView  {	

	private BeanFieldGroup<QuestionnaireSection> questionnaireSectionForm;
	private FieldCreator<QuestionnaireSection> questionnaireSectionFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public QuestionnaireSectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(QuestionnaireSection questionnaireSection, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(questionnaireSection, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(QuestionnaireSection questionnaireSection, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds the presenter's entity itself, so a confirmed save sends the values the
		// user entered.
		questionnaireSectionForm = getProxy().getWebUtilityManager().createFormForBean(QuestionnaireSection.class, questionnaireSection);
		questionnaireSectionFieldCreator = new FieldCreator<>(QuestionnaireSection.class, questionnaireSectionForm, dataSourceMap, getPresenterEventBus(), questionnaireSection,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and one row: the section select spans columns 0 to 1 and sort takes column
		// 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		
		Component sectionField = questionnaireSectionFieldCreator.createComponentByPropertyID("idSection");
		sectionField.setWidth(260, Sizeable.Unit.POINTS);
		Component sortField = questionnaireSectionFieldCreator.createComponentByPropertyID("sort");

		int row = 0;						
		contentGrid.addComponent(sectionField, 0, row, 1, row);
		contentGrid.addComponent(sortField, 2, row);		
		
		// All three buttons are always created; the presenter hides and disables delete for new
		// entities through getButtonBasedOnType.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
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
	public void setSectionFieldInputRequired() {
		// Marks the bound idSection field as required through the utility manager; the field
		// exists only after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionnaireSectionForm.getField("idSection"));
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Looks up the button created in initLayout; the visibility setter below does the same.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
}
