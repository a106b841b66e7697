/*
 * Navigation view with no content of its own that passes presenter requests to shared mobile
 * services. Error, warning and notification messages go to the window manager. The upload and
 * simple-form views are opened through the view shower. Every call except the notification passes
 * this view's presenter event bus along.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.DocumentFileSimpleFormProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class DocumentFileSimpleFormProxyViewImplMobile extends BaseViewNavigationImplMobile implements DocumentFileSimpleFormProxyView {

	public DocumentFileSimpleFormProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// Unlike the error and warning calls, the notification call takes no event bus.
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showFileUploadView(FileSourceType fileSourceType, String fileExtension) {
		// The source type and file extension are passed through unchanged.
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension);
	}

	@Override
	public void showDocumentFileSimpleFormView(DocumentFile documentFile) {
		getProxy().getViewShowerMobile().showDocumentFileSimpleFormView(getPresenterEventBus(), documentFile);
	}

}
