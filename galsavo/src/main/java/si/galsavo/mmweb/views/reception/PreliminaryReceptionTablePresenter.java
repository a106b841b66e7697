/*
 * Supplies the lazy result table with rows that match the VPrespr filter, getting both the total
 * count and each page from the preliminary reception service. It keeps the reference it was given,
 * so changes made to that object change what the next query returns.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PreliminaryReceptionTablePresenter extends LazyPresenter<VPrespr> {
	
	private VPrespr presprFilterData;
	
	public PreliminaryReceptionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PreliminaryReceptionTableView view, VPrespr presprFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPrespr.class);
		this.presprFilterData = presprFilterData;
		// Passes id, the default row count from Config and the default property set, then installs
		// cell styling before the caller runs the first search.
		view.initView(VPrespr.class, "id", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getPreliminaryReception().getPresprFilterResultsCount(getMarinaProxy(), presprFilterData);
	}

	@Override
	public List<VPrespr> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getPreliminaryReception().getPresprFilterResultList(getMarinaProxy(), startIndex, count, presprFilterData, userPropSortStates);		
	}
	
	public List<VPrespr> getAllResultList() {
		// Unlike getResultList, it passes -1 for both start and count and null sort states instead
		// of a page window.
		return getEjbProxy().getPreliminaryReception().getPresprFilterResultList(getMarinaProxy(), -1, -1, presprFilterData, null);		
	}
	
	public VPrespr getPresprFilterData() {
		return presprFilterData;
	}

}
