/*
 * Presents VTecaj rows in a lazily paged table. The total count and each page come from the rate
 * service, both filtered by the same recordFilterData, and page requests also pass on the caller's
 * sort state.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CurrencyRateTablePresenter extends LazyPresenter<VTecaj> {
	
	private VTecaj recordFilterData;

	public CurrencyRateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,ProxyData proxy,
			CurrencyRateTableView view, VTecaj recordFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VTecaj.class);
		this.recordFilterData = recordFilterData;
		// Rows are keyed by idTecaj, and the table shows the configured default number of rows
		// using the "default" property set.
		view.initView(VTecaj.class, "idTecaj", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getTecaj().getTecajFilterResultsCount(getMarinaProxy(), recordFilterData);
	}

	@Override
	public List<VTecaj> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {	
		return getEjbProxy().getTecaj().getTecajFilterResultList(getMarinaProxy(), startIndex, count, recordFilterData,
				userPropSortStates);
	}
}
