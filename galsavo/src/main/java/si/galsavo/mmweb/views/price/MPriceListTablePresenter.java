/*
 * Supplies a lazily paged price-list table whose counts and pages come from the backend price-list
 * service, filtered by the held filter bean. The bean is read at each call, so later changes to it
 * apply to the next search. The constructor sets up the view with idPricelist as the id property,
 * the configured default row count and the default property set.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class MPriceListTablePresenter extends LazyPresenter<MPriceList> {
	
	private MPriceList mPriceListFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;

	public MPriceListTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MPriceListTableView view, MPriceList mPriceListFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, MPriceList.class);
		this.mPriceListFilterData = mPriceListFilterData;
		this.propSortStates = new LinkedHashMap<>();
		// A fixed sort by description, used only by getAllResultList.
		this.propSortStates.put("description", true);
		
		view.initView(MPriceList.class, "idPricelist", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getCenik().getMPriceListFilterResultsCount(getMarinaProxy(), mPriceListFilterData);
	}

	@Override
	public List<MPriceList> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getCenik().getMPriceListFilterResultList(getMarinaProxy(), startIndex, count, mPriceListFilterData, userPropSortStates);
	}
	
	public List<MPriceList> getAllResultList() {
		// Passes -1 for both start and count instead of a page range, together with the fixed
		// sort.
		return getResultList(-1, -1, propSortStates);
	}

}
