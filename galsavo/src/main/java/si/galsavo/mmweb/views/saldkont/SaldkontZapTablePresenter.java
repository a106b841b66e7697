/*
 * Presenter for the lazily loaded VSaldkontZap table. The filter's show-all flag goes to the
 * superclass and also hides the page navigation, so one flag controls both paging and its
 * controls. Count and page queries go to the backend saldkont service with the same filter.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SaldkontZapTablePresenter extends LazyPresenter<VSaldkontZap> {

	private VSaldkontZap saldkontZapFilterData;

	public SaldkontZapTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SaldkontZapTableView view, VSaldkontZap saldkontZapFilterData) {
		// The filter is dereferenced before it is stored, so a null filter fails here and the
		// presenter is never built.
		super(globalEventBus, presenterEventBus, proxy, view, VSaldkontZap.class, saldkontZapFilterData.isShowAllResults());
		this.saldkontZapFilterData = saldkontZapFilterData;
		view.initView(VSaldkontZap.class, "idSaldkontZap", getNumberOrRows(), getTablePropertySetId());
		view.setPageNavigationVisible(!saldkontZapFilterData.isShowAllResults());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	/**
	 * A null property set id on the filter falls back to "default". Any other value, including an
	 * empty string, is used as given.
	 */
	private String getTablePropertySetId() {
		return Objects.isNull(saldkontZapFilterData.getTablePropertySetId()) ?
				"default" : saldkontZapFilterData.getTablePropertySetId();
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSaldkont().getSaldkontZapFilterResultsCount(getMarinaProxy(), saldkontZapFilterData);
	}

	@Override
	public List<VSaldkontZap> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// User sort states are passed on as received. Unlike the VSaldkont table, there is no
		// fallback to filter sort states when the map is empty.
		return getProxy().getEjbProxy().getSaldkont().getSaldkontZapFilterResultList(getProxy().getMarinaProxy(),
				startIndex, count, saldkontZapFilterData, userPropSortStates);
	}

}
