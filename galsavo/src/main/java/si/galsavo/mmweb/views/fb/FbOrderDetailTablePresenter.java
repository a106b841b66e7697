/*
 * Sets up the order-detail table view when constructed: row key idFbOrderDetail, row count,
 * property set default, page navigation, then a cell style generator. The count and result methods
 * return zero and an empty list, so the lazy table shows no rows.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbOrderDetailTablePresenter extends LazyPresenter<FbOrderDetail> {

	public FbOrderDetailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbOrderDetailTableView view) {
		super(globalEventBus, presenterEventBus, proxy, view, FbOrderDetail.class, true);
		view.initView(FbOrderDetail.class, "idFbOrderDetail", getNumberOrRows(), getTablePropertySetId());
		view.setPageNavigationVisible(true);
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		// Null on the PC version, otherwise five rows.
		return getProxy().isPcVersion() ? null : Integer.valueOf(5);
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return 0L;
	}

	@Override
	public List<FbOrderDetail> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return Collections.emptyList();
	}

}
