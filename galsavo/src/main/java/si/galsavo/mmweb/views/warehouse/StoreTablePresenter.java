/*
 * Presenter for a lazily loaded table of PaymentData rows keyed by "id". The constructor
 * configures the view once, with a client-dependent row count, a fixed property-set id and visible
 * page navigation. Count and page queries answer zero and an empty list for any range or sort
 * order.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class StoreTablePresenter extends LazyPresenter<PaymentData> {
	
	public StoreTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, StoreTableView view) {
		super(globalEventBus, presenterEventBus, proxy, view, PaymentData.class, true);
		view.initView(PaymentData.class, "id", getNumberOrRows(), getTablePropertySetId());
		view.setPageNavigationVisible(true);
	}
	
	private Integer getNumberOrRows() {
		// The PC version passes null as the row count to initView; every other client gets five
		// rows.
		return getProxy().isPcVersion() ? null : Integer.valueOf(5);
	}
	
	private String getTablePropertySetId() {
		return "storeTablePropertySetId";
	}

	@Override
	public Long getNumberOfResults() {
		return Long.valueOf(0);
	}

	@Override
	public List<PaymentData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return Collections.emptyList();
	}
}
