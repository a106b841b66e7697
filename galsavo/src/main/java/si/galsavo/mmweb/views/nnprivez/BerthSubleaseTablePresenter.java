/*
 * Supplies a lazy table of VBerthSublease rows: the constructor configures the view, and the
 * paging callbacks ask the backend for the count and one page using the shared filter bean.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthSubleaseTablePresenter extends LazyPresenter<VBerthSublease> {

	private VBerthSublease berthSubleaseFilterData;
	
	public BerthSubleaseTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, BerthSubleaseTableView view,
			VBerthSublease berthSubleaseFilterData) {
		super(eventBus, viewEventBus, proxy, view, VBerthSublease.class);
		this.berthSubleaseFilterData = berthSubleaseFilterData;
		// Rows are keyed by the id property and shown with the default row count and the default
		// property set.
		view.initView(VBerthSublease.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getBerthSublease().getBerthSubleaseFilterResultsCount(getMarinaProxy(), berthSubleaseFilterData);
	}

	@Override
	public List<VBerthSublease> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort from the table wins; with none set, e.g. no header clicked, the filter's
		// own sort states apply.
		return getEjbProxy().getBerthSublease().getBerthSubleaseFilterResultList(getMarinaProxy(), startIndex, count, berthSubleaseFilterData,
				userPropSortStates.isEmpty() ? berthSubleaseFilterData.getPropSortStates() : userPropSortStates);
	}
	
	public List<VBerthSublease> getAllResultList() {
		// Passes -1 for start and count and always uses the filter's sort states, ignoring user
		// sorting; the manager uses this for owner ids.
		return getEjbProxy().getBerthSublease().getBerthSubleaseFilterResultList(getMarinaProxy(), -1, -1,
				berthSubleaseFilterData, berthSubleaseFilterData.getPropSortStates());
	}
}
