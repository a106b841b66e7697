/*
 * Runs a form for creating or editing a question. On construction it sets the caption, fills
 * insert defaults and hands the view the question with its option lists. It then sets the
 * required, enabled and visible fields and builds two answer inputs, one for the default answer
 * and one for the expected answer, each shaped by the question type. Field-change events from the
 * event bus rebuild these inputs when the type or source table changes. On confirm, values are
 * read back from the view into the question, which is then checked and saved, and a success event
 * is posted. A failed check only shows a warning. Opening the answer-choice or document-file
 * manager for a new question saves it first so it has an id.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.ActionType;
import si.galsavo.common.enums.ConversionType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.QuestionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.utils.base.FormFieldProperty;

public class QuestionFormPresenter extends BasePresenter {

	private QuestionFormView view;
	/**
	 * Edited in place: insert defaults, cleared answers and values read back from the view are all
	 * written to this instance, which is then saved and carried by the success event.
	 */
	private Question question;
	/**
	 * Fixed once in the constructor from whether the question had an id; nothing later in this
	 * class updates it.
	 */
	private boolean insertOperation;

	public QuestionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionFormView view, Question question) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.question = question;
		this.insertOperation = question.getId() == null;
		init();
	}

	/**
	 * Defaults are filled before the view receives the question, so a new question opens with a
	 * type. The enabled, visibility and answer-input steps come after because they read the type
	 * through question.getQuestionType().
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(question, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addOrRemoveComponents();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("QUESTION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Edits keep their stored values; only a new question gets the checkbox type and the yes flag
	 * when those are empty.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(question.getType())) {
			question.setType(Question.QuestionType.CHECKBOX.getCode());
		}
		if(StringUtils.isBlank(question.getAct())) {
			question.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keys are the form property ids of the option fields. The map column list is built for the
	 * question's current map table and is refreshed later by doActionOnMapTableNameChange.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(Question.QuestionType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("sourceTableName", new ListDataSource<>(TableEntityMap.getTableNames(), NameValueData.class));
		dataSourceMap.put("conversionType", new ListDataSource<>(ConversionType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("buttonActionType", new ListDataSource<>(ActionType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("mapTableName", new ListDataSource<>(getEjbProxy().getQuestion().getAllMapTableNamesAvailable(), NameValueData.class));
		dataSourceMap.put("mapColumnName", new ListDataSource<>(CommonUtils.getColumnDataListForTable(getProxy().getLocale(), question.getMapTableName()),
				ColumnData.class));
		dataSourceMap.put("formatLocale", new ListDataSource<>(Utils.getAvailableLocalesAsNameValues(), NameValueData.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setNameFieldInputRequired();
		view.setQuestionFieldInputRequired();
	}
	
	/**
	 * For an existing question the type stays editable only while the questionnaire answer count
	 * for it is null or zero. One recorded answer locks the type.
	 */
	private void setFieldsEnabledOrDisabled() {
		if(insertOperation) {
			view.setTypeFieldEnabled(true);
		}else {
			Long numQuestionsUsed = getEjbProxy().getQuestionnaire().countQuestionnaireAnswerByIdQuestion(question.getId());
			view.setTypeFieldEnabled(NumberUtils.isEmptyOrZero(numQuestionsUsed));
		}
	}
	
	/**
	 * The answers button needs a multiple-choice type and a blank source table, because only then
	 * does the answer combo take its options from the question's own answer choices (see
	 * addAnswerComboBox).
	 */
	private void setFieldsVisibility() {
		boolean multipleChoicesQuestion = question.getQuestionType().isMultipleChoicesSelection();
		view.setSourceTableNameFieldVisible(multipleChoicesQuestion);
		view.setConversionTypeFieldVisible(question.getQuestionType().isDecimalNumber());
		view.setButtonActionTypeFieldVisible(question.getQuestionType().isButton());
		view.setFileTypeFieldVisible(question.getQuestionType().isFileUpload());
		view.setAnswersButtonVisible(StringUtils.isBlank(question.getSourceTableName()) && multipleChoicesQuestion);
		view.setFilesButtonVisible(question.getQuestionType().isFileShow());
	}
	
	private void addOrRemoveComponents() {
		replaceAnswerFieldWithAppropriateQuestionType();
		replaceAnswerExpectedFieldWithAppropriateQuestionType();
	}

	/**
	 * Dispatches on the trimmed property id of the changed field. Changes to any other field are
	 * ignored here.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "type")) {
			doActionOnTypeChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "sourceTableName")) {
			doActionOnSourceTableNameChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "mapTableName")) {
			doActionOnMapTableNameChange();
		}
	}
	
	/**
	 * Clears the type-specific fields that the new type does not show, so hidden values from the
	 * old type are not saved with the question.
	 */
	private void doActionOnTypeChange() {
		setFieldsVisibility();
		if(!question.getQuestionType().isMultipleChoicesSelection()) {
			view.setSourceTableNameFieldValue(null);
		}
		if(!question.getQuestionType().isDecimalNumber()) {
			view.setConversionTypeFieldValue(null);
		}
		if(!question.getQuestionType().isButton()) {
			view.setButtonActionTypeFieldValue(null);
		}
		if(!question.getQuestionType().isFileUpload()) {
			view.setFileTypeFieldValue(null);
		}
		// Values are cleared before each rebuild because the new input is prefilled from the
		// question. Without this, a short text field could open showing a string left over from
		// the previous type.
		clearAllAnswerValues();
		replaceAnswerFieldWithAppropriateQuestionType();
		clearAllAnswerExpectedValues();
		replaceAnswerExpectedFieldWithAppropriateQuestionType();
	}
	
	private void clearAllAnswerValues() {
		question.setStringValue(null);
		question.setDateValue(null);
		question.setNumberValue(null);
	}

	private void replaceAnswerFieldWithAppropriateQuestionType() {
		view.removeAnswerField();
		addAnswerFieldByQuestionType(true);
	}
	
	/**
	 * When defaultAnswer is true the default-answer slot is filled, otherwise the expected-answer
	 * slot. Checkbox questions get a plain string text field. Types not listed add nothing, so the
	 * slot stays empty after its removal.
	 */
	private void addAnswerFieldByQuestionType(boolean defaultAnswer) {
		switch(question.getQuestionType()) {
		case SHORT_TEXT:
			addAnswerTextField(String.class, defaultAnswer);
			break;
		case LONG_TEXT:
			addAnswerTextArea(defaultAnswer);
			break;
		case DATE:
			addAnswerDateField(defaultAnswer);
			break;
		case WHOLE_NUMBER:
			addAnswerTextField(Integer.class, defaultAnswer);
			break;
		case DECIMAL_NUMBER:
			addAnswerTextField(BigDecimal.class, defaultAnswer);
			break;
		case MULTIPLE_CHOICES_SINGLE_SELECTION:
			addAnswerComboBox(defaultAnswer);
			break;
		case CHECKBOX:
			addAnswerTextField(String.class, defaultAnswer);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The prefilled value is taken from the question by the same return type the field is declared
	 * with, so the field and its value always agree on class.
	 */
	private void addAnswerTextField(Class<?> returnType, boolean defaultAnswer) {
		FormFieldProperty textFieldProperty = new FormFieldProperty();
		textFieldProperty.setPropertyID("id");
		textFieldProperty.setCaption(getAnswerCaption(defaultAnswer));
		textFieldProperty.setFieldType(FieldType.TEXT_FIELD);
		textFieldProperty.setReturnType(returnType);
		Object answerValue = getAnswerValueBasedOnReturnType(returnType, defaultAnswer);
		if(defaultAnswer) {
			view.addAnswerTextField(textFieldProperty, answerValue);
		}else {
			view.addAnswerExpectedTextField(textFieldProperty, answerValue);
		}
	}
	
	private String getAnswerCaption(boolean defaultAnswer) {
		return defaultAnswer ? getDefaultAnswerCaption() : getExpectedAnswerCaption();
	}
	
	private String getDefaultAnswerCaption() {
		return getProxy().getTranslation("ANSWER_NS") + " (" + getProxy().getTranslation("DEFAULT_NS").toLowerCase() + ")";
	}
	
	private String getExpectedAnswerCaption() {
		return getProxy().getTranslation("ANSWER_NS") + " (" + getProxy().getTranslation("MANDATORY_A_1SM").toLowerCase() + ")";
	}
	
	/**
	 * Because isAssignableFrom is used, a return type that is a supertype of String, such as
	 * Object, is treated as a string. Numbers are stored as BigDecimal and narrowed on read; for
	 * example, a stored 12.7 read as Integer gives 12. The Long branch serves entity id classes
	 * from getComboBoxFieldPropertyForSourceTable. Any unmatched class yields null.
	 */
	private Object getAnswerValueBasedOnReturnType(Class<?> returnType, boolean defaultAnswer) {
		if(returnType.isAssignableFrom(String.class)) {
			return defaultAnswer ? question.getStringValue() : question.getStringValueExpected();
		}
		if(returnType.isAssignableFrom(Integer.class)) {
			BigDecimal numberValue = defaultAnswer ? question.getNumberValue() : question.getNumberValueExpected();
			return Objects.nonNull(numberValue) ? Integer.valueOf(numberValue.intValue()) : null;
		}
		if(returnType.isAssignableFrom(Long.class)) {
			BigDecimal numberValue = defaultAnswer ? question.getNumberValue() : question.getNumberValueExpected();
			return Objects.nonNull(numberValue) ? Long.valueOf(numberValue.longValue()) : null;
		}
		if(returnType.isAssignableFrom(BigDecimal.class)) {
			return defaultAnswer ? question.getNumberValue() : question.getNumberValueExpected();
		}
		if(returnType.isAssignableFrom(LocalDate.class)) {
			return defaultAnswer ? question.getDateValue() : question.getDateValueExpected();
		}
		return null;
	}
	
	private void addAnswerTextArea(boolean defaultAnswer) {
		FormFieldProperty textAreaProperty = new FormFieldProperty();
		textAreaProperty.setPropertyID("id");
		textAreaProperty.setCaption(getAnswerCaption(defaultAnswer));
		textAreaProperty.setFieldType(FieldType.TEXT_AREA);
		textAreaProperty.setWidthPoints(0);
		textAreaProperty.setHeightPoints(50);
		if(defaultAnswer) {
			view.addAnswerTextArea(textAreaProperty, question.getStringValue());
		}else {
			view.addAnswerExpectedTextArea(textAreaProperty, question.getStringValueExpected());
		}
	}
	
	private void addAnswerDateField(boolean defaultAnswer) {
		FormFieldProperty dateFieldProperty = new FormFieldProperty();
		dateFieldProperty.setPropertyID("id");
		dateFieldProperty.setCaption(getAnswerCaption(defaultAnswer));
		dateFieldProperty.setFieldType(FieldType.DATE_FIELD);
		dateFieldProperty.setReturnType(LocalDate.class);
		if(defaultAnswer) {
			view.addAnswerDateField(dateFieldProperty, question.getDateValue());
		}else {
			view.addAnswerExpectedDateField(dateFieldProperty, question.getDateValueExpected());
		}
	}
	
	/**
	 * With a blank source table the options are the answer choices stored for this question.
	 * Otherwise they are all entries of the entity mapped to the named table.
	 */
	private void addAnswerComboBox(boolean defaultAnswer) {
		if(StringUtils.isBlank(question.getSourceTableName())) {
			addAnswerComboBoxFromAnswerChoices(defaultAnswer);
		}else {
			addAnswerComboBoxFromSourceTable(defaultAnswer);
		}
	}
	
	private void addAnswerComboBoxFromAnswerChoices(boolean defaultAnswer) {
		FormFieldProperty comboBoxProperty = getComboBoxFieldPropertyForAnswerChoice(defaultAnswer);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForAnswerFromAnswerChoices(comboBoxProperty);
		Object answerValue = getAnswerObjectForComboBox(comboBoxProperty.getBeanClass(), comboBoxProperty, defaultAnswer);
		if(defaultAnswer) {
			view.addAnswerComboBox(comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), answerValue);
		}else {
			view.addAnswerExpectedComboBox(comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), answerValue);
		}
	}
	
	/**
	 * The choices are identified by their Long id. That id is what gets read from the question's
	 * number value to preselect an entry.
	 */
	private FormFieldProperty getComboBoxFieldPropertyForAnswerChoice(boolean defaultAnswer) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setCaption(getAnswerCaption(defaultAnswer));
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		comboBoxProperty.setPropertyID("id");
		comboBoxProperty.setBeanClass(QuestionAnswerChoice.class);
		comboBoxProperty.setBeanIdClass(Long.class);
		comboBoxProperty.setBeanPropertyId("id");
		return comboBoxProperty;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForAnswerFromAnswerChoices(FormFieldProperty comboBoxProperty) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by "id" to match the property id set on the combo field property.
		dataSourceMap.put("id", new ListDataSource<>(getEjbProxy().getQuestion().getAnswerChoicesForQuestion(question.getId()), QuestionAnswerChoice.class));
		return dataSourceMap;
	}
	
	private void addAnswerComboBoxFromSourceTable(boolean defaultAnswer) {
		FormFieldProperty comboBoxProperty = getComboBoxFieldPropertyForSourceTable(defaultAnswer);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForAnswerFromSourceTable(comboBoxProperty.getBeanClass(), comboBoxProperty);
		Object answerValue = getAnswerObjectForComboBox(comboBoxProperty.getBeanClass(), comboBoxProperty, defaultAnswer);
		if(defaultAnswer) {
			view.addAnswerComboBox(comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), answerValue);
		}else {
			view.addAnswerExpectedComboBox(comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), answerValue);
		}
	}
	
	/**
	 * The entity class comes from the table-name mapping, and its id field is looked up by name.
	 * The id type is taken from the getter's return type; for example, a Long id makes the stored
	 * answer read through the Long branch of getAnswerValueBasedOnReturnType.
	 */
	private FormFieldProperty getComboBoxFieldPropertyForSourceTable(boolean defaultAnswer) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setCaption(getAnswerCaption(defaultAnswer));
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		Class<?> beanClass = TableEntityMap.fromTableName(question.getSourceTableName()).getEntityClass();
		String beanPropertyId = CommonUtils.getIdFieldNameFromEntity(beanClass);
		Method idGetMethod = Utils.getMethodFromClassByPropertyName(beanClass, beanPropertyId, true);
		comboBoxProperty.setPropertyID(beanPropertyId);
		comboBoxProperty.setBeanClass(beanClass);
		comboBoxProperty.setBeanIdClass(idGetMethod.getReturnType());
		comboBoxProperty.setBeanPropertyId(beanPropertyId);
		return comboBoxProperty;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForAnswerFromSourceTable(Class<T> targetClass, FormFieldProperty comboBoxProperty) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by the entity's id field name, the same value set as the property id in
		// getComboBoxFieldPropertyForSourceTable.
		dataSourceMap.put(comboBoxProperty.getPropertyID(), new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(targetClass), targetClass));
		return dataSourceMap;
	}
	
	/**
	 * The question stores only the chosen entry's id. It is read as the bean id class, for example
	 * a number value of 42 becomes 42L for a Long id, and the entity is then loaded so the combo
	 * can show the whole object as selected.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getAnswerObjectForComboBox(Class<T> entityClass, FormFieldProperty comboBoxProperty, boolean defaultAnswer) {
		Object id = getAnswerValueBasedOnReturnType(comboBoxProperty.getBeanIdClass(), defaultAnswer);
		return getEjbProxy().getUtils().findEntity(entityClass, id);
	}
	
	private void clearAllAnswerExpectedValues() {
		question.setStringValueExpected(null);
		question.setDateValueExpected(null);
		question.setNumberValueExpected(null);
	}

	private void replaceAnswerExpectedFieldWithAppropriateQuestionType() {
		view.removeAnswerExpectedField();
		addAnswerFieldByQuestionType(false);
	}

	private void doActionOnSourceTableNameChange() {
		// Setting or clearing a source table toggles the answers button, and the answer combos are
		// rebuilt with cleared values so that a stored id always refers to the current source.
		setFieldsVisibility();
		if(question.getQuestionType().isMultipleChoicesSelection()) {
			clearAllAnswerValues();
			replaceAnswerFieldWithAppropriateQuestionType();
			clearAllAnswerExpectedValues();
			replaceAnswerExpectedFieldWithAppropriateQuestionType();
		}
	}

	/**
	 * Only the list of selectable columns is replaced here; the question's map column value is
	 * left as it is.
	 */
	private void doActionOnMapTableNameChange() {
		view.updateColumnNamesData(CommonUtils.getColumnDataListForTable(getProxy().getLocale(), question.getMapTableName()));
	}

	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Returns whether the save succeeded. The confirm-button handler ignores the result, while the
	 * manager-opening handlers use it to decide whether to continue.
	 */
	private boolean doActionOnButtonConfirmClick() {
		return tryToCheckAndInsertOrUpdateQuestion();
	}
	
	private boolean tryToCheckAndInsertOrUpdateQuestion() {
		try{
			checkAndInsertOrUpdateQuestion();
			return true;
		}catch(CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Order matters: the id is reset and the view values are copied into the question before the
	 * service check. A CheckException thrown by the check skips the notification, the close and
	 * the success event.
	 */
	private void checkAndInsertOrUpdateQuestion() throws CheckException {
		resetIdIfNeeded();
		setAnswerValueBasedOnQuestionType();
		setAnswerExpectedValueBasedOnQuestionType();
		getEjbProxy().getQuestion().checkAndInsertOrUpdateQuestion(getProxy().getMarinaProxy(), question);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new QuestionEvents.QuestionWriteToDBSuccessEvent().setEntity(question));
	}
	
	/**
	 * For an insert the id is forced back to null before saving.
	 */
	private void resetIdIfNeeded() {
		if(insertOperation) {
			question.setId(null);
		}
	}
	
	/**
	 * Nothing is changed when the view has no answer field, for example for types that add none. A
	 * null value clears all three answer values. Otherwise the value is stored by its class: Date
	 * is converted to LocalDate, and Integer or Long becomes a BigDecimal, so an Integer 5 is
	 * saved as 5. Values of other classes leave the question unchanged.
	 */
	private void setAnswerValueBasedOnQuestionType() {
		if(!view.isAnswerFieldPresent()) {
			return;
		}
		Object value = view.getAnswerFieldValue(question.getQuestionType());
		if(Objects.isNull(value)) {
			clearAllAnswerValues();
			return;
		}
		if(value instanceof String) {
			question.setStringValue((String) value);
		}else if(value instanceof LocalDate) {
			question.setDateValue((LocalDate) value);
		}else if(value instanceof Date) {
			question.setDateValue(DateUtils.convertDateToLocalDate((Date) value));
		}else if(value instanceof BigDecimal) {
			question.setNumberValue((BigDecimal) value);
		}else if(value instanceof Integer) {
			question.setNumberValue(new BigDecimal(((Integer) value).intValue()));
		}else if(value instanceof Long) {
			question.setNumberValue(new BigDecimal(((Long) value).longValue()));
		}
	}
	
	/**
	 * Mirrors setAnswerValueBasedOnQuestionType for the expected answer: there is no change
	 * without a field, a null clears everything, and otherwise the value is stored by its class.
	 */
	private void setAnswerExpectedValueBasedOnQuestionType() {
		if(!view.isAnswerExpectedFieldPresent()) {
			return;
		}
		Object value = view.getAnswerExpectedFieldValue(question.getQuestionType());
		if(Objects.isNull(value)) {
			clearAllAnswerExpectedValues();
			return;
		}
		if(value instanceof String) {
			question.setStringValueExpected((String) value);
		}else if(value instanceof LocalDate) {
			question.setDateValueExpected((LocalDate) value);
		}else if(value instanceof Date) {
			question.setDateValueExpected(DateUtils.convertDateToLocalDate((Date) value));
		}else if(value instanceof BigDecimal) {
			question.setNumberValueExpected((BigDecimal) value);
		}else if(value instanceof Integer) {
			question.setNumberValueExpected(new BigDecimal(((Integer) value).intValue()));
		}else if(value instanceof Long) {
			question.setNumberValueExpected(new BigDecimal(((Long) value).longValue()));
		}
	}
	
	/**
	 * A new question is saved first so it has an id to filter its choices by. If the check fails,
	 * the warning is shown and the manager is not opened. A successful save also closes this form
	 * before the manager opens.
	 */
	@Subscribe
	public void handleEvent(QuestionEvents.ShowQuestionAnswerChoiceManagerViewEvent event) {
		if(insertOperation && !doActionOnButtonConfirmClick()) {
			return;
		}
		// Filter data carrying only the question id, so the manager shows and creates choices for
		// this question.
		QuestionAnswerChoice questionAnswerChoiceFilterData = new QuestionAnswerChoice();
		questionAnswerChoiceFilterData.setIdQuestion(question.getId());
		view.showQuestionAnswerChoiceManagerView(questionAnswerChoiceFilterData);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowDocumentFileManagerViewEvent event) {
		// As with the answer-choice manager, a new question must save successfully before its
		// files can be managed.
		if(insertOperation && !doActionOnButtonConfirmClick()) {
			return;
		}
		view.showDocumentFileManagerView(getDocumentFileForQuestion());
	}
	
	/**
	 * Files are linked to the question through the "QUESTION" table name and the question id as
	 * the master id.
	 */
	private DocumentFile getDocumentFileForQuestion() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("QUESTION");
		documentFile.setIdMaster(question.getId());
		return documentFile;
	}
	
}
