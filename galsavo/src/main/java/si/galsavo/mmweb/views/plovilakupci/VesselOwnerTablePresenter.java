/*
 * Backs the paged vessel-owner table. On construction it configures the view from the filter
 * object, and afterwards it answers count and page requests by passing that filter to the backend
 * query. Because the filter is held by reference, changes the search presenter makes before
 * goToFirstPageAndSearch show up in the next query.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselOwnerTablePresenter extends LazyPresenter<VKupciPlovila> {

	private VKupciPlovila kupciPlovilaFilterData;

	private VesselOwnerTableView view;

	public VesselOwnerTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOwnerTableView view, VKupciPlovila kupciPlovilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciPlovila.class);

		this.view = view;
		this.kupciPlovilaFilterData = kupciPlovilaFilterData;
		view.initView(VKupciPlovila.class, "kupciPlovilaId", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();

		rearrangeColumnsIfNeeded();
	}

	/**
	 * A record count set on the filter wins; otherwise PC uses 25 rows and other versions use
	 * Config.DEFAULT_NUM_OF_TABLE_ROWS.
	 */
	private Integer getNumberOrRows() {
		if(kupciPlovilaFilterData.getNumberOfRecords() != null) {
			return kupciPlovilaFilterData.getNumberOfRecords();
		}else {
			return getProxy().isPcVersion() ? 25 : Config.DEFAULT_NUM_OF_TABLE_ROWS;
		}
	}

	/**
	 * Falls back to the "default" property set when the filter names none.
	 */
	private String getTablePropertySetId() {
		if(kupciPlovilaFilterData.getTablePropertyId() != null) {
			return kupciPlovilaFilterData.getTablePropertyId();
		}else {
			return "default";
		}
	}

	private void rearrangeColumnsIfNeeded() {
		// When owner codes are prioritized, the kupciIntCode column is moved to position 2.
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRIORITIZE_OWNER_HRI_CODE, false)) {
			view.moveColumnToNewPosition("kupciIntCode", 2);
		}
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getKupci().
				getKupciPlovilaFilterResultsCount(getMarinaProxy(), kupciPlovilaFilterData);
	}

	@Override
	public List<VKupciPlovila> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getKupci().getKupciPlovilaFilterResultList(
				getMarinaProxy(), startIndex, count, kupciPlovilaFilterData,
				userPropSortStates.isEmpty() ? kupciPlovilaFilterData.getPropertiesSortStates() : userPropSortStates);
	}

	public List<VKupciPlovila> getAllResultList() {
		return getProxy().getEjbProxy().getKupci().
				getKupciPlovilaFilterResultList(getMarinaProxy(), -1, -1, kupciPlovilaFilterData, null);
	}
}
