/*
 * Supports uploads on mobile with messaging and a request sender only: warnings and errors go to
 * the proxy's window manager, and JSON requests go out through the mobile JS component.
 */
package si.galsavo.mmwebmobile.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.utils.FileUploadView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class FileUploadViewImplMobile extends BaseViewNavigationImplMobile implements FileUploadView {

	public FileUploadViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// Uses the same three-step order as the other views: bind this view's bus, store the JSON,
		// then send.
		getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
		getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
		getProxy().getMobileComponentJS().sendRequest();
	}

}
