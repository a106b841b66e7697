/*
 * Table presenter for fb price list rows, built like the special-pricing one. It configures the
 * table with idFbPriceList as the row id, the default row count and the default property set, and
 * installs the cell style generator. It then serves LazyPresenter's count and page queries from
 * the backend, passing the filter bean it holds by reference so edits to it apply on the next
 * query.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbPriceListTablePresenter extends LazyPresenter<VFbPriceList> {

	private FbPriceListTableView view;
	
	private VFbPriceList fbPriceListFilterData;
	
	public FbPriceListTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbPriceListTableView view, VFbPriceList fbPriceListFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VFbPriceList.class);
		this.view = view;
		this.fbPriceListFilterData = fbPriceListFilterData;
		init();
	}
	
	private void init() {
		view.initView(VFbPriceList.class, "idFbPriceList", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator(getProxy());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbPriceList().getFbPriceListFilterResultsCount(getMarinaProxy(), fbPriceListFilterData);
	}

	@Override
	public List<VFbPriceList> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getFbPriceList().getFbPriceListFilterResultList(getMarinaProxy(), startIndex, count, fbPriceListFilterData, userPropSortStates);
	}
	
}
