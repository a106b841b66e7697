/*
 * Drives the question search window: it fills in a default filter, has the view build the filter
 * form and the result table, runs a first search, and reruns or clears on the search and clear
 * buttons. One Question object is passed to both the form and the table presenter, so searches use
 * its current field values.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Question;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class QuestionSearchPresenter extends BasePresenter {
	
	private QuestionSearchView view;
	private QuestionTablePresenter questionTablePresenter;
	private Question questionFilterData;
	
	public QuestionSearchPresenter(EventBus eventBus, EventBus viewEventBus, 
			ProxyData proxy, QuestionSearchView view, Question questionFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.questionFilterData = questionFilterData;
		init();
	}

	/**
	 * Order matters: the default act value must be set before view.init builds the form from the
	 * filter. init must also run before addQuestionTable, so the table is added below the filters
	 * and buttons.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("QUESTION_NP"));
		
		setDefaultFilterValues(questionFilterData);
		view.init(questionFilterData, getDataSourceMap());
		questionTablePresenter = view.addQuestionTable(getProxy(), questionFilterData);
		questionTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(Question questionFilterData) {
		// A blank act, such as null, is set to YES.engVal(), so the first search filters on that
		// value; an act that is already set is kept.
		if(StringUtils.isBlank(questionFilterData.getAct())) {
			questionFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		// The keys match the type and mapTableName property ids the view passes to its field
		// creator. The map table names are fetched from the EJB on every call.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("type", new ListDataSource<>(
				Question.QuestionType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		dataSourceMap.put("mapTableName", new ListDataSource<>(
				getEjbProxy().getQuestion().getAllMapTableNamesAvailable(), NameValueData.class));
		return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		questionTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public QuestionTablePresenter getQuestionTablePresenter() {
		return questionTablePresenter;
	}
	
	public Question getQuestionFilterData() {
		return questionFilterData;
	}

}
