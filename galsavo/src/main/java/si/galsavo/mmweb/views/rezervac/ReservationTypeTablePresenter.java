/*
 * Supplies the paged NtipRezervac table. The lazy base class asks for a total count and for pages
 * of rows, and both queries go to the back end with the same filter entity, so the count and the
 * pages agree. The constructor sets up the view with the row count and the property set.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationTypeTablePresenter extends LazyPresenter<NtipRezervac> {
	
	private NtipRezervac ntipRezervacFilterData;

	public ReservationTypeTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, ReservationTypeTableView view, NtipRezervac ntipRezervacFilterData) {
		super(eventBus, viewEventBus, proxy, view, NtipRezervac.class);
		this.ntipRezervacFilterData = ntipRezervacFilterData;
		
		// Passes "sifra", the default row count and the "default" property set to the view.
		view.initView(NtipRezervac.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getRezervacType().getNtipRezervacFilterResultsCount(getMarinaProxy(), ntipRezervacFilterData);
	}

	@Override
	public List<NtipRezervac> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select the page, and userPropSortStates carries a sort flag for
		// each property name.
		return getEjbProxy().getRezervacType().getNtipRezervacFilterResultList(getMarinaProxy(), startIndex, count, ntipRezervacFilterData, userPropSortStates);
	}

}
