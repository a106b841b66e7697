/*
 * Window view that the constructor hides; it opens no content of its own. Each presenter call is
 * passed to the proxy's window manager or view shower together with this view's presenter event
 * bus, so errors, print forms and the template tester open as separate views.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class BatchPrintProxyViewImpl extends BaseViewWindowImpl implements BatchPrintProxyView {

	public BatchPrintProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

}
