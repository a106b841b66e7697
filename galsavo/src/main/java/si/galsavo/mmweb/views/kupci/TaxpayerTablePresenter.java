/*
 * Supplies the taxpayer table's rows page by page, querying the backend with the shared filter
 * bean. The constructor configures the view with the bean class, the "id" property, the row count
 * from Config and the "default" property set. The two overrides give the total count and one page
 * of results to the lazy base.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class TaxpayerTablePresenter extends LazyPresenter<VTaxpayer> {
	
	private VTaxpayer taxpayerFilterData;
	
	public TaxpayerTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, TaxpayerTableView view, 
			VTaxpayer taxpayerFilterData) {
		super(eventBus, viewEventBus, proxy, view, VTaxpayer.class);
		this.taxpayerFilterData = taxpayerFilterData;
		view.initView(VTaxpayer.class, "id", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getTaxpayer().getTaxpayerFilterResultsCount(getMarinaProxy(), taxpayerFilterData);
	}

	@Override
	public List<VTaxpayer> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getTaxpayer().
				getTaxpayerFilterResultList(getMarinaProxy(), startIndex, count, taxpayerFilterData, userPropSortStates);
	}

}
