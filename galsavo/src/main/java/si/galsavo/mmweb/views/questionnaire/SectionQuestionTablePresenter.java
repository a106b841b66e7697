/*
 * Supplies the rows of the section question table. The constructor configures the view once. After
 * that, LazyPresenter's count and page requests are answered by querying the section service with
 * the stored filter object. The filter is kept by reference, so later changes to that object show
 * up in the next query.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SectionQuestionTablePresenter extends LazyPresenter<VSectionQuestion> {

	private VSectionQuestion sectionQuestionFilterData;
	
	public SectionQuestionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
										 SectionQuestionTableView view, VSectionQuestion sectionQuestionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VSectionQuestion.class);
		this.sectionQuestionFilterData = sectionQuestionFilterData;
		// The filter is assigned before initView runs; the view gets "id", five rows and the
		// "default" property set from the helpers below.
		view.initView(VSectionQuestion.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	/**
	 * Fixed at five, whereas SectionTablePresenter reads Config.DEFAULT_NUM_OF_TABLE_ROWS.
	 */
	private Integer getNumberOrRows() {
		return 5;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getSection().getSectionQuestionFilterResultsCount(getMarinaProxy(), sectionQuestionFilterData);
	}

	@Override
	public List<VSectionQuestion> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex, count and userPropSortStates are passed unchanged to the service together
		// with the same filter used for the count.
		return getEjbProxy().getSection().getSectionQuestionFilterResultList(getMarinaProxy(), startIndex, count, sectionQuestionFilterData, userPropSortStates);
	}

}
