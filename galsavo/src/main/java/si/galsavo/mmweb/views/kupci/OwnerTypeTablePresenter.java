/*
 * Feeds the lazy table pages of VNnvrskup rows from the owner type backend. Both the count and the
 * page query pass the same filter bean that was given at construction, so values edited in the
 * search form apply to the next query. The view is configured in the constructor, before any page
 * is requested.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerTypeTablePresenter extends LazyPresenter<VNnvrskup> {

	private VNnvrskup ownerTypeFilterData;
	/**
	 * Default sort used when the user has not chosen one; LinkedHashMap keeps sort properties in
	 * the order they were added.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private List<VNnvrskup> resultList;
	
	public OwnerTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypeTableView view, 
			VNnvrskup ownerTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNnvrskup.class);
		this.ownerTypeFilterData = ownerTypeFilterData;
		propSortStates = new LinkedHashMap<String, Boolean>();
		propSortStates.put("opis", true);
		// initView and addCellStyleGenerator run here, so the table is set up as soon as the
		// presenter exists.
		view.initView(VNnvrskup.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		return getProxy().getEjbProxy().getOwnerType().getOwnerTypeFilterResultsCount(getMarinaProxy(), ownerTypeFilterData);
	}

	@Override
	public List<VNnvrskup> getResultList(int startIndex, int count,	LinkedHashMap<String, Boolean> userPropSortStates) {
		resultList = getProxy().getEjbProxy().getOwnerType().getOwnerTypeFilterResultList(getMarinaProxy(), startIndex, count, 
				ownerTypeFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
		return resultList;
	}
	
	/**
	 * Returns the last page fetched by getResultList, or null if no page was fetched yet.
	 */
	public List<VNnvrskup> getCurrentResultList() {
		return resultList;
	}
}
