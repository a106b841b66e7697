/*
 * Supplies rows to the Teclist table. The constructor configures the view. The count and page
 * methods both filter by the same record, so the total matches the rows that are paged.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CurrencyListTablePresenter extends LazyPresenter<Teclist>{
	
	private Teclist recordFilterData;

	public CurrencyListTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CurrencyListTableView view, Teclist recordFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Teclist.class);
		this.recordFilterData = recordFilterData;
		// Configures the view with the "idTecajneListe" property, the default row count and the
		// "default" property set, then adds its cell style hook.
		view.initView(Teclist.class, "idTecajneListe", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getTecaj().getTeclistFilterResultsCount(getMarinaProxy(), recordFilterData);
	}

	@Override
	public List<Teclist> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page window, for example 40 and 20 ask for twenty rows
		// starting at index 40. Sort states are passed on unchanged.
		return getEjbProxy().getTecaj().getTeclistFilterResultList(getMarinaProxy(), startIndex, count, recordFilterData, userPropSortStates);
	}


}
