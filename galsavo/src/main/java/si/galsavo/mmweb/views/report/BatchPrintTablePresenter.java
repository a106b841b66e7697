/*
 * A lazy-loading table presenter for VBatchPrint rows. It counts and loads pages through the
 * report batch service, using the filter bean it shares with the search presenter.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BatchPrintTablePresenter extends LazyPresenter<VBatchPrint> {

	private VBatchPrint batchPrintFilterData;
	
	public BatchPrintTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BatchPrintTableView view, VBatchPrint batchPrintFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VBatchPrint.class);
		this.batchPrintFilterData = batchPrintFilterData;
		// Rows are keyed by idBatchPrint, which selection by id relies on. The table uses the
		// configured default row count and the "default" property set.
		view.initView(VBatchPrint.class, "idBatchPrint", getNumberOrRows(), getTablePropertySetId());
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
		// Reads the shared filter bean on every call, so edits made in the form since the last
		// search are applied.
		return getEjbProxy().getReportBatch().getBatchPrintFilterResultsCount(getMarinaProxy(), batchPrintFilterData);
	}
	
	@Override
	public List<VBatchPrint> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Loads only the slice that starts at startIndex and holds count rows, sorted by the
		// user's column sort states.
		return getEjbProxy().getReportBatch().getBatchPrintFilterResultList(getMarinaProxy(), startIndex, count, batchPrintFilterData, userPropSortStates);
	}
}
