/*
 * Supplies the lazy table with range-value rows. The base LazyPresenter asks for a total count and
 * for pages of results, and both go to the range-value service with the same shared filter bean.
 * The constructor sets up the table view keyed by idRangeValue, with the configured default row
 * count and the "default" property set, and then installs the cell style generator.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VRangeValue;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class RangeValueTablePresenter extends LazyPresenter<VRangeValue> {
	
	/**
	 * The filter bean passed in at construction, which the search presenter also binds to its
	 * filter form. Its current contents are sent with every count and page query.
	 */
	private VRangeValue rangeValueFilterData;

	public RangeValueTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RangeValueTableView view, VRangeValue rangeValueFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VRangeValue.class);
		this.rangeValueFilterData = rangeValueFilterData;
		view.initView(VRangeValue.class, "idRangeValue", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getRangeValue().getRangeValueFilterResultsCount(getMarinaProxy(), rangeValueFilterData);
	}
	
	@Override
	public List<VRangeValue> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count choose the page. userPropSortStates is passed on unchanged, as a
		// LinkedHashMap that keeps the order of its entries.
		return getEjbProxy().getRangeValue().getRangeValueFilterResultList(getMarinaProxy(), startIndex, count, rangeValueFilterData, userPropSortStates);
	}
	
}
