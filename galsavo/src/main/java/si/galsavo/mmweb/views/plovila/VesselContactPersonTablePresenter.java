/*
 * Lazy table presenter for vessel contact-person rows. The base LazyPresenter asks for a total
 * count and for pages of rows. Both queries go to the contact-person service with the filter fixed
 * at construction, so the count and the pages describe the same result set.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselContactPersonTablePresenter extends LazyPresenter<VKontOsbPlovila> {
	
	/**
	 * Never reassigned here, so every count and page query uses this same filter object.
	 */
	private VKontOsbPlovila kontOsbPlovilaFilterData;

	public VesselContactPersonTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy,  VesselContactPersonTableView view, VKontOsbPlovila kontOsbPlovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VKontOsbPlovila.class);
		this.kontOsbPlovilaFilterData = kontOsbPlovilaFilterData;
		// The view is keyed by the idKontOsbPlovila property, with the default row count from
		// Config and the property set named default.
		view.initView(VKontOsbPlovila.class, "idKontOsbPlovila", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getVesselContactPerson().getKontOsbPlovilaFilterResultsCount(getMarinaProxy(), kontOsbPlovilaFilterData);
	}

	@Override
	public List<VKontOsbPlovila> getResultList(int startIndex, int count, 
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// The page window and the sort states are passed to the service unchanged, together with
		// the marina proxy and the filter.
		return getProxy().getEjbProxy().getVesselContactPerson().getKontOsbPlovilaFilterResultList(getMarinaProxy(), startIndex, count, 
				kontOsbPlovilaFilterData, userPropSortStates);
	}
}
