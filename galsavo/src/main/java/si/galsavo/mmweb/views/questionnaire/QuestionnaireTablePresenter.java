/*
 * Pages the questionnaire table from the back-end questionnaire service, filtered by a bean fixed
 * at construction. The base lazy presenter calls the count and page methods. The caller class only
 * decides how many rows a page shows. The constructor sets up the view and then installs the row
 * style generator.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuestionnaireTablePresenter extends LazyPresenter<Questionnaire> {
	
	private Questionnaire questionnaireFilterData;
	/**
	 * Must be non-null: getNumberOrRows calls isAssignableFrom on it from inside the constructor.
	 */
	private Class<?> callerClass;
	
	public QuestionnaireTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireTableView view, Class<?> callerClass, Questionnaire questionnaireFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Questionnaire.class);
		this.callerClass = callerClass;
		this.questionnaireFilterData = questionnaireFilterData;
		
		view.initView(Questionnaire.class, "id", getNumberOrRows(), getTablePropertySetId());
		// Called after initView, so the style generator is set on the table that initView set up.
		view.addCellStyleGenerator();
		
	}
	
	private Integer getNumberOrRows() {
		// True when callerClass is QuestionnaireManagerPresenter or one of its supertypes. For
		// example, QuestionnaireManagerPresenter.class gives 5 rows, while an unrelated caller
		// gets Config.DEFAULT_NUM_OF_TABLE_ROWS.
		if(callerClass.isAssignableFrom(QuestionnaireManagerPresenter.class)) {
			return 5;
		} else {
			return Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}		
	}
	
	private String getTablePropertySetId()  {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultsCount(getMarinaProxy(), questionnaireFilterData);
	}

	@Override
	public List<Questionnaire> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Uses the same filter as the count, so the total and the pages describe the same rows.
		return getEjbProxy().getQuestionnaire().getQuestionnaireFilterResultList(getMarinaProxy(), startIndex, count, questionnaireFilterData, userPropSortStates);
	}
	
}
