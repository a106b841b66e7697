/*
 * Supplies pages of long-operation rows to a lazy table, using the filter object passed in, held
 * by reference, for both the count query and the page query. Unlike the detail table, this table
 * has a fixed row count, and the constructor adds a cell style generator after it sets up the
 * view.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class LongOperationTablePresenter extends LazyPresenter<VLongOperation> {

	private VLongOperation longOperationFilterData;

	public LongOperationTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LongOperationTableView view,
			VLongOperation longOperationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VLongOperation.class);
		this.longOperationFilterData = longOperationFilterData;
		view.initView(VLongOperation.class, "idLongOperation", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	/**
	 * Always Config.DEFAULT_NUM_OF_TABLE_ROWS; nothing from the filter is read here.
	 */
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getLongOperation().getLongOperationFilterResultsCount(getMarinaProxy(), longOperationFilterData);
	}

	@Override
	public List<VLongOperation> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getLongOperation().getLongOperationFilterResultList(getProxy().getMarinaProxy(), startIndex, count, longOperationFilterData, userPropSortStates);
	}

}
