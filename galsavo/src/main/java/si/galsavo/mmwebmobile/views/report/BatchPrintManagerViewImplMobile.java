/*
 * Batch print search screen that also adds one report button, placed in the navigation bar's right
 * slot by initView. The button carries a ShowReportEvent for the presenter's bus. The presenter
 * toggles the button through setShowReportButtonEnabled and opens file and customer info views
 * through the mobile view shower.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.report.BatchPrintManagerView;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class BatchPrintManagerViewImplMobile extends BatchPrintSearchViewImplMobile implements BatchPrintManagerView {

	/**
	 * Created in initView, so setShowReportButtonEnabled needs initView to have run first.
	 */
	private TableButton showReportButton;
	
	public BatchPrintManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonLayout = new HorizontalLayout();
		buttonLayout.setSpacing(true);
		
		// The button has an empty caption; it is built with the presenter's bus and a fresh
		// ShowReportEvent.
		showReportButton = new TableButton(getPresenterEventBus(), "", new ReportEvents.ShowReportEvent());
		
		buttonLayout.addComponents(new Component[]{showReportButton});
		setRightComponent(buttonLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setShowReportButtonEnabled(boolean enabled) {
		showReportButton.setEnabled(enabled);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
	}
	
	@Override
	public void showOwnerInfoView(Long idKupec) {
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idKupec);
	}

}
