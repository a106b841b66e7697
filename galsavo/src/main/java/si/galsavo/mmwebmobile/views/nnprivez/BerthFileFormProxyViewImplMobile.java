/*
 * Mobile navigation view for the berth file form. It has no layout of its own. Each method passes
 * an error, warning, notification or file upload request to the proxy's mobile window manager or
 * view shower.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthFileFormProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class BerthFileFormProxyViewImplMobile extends BaseViewNavigationImplMobile implements BerthFileFormProxyView {

	public BerthFileFormProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String message) {
		// Unlike showError and showWarning, the notification call gets no presenter bus, only the
		// message.
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension) {
		// The source type and expected file extension go to the upload view, together with this
		// view's presenter bus.
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension);
	}

}
