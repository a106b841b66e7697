/*
 * Supplies the charter reservation results table from the reservation charter service, filtered by
 * a single VRezervacije bean held by reference. The constructor configures the view first with the
 * row id property idRezervacije, the default row count from Config and the property set "default",
 * and only then adds the cell style generator. The count and every page query send the current
 * filter bean together with the marina proxy, so changes to that bean show up on the next query.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationCharterTablePresenter extends LazyPresenter<VRezervacije> {

	private VRezervacije rezervacijeFilterData;
	
	public ReservationCharterTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ReservationCharterTableView view, VRezervacije rezervacijeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VRezervacije.class);
		this.rezervacijeFilterData = rezervacijeFilterData;
		
		view.initView(VRezervacije.class, "idRezervacije", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows(){
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getReservationCharter().getRezervacijeFilterResultsCount(getMarinaProxy(), rezervacijeFilterData);
	}

	@Override
	public List<VRezervacije> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getReservationCharter().getRezervacijeFilterResultList(getMarinaProxy(), startIndex, count, 
				rezervacijeFilterData, userPropSortStates);
	}
}
