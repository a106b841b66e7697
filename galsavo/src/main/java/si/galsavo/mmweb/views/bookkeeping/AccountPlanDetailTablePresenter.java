/*
 * Lazy table presenter for account plan detail rows. On construction it sets up the view with row
 * id property idSifkontDetail, five rows per page and the "default" property set. It then serves
 * the result count and each page from the backend, using the shared filter object.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class AccountPlanDetailTablePresenter extends LazyPresenter<SifkontDetail> {
	
	/**
	 * This is the same instance the manager presenter holds, so its changes affect the next count
	 * and page queries.
	 */
	private SifkontDetail sifkontDetailFilterData;
	
	public AccountPlanDetailTablePresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy, AccountPlanDetailTableView view, SifkontDetail sifkontDetailFilterData) {
		super(globalEventBus, viewEventBus, proxy, view, SifkontDetail.class);
		this.sifkontDetailFilterData = sifkontDetailFilterData;
		view.initView(SifkontDetail.class, "idSifkontDetail", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return 5;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getKontoDetail().getSifkontDetailFilterResultsCount(getMarinaProxy(), sifkontDetailFilterData);
	}

	@Override
	public List<SifkontDetail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getKontoDetail().getSifkontDetailFilterResultList(getMarinaProxy(), startIndex, count, sifkontDetailFilterData, userPropSortStates);
	}
	
}
