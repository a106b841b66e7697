/*
 * Feeds the lazily paged yacht club table. It configures the view with idYachtClub as the row id,
 * the configured default row count and the default property set, then adds cell styling. Count and
 * page requests are answered by the yacht club EJB using the marina proxy and the filter bean.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VYachtClub;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class YachtClubTablePresenter extends LazyPresenter<VYachtClub> {

	private VYachtClub yachtClubFilterData;

	public YachtClubTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			YachtClubTableView view, VYachtClub yachtClubFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VYachtClub.class);
		this.yachtClubFilterData = yachtClubFilterData;
		view.initView(VYachtClub.class, "idYachtClub", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	@Override
	public Long getNumberOfResults() {
		// The filter bean is read at call time, so edits made to it after construction affect
		// every count.
		return getEjbProxy().getYachtClub().getYachtClubFilterResultsCount(getMarinaProxy(), yachtClubFilterData);
	}

	@Override
	public List<VYachtClub> getResultList(int startOfData, int numberOfRows, LinkedHashMap<String, Boolean> sortPropertyIds) {
		return getEjbProxy().getYachtClub().getYachtClubFilterResultList(
				getMarinaProxy(), startOfData, numberOfRows, yachtClubFilterData, sortPropertyIds);
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
}
