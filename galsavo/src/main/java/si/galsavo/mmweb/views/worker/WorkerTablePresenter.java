/*
 * Supplies the worker table's data by overriding LazyPresenter's count and page queries. Both send
 * the filter object given at construction to the worker service. The constructor also configures
 * the table view, installs its cell styling and hides price columns for users without the price
 * right. The filter is read at query time, so changes made to that object apply to the next
 * search.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkerTablePresenter extends LazyPresenter<Nndelavc> {

	private WorkerTableView view;
	private Nndelavc nndelavcFilterData;
	
	public WorkerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, WorkerTableView view, Nndelavc nndelavcFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nndelavc.class);
		this.view = view;
		this.nndelavcFilterData = nndelavcFilterData;
		view.initView(Nndelavc.class, "sifra", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		// price and sellPrice are shown or hidden together, depending on the single WORKER_PRICE
		// right.
		boolean workerPriceRight = getProxy().doesUserHaveRight(RightsPravica.WORKER_PRICE);
		view.setColumnVisible("price", workerPriceRight);
		view.setColumnVisible("sellPrice", workerPriceRight);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getWorker().getNndelavcFilterResultsCount(getMarinaProxy(), nndelavcFilterData);
	}

	@Override
	public List<Nndelavc> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex, count and the sort map come from the lazy table base class and are passed
		// through unchanged, with the same filter used for the count.
		return getEjbProxy().getWorker().getNndelavcFilterResultList(getMarinaProxy(), startIndex, count, nndelavcFilterData, userPropSortStates);
	}
	
}
