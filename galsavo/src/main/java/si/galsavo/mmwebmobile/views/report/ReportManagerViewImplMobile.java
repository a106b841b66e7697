/*
 * Mobile report manager screen that takes its filter form, tab layout and result table from
 * ReportSearchViewImplMobile and adds only navigation: closeView goes back one step through the
 * navigation manager, and the batch-print and report-form requests open those views through the
 * view shower with the presenter event bus and the given entity.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.ReportManagerView;

public class ReportManagerViewImplMobile extends ReportSearchViewImplMobile implements ReportManagerView {

	public ReportManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		//not implemented
	}
	
	@Override
	public void setInsertReportButtonEnabled(boolean enabled) {
		//not implemented
	}

	@Override
	public void setInsertReportButtonVisible(boolean visible) {
		//not implemented
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showReportQuickOptionsView() {
		//not implemented
	}

	@Override
	public void showBatchPrintManagerView(VBatchPrint batchPrintFilterData) {
		getProxy().getViewShowerMobile().showBatchPrintManagerView(getPresenterEventBus(), batchPrintFilterData);
	}

	@Override
	public void showReportFormView(Porocila porocila) {
		getProxy().getViewShowerMobile().showReportFormView(getPresenterEventBus(), porocila);
	}
}
