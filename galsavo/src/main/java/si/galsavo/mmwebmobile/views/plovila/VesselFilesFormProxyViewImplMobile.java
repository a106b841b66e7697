/*
 * Mobile proxy for the vessel file form that shows no content of its own. It shows errors,
 * warnings and notifications through the mobile window manager. It opens the file upload view or
 * the vessel files form through the view shower, and passes each one this view's presenter event
 * bus.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselFilesFormProxyView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class VesselFilesFormProxyViewImplMobile extends BaseViewNavigationImplMobile implements VesselFilesFormProxyView {
	
	public VesselFilesFormProxyViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// The file source type and extension are forwarded unchanged to the upload view.
		getProxy().getViewShowerMobile().showFileUploadView(getPresenterEventBus(), fileSourceType, fileExtension);
	}
	
	@Override
	public void showVesselFilesFormView(DatotekePlovil datotekePlovil) {
		getProxy().getViewShowerMobile().showVesselFilesFormView(getPresenterEventBus(), datotekePlovil);
	}
	
}
