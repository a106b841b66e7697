/*
 * Drives the question list window: it creates one ScQuestion filter, has the view build the filter
 * fields and the lazy table, and loads the first page. A change to the type or name filter copies
 * both values into that filter and searches again. Insert opens the form for a new question, a
 * table click opens the clicked question, and a saved-question event refreshes the table.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonInsertClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class QuestionsPresenter extends BasePresenter{

	private QuestionsView view;
	
	private QuestionsTablePresenter tablePresenter;
	
	private ScQuestion filter;
	
	public QuestionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionsView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;

		// Created before the table, which receives this same object, so changes made to it here
		// reach the table's queries.
		filter = new ScQuestion();
		
		view.setViewCaption(proxy.getTranslation("STC_QUESTIONS"));
		// Must come before addQuestionsTable, because the table is added into the content that
		// initView creates.
		view.initView(getDataSourceMap());
		tablePresenter = view.addQuestionsTable(getProxy(), filter);
		tablePresenter.goToFirstPageAndSearch();
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		ListDataSource<ScQuestionType> questionTypeListDataSource = 
				new ListDataSource<ScQuestionType>(getProxy().getEjbProxy().getSTCEnroll().getAllQuestionTypes(), ScQuestionType.class);
		// The key matches the type combo's property ID, so FieldCreator can fill that combo from
		// this list.
		dataSourceMap.put("scQuestionType", questionTypeListDataSource);
		return dataSourceMap;
	}
	
	@Subscribe
	public void insertClicked(ButtonInsertClickedEvent event) {
		ScQuestion question = new ScQuestion();
		// Preselects the type chosen in the filter, which is null when none is chosen.
		question.setScQuestionType(view.getScQuestionType());
		
		view.showQuestionInsertFormView(question);
	}
	
	@Subscribe
	public void handleTableClickEvent(TableLeftClickEvent event) {
		// Skips clicks with no selected row and clicks whose target class is not ScQuestion or a
		// supertype of it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScQuestion.class)) {
			ScQuestion question = (ScQuestion) event.getSelectedBean();
			view.showQuestionInsertFormView(question);
		}
	}
	
	@Subscribe
	public void handleEvTypeSavedEvent(STCEvents.QuestionWriteToDBSuccessEvent event) {
		tablePresenter.search();
	}
	
	@Subscribe
	public void handleFormFieldChangeEvent(FormFieldValueChangedEvent event) {
		if("scQuestionType".equals(event.getPropertyID()) ||
				"name".equals(event.getPropertyID())) {
			filter.setScQuestionType(view.getScQuestionType());
			filter.setName(view.getNameFilter());
			
			tablePresenter.setFilter(filter);
			tablePresenter.search();
		}
	}
}
