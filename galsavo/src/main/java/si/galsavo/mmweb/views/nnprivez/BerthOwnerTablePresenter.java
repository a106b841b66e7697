/*
 * Feeds pages of VBerthOwner rows to a lazy table through LazyPresenter, querying the BerthOwner
 * backend service with the stored filter bean. The count query and the page query both read that
 * same bean, so the row total and the rows shown agree on the filter.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthOwnerTablePresenter extends LazyPresenter<VBerthOwner> {

	private VBerthOwner berthOwnerFilterData;

	public BerthOwnerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthOwnerTableView view,
			VBerthOwner berthOwnerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VBerthOwner.class);
		this.berthOwnerFilterData = berthOwnerFilterData;
		// The view is set up in the constructor, with "id" as the row ID property, the configured
		// default row count and the "default" property set, so the table is ready as soon as the
		// presenter exists.
		view.initView(VBerthOwner.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getBerthOwner().getBerthOwnerFilterResultsCount(getMarinaProxy(), berthOwnerFilterData);
	}

	@Override
	public List<VBerthOwner> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Sorting the user picked in the table wins; only when that map is empty do the filter
		// bean's own sort states apply.
		return getEjbProxy().getBerthOwner().getBerthOwnerFilterResultList(getMarinaProxy(), startIndex, count, berthOwnerFilterData,
				userPropSortStates.isEmpty() ? berthOwnerFilterData.getPropSortStates() : userPropSortStates);
	}
	
	public List<VBerthOwner> getAllResultList() {
		// Passes -1 for both start index and count in place of a page range, and always sorts by
		// the filter bean's sort states, ignoring any sort chosen in the table.
		return getEjbProxy().getBerthOwner().getBerthOwnerFilterResultList(getMarinaProxy(), -1, -1, berthOwnerFilterData,
				berthOwnerFilterData.getPropSortStates());
	}
	
}
