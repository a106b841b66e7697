/*
 * Supplies paged departure-reason rows to a lazy table by asking the vessel-final-departure
 * backend for a count and for a page, both filtered by the bean passed in. The view is configured
 * in the constructor, before any search can run.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class DepartureReasonTablePresenter extends LazyPresenter<NndepartureReason> {

	/**
	 * Shared with the search form and read again on every count and page request, so whatever it
	 * holds at request time drives the query.
	 */
	private NndepartureReason departureReasonFilterData;

	public DepartureReasonTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DepartureReasonTableView view,
			NndepartureReason departureReasonFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NndepartureReason.class);
		this.departureReasonFilterData = departureReasonFilterData;
		view.initView(NndepartureReason.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// Page size comes from the shared configuration default.
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselFinalDeparture().getNndepartureReasonFilterResultsCount(getMarinaProxy(), departureReasonFilterData);
	}

	@Override
	public List<NndepartureReason> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselFinalDeparture().getNndepartureReasonFilterResultList(getMarinaProxy(), startIndex, count, departureReasonFilterData,
				userPropSortStates);
	}
}
