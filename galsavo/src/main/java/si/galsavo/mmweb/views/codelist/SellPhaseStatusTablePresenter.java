/*
 * Serves sell phase status rows to a lazily paged table. The constructor configures the view with
 * the entity class, "code", the default row count and the "default" property set id, and installs
 * the active status cell styles. Count and page queries both go to the enquiry service with the
 * same stored filter object, so they stay consistent.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SellPhaseStatusTablePresenter extends LazyPresenter<NnsellPhaseStatus> {
	private NnsellPhaseStatus nnsellPhaseStatusFilterData;
	
	public SellPhaseStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SellPhaseStatusTableView view, NnsellPhaseStatus nnsellPhaseStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnsellPhaseStatus.class);
		this.nnsellPhaseStatusFilterData = nnsellPhaseStatusFilterData;
		// initView runs inside the constructor, right after the superclass is set up.
		view.initView(NnsellPhaseStatus.class, "code", getNumberOrRows(), getTablePropertySetId());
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
		// The total count must match the list query's filter, or paging will show empty or missing
		// pages.
		return getEjbProxy().getEnquiry().getNnsellPhaseStatusFilterResultsCount(getMarinaProxy(), nnsellPhaseStatusFilterData);
	}
	
	@Override
	public List<NnsellPhaseStatus> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page; the LinkedHashMap keeps the sort properties in the
		// order given.
		return getEjbProxy().getEnquiry().getNnsellPhaseStatusFilterResultList(getMarinaProxy(), startIndex, count, nnsellPhaseStatusFilterData, userPropSortStates);
	}

}
