/*
 * Supplies the lazy table with one page of owner-type rows and with the total row count. Both
 * queries go through the owner-type service reached from the proxy. Both are filtered by the same
 * filter entity given at construction.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerTypesTablePresenter extends LazyPresenter<VKupciVrsta> {
	
	private VKupciVrsta kupciVrstaFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private OwnerTypesTableView view;
	
	public OwnerTypesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypesTableView view, VKupciVrsta kupciVrstaFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciVrsta.class);
		
		this.kupciVrstaFilterData = kupciVrstaFilterData;
		// LinkedHashMap keeps insertion order, which fixes the order of the sort keys. The default
		// holds one key, nnvrskupOpis, with flag true.
		propSortStates = new LinkedHashMap<String, Boolean>();
		this.view = view;
		propSortStates.put("nnvrskupOpis", true);
		// The view uses idKupciVrsta as the row id property, and numOfRecordToShow sets the page
		// size.
		this.view.initView(VKupciVrsta.class, "idKupciVrsta", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getOwnerType().getKupciVrstaFilterResultsCount(getMarinaProxy(), kupciVrstaFilterData);
	}

	@Override
	public List<VKupciVrsta> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// If the user has chosen no sort, the default map is sent instead. Every page query
		// therefore carries at least one sort key.
		return getProxy().getEjbProxy().getOwnerType().getKupciVrstaFilterResultList(getMarinaProxy(), startIndex, count,
				kupciVrstaFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
}
