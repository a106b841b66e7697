/*
 * Supplies the manager's table with its lazily loaded pages. The count and each page of rows come
 * from the question service, and every query uses the filter data fixed at construction. The
 * constructor configures the view with "id" as the id property, the default row count from Config
 * and the "default" property set. Because the count and the list use the same filter, the number
 * of pages matches the rows that can actually be fetched.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuestionAnswerChoiceTablePresenter extends LazyPresenter<QuestionAnswerChoice> {
	
	private QuestionAnswerChoice questionAnswerChoiceFilterData;
	
	public QuestionAnswerChoiceTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionAnswerChoiceTableView view, QuestionAnswerChoice questionAnswerChoiceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, QuestionAnswerChoice.class);
		this.questionAnswerChoiceFilterData = questionAnswerChoiceFilterData;
		// Runs after super, so the view is configured with this presenter already set up.
		view.initView(QuestionAnswerChoice.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getQuestion().getQuestionAnswerChoiceFilterResultsCount(getMarinaProxy(), questionAnswerChoiceFilterData);
	}

	@Override
	public List<QuestionAnswerChoice> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count give the requested page. The LinkedHashMap keeps the user's sort
		// properties in the order they were chosen.
		return getEjbProxy().getQuestion().getQuestionAnswerChoiceFilterResultList(getMarinaProxy(), startIndex, count,
				questionAnswerChoiceFilterData, userPropSortStates);
	}
}
