/*
 * Builds a questionnaire answer form inside a custom HTML page template, then reads back the
 * entered values and saves them when a confirm button is clicked. Construction loads the
 * questionnaire, its section questions and answer choices, and, for a master record with an id,
 * its saved answers; init then applies the template's CSS and HTML and walks the sections and
 * their questions, adding one view component per question, pre-filled from the saved answer or the
 * question default. The constructor that takes only a questionnaire id runs in test mode: no
 * values are pre-filled and buttons are disabled. On a ButtonConfirmClickedEvent the values are
 * read back from the view per question and passed to the back end to check and save; afterwards
 * the button is disabled and the page is either replaced by a success template or redirected. The
 * fields filled in during construction are the shared state that the later event handlers read.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.ActionType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Question.QuestionType;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswer;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireAnswerMultiple;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.utils.base.FormFieldProperty;

public class QuestionnaireAnswerCustomFormLayoutPresenter extends BasePresenter {
	
	private QuestionnaireAnswerCustomFormLayoutView view;
	/**
	 * Master record being answered; the test-mode constructor leaves it null.
	 */
	private QuestionnaireAnswerMaster questionnaireAnswerMaster;
	/**
	 * Saved answers of the master; empty for a new master and in test mode, because init replaces
	 * a null list with an empty one.
	 */
	private List<QuestionnaireAnswer> questionnaireAnswerList;
	/**
	 * Child rows for multi-selection answers, loaded once for all saved answers and filtered per
	 * answer later.
	 */
	private List<QuestionnaireAnswerMultiple> questionnaireAnswerMultipleList;
	private Questionnaire questionnaire;
	private WebPageTemplate webPageTemplate;
	/**
	 * Section-question rows of all sections of the questionnaire; used both to build the form and
	 * to collect answers back in getAnswers.
	 */
	private List<VSectionQuestion> sectionQuestionList;
	/**
	 * Answer choices for every question of the questionnaire, loaded in one query and grouped per
	 * question on demand.
	 */
	private List<QuestionAnswerChoice> questionAnswerChoiceList;
	/**
	 * True when the master had no id at construction; it drives isQuestionEnabled, resetIdIfNeeded
	 * and the success template.
	 */
	private boolean insertOperation;
	private boolean testMode;
	
	public QuestionnaireAnswerCustomFormLayoutPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QuestionnaireAnswerCustomFormLayoutView view, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		// The order of the next steps matters: the answer list must be set before
		// getQuestionnaireAnswerMultipleList reads it, and init runs last because building the
		// fields reads both the answers and insertOperation.
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.testMode = false;
		this.questionnaireAnswerMaster = questionnaireAnswerMaster;
		// A master without an id has nothing saved yet, so the back-end query is skipped.
		this.questionnaireAnswerList = Objects.isNull(questionnaireAnswerMaster.getId()) ? Collections.emptyList() : getEjbProxy().getQuestionnaire().getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(questionnaireAnswerMaster.getId());
		this.questionnaireAnswerMultipleList = getQuestionnaireAnswerMultipleList();
		this.insertOperation = Objects.isNull(questionnaireAnswerMaster.getId());
		init(questionnaireAnswerMaster.getIdQuestionnaire());
	}
	
	public QuestionnaireAnswerCustomFormLayoutPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, QuestionnaireAnswerCustomFormLayoutView view, Long idQuestionnaire) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Test mode: no master and no saved answers, so only the questionnaire layout is shown.
		this.testMode = true;
		init(idQuestionnaire);
	}
	
	private void init(Long idQuestionnaire) {
		// The questionnaire must be loaded first, because getSectionQuestionList filters by its
		// id, and the choice list is derived from the section questions.
		questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, idQuestionnaire);
		sectionQuestionList = getSectionQuestionList();
		questionAnswerChoiceList = getQuestionAnswerChoiceList();
		// In test mode the answer list was never set; an empty list lets the per-question lookups
		// run without null checks.
		if (Utils.isNullOrEmpty(questionnaireAnswerList)) {
			questionnaireAnswerList = Collections.emptyList();
		}
		webPageTemplate = getEjbProxy().getUtils().findEntity(WebPageTemplate.class, questionnaire.getIdWebPageTemplate());
		// Without a template nothing is built, and the null template also makes the window-focus
		// handler do nothing.
		if (Objects.isNull(webPageTemplate)) {
			return;
		}
		// Must run before createQuestionnaireCustomLayout, because the template query parameter
		// for a members draw is the member id assigned here.
		assignDefaultQuestionnaireAnswerMasterValues();
		createQuestionnaireCustomLayout();
		createQuestionnaire();
	}
	
	/**
	 * Linear search that returns the first saved answer for the question; null means there is no
	 * saved answer, which callers treat as "use the question default".
	 */
	private QuestionnaireAnswer getQuestionnaireAnswerByIdQuestion(Long idQuestion) {
		for (QuestionnaireAnswer questionnaireAnswer : questionnaireAnswerList) {
			if (NumberUtils.isEqualTo(questionnaireAnswer.getIdQuestion(), idQuestion)) {
				return questionnaireAnswer;
			}
		}
		return null;
	}
	
	private List<QuestionnaireAnswerMultiple> getQuestionnaireAnswerMultipleList() {
		// With no saved answers the back-end call with an empty id list is skipped.
		if (Utils.isNullOrEmpty(questionnaireAnswerList)) {
			return Collections.emptyList();
		}
		List<Long> questionnaireAnswerIds = questionnaireAnswerList.stream()
				.map(q -> q.getId()).collect(Collectors.toList());
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMultipleListFromQuestionnaireAnswers(questionnaireAnswerIds);
	}
	
	private List<VSectionQuestion> getSectionQuestionList() {
		// The filter carries only the questionnaire id, so rows for every section of the
		// questionnaire come back.
		VSectionQuestion sectionQuestionFilterData = new VSectionQuestion();
		sectionQuestionFilterData.setIdQuestionnaire(questionnaire.getId());
		return getEjbProxy().getSection().getSectionQuestionFilterResultList(getMarinaProxy(), -1, -1, sectionQuestionFilterData, null);
	}
	
	private List<QuestionAnswerChoice> getQuestionAnswerChoiceList() {
		List<Long> idQuestionList = getIdQuestionListFromSectionQuestionList();
		// A questionnaire without questions returns a new mutable empty list and skips the choice
		// query.
		if (Utils.isNullOrEmpty(idQuestionList)) {
			return new ArrayList<>();
		}
		QuestionAnswerChoice questionAnswerChoiceFilterData = new QuestionAnswerChoice();
		questionAnswerChoiceFilterData.setIdQuestionList(idQuestionList);
		return getEjbProxy().getQuestion().getQuestionAnswerChoiceFilterResultList(getMarinaProxy(), -1, -1, questionAnswerChoiceFilterData, null);
	}
	
	private List<Long> getIdQuestionListFromSectionQuestionList() {
		List<Long> idQuestionList = new ArrayList<>();
		for (VSectionQuestion sectionQuestion : sectionQuestionList) {
			idQuestionList.add(sectionQuestion.getIdQuestion());
		}
		return idQuestionList;
	}
	
	private void assignDefaultQuestionnaireAnswerMasterValues() {
		if (testMode) {
			return;
		}
		// For a members-draw questionnaire, a randomly drawn member id is written into the master.
		if (questionnaire.getQuestionnaireType().isMembersDraw()) {
			questionnaireAnswerMaster.setIdLastnika(getEjbProxy().getYachtClub().getRandomYachtClubMemberIdForDraw());
		}
	}
	
	private void createQuestionnaireCustomLayout() {
		// When RemoveAppCss reads as true, the application CSS is removed; otherwise only the
		// background is set to white. The template CSS is added in both cases.
		if (StringUtils.getBoolFromEngStr(webPageTemplate.getRemoveAppCss())) {
			view.removeApplicationCss();
		} else {
			view.setBackgroundToWhite();
		}
		if (StringUtils.isNotBlank(webPageTemplate.getCss())) {
			view.addCss(webPageTemplate.getCss());
		}
		// A null template content becomes an empty string, so the byte stream can always be built.
		String webPageTemplateContent = StringUtils.emptyIfNull(getWebPageTemplateContent());
		try {
			view.addQuestionnaireCustomLayout(new ByteArrayInputStream(webPageTemplateContent.getBytes()));
		} catch (IOException e) {
			view.showError(e.getMessage());
		}
	}
	
	private String getWebPageTemplateContent() {
		// A non-blank MainValue makes the back end render the content with a query parameter;
		// otherwise the stored content is used as is.
		if (StringUtils.isNotBlank(webPageTemplate.getMainValue())) {
			return getEjbProxy().getWebPageTemplate().getWebPageContentFromTemplateWithQueryParameter(
					getMarinaProxy(), webPageTemplate, getMainWebPageTemplateQueryParameter());
		}
		return webPageTemplate.getContent();
	}
	
	private Object getMainWebPageTemplateQueryParameter() {
		if (questionnaire.getQuestionnaireType().isMembersDraw()) {
			// Test mode has no drawn member, so the fixed value 1 is passed in its place.
			return testMode ? 1L : questionnaireAnswerMaster.getIdLastnika(); 
		}
		return null;
	}
	
	private void createQuestionnaire() {
		// Sections are built in the order the back end returns them, and the questions inside each
		// section follow the order of the preloaded list.
		List<Section> sectionList = getEjbProxy().getQuestionnaire().getSectionsForQuestionnaire(questionnaire.getId());
		for (Section section : sectionList) {
			createSection(section);
		}
	}
	
	private void createSection(Section section) {
		List<VSectionQuestion> sectionQuestionList = getSectionQuestionListByIdSection(section.getId());
		for (VSectionQuestion sectionQuestion : sectionQuestionList) {
			createQuestion(sectionQuestion);
		}
	}
	
	/**
	 * Filters the preloaded section questions in memory instead of querying per section.
	 */
	private List<VSectionQuestion> getSectionQuestionListByIdSection(Long idSection) {
		List<VSectionQuestion> sectionQuestionBySectionList = new ArrayList<>();
		for (VSectionQuestion sectionQuestion : sectionQuestionList) {
			if (NumberUtils.isEqualTo(sectionQuestion.getIdSection(), idSection)) {
				sectionQuestionBySectionList.add(sectionQuestion);
			}
		}
		return sectionQuestionBySectionList;
	}
	
	private void createQuestion(VSectionQuestion sectionQuestion) {
		// Question types without a case here fall to default and get no component in the view.
		QuestionType questionType = QuestionType.fromCode(sectionQuestion.getQuestionType());
		switch (questionType) {
		case SHORT_TEXT:
			// The return type sets the value class of the text field and also selects which saved
			// answer column fills it.
			addTextField(sectionQuestion, String.class);
			break;
		case LONG_TEXT:
			addTextArea(sectionQuestion);
			break;
		case DATE:
			addDateField(sectionQuestion);
			break;
		case WHOLE_NUMBER:
			addTextField(sectionQuestion, Integer.class);
			break;
		case DECIMAL_NUMBER:
			addTextField(sectionQuestion, BigDecimal.class);
			break;
		case MULTIPLE_CHOICES_SINGLE_SELECTION:
			addComboBox(sectionQuestion);
			break;
		case MULTIPLE_CHOICES_MULTIPLE_SELECTIONS:
			addOptionGroup(sectionQuestion);
			break;
		case BUTTON:
			addButton(sectionQuestion);
			break;
		default:
			break;
		}
	}
	
	/** TEXT FIELD **/
	private void addTextField(VSectionQuestion sectionQuestion, Class<?> returnType) {
		// A text field for short text, whole number or decimal number questions; its value is the
		// saved or default answer, or null in test mode.
		FormFieldProperty textFieldProperty = new FormFieldProperty();
		textFieldProperty.setPropertyID("id");
		textFieldProperty.setFieldType(FieldType.TEXT_FIELD);
		textFieldProperty.setReturnType(returnType);
		textFieldProperty.setVisible(isQuestionVisible(sectionQuestion));
		Object answer = null;
		if (!testMode) {
			answer = getAnswerForTextField(sectionQuestion, returnType);
		}
		view.addTextField(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), textFieldProperty, answer, isQuestionEnabled(sectionQuestion));
	}
	
	private boolean isQuestionVisible(VSectionQuestion sectionQuestion) {
		// A question is hidden unless its Visible flag reads as true; a marina master then sees
		// it, while other users see it only if its Portal flag is also true. Example: Visible true
		// and Portal false is shown to a master and hidden for everyone else.
		if (!StringUtils.getBoolFromEngStr(sectionQuestion.getVisible())) {
			return false;
		}
		return getProxy().isMarinaMaster() ? true : StringUtils.getBoolFromEngStr(sectionQuestion.getPortal());
	}
	
	private boolean isQuestionEnabled(VSectionQuestion sectionQuestion) {
		// With DisableAfterInsert set, the field is editable only while inserting. For example,
		// reopening a saved master makes it read-only; without the flag it is always editable.
		return StringUtils.getBoolFromEngStr(sectionQuestion.getDisableAfterInsert()) ? insertOperation : true;
	}
	
	/**
	 * The answer column is picked by return type: String uses the string answer, and BigDecimal
	 * uses the number answer. Integer truncates the number answer with intValue, so 12.7 becomes
	 * 12. With no saved answer, the question default is converted to the same type.
	 */
	private Object getAnswerForTextField(VSectionQuestion sectionQuestion, Class<?> returnType) {
		QuestionnaireAnswer questionnaireAnswer = getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if (Objects.nonNull(questionnaireAnswer)) {
			if (returnType.isAssignableFrom(String.class)) {
				return questionnaireAnswer.getStringAnswer();
			} else if (returnType.isAssignableFrom(Integer.class)) {
				return Objects.isNull(questionnaireAnswer.getNumberAnswer()) ? null : questionnaireAnswer.getNumberAnswer().intValue();
			} else if (returnType.isAssignableFrom(BigDecimal.class)) {
				return questionnaireAnswer.getNumberAnswer();
			} else {
				return null;
			}
		} else {
			return sectionQuestion.getQuestionDefaultAnswerValueBasedOnReturnType(returnType);
		}
	}
	
	/** TEXT AREA */
	private void addTextArea(VSectionQuestion sectionQuestion) {
		// A text area for long text; it is pre-filled from the saved string answer or the
		// question's string value.
		FormFieldProperty textAreaProperty = new FormFieldProperty();
		textAreaProperty.setPropertyID("id");
		textAreaProperty.setFieldType(FieldType.TEXT_AREA);
		textAreaProperty.setVisible(isQuestionVisible(sectionQuestion));
		String answer = null;
		if (!testMode) {
			QuestionnaireAnswer questionnaireAnswer = getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			answer = Objects.nonNull(questionnaireAnswer) ? questionnaireAnswer.getStringAnswer() : sectionQuestion.getQuestionStringValue();
		}
		view.addTextArea(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), textAreaProperty, answer, isQuestionEnabled(sectionQuestion));
	}
	
	/** DATE FIELD */
	private void addDateField(VSectionQuestion sectionQuestion) {
		FormFieldProperty dateFieldProperty = new FormFieldProperty();
		dateFieldProperty.setPropertyID("id");
		dateFieldProperty.setFieldType(FieldType.DATE_FIELD);
		dateFieldProperty.setVisible(isQuestionVisible(sectionQuestion));
		Date answer = null;
		if (!testMode) {
			QuestionnaireAnswer questionnaireAnswer = getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			// The question default is stored as a LocalDate and is converted to Date for the
			// field.
			answer = Objects.nonNull(questionnaireAnswer) ? questionnaireAnswer.getDateAnswer() : DateUtils.convertLocalDateToDate(sectionQuestion.getQuestionDateValue());
		}
		view.addDateField(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), dateFieldProperty, answer, isQuestionEnabled(sectionQuestion));
	}
	
	/** COMBO BOX */
	private void addComboBox(VSectionQuestion sectionQuestion) {
		// The property decides the bean class and id type, the data source map supplies the
		// selectable items, and the selected value is resolved for that same bean class.
		FormFieldProperty comboBoxProperty = getComboBoxFieldProperty(sectionQuestion);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForComboBoxQuestion(comboBoxProperty.getBeanClass(), comboBoxProperty.getPropertyID(), sectionQuestion);
		view.addComboBox(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(),
				getAnswerForComboBox(comboBoxProperty.getBeanClass(), comboBoxProperty, sectionQuestion), isQuestionEnabled(sectionQuestion), shouldUseNativeComponents());
	}
	
	private boolean shouldUseNativeComponents() {
		// The template's NativeComponent flag is passed to the view for combo boxes and buttons,
		// and when values are read back.
		return StringUtils.getBoolFromEngStr(webPageTemplate.getNativeComponent());
	}
	
	private FormFieldProperty getComboBoxFieldProperty(VSectionQuestion sectionQuestion) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		comboBoxProperty.setVisible(isQuestionVisible(sectionQuestion));
		// An empty selection is allowed unless the question's DisableEmptySelection flag reads as
		// true.
		comboBoxProperty.setNullSelectionAllowed(!StringUtils.getBoolFromEngStr(sectionQuestion.getDisableEmptySelection()));
		// Without a source table, the items are the question's own answer choices, keyed by their
		// Long id.
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			comboBoxProperty.setPropertyID("id");
			comboBoxProperty.setBeanClass(QuestionAnswerChoice.class);
			comboBoxProperty.setBeanIdClass(Long.class);
			comboBoxProperty.setBeanPropertyId("id");
		} else {
			// With a source table, the entity class is looked up by table name, and its id field
			// name and the return type of that field's getter are found by reflection. They become
			// the property id, the bean property id and the id class.
			Class<?> beanClass = TableEntityMap.fromTableName(sectionQuestion.getQuestionSourceTableName()).getEntityClass();
			String beanPropertyId = CommonUtils.getIdFieldNameFromEntity(beanClass);
			Method idGetMethod = Utils.getMethodFromClassByPropertyName(beanClass, beanPropertyId, true);
			comboBoxProperty.setPropertyID(beanPropertyId);
			comboBoxProperty.setBeanClass(beanClass);
			comboBoxProperty.setBeanIdClass(idGetMethod.getReturnType());
			comboBoxProperty.setBeanPropertyId(beanPropertyId);
		}
		return comboBoxProperty;
	}
	
	private <T> T getAnswerForComboBox(Class<T> entityClass, FormFieldProperty comboBoxProperty, VSectionQuestion sectionQuestion) {
		if (testMode) {
			return null;
		}
		QuestionnaireAnswer questionnaireAnswer = getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if (Objects.nonNull(questionnaireAnswer)) {
			// A saved answer wins over the question default; test mode shows no selection.
			return getAnswerForComboBoxFromQuestionnaireAnswer(entityClass, comboBoxProperty, sectionQuestion, questionnaireAnswer);
		} else {
			return getAnswerForComboBoxFromQuestionDefaultAnswer(entityClass, comboBoxProperty, sectionQuestion);
		}
	}
	
	private <T> T getAnswerForComboBoxFromQuestionnaireAnswer(Class<T> entityClass, FormFieldProperty comboBoxProperty, VSectionQuestion sectionQuestion, QuestionnaireAnswer questionnaireAnswer) {
		// For choice-based combos the number answer holds the choice id. The returned choice has
		// only its id set, which is the bean property id configured for this case.
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			if(Objects.nonNull(questionnaireAnswer.getNumberAnswer())) {
				QuestionAnswerChoice questionAnswerChoice = new QuestionAnswerChoice();
				questionAnswerChoice.setId(questionnaireAnswer.getNumberAnswer().longValue());
				return (T) questionAnswerChoice;
			}
			return null;
		}
		// For table-based combos the answer is read from the column that matches the id type, then
		// the entity is fetched by that id.
		Object id = getQuestionnaireAnswerByType(questionnaireAnswer, comboBoxProperty.getBeanIdClass());
		return getEjbProxy().getUtils().findEntity(entityClass, id);
	}
	
	private <T> T getAnswerForComboBoxFromQuestionDefaultAnswer(Class<T> entityClass, FormFieldProperty comboBoxProperty, VSectionQuestion sectionQuestion) {
		// The question default is converted to the entity's id type before the lookup.
		Object id = sectionQuestion.getQuestionDefaultAnswerValueBasedOnReturnType(comboBoxProperty.getBeanIdClass());
		return getEjbProxy().getUtils().findEntity(entityClass, id);
	}
	
	/**
	 * Maps an id type to the answer column. Long and Integer are converted from the number answer,
	 * for example 7.0 becomes 7. byte[] uses the blob answer, and any other type gives null.
	 */
	private Object getQuestionnaireAnswerByType(QuestionnaireAnswer questionnaireAnswer, Class<?> type) {
		if (questionnaireAnswer == null) {
			return null;
		}
		if (type.isAssignableFrom(String.class)) {
			return questionnaireAnswer.getStringAnswer();
		} else if (type.isAssignableFrom(BigDecimal.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer();
		} else if (type.isAssignableFrom(Long.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().longValue();
		} else if (type.isAssignableFrom(Integer.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().intValue();
		} else if (type.isAssignableFrom(Date.class)) {
			return questionnaireAnswer.getDateAnswer();
		} else if (type.isAssignableFrom(byte[].class)) {
			return questionnaireAnswer.getBlobAnswer();
		}
		return null;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForComboBoxQuestion(Class<T> targetClass, String propertyId, VSectionQuestion sectionQuestion) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			// The key "id" matches the property id set for choice-based combos in
			// getComboBoxFieldProperty.
			dataSourceMap.put("id", new ListDataSource<>(getAnswerChoicesByQuestion(sectionQuestion.getIdQuestion()), QuestionAnswerChoice.class));
		} else {
			// For a source table, every entry of the entity class is offered, keyed by the
			// entity's id field name.
			dataSourceMap.put(propertyId, new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(targetClass), targetClass));
		}
		return dataSourceMap;
	}
	
	/**
	 * Returns a new list of the preloaded choices whose question id matches, in preloaded order.
	 */
	private List<QuestionAnswerChoice> getAnswerChoicesByQuestion(Long idQuestion) {
		List<QuestionAnswerChoice> answerChoices = new ArrayList<>();
		for (QuestionAnswerChoice questionAnswerChoice : questionAnswerChoiceList) {
			if (NumberUtils.isEqualTo(questionAnswerChoice.getIdQuestion(), idQuestion)) {
				answerChoices.add(questionAnswerChoice);
			}
		}
		return answerChoices;
	}
	/** OPTION GROUP */
	private void addOptionGroup(VSectionQuestion sectionQuestion) {
		// A multi-select, horizontal option group whose items and selected values come from the
		// question's answer choices.
		FormFieldProperty optionGroupProperty = getOptionGroupFieldProperty(sectionQuestion);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForOptionGroupQuestion(optionGroupProperty.getBeanClass(), optionGroupProperty.getPropertyID(), sectionQuestion);
		Object answerValue = getAnswerForOptionGroup(optionGroupProperty.getBeanClass(), optionGroupProperty, sectionQuestion);
		view.addOptionGroup(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), optionGroupProperty, dataSourceMap,
				optionGroupProperty.getBeanClass(), answerValue, isQuestionEnabled(sectionQuestion));
	}
	
	private FormFieldProperty getOptionGroupFieldProperty(VSectionQuestion sectionQuestion) {
		FormFieldProperty optionGroupProperty = new FormFieldProperty();
		optionGroupProperty.setFieldType(FieldType.OPTION_GROUP);
		optionGroupProperty.setVisible(isQuestionVisible(sectionQuestion));
		optionGroupProperty.setMultiselectable(true);
		optionGroupProperty.setOrientationType(OrientationType.HORIZONTAL);
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			// "multipleAnswers" matches the data source key used in
			// getDataSourceMapForOptionGroupQuestion.
			optionGroupProperty.setPropertyID("multipleAnswers");
			optionGroupProperty.setBeanClass(QuestionAnswerChoice.class);
			optionGroupProperty.setBeanIdClass(Long.class);
			optionGroupProperty.setBeanPropertyId("id");
		}
		return optionGroupProperty;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForOptionGroupQuestion(Class<T> targetClass, String propertyId, VSectionQuestion sectionQuestion) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			dataSourceMap.put("multipleAnswers", new ListDataSource<>(getAnswerChoicesByQuestion(sectionQuestion.getIdQuestion()), QuestionAnswerChoice.class));
		}
		return dataSourceMap;
	}
	
	private <T> LinkedHashSet<?> getAnswerForOptionGroup(Class<T> entityClass, FormFieldProperty comboBoxProperty, VSectionQuestion sectionQuestion) {
		// Test mode or a question without a saved answer gives no selection.
		if (testMode) {
			return null;
		}
		QuestionnaireAnswer questionnaireAnswer = getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if (Objects.nonNull(questionnaireAnswer)) {
			return getAnswerForOptionGroupFromQuestionnaireAnswer(entityClass, comboBoxProperty, sectionQuestion, questionnaireAnswer);
		} else {
			return null;
		}
	}
	
	private <T> LinkedHashSet<?> getAnswerForOptionGroupFromQuestionnaireAnswer(Class<T> entityClass, FormFieldProperty property, VSectionQuestion sectionQuestion, QuestionnaireAnswer questionnaireAnswer) {
		// The selected values are the number answers of this answer's child rows, in list order;
		// the set collapses duplicates. Table-sourced questions get null.
		List<QuestionnaireAnswerMultiple> questionnaireAnswerMultipleList = getQuestionnaireAnswerMultipleListForAnswer(questionnaireAnswer.getId());
		if (StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			return questionnaireAnswerMultipleList.stream()
					.map(qam -> qam.getNumberAnswer())
					.collect(Collectors.toCollection(LinkedHashSet::new));
		}
		return null;
	}
	
	/**
	 * Filters the preloaded child rows in memory by their parent answer id.
	 */
	private List<QuestionnaireAnswerMultiple> getQuestionnaireAnswerMultipleListForAnswer(Long idQuestionnaireAnswer) {
		return questionnaireAnswerMultipleList.stream()
				.filter(qam -> NumberUtils.isEqualTo(qam.getIdQuestionnaireAnswer(), idQuestionnaireAnswer))
				.collect(Collectors.toList());
	}
	
	/** BUTTON */
	private void addButton(VSectionQuestion sectionQuestion) {
		// The caption is the question text. The button is enabled only outside test mode and when
		// isQuestionEnabled allows it.
		FormFieldProperty buttonProperty = new FormFieldProperty();
		buttonProperty.setCaption(sectionQuestion.getQuestionQuestion());
		buttonProperty.setVisible(isQuestionVisible(sectionQuestion));
		view.addButton(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), buttonProperty, getClickEventForButton(sectionQuestion), (!testMode && isQuestionEnabled(sectionQuestion)), shouldUseNativeComponents());
	}
	
	private Object getClickEventForButton(VSectionQuestion sectionQuestion) {
		// Only confirm action types create a click event. It carries the question id as a string,
		// which is parsed back later to disable the button, plus the redirect URL; other types
		// give null.
		ActionType buttonActionType = ActionType.fromCode(sectionQuestion.getQuestionButtonActionType());
		if (buttonActionType.isConfirm()) {
			ButtonConfirmClickedEvent event = new ButtonConfirmClickedEvent(sectionQuestion.getIdQuestion().toString());
			event.setRedirectUrl(sectionQuestion.getRedirectUrl());
			return event;
		}
		return null;
	}
	
	/**
	 * On every window focus event the template JavaScript is added to the view. The null check
	 * covers an init that returned before a template was loaded.
	 */
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		if (Objects.nonNull(webPageTemplate) && StringUtils.isNotBlank(webPageTemplate.getJs())) {
			view.addJs(webPageTemplate.getJs());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick(event);
	}
	
	private void doActionOnButtonConfirmClick(ButtonConfirmClickedEvent event) {
		// When the save fails, the handler stops here, so the button stays enabled for another
		// try.
		if (!tryToCheckAndInsertOrUpdateQuestionnaireAnswers()) {
			return;
		}
		// The clicked button is found again through the question id carried by the event.
		view.setComponentEnabledById(StringUtils.getLongFromStr(event.getId()), false);
		boolean templateShown = showWebPageTemplateForSuccessIfNeeded();
		// A shown success template takes precedence; the redirect happens only when no template
		// was shown and the URL is not blank.
		if (!templateShown && StringUtils.isNotBlank(event.getRedirectUrl())) {
			view.redirectToUrl(event.getRedirectUrl());
		}
	}
	
	private boolean tryToCheckAndInsertOrUpdateQuestionnaireAnswers() {
		// CheckException failures are shown as warnings; other IrmException failures are shown as
		// errors. Both report false.
		try {
			checkAndInsertOrUpdateQuestionnaireAnswers();
			return true;
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
			return false;
		} catch (IrmException e) {
			view.showError(e.getMessage());
			return false;
		}
    }
	
	private void checkAndInsertOrUpdateQuestionnaireAnswers() throws IrmException {
		// Runs before getAnswers, so that each answer copies the master id after it has been
		// cleared for an insert.
		resetIdIfNeeded();
		getEjbProxy().getQuestionnaire().checkAndInsertOrUpdateQuestionnaireAnswers(
				getProxy().getMarinaProxy(), questionnaireAnswerMaster, getAnswers());
		// The notification is skipped when the template removed the application CSS, in the same
		// way the layout was chosen.
		if (!StringUtils.getBoolFromEngStr(webPageTemplate.getRemoveAppCss())) {
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		}
		// Other listeners on the global bus learn of the save through this event, which carries
		// the master.
		getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent().setEntity(questionnaireAnswerMaster));
    }
	
	private void resetIdIfNeeded() {
		// While inserting, any id on the master is cleared before each save.
		if (insertOperation) {
			questionnaireAnswerMaster.setId(null);
		}
	}
	
	private List<QuestionnaireAnswer> getAnswers() {
		List<QuestionnaireAnswer> questionnaireAnswers = new ArrayList<>();
		// One answer per section question, buttons included; button answers are sent without a
		// value.
		for(VSectionQuestion sectionQuestion : sectionQuestionList) {
			QuestionnaireAnswer questionnaireAnswer = new QuestionnaireAnswer();
			questionnaireAnswer.setIdQuestionnaireAnswerMaster(questionnaireAnswerMaster.getId());
			questionnaireAnswer.setIdQuestion(sectionQuestion.getIdQuestion());
			setQuestionnaireAnswerValue(sectionQuestion.getQuestionType(), questionnaireAnswer);
			questionnaireAnswers.add(questionnaireAnswer);
		}
		return questionnaireAnswers;
	}
	
	private void setQuestionnaireAnswerValue(Long questionTypeCode, QuestionnaireAnswer questionnaireAnswer) {
		QuestionType questionType = QuestionType.fromCode(questionTypeCode);
		// Reads the current component value and stores it in the column that matches its runtime
		// type.
		if (questionType == QuestionType.BUTTON) { //IGNORE, button cannot hold a value
			return;
		}
		Object value = view.getComponentValueById(questionnaireAnswer.getIdQuestion(), questionTypeCode, shouldUseNativeComponents());
		if (value instanceof String) {
			String stringAnswer = (String)value;
			// A checkbox answer of "No" is stored as null, so only a yes answer is kept as text.
			if (questionType.isCheckbox() && StringUtils.areTrimmedStrEql(stringAnswer, YesNoKey.NO.engVal())) {
				questionnaireAnswer.setStringAnswer(null);
			} else {
				questionnaireAnswer.setStringAnswer((String)value);
			}
		} else if (value instanceof Date) {
			questionnaireAnswer.setDateAnswer((Date) value);
		} else if (value instanceof BigDecimal) {
			questionnaireAnswer.setNumberAnswer((BigDecimal) value);
		} else if (value instanceof Integer) {
			// Whole numbers are widened to BigDecimal so they fit the number answer, for example 5
			// becomes 5.
			questionnaireAnswer.setNumberAnswer(value == null ? null : new BigDecimal((int)value));
		} else if (value instanceof Long) {
			questionnaireAnswer.setNumberAnswer(value == null ? null : new BigDecimal((long)value));
		} else if (value instanceof Set) {
			// A Set from a multi-selection is copied into a LinkedHashSet that keeps its iteration
			// order. A null value or any other type leaves the answer empty.
			questionnaireAnswer.setMultipleAnswers(new LinkedHashSet<>((Set<?>) value));
		}
	}
	
	private boolean showWebPageTemplateForSuccessIfNeeded() {
		// All four conditions must hold. The success page is rendered with the master id as its
		// query parameter, and blank content returns false, which lets the redirect run instead.
		if (insertOperation
				&& questionnaireAnswerMaster.isShowWebPageTemplateAfterInsert()
				&& Objects.nonNull(questionnaire)
				&& Objects.nonNull(questionnaire.getIdWebPageTemplateSuccess())) {
			String pageContent = getEjbProxy().getWebPageTemplate().getWebPageContentFromTemplateByIdAndQueryParameter(
					getMarinaProxy(), questionnaire.getIdWebPageTemplateSuccess(), questionnaireAnswerMaster.getId());
			if (StringUtils.isNotBlank(pageContent)) {
				view.replaceCurrentPageWithNewHtmlContent(pageContent);
				return true;
			}
		}
		return false;
	}
}
