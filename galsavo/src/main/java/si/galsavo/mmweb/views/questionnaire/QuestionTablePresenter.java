/*
 * Feeds the paged question table from the EJB question service. The shared filter object is used
 * both for the result count and for each page of rows, and the view is set up during construction.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Question;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuestionTablePresenter extends LazyPresenter<Question> {

	private Question questionFilterData;
	
	public QuestionTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, QuestionTableView view, Question questionFilterData) {
		super(eventBus, viewEventBus, proxy, view, Question.class);
		this.questionFilterData = questionFilterData;
		// Rows are keyed by the id property, with a page size of Config.DEFAULT_NUM_OF_TABLE_ROWS
		// and the default property set.
		view.initView(Question.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getQuestion().getQuestionFilterResultsCount(getMarinaProxy(), questionFilterData);
	}

	@Override
	public List<Question> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page; userPropSortStates carries the sort state for each
		// property.
		return getEjbProxy().getQuestion().getQuestionFilterResultList(getMarinaProxy(), startIndex, count, questionFilterData, userPropSortStates);
	}
	
}
