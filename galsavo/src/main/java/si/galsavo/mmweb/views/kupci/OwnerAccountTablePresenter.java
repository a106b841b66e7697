/*
 * Lazy-loading table presenter for VRacuniKupcev rows. A filter entity fixed at construction is
 * passed with every count query and page query to the owner-account EJB service. The constructor
 * sets up the view once, with "idRacuna" as the id property, the default row count and the
 * "default" property set.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerAccountTablePresenter extends LazyPresenter<VRacuniKupcev>{

	/**
	 * Held for the presenter's lifetime. Both getNumberOfResults and getResultList use it, so the
	 * total count and the fetched pages always describe the same filter.
	 */
	private VRacuniKupcev racuniKupcevFilterData;
	
	public OwnerAccountTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerAccountTableView view, VRacuniKupcev racuniKupcevFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VRacuniKupcev.class);
		this.racuniKupcevFilterData = racuniKupcevFilterData;
		view.initView(VRacuniKupcev.class, "idRacuna", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getOwnerAccount().getRacuniKupcevFilterResultsCount(getMarinaProxy(), racuniKupcevFilterData);
	}

	@Override
	public List<VRacuniKupcev> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getOwnerAccount().getRacuniKupcevFilterResultList(getMarinaProxy(), startIndex, count, racuniKupcevFilterData,
				userPropSortStates);
	}
	
}
