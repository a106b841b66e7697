/*
 * Supplies the paged order-status results table. The constructor configures the view, keyed by
 * idFbOrderStatus, with the default row count and the default column set, and then installs the
 * active-status cell styling. The lazy base class asks for a total count and for page slices. Both
 * queries go to the order service with the filter bean the search form was built over.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbOrderStatusTablePresenter extends LazyPresenter<FbOrderStatus> {

	private FbOrderStatus fbOrderStatusFilterData;

	public FbOrderStatusTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbOrderStatusTableView view, FbOrderStatus fbOrderStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FbOrderStatus.class);
		this.fbOrderStatusFilterData = fbOrderStatusFilterData;
		view.initView(FbOrderStatus.class, "idFbOrderStatus", getNumberOrRows(), getTablePropertySetId());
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
		return getEjbProxy().getFbOrder().getFbOrderStatusFilterResultsCount(getMarinaProxy(), fbOrderStatusFilterData);
	}

	@Override
	public List<FbOrderStatus> getResultList(int startIndex, int count,	LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getFbOrder().getFbOrderStatusFilterResultList(getMarinaProxy(), startIndex, count, fbOrderStatusFilterData, userPropSortStates);
	}
}
