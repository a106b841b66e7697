/*
 * A window that keeps itself hidden and only delegates. Files open in a FileShowWindow through the
 * proxy's window manager, images in a preview view through the view shower, and messages go to the
 * window manager. The caption and mobile-request methods have no body.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.FileShowWindow;

public class FileShowViewImpl extends BaseViewWindowImpl implements FileShowView {

	public FileShowViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// This window stays hidden; what the user sees comes from the windows it opens.
		setVisible(false);
	}
	
	@Override
	public void showWarning(String messageTransKey) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), messageTransKey);
	}

	@Override
	public void showError(String messageTransKey) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), messageTransKey);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		//empty
	}

	@Override
	public void sendMobileRequestData(String jsonToSend) {
		//empty
	}

	@Override
	public void showFile(FileByteData fileByteData) {
		// The filename is passed as both the first and third FileShowWindow arguments, with the
		// bytes in between.
		getProxy().getWindowManager().showWindow(new FileShowWindow(
				fileByteData.getFilename(), 
				fileByteData.getFileData(), 
				fileByteData.getFilename()));
	}

	@Override
	public void showImagePreviewView(byte[] fileData, String extension) {
		getProxy().getViewShower().showImagePreviewView(getPresenterEventBus(), fileData, extension);
	}

}
