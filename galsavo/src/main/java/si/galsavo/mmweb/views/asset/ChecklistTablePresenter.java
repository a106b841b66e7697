/*
 * Feeds a lazily paged checklist table. The LazyPresenter base asks for a total count and for page
 * slices. Both are answered by the checklist service from the same VChecklist filter bean that the
 * search form edits, so each search uses the current filter values.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ChecklistTablePresenter extends LazyPresenter<VChecklist> {

	private VChecklist checklistFilterData;
	
	public ChecklistTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ChecklistTableView view, VChecklist checklistFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VChecklist.class);
		this.checklistFilterData = checklistFilterData;
		// The view is set up in the constructor, keyed by idChecklist, so the table is ready
		// before the search presenter's first goToFirstPageAndSearch call.
		view.initView(VChecklist.class, "idChecklist", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count and the page query take the same filter bean, so the page count matches the
		// rows returned.
		return getEjbProxy().getChecklist().getChecklistFilterResultsCount(getMarinaProxy(), checklistFilterData);
	}

	@Override
	public List<VChecklist> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getChecklist().getChecklistFilterResultList(getMarinaProxy(), startIndex, count,
				checklistFilterData, userPropSortStates);
	}
}
