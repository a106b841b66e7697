/*
 * Feeds the lazy power-unit table. The constructor configures the view with NnenotaMoci, a
 * rows-per-page value from a config constant and the default property set. The count and page
 * queries both go to the power-unit service with the same filter entity, so the total and the
 * loaded pages agree.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class PowerUnitTablePresenter extends LazyPresenter<NnenotaMoci> {

	private NnenotaMoci nnenotaMociFilterData;

	public PowerUnitTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PowerUnitTableView view, NnenotaMoci nnenotaMociFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, NnenotaMoci.class);
		this.nnenotaMociFilterData = nnenotaMociFilterData;

		view.initView(NnenotaMoci.class, "sifra", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// The total used for paging; it comes from the same filter as getResultList.
		return getEjbProxy().getPowerUnit().getNnenotaMociFilterResultsCount(getMarinaProxy(), nnenotaMociFilterData);
	}

	@Override
	public List<NnenotaMoci> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Loads one page: count rows from startIndex, filtered like the count and sorted by the
		// given property states.
		return getEjbProxy().getPowerUnit().getNnenotaMociFilterResultList(getMarinaProxy(), startIndex, count, nnenotaMociFilterData, userPropSortStates);
	}
}
