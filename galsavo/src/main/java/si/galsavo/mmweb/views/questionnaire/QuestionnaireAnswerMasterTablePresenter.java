/*
 * Supplies paged questionnaire answer master rows to a lazy table view, always filtered by the
 * filter bean given at construction. The constructor configures the view at once with the entity
 * class, the "id" property, the configured default row count and the "default" property set. The
 * count and page queries both send that same filter object to the questionnaire service, so the
 * total and the pages reflect its current values.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuestionnaireAnswerMasterTablePresenter extends LazyPresenter<VQuestionnaireAnswerMaster> {
	
	private VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData;
	
	public QuestionnaireAnswerMasterTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QuestionnaireAnswerMasterTableView view, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VQuestionnaireAnswerMaster.class);
		this.questionnaireAnswerMasterFilterData = questionnaireAnswerMasterFilterData;
		view.initView(VQuestionnaireAnswerMaster.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMasterFilterResultsCount(getMarinaProxy(), questionnaireAnswerMasterFilterData);
	}
	
	@Override
	public List<VQuestionnaireAnswerMaster> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and userPropSortStates carries the sort order
		// chosen in the table.
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMasterFilterResultList(getMarinaProxy(), startIndex, count, questionnaireAnswerMasterFilterData, userPropSortStates);
	}
	
	public List<VQuestionnaireAnswerMaster> getAllResultList() {
		// The same query with no page window or sort: -1 takes the place of start and count, and
		// the sort states are null.
		return getEjbProxy().getQuestionnaire().getQuestionnaireAnswerMasterFilterResultList(getMarinaProxy(), -1, -1, questionnaireAnswerMasterFilterData, null);
	}

	public VQuestionnaireAnswerMaster getQuestionnaireAnswerMasterFilterData() {
		return questionnaireAnswerMasterFilterData;
	}
}
