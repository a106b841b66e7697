/*
 * Builds a Vaadin window for editing a Question and for entering a sample answer and an expected
 * answer for it. Fields tied to Question properties come from a FieldCreator over a BeanFieldGroup
 * and are placed in a two-column grid. Two horizontal slots hold one unbound input each, which the
 * presenter swaps by removing and adding per question type. The presenter must call init before
 * anything else, because init creates the form group, the layouts and the buttons that every later
 * method uses. After that the presenter toggles visibility, required marks and values by property
 * name, and reads the answer slots back through one switch keyed by QuestionType.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.Question.QuestionType;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FormPropertyParams;

/**
 * Window implementation of the question form; fields bound to Question come from a BeanFieldGroup,
 * while answer fields are free-standing.
 */
public class QuestionFormViewImpl extends BaseViewWindowImpl implements QuestionFormView {

	/**
	 * Created in initFormsAndFieldCreators and queried by property name in every setter; it is
	 * null until init runs, so calling a setter before init throws NullPointerException.
	 */
	private BeanFieldGroup<Question> questionForm;
	
	/**
	 * Bound to questionForm, so the components it makes in initLayout are the same fields that
	 * questionForm.getField returns later.
	 */
	private FieldCreator<Question> questionFieldCreator;
	
	/**
	 * Slot for the answer input; the getter reads only index 0, so if a second component is added
	 * without removeAnswerField first, the older component is still the one read.
	 */
	private HorizontalLayout answerLayout;
	/**
	 * Slot for the expected answer, with the same one-component rule as answerLayout.
	 */
	private HorizontalLayout answerExpectedLayout;
	/**
	 * Held as a field so that setAnswersButtonVisible can reach it after the layout is built.
	 */
	private TableButton answersButton;
	/**
	 * Held as a field so that setFilesButtonVisible can reach it after the layout is built.
	 */
	private FileButton filesButton;
	
	/**
	 * Builds no components; the form and layout exist only once init has run.
	 */
	public QuestionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Passes -1 on to the base window; its meaning is decided there.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Order matters here, because initLayout uses questionFieldCreator, which
	 * initFormsAndFieldCreators sets.
	 */
	@Override
	public void init(Question question, Map<String, ListDataSource<?>> containerDataSourceMap) {
		initFormsAndFieldCreators(question, containerDataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Question question, Map<String, ListDataSource<?>> containerDataSourceMap) {
		// The group wraps the given question instance, and the field creator below is built over
		// this same group.
		questionForm = getProxy().getWebUtilityManager().createFormForBean(Question.class, question);
		// The question bean and the data source map are handed on to the creator, which uses them
		// for the components it builds by property ID.
		questionFieldCreator = new FieldCreator<>(Question.class, questionForm, containerDataSourceMap, 
				getPresenterEventBus(), question, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 2 columns and 10 rows, and the code below fills rows 0 to 9 exactly. Adding
		// another row means raising the 10 as well.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 10, getProxy().getStyleGenerator());
		
		// Property IDs must match Question's bean properties, because the setters later look
		// fields up by the same names.
		Component typeField = questionFieldCreator.createComponentByPropertyID("type");
		// The fields that span both columns are stretched to the full width of the grid, while the
		// question field gets a fixed 260 by 80 points.
		typeField.setWidth(100, Unit.PERCENTAGE);
		Component sourceTableNameField = questionFieldCreator.createComponentByPropertyID("sourceTableName");
		sourceTableNameField.setWidth(100, Unit.PERCENTAGE);
		Component conversionTypeField = questionFieldCreator.createComponentByPropertyID("conversionType");
		Component buttonActionTypeField = questionFieldCreator.createComponentByPropertyID("buttonActionType");
		Component nameField = questionFieldCreator.createComponentByPropertyID("name");
		Component tagIdField = questionFieldCreator.createComponentByPropertyID("tagId");
		Component questionField = questionFieldCreator.createComponentByPropertyID("question");
		questionField.setWidth(260, Unit.POINTS);
		questionField.setHeight(80, Unit.POINTS);
		answerLayout = new HorizontalLayout();
		answerLayout.setWidth(100, Unit.PERCENTAGE);
		answerExpectedLayout = new HorizontalLayout();
		answerExpectedLayout.setWidth(100, Unit.PERCENTAGE);
		Component mapTableNameField = questionFieldCreator.createComponentByPropertyID("mapTableName");
		Component mapColumnNameField = questionFieldCreator.createComponentByPropertyID("mapColumnName");
		Component formatStringField = questionFieldCreator.createComponentByPropertyID("formatString");
		Component formatLocaleField = questionFieldCreator.createComponentByPropertyID("formatLocale");
		Component fileTypeField = questionFieldCreator.createComponentByPropertyID("fileType");
		Component actField = questionFieldCreator.createComponentByPropertyID("act");
		
		// Two-column grid: spanning rows use columns 0 to 1, paired fields sit side by side, and
		// answer and expected answer share one row.
		int row = 0;
		contentGrid.addComponent(typeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(sourceTableNameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(conversionTypeField, 0, row);
		contentGrid.addComponent(buttonActionTypeField, 1, row);
		row++;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(tagIdField, 1, row);
		row++;
		contentGrid.addComponent(questionField, 0, row, 1, row);
		row++;
		// These layouts start empty and are filled later by the add methods.
		contentGrid.addComponent(answerLayout, 0, row);
		contentGrid.addComponent(answerExpectedLayout, 1, row);
		row++;
		contentGrid.addComponent(mapTableNameField, 0, row);
		contentGrid.addComponent(mapColumnNameField, 1, row);
		row++;
		contentGrid.addComponent(formatStringField, 0, row);
		contentGrid.addComponent(formatLocaleField, 1, row);
		row++;
		contentGrid.addComponent(fileTypeField, 0, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		// Holds the standard window buttons, built with the proxy locale. The two extra buttons
		// below are positioned relative to its CANCEL button.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The button is built with the presenter bus and a
		// ShowQuestionAnswerChoiceManagerViewEvent instance, which ties it to that event type.
		answersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ANSWER_NP"), 
				new QuestionEvents.ShowQuestionAnswerChoiceManagerViewEvent());
		// Both buttons go after CANCEL; files is added second.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, answersButton);		
		filesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("FILE_NP"), 
				new DocumentFileEvents.ShowDocumentFileManagerViewEvent());		
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, filesButton);
		
		// Puts the grid above the button row in the window's own layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Warnings and errors are passed to the window manager together with the presenter bus;
	 * notifications below are not.
	 */
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}
	
	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showNotification(String notificationMessage) {
		getProxy().getWindowManager().showNotification(notificationMessage);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * This only asks the utility manager to mark the bound field; it checks no value itself.
	 */
	@Override
	public void setTypeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionForm.getField("type"));
	}
	
	@Override
	public void setNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionForm.getField("name"));
	}
	
	@Override
	public void setQuestionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(questionForm.getField("question"));
	}
	
	@Override
	public void setTypeFieldEnabled(boolean isEnabled) {
		questionForm.getField("type").setEnabled(isEnabled);
	}
	
	/**
	 * Hiding a field leaves its current value in place, since only visibility changes.
	 */
	@Override
	public void setSourceTableNameFieldVisible(boolean visible) {
		questionForm.getField("sourceTableName").setVisible(visible);
	}
	
	@Override
	public void setConversionTypeFieldVisible(boolean visible) {
		questionForm.getField("conversionType").setVisible(visible);
	}
	
	@Override
	public void setButtonActionTypeFieldVisible(boolean visible) {
		questionForm.getField("buttonActionType").setVisible(visible);
	}
	
	@Override
	public void setFileTypeFieldVisible(boolean visible) {
		questionForm.getField("fileType").setVisible(visible);
	}
	
	@Override
	public void setAnswersButtonVisible(boolean visible) {
		answersButton.setVisible(visible);
	}
	
	@Override
	public void setFilesButtonVisible(boolean visible) {
		filesButton.setVisible(visible);
	}

	/**
	 * The cast assumes the creator built a BasicComboBox for this property; any other component
	 * type throws ClassCastException. The value is matched by item id, not by caption.
	 */
	@Override
	public void setSourceTableNameFieldValue(String value) {
		((BasicComboBox) questionForm.getField("sourceTableName")).selectValueById(value);
	}

	@Override
	public void setConversionTypeFieldValue(Long value) {
		((BasicComboBox) questionForm.getField("conversionType")).selectValueById(value);
	}

	@Override
	public void setButtonActionTypeFieldValue(Long value) {
		((BasicComboBox) questionForm.getField("buttonActionType")).selectValueById(value);
	}

	/**
	 * Unlike the three combo-box setters, fileType is written as plain text.
	 */
	@Override
	public void setFileTypeFieldValue(String value) {
		((TextField) questionForm.getField("fileType")).setValue(value);
	}

	/**
	 * Replaces the items of the mapColumnName combo box with ColumnData beans keyed by String ids.
	 */
	@Override
	public void updateColumnNamesData(List<ColumnData> columnDataList) {
		((BasicComboBox) questionForm.getField("mapColumnName")).updateBeanContainer(
				columnDataList, ColumnData.class, String.class);
	}

	/**
	 * Call this before adding a new answer input, so that index 0 holds the new one.
	 */
	@Override
	public void removeAnswerField() {
		answerLayout.removeAllComponents();
	}

	@Override
	public void addAnswerTextField(FormPropertyParams formPropertyParams, Object value) {
		answerLayout.addComponent(createTextField(formPropertyParams, value));
	}
	
	/**
	 * Used for both slots. Each call builds a fresh FieldCreator, so no field made here is tied to
	 * questionForm.
	 */
	private BasicTextField createTextField(FormPropertyParams formPropertyParams, Object value) {
		// Unbound field: no form group and no bean, so its value is read back through
		// getAnswerFieldValue, not the Question.
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextField textField = fieldCreator.createTextField(formPropertyParams, true, false);
		// Strings go in directly; other values such as numbers go through the field converter,
		// which is why numeric types are read back with getConvertedValue.
		if(value instanceof String) {
			textField.setValue((String) value);
		} else {
			// A null value also takes this branch, because null is not an instance of String. For
			// example, 42L is passed to the converter, which turns it into text.
			textField.setConvertedValue(value);
		}		
		return textField;
	}

	@Override
	public void addAnswerTextArea(FormPropertyParams formPropertyParams, String value) {
		answerLayout.addComponent(createTextArea(formPropertyParams, value));
	}
	
	/**
	 * Takes only a String, so unlike createTextField there is no converter path.
	 */
	private BasicTextArea createTextArea(FormPropertyParams formPropertyParams, String value) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicTextArea textArea = fieldCreator.createTextArea(formPropertyParams, true, false);
		textArea.setValue(value);
		return textArea;
	}
	
	@Override
	public void addAnswerDateField(FormPropertyParams formPropertyParams, LocalDate value) {
		answerLayout.addComponent(createDateField(formPropertyParams, value));
	}
	
	private BasicDateField createDateField(FormPropertyParams formPropertyParams, LocalDate value) {
		FieldCreator<String> fieldCreator = new FieldCreator<>(String.class, null, null, getPresenterEventBus(), null, getProxy().getFieldCreatorProxyData());
		BasicDateField dateField = fieldCreator.createDateField(formPropertyParams, true, false);
		// LocalDate is not a Vaadin 7 DateField's own value type (which is java.util.Date), so it
		// goes in through the converter. The DATE case reads it back with getConvertedValue.
		dateField.setConvertedValue(value);
		return dateField;
	}

	@Override
	public <T> void addAnswerComboBox(FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> containerDataSourceMap, Class<?> targetClass, T value) {
		// The combo-box path needs the data source map and target class as well, which the other
		// answer inputs do not.
		BasicComboBox comboBox = createComboBox(formPropertyParams, containerDataSourceMap, targetClass, value);
		answerLayout.addComponent(comboBox);
	}
	
	@SuppressWarnings("unchecked")
	private <T> BasicComboBox createComboBox(FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> containerDataSourceMap, Class<?> targetClass, T value) {
		// The unchecked cast relies on targetClass being the class of value; a null form group
		// keeps the combo box unbound.
		FieldCreator<T> fieldCreator = new FieldCreator<>((Class<T>) targetClass, (BeanFieldGroup<T>) null, containerDataSourceMap, 
				getPresenterEventBus(), value, getProxy().getFieldCreatorProxyData());
		// The same value is used both as the creator's bean and as the item to preselect.
		return fieldCreator.createComboBox(formPropertyParams, value, true, false);
	}

	/**
	 * Used by the presenter to check the slot before calling getAnswerFieldValue.
	 */
	@Override
	public boolean isAnswerFieldPresent() {
		// True only when the slot holds a component at index 0.
		if(answerLayout.getComponentCount() > 0 && Objects.nonNull(answerLayout.getComponent(0))){
			return true;
		}
		return false;
	}

	@Override
	public Object getAnswerFieldValue(QuestionType questionType) {
		// Throws if the slot is empty; callers check isAnswerFieldPresent first.
		Component component = answerLayout.getComponent(0);		
		return getAnswerFromComponentByQuestionType(component, questionType);
	}
	
	/**
	 * Shared by both slots. If the component is not of the class the case expects, the cast throws
	 * ClassCastException; for example, a SHORT_TEXT question whose slot holds a TextArea fails,
	 * because a TextArea is not a TextField.
	 */
	private Object getAnswerFromComponentByQuestionType(Component component, QuestionType questionType) {
		// Each case casts to the field type the matching add method creates; WHOLE_NUMBER and
		// DECIMAL_NUMBER return the converted value, the text types return raw text.
		switch(questionType){
			case SHORT_TEXT:
				return ((TextField) component).getValue();
			case LONG_TEXT:
				return ((TextArea) component).getValue();
			case DATE:
				return ((DateField) component).getConvertedValue();
			case WHOLE_NUMBER:
				return ((TextField) component).getConvertedValue();
			case DECIMAL_NUMBER:
				return ((TextField) component).getConvertedValue();
			case MULTIPLE_CHOICES_SINGLE_SELECTION:
				// A Vaadin 7 ComboBox value is the selected item id, so this returns the id, not
				// the caption.
				return ((ComboBox) component).getValue();
			// CHECKBOX answers are held in a text field and returned as a string.
			case CHECKBOX:
				return ((TextField) component).getValue();
		}
		// Types not listed return null.
		return null;
	}

	/**
	 * Empties the expected-answer slot; call it before adding a new expected-answer input.
	 */
	@Override
	public void removeAnswerExpectedField() {
		answerExpectedLayout.removeAllComponents();
	}

	/**
	 * Uses the same builder as the answer slot, so typing and conversion behave the same way in
	 * both slots.
	 */
	@Override
	public void addAnswerExpectedTextField(FormPropertyParams formPropertyParams, Object value) {
		answerExpectedLayout.addComponent(createTextField(formPropertyParams, value));
	}

	@Override
	public void addAnswerExpectedTextArea(FormPropertyParams formPropertyParams, String value) {
		answerExpectedLayout.addComponent(createTextArea(formPropertyParams, value));
	}

	@Override
	public void addAnswerExpectedDateField(FormPropertyParams formPropertyParams, LocalDate value) {
		answerExpectedLayout.addComponent(createDateField(formPropertyParams, value));
	}

	@Override
	public <T> void addAnswerExpectedComboBox(FormPropertyParams formPropertyParams, 
			Map<String, ListDataSource<?>> containerDataSourceMap, Class<?> targetClass, T value) {
		BasicComboBox comboBox = createComboBox(formPropertyParams, containerDataSourceMap, targetClass, value);
		answerExpectedLayout.addComponent(comboBox);
	}

	/**
	 * Same check as isAnswerFieldPresent, applied to the expected-answer slot.
	 */
	@Override
	public boolean isAnswerExpectedFieldPresent() {
		if(answerExpectedLayout.getComponentCount() > 0 && Objects.nonNull(answerExpectedLayout.getComponent(0))){
			return true;
		}
		return false;
	}

	/**
	 * Goes through the same type switch as the answer slot, so the slot's component must match the
	 * question type in the same way.
	 */
	@Override
	public Object getAnswerExpectedFieldValue(QuestionType questionType) {
		// Throws if the slot is empty; callers check isAnswerExpectedFieldPresent first.
		Component component = answerExpectedLayout.getComponent(0);		
		return getAnswerFromComponentByQuestionType(component, questionType);
	}

	/**
	 * Passes the filter data to the view shower together with the presenter bus.
	 */
	@Override
	public void showQuestionAnswerChoiceManagerView(QuestionAnswerChoice questionAnswerChoiceFilterData) {
		getProxy().getViewShower().showQuestionAnswerChoiceManagerView(getPresenterEventBus(), questionAnswerChoiceFilterData);
	}

	/**
	 * Passes the document-file filter data to the view shower together with the presenter bus.
	 */
	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

}
