/*
 * Acts as a layoutless mobile view for customer files. Each method forwards to the proxy: messages
 * go to the mobile window manager and the upload screen goes to the mobile view shower. The
 * presenter event bus is passed along in every call except plain notifications.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerFileFormProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class OwnerFileFormProxyViewImplMobile extends BaseViewNavigationImplMobile implements OwnerFileFormProxyView {

	public OwnerFileFormProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		getProxy().getWindowManagerMobile().showNotification(message);
	}
	
	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension) {
		// The source type and extension are handed on unchanged, so any restriction on the upload
		// is up to the view shower.
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension);
	}
}
