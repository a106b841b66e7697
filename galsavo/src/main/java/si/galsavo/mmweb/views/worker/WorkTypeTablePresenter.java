/*
 * Supplies the lazy work type table with pages of Tipservis rows from the worker service. The
 * count query and the page query both read the filter bean given at construction, so both follow
 * the filter's current values.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class WorkTypeTablePresenter extends LazyPresenter<Tipservis>  {

	private Tipservis tipservisFilterData;
	
	public WorkTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkTypeTableView view,
			Tipservis tipservisFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Tipservis.class);
		
		this.tipservisFilterData = tipservisFilterData;
		
		// The view is configured once, with Config.DEFAULT_NUM_OF_TABLE_ROWS rows and the
		// "default" property set.
		view.initView(Tipservis.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getWorker().getTipservisFilterResultsCount(getMarinaProxy(), tipservisFilterData);
	}
	

	@Override
	public List<Tipservis> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page; userPropSortStates is passed to the service
		// unchanged.
		return getEjbProxy().getWorker().getTipservisFilterResultList(getMarinaProxy(), startIndex, count, tipservisFilterData, userPropSortStates);
	}

}
