/*
 * Extends the batch print search window with a show-report button placed before the table's page
 * navigation. File viewing, download and owner info are forwarded to the proxy view shower.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class BatchPrintManagerViewImpl extends BatchPrintSearchViewImpl implements BatchPrintManagerView {

	private TableButton showReportButton;
	
	public BatchPrintManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// A click posts a new ShowReportEvent on the presenter bus, where
		// BatchPrintManagerPresenter opens the selected row's file.
		showReportButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_REPORT"), new ReportEvents.ShowReportEvent());
		
		buttonsLayout.addComponents(showReportButton);
		// The table view exists only after addBatchPrintTable, so initView must follow it.
		getBatchPrintTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setShowReportButtonEnabled(boolean isEnabled) {
		// showReportButton is null until initView runs.
		showReportButton.setEnabled(isEnabled);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
