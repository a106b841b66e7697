/*
 * Handles file display on mobile: warnings and errors go through the proxy's window manager,
 * images are previewed through the view shower, and JSON requests go out through the proxy's
 * mobile JS component. Unlike the broadcast view, nothing here uses ui.access, so every call runs
 * directly on the caller's thread.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.FileShowView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class FileShowViewImplMobile extends BaseViewNavigationImplMobile implements FileShowView {

	public FileShowViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		// Rebinds the component to this view's bus before the JSON is stored and sent, so
		// responses reach this view's presenter.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

	@Override
	public void showFile(FileByteData fileByteData) {
		//not used in mobile
	}

	@Override
	public void showImagePreviewView(byte[] imageData, String extension) {
		getProxy().getViewShowerMobile().showImagePreviewView(getPresenterEventBus(), imageData, extension);
	}

}
