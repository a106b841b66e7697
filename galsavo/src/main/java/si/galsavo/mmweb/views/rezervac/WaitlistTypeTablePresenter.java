/*
 * Supplies the lazy table with a result count and page-sized lists of waitlist types from the
 * backend. Both queries use the filter bean held by reference. Changes to that bean therefore
 * affect the next search without any explicit refresh. The constructor sets up the view keyed on
 * idWaitlistType, with the default row count and the default property set, and installs the cell
 * style generator.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WaitlistTypeTablePresenter extends LazyPresenter<WaitlistType> {


	private WaitlistType waitlistTypeFilterData;

	public WaitlistTypeTablePresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			WaitlistTypeTableView view, WaitlistType waitlistTypeFilterData) {
		super(globalEventBus, eventBus, proxy, view, WaitlistType.class);
		this.waitlistTypeFilterData = waitlistTypeFilterData;
		// The id property name must match the WaitlistType identifier property.
		view.initView(WaitlistType.class, "idWaitlistType", getNumberOrRows(), getTablePropertySetId());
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
		// The count and the row list use the same filter, so the total stays consistent with the
		// pages.
		return getEjbProxy().getWaitlist().getWaitlistTypeFilterResultsCount(getMarinaProxy(), waitlistTypeFilterData);
	}

	@Override
	public List<WaitlistType> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Returns count rows starting at startIndex, sorted by the user's column sort states in
		// their map order.
		return getEjbProxy().getWaitlist().getWaitlistTypeFilterResultList(getMarinaProxy(), startIndex, count,
				waitlistTypeFilterData, userPropSortStates);
	}

}
