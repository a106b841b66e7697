/*
 * Supplies pages of long-operation detail rows to a lazy table by querying the long-operation
 * service with a filter object it holds by reference. Since the filter is not copied, its owner
 * can change the filter's fields and then start a new search, and both the count query and the
 * page query see the new values. The constructor configures the view at once, so the row count
 * must be set on the filter before the presenter is built.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LongOperationDetailTablePresenter extends LazyPresenter<LongOperationDetail> {

	private LongOperationDetail longOperationDetailFilterData;

	public LongOperationDetailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LongOperationDetailTableView view,
			LongOperationDetail longOperationDetailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, LongOperationDetail.class);
		this.longOperationDetailFilterData = longOperationDetailFilterData;
		view.initView(LongOperationDetail.class, "idLongOperationDetail", getNumberOrRows(), getTablePropertySetId());
	}

	/**
	 * Uses the filter's row count when one is set, otherwise Config.DEFAULT_NUM_OF_TABLE_ROWS; a
	 * filter with 5 rows gives a five-row table.
	 */
	private Integer getNumberOrRows() {
		return Objects.nonNull(longOperationDetailFilterData.getNumberOfRows())
				? longOperationDetailFilterData.getNumberOfRows()
				: Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getLongOperation().getLongOperationDetailFilterResultsCount(getMarinaProxy(), longOperationDetailFilterData);
	}

	@Override
	public List<LongOperationDetail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getLongOperation().getLongOperationDetailFilterResultList(getProxy().getMarinaProxy(), startIndex, count, 
				longOperationDetailFilterData, userPropSortStates);
	}
	
}
