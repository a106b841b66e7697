/*
 * Supplies a lazily paged Sifkont table. The constructor sets it up with ctrl as the key property,
 * the configured default row count and the "default" property set. The two overrides answer the
 * base class's count and page queries from the backend, using the filter object shared with the
 * search form.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AccountPlanTablePresenter extends LazyPresenter<Sifkont> {

	private Sifkont sifkontFilterData;

	public AccountPlanTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,	ProxyData proxy, AccountPlanTableView view, Sifkont sifkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, Sifkont.class);
		// CUSTOM
		this.sifkontFilterData = sifkontFilterData;
		view.initView(Sifkont.class, "ctrl", getNumberOrRows(), getTablePropertySetId());
		// CUSTOM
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
		return getEjbProxy().getKonto().getSifkontFilterResultsCount(getMarinaProxy(), sifkontFilterData);
	}

	@Override
	public List<Sifkont> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count pick the page window, and the sort map is passed through as given.
		// The count query above uses the same filter object.
		return getEjbProxy().getKonto().getSifkontFilterResultList(getMarinaProxy(), startIndex, count,
				sifkontFilterData, userPropSortStates);
	}

}
