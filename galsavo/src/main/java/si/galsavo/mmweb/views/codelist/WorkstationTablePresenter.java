/*
 * Feeds a lazily paged workstation table. The constructor sets up the view once, with id as the
 * key property, the configured default row count and the "default" property set. After that, the
 * presenter answers count and page requests from the workstation service, always filtered by the
 * one filter bean it was given.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkstationTablePresenter extends LazyPresenter<Workstation> {

	/**
	 * Kept by reference and passed to every query, so changes to this object affect later counts
	 * and pages.
	 */
	private Workstation workstationFilterData;
	
	public WorkstationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkstationTableView view, Workstation workstationFilterData) {
		
		super(globalEventBus, presenterEventBus, proxy, view, Workstation.class);
		
		this.workstationFilterData = workstationFilterData;
		view.initView(Workstation.class, "id", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWorkstation().getWorkstationFilterResultsCount(getMarinaProxy(), workstationFilterData);
	}

	@Override
	public List<Workstation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getWorkstation().getWorkstationFilterResultList(getMarinaProxy(), startIndex, count, workstationFilterData, userPropSortStates);
	}
}
