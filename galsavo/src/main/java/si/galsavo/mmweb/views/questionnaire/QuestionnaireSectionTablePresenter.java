/*
 * Feeds the questionnaire-section table one page at a time from the back-end questionnaire
 * service, using a filter bean fixed when the presenter is built. The base lazy presenter calls
 * getNumberOfResults and getResultList. This class only supplies the count query and the page
 * query, and both use the same filter. The constructor also sets up the view with the id column,
 * the row count and the "default" property set.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class QuestionnaireSectionTablePresenter extends LazyPresenter<VQuestionnaireSection> {
	
	/**
	 * Held for the presenter's lifetime; the count and the page query both use it, so the row
	 * total and the pages match.
	 */
	private VQuestionnaireSection questionnaireSectionFilterData;
	
	public QuestionnaireSectionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, QuestionnaireSectionTableView view, VQuestionnaireSection questionnaireSectionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VQuestionnaireSection.class);
		this.questionnaireSectionFilterData = questionnaireSectionFilterData;
		
		// Runs once in the constructor; the table shows 5 rows per page, keyed by the "id"
		// property.
		view.initView(VQuestionnaireSection.class, "id", getNumberOrRows(), getTablePropertySetId());
		
	}
	
	/**
	 * Always 5 for this table, unlike the questionnaire table, which chooses its count based on
	 * the caller.
	 */
	private Integer getNumberOrRows() {
		return 5;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getQuestionnaire().getQuestionnaireSectionFilterResultsCount(getMarinaProxy(), questionnaireSectionFilterData);
	}

	@Override
	public List<VQuestionnaireSection> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The start index and count come from the table's paging. The sort states map property
		// names to a boolean for each column the user sorted.
		return getEjbProxy().getQuestionnaire().getQuestionnaireSectionFilterResultList(getMarinaProxy(), startIndex, count, questionnaireSectionFilterData, userPropSortStates);
	}

}
