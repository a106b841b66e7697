/*
 * Mobile lazy-loading table of VBatchPrint rows; LazyViewImplMobile supplies the table.
 * addCellStyleGenerator installs BatchPrintCellStyleGenerator on the inner table, so cell styles
 * come from that generator.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.BatchPrintCellStyleGenerator;
import si.galsavo.mmweb.views.report.BatchPrintTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class BatchPrintTableViewImplMobile extends LazyViewImplMobile<VBatchPrint> implements BatchPrintTableView {

	public BatchPrintTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new BatchPrintCellStyleGenerator());
	}

}
