/*
 * Supplies the total count and each page of tables to a lazily loaded table, querying with the
 * filter bean it was given. It configures its view in the constructor.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbTableTablePresenter extends LazyPresenter<VFbTable> {

	/**
	 * Filter bean passed in by the search presenter and used for both the count and the page
	 * queries.
	 */
	private VFbTable fbLocationFilterData;
	
	public FbTableTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbTableTableView view, VFbTable fbLocationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbTable.class);
		this.fbLocationFilterData = fbLocationFilterData;
		// Configures the view with row key idFbTable, the default row count and the "default"
		// property set, then attaches the cell style generator.
		view.initView(VFbTable.class,  "idFbTable", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getFbLocation().getFbTableFilterResultsCount(getMarinaProxy(), fbLocationFilterData);
	}

	@Override
	public List<VFbTable> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// Passes through the page window (start index and count) and the sort states unchanged.
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), startIndex, count, fbLocationFilterData, userPropSortStates);
	}
	
}
