/*
 * Builds a questionnaire form at runtime from the section questions of one questionnaire, fills
 * each field from stored answers or question defaults, and saves the collected answers through the
 * questionnaire service when the user confirms. The constructors load the stored answers, then
 * call init, which fetches the questionnaire, its section questions and its answer choices, and
 * renders the header, each section's questions and the footer. Photo, signature and upload answers
 * are not read back from view components. They live in fileDataMap, which is seeded from existing
 * answers during rendering and updated by the upload and signature event handlers.
 * clickedQuestionIds records which file-show questions were previewed successfully, and getAnswers
 * merges both structures with the view's component values into one answer per non-label question.
 * The second constructor builds a test-mode form that shows no saved answers and gets no buttons.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.ConversionType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Base64;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.Question.QuestionType;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswer;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireAnswerMultiple;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.TakePhotoEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.login.CorrectUserPasswordEvent;
import si.galsavo.webcommon.utils.base.FormFieldProperty;

public class QuestionnaireAnswerFormPresenter extends BasePresenter {

	/**
	 * Kept with its concrete type so that form-specific view methods such as addTextField and
	 * getComponentValueById can be called.
	 */
	private QuestionnaireAnswerFormView view;
	/**
	 * Only the first constructor sets this, so it stays null in test mode. A null id means the
	 * form creates a new entry.
	 */
	private QuestionnaireAnswerMaster questionnaireAnswerMaster;
	/**
	 * Answers already stored for the master, searched linearly by question id. After init it is
	 * never null: it is empty for a new master and in test mode.
	 */
	private List<QuestionnaireAnswer> questionnaireAnswerList;
	/**
	 * Multiple-selection rows for the answers above. Only the first constructor sets it; in test
	 * mode it is never read, because getAnswerForOptionGroup returns early.
	 */
	private List<QuestionnaireAnswerMultiple> questionnaireAnswerMultipleList;
	private Questionnaire questionnaire;
	private List<VSectionQuestion> sectionQuestionList;
	private List<QuestionAnswerChoice> questionAnswerChoiceList;
	/**
	 * True when the master had no id at construction. It controls isQuestionEnabled, the id reset
	 * before saving and the success page. It stays false in test mode.
	 */
	private boolean insertOperation;
	private boolean testMode;
	/**
	 * When true, cancel is hidden, back is disabled, and a close attempt asks for the user's
	 * password instead of closing.
	 */
	private boolean sequenceInsertProcedure;
	/**
	 * File content per question id for photo, signature and upload questions. A null value records
	 * a cleared upload, so that question is saved without a blob.
	 */
	private Map<Long, FileByteData> fileDataMap;
	/**
	 * Ids of file-show questions whose preview actually opened. setQuestionnaireAnswerValue saves
	 * each one as a yes or no answer.
	 */
	private Set<Long> clickedQuestionIds;
	
	/**
	 * Used for entering or editing answers of a master record.
	 */
	public QuestionnaireAnswerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, QuestionnaireAnswerFormView view, QuestionnaireAnswerMaster questionnaireAnswerMaster,
			boolean sequenceInsertProcedure) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.testMode = false;
		this.questionnaireAnswerMaster = questionnaireAnswerMaster;
		// Stored answers are fetched only for a saved master. This must happen before the next
		// line, because getQuestionnaireAnswerMultipleList reads this list.
		this.questionnaireAnswerList = questionnaireAnswerMaster.getId() == null ? 
				Collections.emptyList() :
				getEjbProxy().getQuestionnaire().getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(questionnaireAnswerMaster.getId());
		this.questionnaireAnswerMultipleList = getQuestionnaireAnswerMultipleList();
		this.insertOperation = questionnaireAnswerMaster.getId() == null;
		// init runs last because rendering reads the answer lists and insertOperation set above.
		init(questionnaireAnswerMaster.getIdQuestionnaire(), sequenceInsertProcedure);
	}
	
	/**
	 * Builds a preview of the questionnaire with no master and no stored answers. The sequence
	 * procedure is forced off.
	 */
	public QuestionnaireAnswerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, QuestionnaireAnswerFormView view, Long idQuestionnaire) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.testMode = true;
		init(idQuestionnaire, false);
	}
	
	/**
	 * The order of loading matters. getSectionQuestionList reads questionnaire, and
	 * getQuestionAnswerChoiceList reads sectionQuestionList. Both maps are created before
	 * createQuestionnaire, because rendering photo, signature and upload questions writes into
	 * fileDataMap.
	 */
	private void init(Long idQuestionnaire, boolean sequenceInsertProcedure) {
		this.questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, idQuestionnaire);
		this.sectionQuestionList = getSectionQuestionList();
		this.questionAnswerChoiceList = getQuestionAnswerChoiceList();
		this.sequenceInsertProcedure = sequenceInsertProcedure;
		this.fileDataMap = new HashMap<>();
		this.clickedQuestionIds = new HashSet<>();
		
		// In test mode the answer list was never assigned. Replacing it with an empty list lets
		// every lookup iterate without null checks.
		if(Utils.isNullOrEmpty(questionnaireAnswerList)) {
			questionnaireAnswerList = Collections.emptyList();
		}
		
		setViewCaption();
		createQuestionnaire();
		
		// Only non-test forms get buttons, so a test-mode preview offers no confirm action.
		if(!testMode) {
			view.addButtons();
			// During a sequence the user cannot cancel or go back. Leaving goes through the
			// close-attempt handler, which asks for a password.
			view.setCancelButtonVisible(!sequenceInsertProcedure);
			view.setBackButtonEnabled(!sequenceInsertProcedure);
		}
	}
	
	/**
	 * Returns the first answer whose question id matches, or null. If a question has duplicate
	 * answers, the later ones are ignored.
	 */
	private QuestionnaireAnswer getQuestionnaireAnswerByIdQuestion(Long idQuestion) {
		for(QuestionnaireAnswer questionnaireAnswer : questionnaireAnswerList) {
			if(NumberUtils.isEqualTo(questionnaireAnswer.getIdQuestion(), idQuestion)) {
				return questionnaireAnswer;
			}
		}
		
		return null;
	}
	
	/**
	 * Collects the ids of all loaded answers and fetches their multiple-selection rows in a single
	 * call. The result is empty when there are no answers.
	 */
	private List<QuestionnaireAnswerMultiple> getQuestionnaireAnswerMultipleList() {
		if(Utils.isNullOrEmpty(questionnaireAnswerList)) {
			return Collections.emptyList();
		}
		
		List<Long> questionnaireAnswerIds = 
				questionnaireAnswerList.stream()
										.map(q -> q.getId())
										.collect(Collectors.toList());
		
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMultipleListFromQuestionnaireAnswers(questionnaireAnswerIds);
	}
	
	/**
	 * A single call filtered only by questionnaire id. The resulting list drives both rendering
	 * and answer collection.
	 */
	private List<VSectionQuestion> getSectionQuestionList() {
		VSectionQuestion sectionQuestionFilterData = new VSectionQuestion();
		sectionQuestionFilterData.setIdQuestionnaire(questionnaire.getId());
		return getEjbProxy().getSection().getSectionQuestionFilterResultList(getMarinaProxy(), -1, -1, sectionQuestionFilterData, null);
	}
	
	/**
	 * Fetches the choices for every question in one query, which getAnswerChoicesByQuestion later
	 * splits per question. An empty id list skips the query and returns a modifiable empty list.
	 */
	private List<QuestionAnswerChoice> getQuestionAnswerChoiceList() {
		List<Long> idQuestionList = getIdQuestionListFromSectionQuestionList();
		
		if(Utils.isNullOrEmpty(idQuestionList)) {
			return new ArrayList<>();
		}
		
		QuestionAnswerChoice questionAnswerChoiceFilterData = new QuestionAnswerChoice();
		questionAnswerChoiceFilterData.setIdQuestionList(idQuestionList);
		
		return getEjbProxy().getQuestion().getQuestionAnswerChoiceFilterResultList(
				getMarinaProxy(), -1, -1, questionAnswerChoiceFilterData, null);
	}

	private List<Long> getIdQuestionListFromSectionQuestionList() {
		List<Long> idQuestionList = new ArrayList<>();
		for(VSectionQuestion sectionQuestion : sectionQuestionList) {
			idQuestionList.add(sectionQuestion.getIdQuestion());
		}
		return idQuestionList;
	}
	
	/**
	 * A non-blank caption on the master wins. Otherwise the questionnaire name is used, or an
	 * empty string if the name is null. In test mode the master is null, so the name is always
	 * used.
	 */
	private void setViewCaption() {
		if(Objects.nonNull(questionnaireAnswerMaster) && StringUtils.isNotBlank(questionnaireAnswerMaster.getQuestionnaireCaption())) {
			view.setViewCaption(questionnaireAnswerMaster.getQuestionnaireCaption());
		} else {
			view.setViewCaption(StringUtils.emptyIfNull(questionnaire.getName()));
		}
	}
	
	/**
	 * Applies the optional width and height, then renders the header, each section in the order
	 * the service returns them, and the footer, each only if present.
	 */
	private void createQuestionnaire() {
		if(Objects.nonNull(questionnaire.getViewWidth())) {
			view.setViewWidth(questionnaire.getViewWidth());
		}
		if(Objects.nonNull(questionnaire.getViewHeight())) {
			view.setViewHeight(questionnaire.getViewHeight());
		}
		if(!StringUtils.isBlank(questionnaire.getHeader())) {
			view.addText(questionnaire.getHeader(), CommonStyleType.FONT_SIZE_LARGE);
		}
		
		List<Section> sectionList = getEjbProxy().getQuestionnaire().getSectionsForQuestionnaire(questionnaire.getId());
		for(Section section : sectionList) {
			createSection(section);
		}
		
		if(!StringUtils.isBlank(questionnaire.getFooter())) {
			view.addText(questionnaire.getFooter(), CommonStyleType.FONT_SIZE_LARGE);
		}
	}

	/**
	 * Spacers are added only in the PC version. The questions of the section follow in
	 * sectionQuestionList order, each followed by its optional user and time label.
	 */
	private void createSection(Section section) {
		if(getProxy().isPcVersion()) {
			view.addVerticalSpacer(15);
		}
		if(!StringUtils.isBlank(section.getSection())) {
			view.addText(section.getSection(), CommonStyleType.FONT_SIZE_MEDIUM);
			if(getProxy().isPcVersion()) {
				view.addVerticalSpacer(5);
			}
		}
		
		List<VSectionQuestion> sectionQuestionList = getSectionQuestionListByIdSection(section.getId());
		for(VSectionQuestion sectionQuestion : sectionQuestionList) {
			createQuestion(sectionQuestion);
			createUserAndTimeOfChangeOrCreationLabel(sectionQuestion);
		}
	}
	
	/**
	 * Filters the preloaded list instead of querying again, keeping the original order.
	 */
	private List<VSectionQuestion> getSectionQuestionListByIdSection(Long idSection) {
		List<VSectionQuestion> sectionQuestionBySectionList = new ArrayList<>();
		for(VSectionQuestion sectionQuestion : sectionQuestionList) {
			if(NumberUtils.isEqualTo(sectionQuestion.getIdSection(), idSection)) {
				sectionQuestionBySectionList.add(sectionQuestion);
			}
		}
		return sectionQuestionBySectionList;
	}
	
	/**
	 * Picks the component by the question's type code. Types without a case render nothing here,
	 * yet getAnswers still asks the view for their value unless they are labels.
	 */
	private void createQuestion(VSectionQuestion sectionQuestion) {
		QuestionType questionType = QuestionType.fromCode(sectionQuestion.getQuestionType());
		switch(questionType) {
		case SHORT_TEXT:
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
		case PHOTO:
			addUploadComponentForPhoto(sectionQuestion);
			break;
		case SIGNATURE:
			addSignatureComponent(sectionQuestion);
			break;
		case FILE_SHOW:
			addFileShowComponent(sectionQuestion);
			break;
		case FILE_UPLOAD:
			addUploadComponent(sectionQuestion);
			break;
		case CHECKBOX:
			addCheckbox(sectionQuestion);
			break;
		case LABEL:
			addLabel(sectionQuestion);
			break;
		default:
			break;	
		}
	}

	/**
	 * Marks questions as required when getBoolFromStr(inputRequired, true) holds; for example
	 * "Name" becomes "Name *".
	 */
	private String getCaptionFromSectionQuestion(VSectionQuestion sectionQuestion) {
		String caption = sectionQuestion.getQuestionQuestion();
		if(StringUtils.getBoolFromStr(sectionQuestion.getInputRequired(), true)) {
			caption = caption + " *";
		}
		return caption;
	}
	
	/**
	 * Label questions become plain text and carry the asterisk too if they are flagged as
	 * required.
	 */
	private void addLabel(VSectionQuestion sectionQuestion) {
		view.addText(getCaptionFromSectionQuestion(sectionQuestion), null);
	}
	
	/**
	 * One method serves short text, whole number and decimal questions. returnType tells the view
	 * what type to convert input to, and it selects which stored field pre-fills the value.
	 */
	private void addTextField(VSectionQuestion sectionQuestion, Class<?> returnType) {
		FormFieldProperty textFieldProperty = new FormFieldProperty();
		textFieldProperty.setPropertyID("id");
		textFieldProperty.setCaption(getCaptionFromSectionQuestion(sectionQuestion));
		textFieldProperty.setFieldType(FieldType.TEXT_FIELD);
		textFieldProperty.setReturnType(returnType);
		textFieldProperty.setVisible(isQuestionVisible(sectionQuestion));
		
		Object answer = null;
		// In test mode the field starts empty.
		if(!testMode) {
			answer = getAnswerForTextField(sectionQuestion, returnType);
		}
		
		view.addTextField(sectionQuestion.getIdQuestion(), textFieldProperty, answer,
				ConversionType.fromCode(sectionQuestion.getQuestionConversionType()), 
				isQuestionEnabled(sectionQuestion));
	}
	
	/**
	 * A question whose visible flag is false is always hidden. Otherwise it is shown for the
	 * marina master, and for everyone else only when its portal flag is set.
	 */
	private boolean isQuestionVisible(VSectionQuestion sectionQuestion) {
		if(!StringUtils.getBoolFromEngStr(sectionQuestion.getVisible())) {
			return false;
		}
		return getProxy().isMarinaMaster() ? true : StringUtils.getBoolFromEngStr(sectionQuestion.getPortal());
	}
	
	/**
	 * A question flagged disable-after-insert is editable only while inserting. When editing a
	 * saved master, insertOperation is false, so the field becomes read-only. Unflagged questions
	 * are always editable.
	 */
	private boolean isQuestionEnabled(VSectionQuestion sectionQuestion) {
		return StringUtils.getBoolFromEngStr(sectionQuestion.getDisableAfterInsert()) ? insertOperation : true;
	}
	
	/**
	 * Reads the stored answer by type. String gives stringAnswer, Integer gives numberAnswer
	 * truncated by intValue (12.7 becomes 12), and BigDecimal gives numberAnswer as it is. Without
	 * a stored answer, the question default is converted for the type. Any other type yields null.
	 */
	private Object getAnswerForTextField(VSectionQuestion sectionQuestion, Class<?> returnType) {
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if(Objects.nonNull(questionnaireAnswer)) {
			if(returnType.isAssignableFrom(String.class)) {
				return questionnaireAnswer.getStringAnswer();
			} else if(returnType.isAssignableFrom(Integer.class)) {
				return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().intValue();
			} else if(returnType.isAssignableFrom(BigDecimal.class)) {
				return questionnaireAnswer.getNumberAnswer();
			}
		} else {
			return sectionQuestion.getQuestionDefaultAnswerValueBasedOnReturnType(returnType);
		}
		
		return null;
	}

	private void addTextArea(VSectionQuestion sectionQuestion) {
		FormFieldProperty textAreaProperty = new FormFieldProperty();
		textAreaProperty.setPropertyID("id");
		textAreaProperty.setCaption(getCaptionFromSectionQuestion(sectionQuestion));
		textAreaProperty.setFieldType(FieldType.TEXT_AREA);
		textAreaProperty.setVisible(isQuestionVisible(sectionQuestion));
		// A width of 0 and a height of 50 points are handed to the view for the text area.
		textAreaProperty.setWidthPoints(0);
		textAreaProperty.setHeightPoints(50);
		
		String answer = null;
		if(!testMode) {
			QuestionnaireAnswer questionnaireAnswer = 
					getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			// A stored answer wins even when its string is null. The question's string value is
			// used only when no answer exists.
			answer = Objects.nonNull(questionnaireAnswer) ? 
					questionnaireAnswer.getStringAnswer() : 
					sectionQuestion.getQuestionStringValue();
		}
		
		view.addTextArea(sectionQuestion.getIdQuestion(), textAreaProperty, answer, isQuestionEnabled(sectionQuestion));
	}

	private void addDateField(VSectionQuestion sectionQuestion) {
		FormFieldProperty dateFieldProperty = new FormFieldProperty();
		dateFieldProperty.setPropertyID("id");
		dateFieldProperty.setCaption(getCaptionFromSectionQuestion(sectionQuestion));
		dateFieldProperty.setFieldType(FieldType.DATE_FIELD);
		dateFieldProperty.setVisible(isQuestionVisible(sectionQuestion));
		
		Date answer = null;
		if(!testMode) {
			QuestionnaireAnswer questionnaireAnswer = 
					getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			// Without a stored answer, the question's LocalDate value is converted to a Date for
			// the field.
			answer = Objects.nonNull(questionnaireAnswer) ? 
					questionnaireAnswer.getDateAnswer() : 
					DateUtils.convertLocalDateToDate(sectionQuestion.getQuestionDateValue());
		}
		
		view.addDateField(sectionQuestion.getIdQuestion(), dateFieldProperty, answer, isQuestionEnabled(sectionQuestion));
	}
	
	private void addCheckbox(VSectionQuestion sectionQuestion) {
		// The label goes on its own row only in the mobile version with the setting switched on.
		// In that case the property caption is null, so the text is not shown twice.
		boolean splitCheckBoxLabel = 
				getProxy().isMobileVersion() &&
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.QUESTIONNAIRE_SHOW_CHECKBOX_LABEL_IN_SEPARATE_ROW);
		
		FormFieldProperty checkboxFieldProperty = new FormFieldProperty();
		checkboxFieldProperty.setPropertyID("id");
		checkboxFieldProperty.setCaption(splitCheckBoxLabel ? null : getCaptionFromSectionQuestion(sectionQuestion));
		checkboxFieldProperty.setFieldType(FieldType.CHECK_BOX);
		checkboxFieldProperty.setCheckBoxMapClass(String.class);
		// The checkbox maps to the strings "Y" and "N" rather than to a Boolean property.
		checkboxFieldProperty.setCheckBoxTrueAndFalseValue(new String[]{"Y", "N"});
		checkboxFieldProperty.setVisible(isQuestionVisible(sectionQuestion));
		
		String answer = null;
		if(!testMode) {
			QuestionnaireAnswer questionnaireAnswer = 
					getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			answer = Objects.nonNull(questionnaireAnswer) ? 
					questionnaireAnswer.getStringAnswer() : 
					sectionQuestion.getQuestionStringValue();
		}
		
		if(splitCheckBoxLabel) {
			view.addText(getCaptionFromSectionQuestion(sectionQuestion), null);
		}
		
		// A null answer stays null rather than becoming false. Any other string is interpreted by
		// getBoolFromEngStr.
		Boolean boolAnswer = Objects.nonNull(answer) ? Boolean.valueOf(StringUtils.getBoolFromEngStr(answer)) : null;
		view.addCheckbox(sectionQuestion.getIdQuestion(), checkboxFieldProperty, boolAnswer, isQuestionEnabled(sectionQuestion));
	}
	
	/**
	 * The property fixes the bean class, and the data source and the preselected value are built
	 * for that same class so the view can match them.
	 */
	private void addComboBox(VSectionQuestion sectionQuestion) {
		FormFieldProperty comboBoxProperty = getComboBoxFieldProperty(sectionQuestion);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForComboboxQuestion(
				comboBoxProperty.getBeanClass(),
				comboBoxProperty.getPropertyID(), 
				sectionQuestion);
		
		view.addComboBox(sectionQuestion.getIdQuestion(), comboBoxProperty, dataSourceMap, comboBoxProperty.getBeanClass(), 
				getAnswerForComboBox(comboBoxProperty.getBeanClass(), comboBoxProperty, sectionQuestion), 
				isQuestionEnabled(sectionQuestion));
	}
	
	/**
	 * There are two kinds of source. With no source table, choices are QuestionAnswerChoice beans
	 * keyed by a Long id. Otherwise the entity class is mapped from the table name, its id field
	 * is found by CommonUtils, and the id type is the return type of that field's getter, found by
	 * reflection.
	 */
	private FormFieldProperty getComboBoxFieldProperty(VSectionQuestion sectionQuestion) {
		FormFieldProperty comboBoxProperty = new FormFieldProperty();
		comboBoxProperty.setCaption(getCaptionFromSectionQuestion(sectionQuestion));
		comboBoxProperty.setFieldType(FieldType.COMBO_BOX);
		comboBoxProperty.setVisible(isQuestionVisible(sectionQuestion));
		// Empty selection is allowed unless the question's disable-empty-selection flag is set.
		comboBoxProperty.setNullSelectionAllowed(!StringUtils.getBoolFromEngStr(sectionQuestion.getDisableEmptySelection()));
		
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			comboBoxProperty.setPropertyID("id");
			comboBoxProperty.setBeanClass(QuestionAnswerChoice.class);
			comboBoxProperty.setBeanIdClass(Long.class);
			comboBoxProperty.setBeanPropertyId("id");
		} else {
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
	
	private <T> T getAnswerForComboBox(Class<T> entityClass, FormFieldProperty comboBoxProperty, 
			VSectionQuestion sectionQuestion) {
		// In test mode no value is preselected.
		if(testMode) {
			return null;
		}
		
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if(Objects.nonNull(questionnaireAnswer)) {
			return getAnswerForComboBoxFromQuestionnaireAnswer(
					entityClass, comboBoxProperty, sectionQuestion, questionnaireAnswer);
		} else {
			return getAnswerForComboBoxFromQuestionDefaultAnswer(entityClass, comboBoxProperty, sectionQuestion);
		}
	}
	
	private <T> T getAnswerForComboBoxFromQuestionnaireAnswer(Class<T> entityClass, FormFieldProperty comboBoxProperty, 
			VSectionQuestion sectionQuestion, QuestionnaireAnswer questionnaireAnswer) {
		// With no source table, the stored numberAnswer is the choice id. A new
		// QuestionAnswerChoice carrying only that id is returned instead of being looked up, so
		// the view must match choices by their id property.
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			if(Objects.nonNull(questionnaireAnswer.getNumberAnswer())) {
				QuestionAnswerChoice questionAnswerChoice = new QuestionAnswerChoice();
				questionAnswerChoice.setId(questionnaireAnswer.getNumberAnswer().longValue());
				return (T) questionAnswerChoice;
			} else {
				return null;
			}
		} else {
			// With a source table, the stored answer is read in the type of the entity's id and
			// the entity is loaded by that id.
			Object id = getQuestionnaireAnswerByType(questionnaireAnswer, comboBoxProperty.getBeanIdClass());
			return getEjbProxy().getUtils().findEntity(entityClass, id);
		}
	}
	
	/**
	 * Used when no answer is stored. The question default is converted to the id type and looked
	 * up. This also covers choice-based combos, where entityClass is QuestionAnswerChoice.
	 */
	private <T> T getAnswerForComboBoxFromQuestionDefaultAnswer(Class<T> entityClass, FormFieldProperty comboBoxProperty, 
			VSectionQuestion sectionQuestion) {
		Object id = sectionQuestion.getQuestionDefaultAnswerValueBasedOnReturnType(comboBoxProperty.getBeanIdClass());
		return getEjbProxy().getUtils().findEntity(entityClass, id);
	}
	
	/**
	 * Maps the requested id type to the stored column that holds it. Long and Integer are narrowed
	 * from numberAnswer, and types not listed give null.
	 */
	private Object getQuestionnaireAnswerByType(QuestionnaireAnswer questionnaireAnswer, Class<?> type) {
		if(questionnaireAnswer == null) {
			return null;
		}
		if(type.isAssignableFrom(String.class)) {
			return questionnaireAnswer.getStringAnswer();
		} else if(type.isAssignableFrom(BigDecimal.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer();
		} else if(type.isAssignableFrom(Long.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().longValue();
		} else if(type.isAssignableFrom(Integer.class)) {
			return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().intValue();
		} else if(type.isAssignableFrom(Date.class)) {
			return questionnaireAnswer.getDateAnswer();
		} else if(type.isAssignableFrom(byte[].class)) {
			return questionnaireAnswer.getBlobAnswer();
		}
		return null;
	}

	/**
	 * The map key must equal the property id: "id" for choice lists, or the entity's id field name
	 * for source tables, where every entry from getSifranti is offered.
	 */
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForComboboxQuestion(Class<T> targetClass, String propertyId, 
			VSectionQuestion sectionQuestion) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			dataSourceMap.put("id", new ListDataSource<QuestionAnswerChoice>(getAnswerChoicesByQuestion(sectionQuestion.getIdQuestion()), QuestionAnswerChoice.class));
		} else {
			dataSourceMap.put(propertyId, new ListDataSource<T>(
					getEjbProxy().getSifranti().getAllEntries(targetClass), targetClass));
		}
		
		return dataSourceMap;
	}
	
	/**
	 * Filters the preloaded choices, keeping their order.
	 */
	private List<QuestionAnswerChoice> getAnswerChoicesByQuestion(Long idQuestion) {
		List<QuestionAnswerChoice> answerChoices = new ArrayList<>();
		for(QuestionAnswerChoice questionAnswerChoice : questionAnswerChoiceList) {
			if(NumberUtils.isEqualTo(questionAnswerChoice.getIdQuestion(), idQuestion)) {
				answerChoices.add(questionAnswerChoice);
			}
		}
		return answerChoices;
	}

	private void addOptionGroup(VSectionQuestion sectionQuestion) {
		FormFieldProperty optionGroupProperty = getOptionGroupFieldProperty(sectionQuestion);
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMapForOptionGroupQuestion(
				optionGroupProperty.getBeanClass(),
				optionGroupProperty.getPropertyID(), sectionQuestion);
		QuestionnaireAnswer answerValue = getAnswerForOptionGroup(optionGroupProperty, sectionQuestion);
		
		// The option group also receives the question's tag id in addition to its question id.
		view.addOptionGroup(sectionQuestion.getQuestionTagId(), sectionQuestion.getIdQuestion(), 
				optionGroupProperty, dataSourceMap, optionGroupProperty.getBeanClass(), answerValue, 
				isQuestionEnabled(sectionQuestion));
	}
	
	private FormFieldProperty getOptionGroupFieldProperty(VSectionQuestion sectionQuestion) {
		FormFieldProperty optionGroupProperty = new FormFieldProperty();
		optionGroupProperty.setFieldType(FieldType.OPTION_GROUP);
		optionGroupProperty.setVisible(isQuestionVisible(sectionQuestion));
		optionGroupProperty.setMultiselectable(true);
		optionGroupProperty.setOrientationType(OrientationType.HORIZONTAL);
		
		// Only choice-based option groups get a property id and bean class. With a source table
		// both stay unset, and the data source map below stays empty.
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			optionGroupProperty.setPropertyID("multipleAnswers");
			optionGroupProperty.setBeanClass(QuestionAnswerChoice.class);
			optionGroupProperty.setBeanIdClass(Long.class);
			optionGroupProperty.setBeanPropertyId("id");
		}
		
		return optionGroupProperty;
	}
	
	private <T> Map<String, ListDataSource<?>> getDataSourceMapForOptionGroupQuestion(Class<T> targetClass, 
			String propertyId, VSectionQuestion sectionQuestion) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			dataSourceMap.put("multipleAnswers", 
					new ListDataSource<QuestionAnswerChoice>(
							getAnswerChoicesByQuestion(sectionQuestion.getIdQuestion()), QuestionAnswerChoice.class));
		}
		
		return dataSourceMap;
	}

	/**
	 * Returns the loaded answer entity itself, with multipleAnswers set to the selected choice
	 * ids. It returns null in test mode or when the question has no stored answer.
	 */
	private QuestionnaireAnswer getAnswerForOptionGroup(FormFieldProperty comboBoxProperty, 
			VSectionQuestion sectionQuestion) {
		if(testMode) {
			return null;
		}
		
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if(Objects.nonNull(questionnaireAnswer)) {
			LinkedHashSet<?> multipleAnswers = getAnswerForOptionGroupFromQuestionnaireAnswer(
					comboBoxProperty, sectionQuestion, questionnaireAnswer);
			questionnaireAnswer.setMultipleAnswers(multipleAnswers);
			return questionnaireAnswer;
		} else {
			return null;
		}
	}
	
	private <T> LinkedHashSet<?> getAnswerForOptionGroupFromQuestionnaireAnswer(FormFieldProperty property, 
			VSectionQuestion sectionQuestion, QuestionnaireAnswer questionnaireAnswer) {
		List<QuestionnaireAnswerMultiple> questionnaireAnswerMultipleList = 
				getQuestionnaireAnswerMultipleListForAnswer(questionnaireAnswer.getId());
		
		if(StringUtils.isBlank(sectionQuestion.getQuestionSourceTableName())) {
			// Each multiple row's numberAnswer is a selected choice id. LinkedHashSet keeps the
			// stored order and drops repeated ids.
			return questionnaireAnswerMultipleList.stream()
					.map(qam -> qam.getNumberAnswer())
					.collect(Collectors.toCollection(LinkedHashSet::new));
		}
		
		return null;
	}
	
	/**
	 * Scans all preloaded multiple rows for those whose parent answer id matches.
	 */
	private List<QuestionnaireAnswerMultiple> getQuestionnaireAnswerMultipleListForAnswer(Long idQuestionnaireAnswer) {
		return questionnaireAnswerMultipleList.stream()
				.filter(qam -> NumberUtils.isEqualTo(qam.getIdQuestionnaireAnswer(), idQuestionnaireAnswer))
				.collect(Collectors.toList());
	}
	
	private void addUploadComponentForPhoto(VSectionQuestion sectionQuestion) {
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		// The stored file is seeded into the map so that an untouched photo is saved again on
		// confirm.
		if(questionnaireAnswer != null) {
			fileDataMap.put(sectionQuestion.getIdQuestion(), questionnaireAnswer.getFileData());
		}
		
		// The PC version gets an upload component. Other versions get a take-photo button, and the
		// TakePhotoEvent handler opens the camera upload.
		if(getProxy().isPcVersion()) {
			view.addUploadComponentForPhoto(sectionQuestion.getIdQuestion(), sectionQuestion.getQuestionQuestion(), 
					isQuestionEnabled(sectionQuestion));
		} else {
			view.addTakePhotoButton(sectionQuestion.getIdQuestion(), sectionQuestion.getQuestionQuestion(), 
					isQuestionEnabled(sectionQuestion));
		}
	}
	
	private void addSignatureComponent(VSectionQuestion sectionQuestion) {
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if(questionnaireAnswer != null) {
			fileDataMap.put(sectionQuestion.getIdQuestion(), questionnaireAnswer.getFileData());
		}
		
		String signatureCaption = null;
		// When the stored answer holds signature bytes, the button is captioned to show the
		// signature; otherwise it shows the question text.
		if(questionnaireAnswer != null && (questionnaireAnswer == null || !Utils.isNullOrEmpty(questionnaireAnswer.getFileData().getFileData()))) {
			signatureCaption = getProxy().getTranslation("SHOW_SIGNATURE");
		} else {
			signatureCaption = sectionQuestion.getQuestionQuestion();
		}
		
		view.addSignatureButton(sectionQuestion.getIdQuestion(), signatureCaption, isQuestionEnabled(sectionQuestion));
	}
	
	/**
	 * A file-show question gets only a button. The ShowFileEvent handler previews the file and
	 * records the click in clickedQuestionIds.
	 */
	private void addFileShowComponent(VSectionQuestion sectionQuestion) {
		view.addShowFileButton(sectionQuestion.getIdQuestion(), sectionQuestion.getQuestionQuestion(), isQuestionEnabled(sectionQuestion));
	}
	
	private void addUploadComponent(VSectionQuestion sectionQuestion) {
		QuestionnaireAnswer questionnaireAnswer = 
				getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
		if(questionnaireAnswer != null) {
			fileDataMap.put(sectionQuestion.getIdQuestion(), questionnaireAnswer.getFileData());
		}
		
		// An answer that already holds file bytes shows a button labelled with the stored file
		// name instead of an upload component, for example "SHOW_FILE" translation plus "
		// report.pdf".
		if(questionnaireAnswer != null && (questionnaireAnswer == null || !Utils.isNullOrEmpty(questionnaireAnswer.getFileData().getFileData()))) {
			view.addShowFileButton(sectionQuestion.getIdQuestion(), 
					getProxy().getTranslation("SHOW_FILE") + " " + StringUtils.emptyIfNull(questionnaireAnswer.getFilename()), 
					isQuestionEnabled(sectionQuestion));
		} else {
			view.addUploadComponent(sectionQuestion.getIdQuestion(), sectionQuestion.getQuestionQuestion(), 
					isQuestionEnabled(sectionQuestion));
		}
	}
	
	private void createUserAndTimeOfChangeOrCreationLabel(VSectionQuestion sectionQuestion) {
		// The label is shown only outside test mode, when the question's user-log flag is set, and
		// when a stored answer yields non-blank text. The text is wrapped in bold small HTML.
		if(!testMode && StringUtils.getBoolFromEngStr(sectionQuestion.getQuestionnaireUserLog())) {
			QuestionnaireAnswer questionnaireAnswer = 
					getQuestionnaireAnswerByIdQuestion(sectionQuestion.getIdQuestion());
			String userTime = Objects.nonNull(questionnaireAnswer) ? 
					questionnaireAnswer.getUserAndTimeOfChangeOrCreation(getProxy().getLocale()) : 
					null;
			if(StringUtils.isNotBlank(userTime)) {
				view.addText("<b><small>" + userTime + "</small></b>", null);
			}
		}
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
	 * Saving is all or nothing through one service call. The view closes, the success event is
	 * posted and the success page is shown only when that call returns normally.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			// While inserting, the id is reset before every attempt, so in insert mode the master
			// is always passed to the service without an id.
			if(insertOperation) {
				questionnaireAnswerMaster.setId(null);
			}
			getEjbProxy().getQuestionnaire().checkAndInsertOrUpdateQuestionnaireAnswers(getProxy().getMarinaProxy(), questionnaireAnswerMaster, getAnswers());
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posts the master on the global bus after the view closes, so other views can react
			// to the saved entry.
			getGlobalEventBus().post(new QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent().setEntity(questionnaireAnswerMaster));
			showWebPageTemplateForSuccessIfNeeded();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	/**
	 * Builds one fresh answer per non-label question, in sectionQuestionList order. The master id
	 * copied here is null while inserting.
	 */
	private List<QuestionnaireAnswer> getAnswers() {
		List<QuestionnaireAnswer> questionnaireAnswers = new ArrayList<>();
		for(VSectionQuestion sectionQuestion : sectionQuestionList) {
			QuestionType questionType = QuestionType.fromCode(sectionQuestion.getQuestionType());
			if(questionType.isLabel()) {
				continue;
			}
			
			QuestionnaireAnswer questionnaireAnswer = new QuestionnaireAnswer();
			questionnaireAnswer.setIdQuestionnaireAnswerMaster(questionnaireAnswerMaster.getId());
			questionnaireAnswer.setIdQuestion(sectionQuestion.getIdQuestion());
			
			setQuestionnaireAnswerValue(questionType, questionnaireAnswer);
			
			questionnaireAnswers.add(questionnaireAnswer);
		}
		return questionnaireAnswers;
	}
	
	private void setQuestionnaireAnswerValue(QuestionType questionType, QuestionnaireAnswer questionnaireAnswer) {
		// A file-show answer stores the English yes value if its preview opened, and the no value
		// otherwise.
		if(questionType.isFileShow()) {
			String answer = clickedQuestionIds.contains(questionnaireAnswer.getIdQuestion()) ? YesNoKey.YES.engVal() : YesNoKey.NO.engVal();
			questionnaireAnswer.setStringAnswer(answer);
		} else if(questionType.isPhoto() || questionType.isSignature() || questionType.isFileUpload()) {
			FileByteData fileByteData = fileDataMap.get(questionnaireAnswer.getIdQuestion());
			byte[] byteData = fileByteData == null ? null : fileByteData.getFileData();
			questionnaireAnswer.setFilename(Utils.isNullOrEmpty(byteData) ? null : fileByteData.getFilename());
			questionnaireAnswer.setBlobAnswer(Utils.isNullOrEmpty(byteData) ? null : fileByteData.getFileData());
		} else {
			// Every other answer is read from the view component registered under the question id,
			// with the type code telling the view which component kind to read.
			Object value = view.getComponentValueById(
					questionnaireAnswer.getIdQuestion(), questionType.getCode());
			if(value instanceof String) {
				String stringAnswer = (String) value;
				// An unchecked checkbox, whose value trims to the English no value, is stored as
				// null, so only checked boxes keep a string answer.
				if(questionType.isCheckbox() && StringUtils.areTrimmedStrEql(stringAnswer, YesNoKey.NO.engVal())) {
					questionnaireAnswer.setStringAnswer(null);
				} else {
					questionnaireAnswer.setStringAnswer((String) value);
				}
			} else if(value instanceof Date) {
				questionnaireAnswer.setDateAnswer((Date) value);
			} else if(value instanceof BigDecimal) {
				questionnaireAnswer.setNumberAnswer((BigDecimal) value);
			} else if(value instanceof Integer) {
				questionnaireAnswer.setNumberAnswer(value == null ? null : new BigDecimal((Integer) value));
			} else if(value instanceof Long) {
				questionnaireAnswer.setNumberAnswer(value == null ? null : new BigDecimal((Long) value));
			} else if(value instanceof Set) {
				questionnaireAnswer.setMultipleAnswers(new LinkedHashSet<>((Set<?>) value));
			}
		}
	}
	
	/**
	 * The success page appears only after an insert, when the master requests it and the
	 * questionnaire has a success template. The template is filled using the master id as query
	 * parameter, and a blank result leaves the page unchanged.
	 */
	private void showWebPageTemplateForSuccessIfNeeded() {
		if(insertOperation && questionnaireAnswerMaster.isShowWebPageTemplateAfterInsert() && 
				Objects.nonNull(questionnaire) && Objects.nonNull(questionnaire.getIdWebPageTemplateSuccess())) {
			String pageContent = 
					getEjbProxy().getWebPageTemplate().getWebPageContentFromTemplateByIdAndQueryParameter(
							getMarinaProxy(), questionnaire.getIdWebPageTemplateSuccess(), questionnaireAnswerMaster.getId());
			if(StringUtils.isNotBlank(pageContent)) {
				view.replaceCurrentPageWithNewHtmlContent(pageContent);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerFormViewCloseAttemptEvent event) {
		// Inside a sequence, closing requires the user's password. A CorrectUserPasswordEvent then
		// closes the view.
		if(sequenceInsertProcedure) {
			view.showUserPasswordFormView();
		} else {
			view.closeView();
		}
	}
	
	@Subscribe
	public void handleEvent(CorrectUserPasswordEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(TakePhotoEvent event) {
		// Opens a camera upload restricted to the JPG extension, targeting the question id carried
		// by the event.
		view.showFileUploadView(FileSourceType.CAMERA, ImageExtension.JPG.getExt(), event.getId());
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// A null file records a cleared upload, so that question is saved without a blob.
		if(event.getFile() == null) {
			fileDataMap.put(Long.valueOf(event.getId()), null);
		} else {
			try {
				File file = event.getFile();
				byte[] byteDataZipped;
				// The extension check uses the uploaded file both times. Images are resized and
				// stored as they are, while all other files are zipped before storing. An
				// IOException shows an error and leaves the previous map entry in place.
				if(FileUtils.isFileExtensionOK(event.getFile(), FileType.IMAGE)) {
					file = getEjbProxy().getImage().resizeImage(event.getFile());
				}
				FileByteData fileByteData = new FileByteData(file.getName(), FileUtils.convertFileToByteArrayWithoutException(file));
				if(FileUtils.isFileExtensionOK(event.getFile(), FileType.IMAGE)) {
					fileDataMap.put(Long.valueOf(event.getId()), fileByteData);
				} else {
					byteDataZipped = FileUtils.zipFileByteData(fileByteData);
					fileDataMap.put(Long.valueOf(event.getId()), new FileByteData(file.getName(), byteDataZipped));
				}
				// The component caption becomes the stored file's name, which for images is the
				// name of the resized file.
				view.setComponentCaptionById(Long.valueOf(event.getId()), file.getName());
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			} catch (IOException e) {
				view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
			}
		}
	}

	@Subscribe
	public void handleEvent(SignatureEvents.ShowSignatureFormViewEvent event) {
		// A stored, non-empty signature is previewed. Otherwise the signature pad opens with save
		// set to false.
		FileByteData fileByteData = fileDataMap.get(StringUtils.getLongFromStr(event.getId()));
		if(fileByteData == null || Utils.isNullOrEmpty(fileByteData.getFileData())) {
			CommonParam commonParam = new CommonParam.Builder().setId(event.getId()).setSave(false).build();
			view.showSignatureFormView(commonParam);
		} else {
			view.showFileShowView(fileByteData);
		}
	}

	@Subscribe
	public void handleEvent(SignatureEvents.SignatureAsBase64ReadyEvent event) {
		// the signature arrives as a data URL, only the part after the last comma is Base64 data
		byte[] byteData = Base64.decode(
				event.getSignatureBase64().substring(event.getSignatureBase64().lastIndexOf(",") + 1));
		// Transparency is removed from the PNG bytes, which are stored under the fixed name
		// "signature.png", replacing any earlier signature for the question.
		byte[] finalByteData = getEjbProxy().getImage().removeImageByteDataTransparency(byteData, ImageExtension.PNG.getExt());
		fileDataMap.put(Long.valueOf(event.getId()), new FileByteData("signature.png", finalByteData));
		view.setComponentCaptionById(Long.valueOf(event.getId()), getProxy().getTranslation("SHOW_SIGNATURE"));
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.ShowFileEvent event) {
		// The question type is read from the stored question entity, not from the view. An unknown
		// question id passes a null code to fromCode.
		Long questionId = StringUtils.getLongFromStr(event.getId());
		Question question = getEjbProxy().getUtils().findEntity(Question.class, questionId);
		QuestionType questionType = QuestionType.fromCode(question == null ? null : question.getType());
		switch(questionType) {
			case FILE_SHOW:
				showFileFromDocumentFiles(questionId);
				break;
			case FILE_UPLOAD:
				showFileFromAnswers(questionId);
				break;
			default:
				view.showWarning(getProxy().getTranslation("PREVIEW_NOT_AVAILABLE"));
				break;
		}
	}

	/**
	 * Previews the upload exactly as it is held in fileDataMap.
	 */
	private void showFileFromAnswers(Long id) {
		FileByteData fileByteData = fileDataMap.get(id);
		showFileShowView(id, fileByteData);
	}

	/**
	 * Previews the first active document file attached to the question under the table name
	 * "QUESTION", in unzipped form.
	 */
	private void showFileFromDocumentFiles(Long id) {
		List<DocumentFile> documentFiles = getEjbProxy().getDocumentFile().
				getAllActiveDocumentFilesByTablenameAndIdMaster("QUESTION", id);
		DocumentFile documentFile = Utils.isNullOrEmpty(documentFiles) ? null : documentFiles.get(0);
		showFileShowView(id, documentFile == null ? null : documentFile.getFileDataUnzipped());
	}

	/**
	 * A preview opens only for non-empty data with a PDF or image file name, and only a successful
	 * preview marks the question as clicked.
	 */
	private void showFileShowView(Long id, FileByteData fileByteData) {
		if(fileByteData != null && !Utils.isNullOrEmpty(fileByteData.getFileData()) && isFileExtensionOkForPreview(fileByteData.getFilename())) {
			view.showFileShowView(fileByteData);
			clickedQuestionIds.add(id);
		} else {
			view.showWarning(getProxy().getTranslation("PREVIEW_NOT_AVAILABLE"));
		}
	}
	
	/**
	 * A null file name is never previewable. Otherwise the name must pass the PDF or image
	 * extension check.
	 */
	private boolean isFileExtensionOkForPreview(String fileName) {
		if(fileName != null && (FileUtils.isFileNameExtensionOK(fileName, FileType.PDF) || FileUtils.isFileNameExtensionOK(fileName, FileType.IMAGE)) ) {
			return true;
		}
		return false;
	}
}
