/*
 * Supplies paged status records to the status table, configuring the view in the constructor
 * before any data is requested. Count and page queries both pass the same filter bean held by
 * reference, so edits to that bean between calls change what both return.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CranePlannerStatusTablePresenter extends LazyPresenter<NnajaveStatus> {
	
	private NnajaveStatus nnajaveStatusFilterData;

	public CranePlannerStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CranePlannerStatusTableView view, NnajaveStatus nnajaveStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnajaveStatus.class);
		this.nnajaveStatusFilterData = nnajaveStatusFilterData;
		// Setup happens here, with the default row count and the "default" property set, so the
		// table is ready before its first data request.
		view.initView(NnajaveStatus.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		// The count uses the same filter as getResultList, so page bounds agree with the total.
		return getEjbProxy().getNajaveStatus().getNnajaveStatusFilterResultsCount(getMarinaProxy(), nnajaveStatusFilterData);
	}

	@Override
	public List<NnajaveStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getNajaveStatus().getNnajaveStatusFilterResultList(getMarinaProxy(), startIndex, count, nnajaveStatusFilterData, userPropSortStates);
	}
}
