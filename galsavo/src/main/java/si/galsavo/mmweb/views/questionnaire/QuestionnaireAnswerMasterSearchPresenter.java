/*
 * Drives a search screen that lists answer masters for one questionnaire in a table with fixed
 * columns plus one column per question that can be shown in a table. Construction loads the
 * questionnaire choices, fills in blank filter values, builds the columns for the selected
 * questionnaire and runs a first search. A later search rebuilds the columns for the currently
 * selected questionnaire before reloading the rows. The same filter object is handed to the view's
 * form and read again on each search. Rows are built from one fetch of masters, then one bulk
 * fetch of all their answers, which are grouped per master in memory.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Question.QuestionType;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VQuestionnaireAnswer;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.enums.TableEntityMap;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.utils.base.TableFieldProperty;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class QuestionnaireAnswerMasterSearchPresenter extends BasePresenter {

	private QuestionnaireAnswerMasterSearchView view;
	/**
	 * Filter shared with the view's form; setDefaultFilterValues changes this instance in place,
	 * so the caller's object is changed as well.
	 */
	private VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData;
	/**
	 * Replaced on every search; it can hold masters that got no table row because they have no
	 * answers.
	 */
	private List<VQuestionnaireAnswerMaster> questionnaireAnswerMasters;
	/**
	 * Loaded once during init and not reloaded on search; it feeds the questionnaire dropdown and
	 * every lookup by id.
	 */
	private List<Questionnaire> questionnaireList;
	/**
	 * Becomes true only after init returns, so value-change events fired while the view builds its
	 * form are ignored.
	 */
	private boolean viewInitialized;

	public QuestionnaireAnswerMasterSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionnaireAnswerMasterSearchView view, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaireAnswerMasterFilterData = questionnaireAnswerMasterFilterData;
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters: the questionnaire list must exist before the defaults are set, because the
	 * default questionnaire is its first entry, and the defaults must be set before view.init and
	 * the column map, which both read idQuestionnaire.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		questionnaireAnswerMasters = getQuestionnaireAnswerMasters(questionnaireAnswerMasterFilterData);
		refreshAvailableQuestionnaireList();
		setDefaultFilterValues(questionnaireAnswerMasterFilterData, questionnaireList);

		view.init(questionnaireAnswerMasterFilterData, getDataSourceMap(questionnaireList));
		view.addQuestionnaireAnswerMasterTable(getProxy(), getTablePropertyParamsMapForQuestionnaire(questionnaireAnswerMasterFilterData.getIdQuestionnaire()));
		searchAndUpdateTableWithResults();
		setFieldsVisibility();
	}

	public String getViewCaption() {
		return getProxy().getTranslation("QUESTIONNAIRE_NP");
	}

	/**
	 * Uses a Questionnaire as a filter: same type as the answer filter, active, only
	 * questionnaires flagged as having answers, and the current location with the
	 * location-can-be-empty flag set.
	 */
	protected void refreshAvailableQuestionnaireList() {
		Questionnaire questionnaireFilterData = new Questionnaire();
		questionnaireFilterData.setType(questionnaireAnswerMasterFilterData.getQuestionnaireType());
		questionnaireFilterData.setFilterQuestionnairesWithAnswers(true);
		questionnaireFilterData.setNnlocationId(getProxy().getLocationId());
		questionnaireFilterData.setLocationCanBeEmpty(true);
		questionnaireFilterData.setAct(YesNoKey.YES.engVal());
		questionnaireList = getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultList(getMarinaProxy(), -1, -1, questionnaireFilterData, null);
	}

	/**
	 * Fills only values that are blank, so anything the caller already set is kept.
	 */
	private void setDefaultFilterValues(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData,
			List<Questionnaire> questionnaireList) {

		// If the list is null or empty, idQuestionnaire stays null, which gives a table with no
		// columns and makes performSearch do nothing.
		if (questionnaireAnswerMasterFilterData.getIdQuestionnaire() == null) {
			Questionnaire firstQuestionnaire = Utils.isNullOrEmpty(questionnaireList) ? null : questionnaireList.get(0);
			questionnaireAnswerMasterFilterData.setIdQuestionnaire(firstQuestionnaire == null ? null : firstQuestionnaire.getId());
		}

		if (Objects.isNull(questionnaireAnswerMasterFilterData.getDateCreatedTo())) {
			questionnaireAnswerMasterFilterData.setDateCreatedTo(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (Objects.isNull(questionnaireAnswerMasterFilterData.getDateCreatedFrom())) {
			// Relies on dateCreatedTo having been set just above; minusMonths clamps to the last
			// valid day, so a to-date on the 31st can give a from-date on the 30th or earlier.
			questionnaireAnswerMasterFilterData.setDateCreatedFrom(questionnaireAnswerMasterFilterData.getDateCreatedTo().minusMonths(1));
		}
		if (Objects.isNull(questionnaireAnswerMasterFilterData.getStatus())) {
			questionnaireAnswerMasterFilterData.setStatus(QuestionnaireAnswerMaster.Status.NEW.getCode());
		}
		if (StringUtils.isBlank(questionnaireAnswerMasterFilterData.getActive())) {
			questionnaireAnswerMasterFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keyed by filter property name: idQuestionnaire offers the loaded questionnaires and status
	 * offers the status names for the current locale.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap(List<Questionnaire> questionnaireList) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idQuestionnaire", new ListDataSource<>(questionnaireList, Questionnaire.class));
		dataSourceMap.put("status", new ListDataSource<>(QuestionnaireAnswerMaster.Status.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Column order is the LinkedHashMap insertion order: type, name, created, expiry, optional
	 * company, owner, then the questions in the order returned. A null id gives an empty map. Keys
	 * are property ids and must match the ids used by addProperty in
	 * searchAndUpdateTableWithResults.
	 */
	private Map<String, TablePropertyParams> getTablePropertyParamsMapForQuestionnaire(Long idQuestionnaire) {
		Map<String, TablePropertyParams> tablePropertyParamsMap = new LinkedHashMap<>();
		if (idQuestionnaire == null) {
			return tablePropertyParamsMap;
		}
		Questionnaire questionnaire = getQuestionnaireFromListById(idQuestionnaire);
		TableFieldProperty questionnairenTypeDescriptionFieldProperty = createTableFieldPropertyByNameAndReturnType("questionnaireTypeDescription", "TYPE_NS", String.class);
		tablePropertyParamsMap.put(questionnairenTypeDescriptionFieldProperty.getPropertyName(), questionnairenTypeDescriptionFieldProperty);
		TableFieldProperty questionnairenNameFieldProperty = createTableFieldPropertyByNameAndReturnType("questionnaireName", "QUESTIONNAIRE_NS", String.class);
		tablePropertyParamsMap.put(questionnairenNameFieldProperty.getPropertyName(), questionnairenNameFieldProperty);
		TableFieldProperty dateCreatedFieldProperty = createTableFieldPropertyByNameAndReturnType("dateCreated", "CREATED_ON", LocalDateTime.class);
		dateCreatedFieldProperty.setTimeVisible(true);
		tablePropertyParamsMap.put(dateCreatedFieldProperty.getPropertyName(), dateCreatedFieldProperty);
		TableFieldProperty expiryDateFieldProperty = createTableFieldPropertyByNameAndReturnType("expiryDate", "EXPIRY_DATE", LocalDateTime.class);
		expiryDateFieldProperty.setTimeVisible(true);
		tablePropertyParamsMap.put(expiryDateFieldProperty.getPropertyName(), expiryDateFieldProperty);
		// The same company-management check is repeated when rows are built, so a company column
		// is added only for questionnaires that also receive company values.
		if (Objects.nonNull(questionnaire) && questionnaire.isCompanyManagement()) {
			TableFieldProperty ownerParentTableFieldProperty = createTableFieldPropertyByNameAndReturnType("ownerParent", "COMPANY_NS", String.class);
			tablePropertyParamsMap.put(ownerParentTableFieldProperty.getPropertyName(), ownerParentTableFieldProperty);
		}
		TableFieldProperty ownerTableFieldProperty = createTableFieldPropertyByNameAndReturnType("owner", "OWNER_NS", String.class);
		tablePropertyParamsMap.put(ownerTableFieldProperty.getPropertyName(), ownerTableFieldProperty);

		// Question columns use the question name as both property id and untranslated caption; if
		// two questions share a name, put keeps the first position but the later question's return
		// type.
		List<VSectionQuestion> questionList = getEjbProxy().getSection().getSectionQuestionListForQuestionnaire(getMarinaProxy(), idQuestionnaire);
		for (VSectionQuestion sectionQuestion : questionList) {
			if (!QuestionType.fromCode(sectionQuestion.getQuestionType()).isShowableInTable()) {
				continue;
			}

			TableFieldProperty questionTableFieldProperty = createTableFieldPropertyByNameAndReturnType(sectionQuestion.getQuestionName(), null,
					getReturnTypeFromSectionQuestion(sectionQuestion));
			tablePropertyParamsMap.put(questionTableFieldProperty.getPropertyName(), questionTableFieldProperty);
		}
		return tablePropertyParamsMap;
	}

	public Questionnaire getCurrentQuestionnaire() {
		return getQuestionnaireFromListById(questionnaireAnswerMasterFilterData.getIdQuestionnaire());
	}

	/**
	 * Returns null when the list is empty or no questionnaire has the given id.
	 */
	private Questionnaire getQuestionnaireFromListById(Long idQuestionnaire) {
		if(Utils.isNullOrEmpty(questionnaireList)) {
			return null;
		}
		return questionnaireList.stream().filter(q -> NumberUtils.isEqualTo(q.getId(), idQuestionnaire)).findFirst().orElse(null);
	}

	/**
	 * With a blank captionKey the name itself becomes the caption and translation is switched off;
	 * for example a question named "Length" gets the caption "Length" shown as is.
	 */
	private TableFieldProperty createTableFieldPropertyByNameAndReturnType(String name, String captionKey, Class<?> returnType) {
		TableFieldProperty tableFieldProperty = new TableFieldProperty();
		tableFieldProperty.setPropertyName(name);
		tableFieldProperty.setCaptionKey(StringUtils.isNotBlank(captionKey) ? captionKey : name);
		tableFieldProperty.setTranslateCaption(StringUtils.isNotBlank(captionKey));
		tableFieldProperty.setReturnType(returnType);
		return tableFieldProperty;
	}

	/**
	 * Must agree with getAnswerValueBasedOnQuestion: Long matches the longValue conversion, String
	 * for single selection matches the resolved choice name, and unknown types fall back to String
	 * while their value there is null.
	 */
	private Class<?> getReturnTypeFromSectionQuestion(VSectionQuestion sectionQuestion) {
		QuestionType questionType = QuestionType.fromCode(sectionQuestion.getQuestionType());
		switch (questionType) {
			case SHORT_TEXT:
			case LONG_TEXT:
				return String.class;
			case DATE:
				return Date.class;
			case WHOLE_NUMBER:
				return Long.class; //navaden Long
			case DECIMAL_NUMBER:
				return BigDecimal.class;
			case MULTIPLE_CHOICES_SINGLE_SELECTION:
				return String.class;
			case CHECKBOX:
				return Boolean.class;
			default:
				return String.class;
		}
	}

	private void setFieldsVisibility() {
		Questionnaire currentQuestionnaire = getCurrentQuestionnaire();
		// The status filter is hidden only when a questionnaire is selected and it does not use
		// status management.
		view.setFieldVisibleById("status", Objects.isNull(currentQuestionnaire) || currentQuestionnaire.isStatusManagement());
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only the questionnaire field reacts, and only by toggling the status field; the columns
		// are not rebuilt until the next search.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idQuestionnaire")) {
			doActionOnIdQuestionnaireFieldValueChange();
		}
	}

	private void doActionOnIdQuestionnaireFieldValueChange() {
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		performSearch();
	}

	/**
	 * Does nothing without a selected questionnaire. The columns are rebuilt first because the
	 * selection may have changed since the last search, and the old rows are removed so no row
	 * keeps cells for columns that are gone.
	 */
	public void performSearch() {
		if(questionnaireAnswerMasterFilterData.getIdQuestionnaire() == null) {
			return;
		}
		view.updateTableProperties(getTablePropertyParamsMapForQuestionnaire(questionnaireAnswerMasterFilterData.getIdQuestionnaire()));
		view.removeAllItems();
		searchAndUpdateTableWithResults();
		view.showResultsOnSearch();
	}

	/**
	 * Masters with no answers get no row. Each property id passed to addProperty must match a key
	 * from getTablePropertyParamsMapForQuestionnaire for the same questionnaire. Grouping scans
	 * all answers once per master, so 100 masters with 10 answers each take 100 scans of 1000
	 * answers.
	 */
	private void searchAndUpdateTableWithResults() {
		questionnaireAnswerMasters = getQuestionnaireAnswerMasters(questionnaireAnswerMasterFilterData);
		if (Utils.isNullOrEmpty(questionnaireAnswerMasters)) {
			return;
		}
		Questionnaire questionnaire = getQuestionnaireFromListById(questionnaireAnswerMasterFilterData.getIdQuestionnaire());
		List<VQuestionnaireAnswer> allQuestionnaireAnswers = getAllQuestionnaireAnswersForMasterAnswers(getIdListFromQuestionnaireAnswerMasterList(questionnaireAnswerMasters));

		for (VQuestionnaireAnswerMaster questionnaireAnswerMaster : questionnaireAnswerMasters) {
			List<VQuestionnaireAnswer> questionnaireAnswers = getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(allQuestionnaireAnswers, questionnaireAnswerMaster.getId());
			if(Utils.isNullOrEmpty(questionnaireAnswers)) {
				continue;
			}
			view.addItem(questionnaireAnswerMaster.getId());
			view.addProperty(questionnaireAnswerMaster.getId(), "questionnaireTypeDescription", questionnaireAnswerMaster.getQuestionnaireTypeDescription());
			view.addProperty(questionnaireAnswerMaster.getId(), "questionnaireName", questionnaireAnswerMaster.getQuestionnaireName());
			view.addProperty(questionnaireAnswerMaster.getId(), "dateCreated", questionnaireAnswerMaster.getDateCreated());
			view.addProperty(questionnaireAnswerMaster.getId(), "expiryDate", questionnaireAnswerMaster.getExpiryDate());
			if (Objects.nonNull(questionnaire) && questionnaire.isCompanyManagement()) {
				view.addProperty(questionnaireAnswerMaster.getId(), "ownerParent", questionnaireAnswerMaster.getOwnerParent());
			}
			view.addProperty(questionnaireAnswerMaster.getId(), "owner", questionnaireAnswerMaster.getOwner());
			for (VQuestionnaireAnswer questionnaireAnswer : questionnaireAnswers) {
				// Skips answers whose type has no column, mirroring the same filter used when the
				// columns are built.
				if (!QuestionType.fromCode(questionnaireAnswer.getQuestionType()).isShowableInTable()) {
					continue;
				}
				view.addProperty(questionnaireAnswerMaster.getId(), questionnaireAnswer.getQuestionName(), getAnswerValueBasedOnQuestion(questionnaireAnswer));
			}
		}
	}

	/**
	 * Keeps the masters' order; used only to build the bulk answer filter.
	 */
	private List<Long> getIdListFromQuestionnaireAnswerMasterList(List<VQuestionnaireAnswerMaster> questionnaireAnswerMasters) {
		List<Long> idList = new LinkedList<>();
		for (VQuestionnaireAnswerMaster answerMaster : questionnaireAnswerMasters) {
			idList.add(answerMaster.getId());
		}
		return idList;
	}

	/**
	 * Uses fixed paging arguments 0 and 100 and a single sort entry on id with the flag false,
	 * whereas the other lists in this presenter use -1 for both paging arguments.
	 */
	protected List<VQuestionnaireAnswerMaster> getQuestionnaireAnswerMasters(VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("id", false);
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMasterFilterResultList(getMarinaProxy(), 0, 100, questionnaireAnswerMasterFilterData,
				propSortStates);
	}

	/**
	 * One query for the answers of all listed masters, instead of one query per master.
	 */
	private List<VQuestionnaireAnswer> getAllQuestionnaireAnswersForMasterAnswers(List<Long> idQuestionnaireAnswerMasterList) {
		VQuestionnaireAnswer questionnaireAnswerFilterData = new VQuestionnaireAnswer();
		questionnaireAnswerFilterData.setIdQuestionnaireAnswerMasterList(idQuestionnaireAnswerMasterList);
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerFilterResultList(getMarinaProxy(), -1, -1, questionnaireAnswerFilterData, null);
	}

	/**
	 * Returns an empty list, not null, when no answer belongs to the master.
	 */
	private List<VQuestionnaireAnswer> getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(List<VQuestionnaireAnswer> allQuestionnaireAnswers,
			Long idQuestionnaireAnswerMaster) {
		List<VQuestionnaireAnswer> questionnaireAnswers = new LinkedList<>();
		for (VQuestionnaireAnswer questionnaireAnswer : allQuestionnaireAnswers) {
			if(NumberUtils.isEqualTo(questionnaireAnswer.getIdQuestionnaireAnswerMaster(), idQuestionnaireAnswerMaster)) {
				questionnaireAnswers.add(questionnaireAnswer);
			}
		}
		return questionnaireAnswers;
	}

	/**
	 * Whole numbers are read from the numeric answer with longValue, which drops any fraction, so
	 * 12.7 becomes 12; checkbox answers are stored as strings and turned into a Boolean.
	 */
	private Object getAnswerValueBasedOnQuestion(VQuestionnaireAnswer questionnaireAnswer) {
		QuestionType questionType = QuestionType.fromCode(questionnaireAnswer.getQuestionType());
		switch (questionType) {
			case SHORT_TEXT:
			case LONG_TEXT:
				return questionnaireAnswer.getStringAnswer();
			case DATE:
				return questionnaireAnswer.getDateAnswer();
			case WHOLE_NUMBER:
				return questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().longValue();
			case DECIMAL_NUMBER:
				return questionnaireAnswer.getNumberAnswer();
			case MULTIPLE_CHOICES_SINGLE_SELECTION:
				return getStringAnswerFromMultipleChoiceQuestion(questionnaireAnswer);
			case CHECKBOX:
				return StringUtils.getBoolFromEngStr(questionnaireAnswer.getStringAnswer());
			default:
				return null;
		}
	}

	/**
	 * Without a source table the numeric answer is a QuestionAnswerChoice id and that choice's
	 * text is returned. With a source table the name maps to an entity class and the first
	 * non-null answer is its key; a BigDecimal such as 42 becomes a Long 42 before findEntity.
	 * Only entities that implement ValueNameRetrievable yield a name.
	 */
	private String getStringAnswerFromMultipleChoiceQuestion(VQuestionnaireAnswer questionnaireAnswer) {
		if (StringUtils.isBlank(questionnaireAnswer.getQuestionSourceTableName())) {
			QuestionAnswerChoice questionAnswerChoice = getEjbProxy().getUtils().findEntity(QuestionAnswerChoice.class, questionnaireAnswer.getNumberAnswer() == null ? null : questionnaireAnswer.getNumberAnswer().longValue());
			return questionAnswerChoice == null ? null : questionAnswerChoice.getAnswer();
		}

		Class<?> beanClass = TableEntityMap.fromTableName(questionnaireAnswer.getQuestionSourceTableName()).getEntityClass();

		Object idAnswer = questionnaireAnswer.getFirstNonNullAnswer();
		Object id = idAnswer instanceof BigDecimal ? NumberUtils.getLongFromBigDecimal((BigDecimal) idAnswer) : idAnswer;

		Object entity = getEjbProxy().getUtils().findEntity(beanClass, id);
		if(entity instanceof ValueNameRetrievable) {
			return ((ValueNameRetrievable) entity).getName();
		}
		return null;
	}

	/**
	 * Clears the form only; it neither reapplies the defaults nor searches again.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Returns the masters from the last fetch, including any that got no table row.
	 */
	public List<VQuestionnaireAnswerMaster> getAllResultList() {
		return questionnaireAnswerMasters;
	}

	public VQuestionnaireAnswerMaster getQuestionnaireAnswerMasterFilterData() {
		return questionnaireAnswerMasterFilterData;
	}

	public List<Questionnaire> getQuestionnaireList() {
		return questionnaireList;
	}

	public QuestionnaireAnswerMasterSearchView getQuestionnaireAnswerMasterSearchView() {
		return view;
	}
}
