/*
 * Supplies the paged status table with its row count and page contents from the work order status
 * backend, filtered by the shared Nnstatdn filter bean.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkOrderStatusTablePresenter extends LazyPresenter<Nnstatdn> {
	
	/**
	 * The same object the search form is bound to. It is read on every query, so filter changes
	 * take effect on the next search without rebuilding this presenter.
	 */
	private Nnstatdn nnstatdnFilterData;
	
	public WorkOrderStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,	WorkOrderStatusTableView view, Nnstatdn nnstatdnFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nnstatdn.class);
		this.nnstatdnFilterData = nnstatdnFilterData;
		view.initView(Nnstatdn.class, "sifra", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	/* BEGIN - Initialization */
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	/* END - Initialization */
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWorkOrderStatus().getNnstatdnFilterResultsCount(getMarinaProxy(), nnstatdnFilterData);
	}

	@Override
	public List<Nnstatdn> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count are passed through unchanged, so a startIndex of 20 with a count of
		// 10 asks the backend for rows 20 to 29.
		return getEjbProxy().getWorkOrderStatus().getNnstatdnFilterResultList(getMarinaProxy(), startIndex, count, nnstatdnFilterData, userPropSortStates);
	}
}
