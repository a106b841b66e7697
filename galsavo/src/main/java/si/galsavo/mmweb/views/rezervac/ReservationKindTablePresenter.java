/*
 * Lazy data source for the reservation kind table. Both the total count and each requested page
 * come from the reservation kind backend service. Both use the same filter entity, held for the
 * presenter's lifetime, so the page contents agree with the count.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NvrstaRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationKindTablePresenter extends LazyPresenter<NvrstaRezervac> {
	
	private NvrstaRezervac nvrstaRezervacFilterData;

	public ReservationKindTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReservationKindTableView view,
			NvrstaRezervac nvrstaRezervacFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NvrstaRezervac.class);
		this.nvrstaRezervacFilterData = nvrstaRezervacFilterData;
		// Runs in the constructor, so the table is configured before the manager calls
		// goToFirstPageAndSearch.
		view.initView(NvrstaRezervac.class, "code", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId(){
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getRezervacKind().getNvrstaRezervacFilterResultsCount(getMarinaProxy(), nvrstaRezervacFilterData);
	}

	@Override
	public List<NvrstaRezervac> getResultList(int startIndex, int numOfRows,
			LinkedHashMap<String, Boolean> sortPropertyIds) {
		// startIndex and numOfRows select the page; the sort map is passed on unchanged, keeping
		// its insertion order.
		return getEjbProxy().getRezervacKind().getNvrstaRezervacFilterResultList(getMarinaProxy(), startIndex, numOfRows, nvrstaRezervacFilterData, sortPropertyIds);
	}
	
}
