/*
 * Lazy table presenter for NvirRezervac rows. The constructor configures the table view keyed on
 * the sifra property with the default row count and property set, installs the cell style
 * generator, and keeps the filter object by reference. The count and page queries both go to the
 * rezervac source type service with that same filter, so changes made to the shared filter object
 * affect what both return.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationSourceTypeTablePresenter extends LazyPresenter<NvirRezervac> {
	
	private NvirRezervac nvirRezervacFilterData;
	
	public ReservationSourceTypeTablePresenter(EventBus eventBus, EventBus viewEventBus,
			ProxyData proxy, ReservationSourceTypeTableView view, NvirRezervac nvirRezervacFilterData) {
		super(eventBus, viewEventBus, proxy, view, NvirRezervac.class);
		this.nvirRezervacFilterData = nvirRezervacFilterData;
		view.initView(NvirRezervac.class, "sifra", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getRezervacSourceType().getNvirRezervacFilterResultsCount(getMarinaProxy(), nvirRezervacFilterData);
	}

	@Override
	public List<NvirRezervac> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getRezervacSourceType().getNvirRezervacFilterResultList(getMarinaProxy(), startIndex, count, nvirRezervacFilterData, userPropSortStates);
	}
}
