/*
 * Lazy paging presenter for the FbViewGroup results table. The constructor configures the view
 * with id property idFbViewGroup, the default row count and the "default" property set, then adds
 * a cell style generator. Count and page queries both use the filter bean it was given.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbViewGroupTablePresenter extends LazyPresenter<FbViewGroup>{

	private FbViewGroup fbViewGroupFilterData;
	
	public FbViewGroupTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbViewGroupTableView view, FbViewGroup fbViewGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FbViewGroup.class);
		this.fbViewGroupFilterData = fbViewGroupFilterData;
		view.initView(FbViewGroup.class, "idFbViewGroup", getNumberOrRows(), getTablePropertySetId());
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
		// Uses the same filter as getResultList, so the total matches the pages that are fetched.
		return getEjbProxy().getFbViewProduct().getFbViewGroupFilterResultsCount(getMarinaProxy(), fbViewGroupFilterData);
	}

	@Override
	public List<FbViewGroup> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and the sort map is passed through to the query.
		return getEjbProxy().getFbViewProduct().getFbViewGroupFilterResultList(getMarinaProxy(), 
				startIndex, count, fbViewGroupFilterData, userPropSortStates);
	}
}
