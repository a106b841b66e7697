/*
 * Supplies section rows to the section search table. The constructor sets up the view and its cell
 * styling. LazyPresenter's count and page requests then go to the section service with the stored
 * filter bean. That bean is also the search form's bean, so each query uses the form's current
 * values.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Section;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SectionTablePresenter extends LazyPresenter<Section> {

	private Section sectionFilterData;
	
	public SectionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
				  				SectionTableView view, Section sectionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Section.class);
		this.sectionFilterData = sectionFilterData;
		view.initView(Section.class, "id", getNumberOrRows(), getTablePropertySetId());
		// Cell styling is installed after initView has set up the table.
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// Uses the configured default row count, unlike the fixed five in
		// SectionQuestionTablePresenter.
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count and the page list use the same filter, so they describe the same result set.
		return getEjbProxy().getSection().getSectionFilterResultsCount(getMarinaProxy(), sectionFilterData);
	}

	@Override
	public List<Section> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getSection().getSectionFilterResultList(getMarinaProxy(), startIndex, count, sectionFilterData, userPropSortStates);
	}

}
