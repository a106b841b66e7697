/*
 * Feeds the owner-file results table from the owner-file service, filtering with one shared filter
 * bean and paging through the base lazy presenter. The constructor builds the default sort, then
 * sets up the view with the id property, row count and property set id. Changes made to the filter
 * bean elsewhere show up in the next count or page query, because the bean is held by reference
 * and not copied.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerFileTablePresenter extends LazyPresenter<VDatotekeKupcev> {
	
	private VDatotekeKupcev datotekeKupcevFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public OwnerFileTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerFileTableView view, VDatotekeKupcev datotekeKupcevFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VDatotekeKupcev.class);
		this.datotekeKupcevFilterData = datotekeKupcevFilterData;
		// Built once, so the default sort reflects whether the owner was known when the presenter
		// was created.
		propSortStates = getPropSortStates();
		view.initView(VDatotekeKupcev.class, "idDatotekeKupcev", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultsCount(getMarinaProxy(), datotekeKupcevFilterData);
	}

	@Override
	public List<VDatotekeKupcev> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// An empty user sort falls back to the default; e.g. no clicked column on an unknown owner
		// sorts by owner, then datumKreiranja.
		return getProxy().getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultList(getMarinaProxy(), startIndex, count, datotekeKupcevFilterData, (userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
	}

	public List<VDatotekeKupcev> getAllResultList() {
		// Unlike getResultList, passes -1 for start and count and no sort map.
		return getEjbProxy().getOwnerFile().getDatotekeKupcevFilterResultList(getMarinaProxy(), -1, -1, datotekeKupcevFilterData, null);
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private Integer getNumberOrRows() {
		// The PC version shows 10 rows; any other client uses the configured default.
		return getProxy().isPcVersion() ? 10 : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private LinkedHashMap<String, Boolean> getPropSortStates() {
		// LinkedHashMap keeps insertion order, so owner, when present, ranks before
		// datumKreiranja; with a known owner the map is just datumKreiranja=false.
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		if(!datotekeKupcevFilterData.isOwnerKnown()) {
			propSortStates.put("owner", true);
		}
		propSortStates.put("datumKreiranja", false);
		return propSortStates;
	}

	public VDatotekeKupcev getDatotekeKupcevFilterData() {
		return datotekeKupcevFilterData;
	}
	
}
