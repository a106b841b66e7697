/*
 * Supplies a lazily paged table of Nntipp records. The constructor sets up the view with the
 * "sifra" column argument, the default row count and the "default" property set. The inherited
 * lazy machinery then asks this presenter for a total count and for each page. Both queries pass
 * the same nntippFilterData and marina proxy, so the count and the pages come from one filter.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselModelTypeTablePresenter extends LazyPresenter<Nntipp> {

	/**
	 * Held by reference, not copied, so a change to this object shows up in the next count or page
	 * query.
	 */
	private Nntipp nntippFilterData;

	public VesselModelTypeTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselModelTypeTableView view,
			Nntipp nntippFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Nntipp.class);
		this.nntippFilterData = nntippFilterData;
		view.initView(Nntipp.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getVesselModelType().getNntippFilterResultsCount(getMarinaProxy(), nntippFilterData);
	}

	/**
	 * Returns the window of count rows starting at startIndex. Sorting follows the order of
	 * userPropSortStates.
	 */
	@Override
	public List<Nntipp> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getVesselModelType().getNntippFilterResultList(getMarinaProxy(), startIndex, count, nntippFilterData,
				userPropSortStates);
	}
}
