/*
 * Feeds a lazily paged table of VMDeNa rows from the work order EJB, taking the page size and
 * column property set from the filter bean when it supplies them. The constructor sets up the view
 * first, then runs the column visibility step, then adds the cell style generator, in that order.
 * Count and page queries share the filter; getAllResultList runs the same query without a page
 * window.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ServiceWorkOrderTablePresenter extends LazyPresenter<VMDeNa> {

	private VMDeNa mDeNaFilterData;

	@SuppressWarnings("unchecked")
	public ServiceWorkOrderTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceWorkOrderTableView view,
			VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VMDeNa.class, true);
		this.mDeNaFilterData = mDeNaFilterData;
		view.initView(VMDeNa.class, "idDn", getNumberOrRows(), getTablePropertySetId());
		setColumnsVisibility();
		view.addTableCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// A null row count falls back to Config.DEFAULT_NUM_OF_TABLE_ROWS; a filter carrying 25
		// gives 25 rows per page.
		return mDeNaFilterData.getNumberOfRows() != null ? mDeNaFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		// A null or blank property set id on the filter falls back to a fixed id.
		if (StringUtils.isNotBlank(mDeNaFilterData.getTablePropertySetId())) {
			return mDeNaFilterData.getTablePropertySetId();
		} else {
			if(!getProxy().isPcVersion()) {
				return "tablePropertySetIdUninvoicedWorkOrders";
			}
			return "tablePropertySetIdUninvoicedWorkOrders";
		}
	}
	
	private void setColumnsVisibility() {
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultsCount(getMarinaProxy(), mDeNaFilterData);
	}

	@Override
	public List<VMDeNa> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultList(getMarinaProxy(), startIndex, count, mDeNaFilterData,
				userPropSortStates);
	}

	public List<VMDeNa> getAllResultList() {
		// Passes -1 for start and count and null sort states in place of a page window and sort
		// map.
		return getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultList(getMarinaProxy(), -1, -1, mDeNaFilterData, null);
	}
	
}
