/*
 * Feeds the lazy checklist type table from the filter bean it shares with the search form. The
 * base LazyPresenter asks for a result count and for pages of rows, and both requests go to the
 * checklist service with that same bean. The constructor sets up the view with its id property,
 * page size and column set, and attaches the status-based cell styling.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ChecklistTypeTablePresenter extends LazyPresenter<ChecklistType> {

	private ChecklistType checklistTypeFilterData;

	public ChecklistTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ChecklistTypeTableView view,
			ChecklistType checklistTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, ChecklistType.class);
		this.checklistTypeFilterData = checklistTypeFilterData;
		// idChecklistType is passed as the table's id property, and the default property set
		// chooses the columns.
		view.initView(ChecklistType.class, "idChecklistType", getNumberOrRows(), getTablePropertySetId());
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
		// Count and page queries use the same filter bean, so the total stays consistent with the
		// rows that are shown.
		return getEjbProxy().getChecklist().getChecklistTypeFilterResultsCount(getMarinaProxy(), checklistTypeFilterData);
	}

	@Override
	public List<ChecklistType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page, and the sort states are passed through in the
		// map's insertion order.
		return getEjbProxy().getChecklist().getChecklistTypeFilterResultList(getMarinaProxy(), startIndex, count, 
				checklistTypeFilterData, userPropSortStates);
	}

}
