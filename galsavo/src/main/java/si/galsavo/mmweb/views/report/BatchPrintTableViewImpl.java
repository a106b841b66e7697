/*
 * Implements the batch print table by reusing the generic lazy view, and installs the batch print
 * cell style generator on its inner table when asked.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BatchPrintCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class BatchPrintTableViewImpl extends LazyViewImpl<VBatchPrint> implements BatchPrintTableView {

	public BatchPrintTableViewImpl(EventBus presentereventBus, ProxyViewData proxy) {
		super(presentereventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		// Each call builds a new generator instance for the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BatchPrintCellStyleGenerator());
	}
}
