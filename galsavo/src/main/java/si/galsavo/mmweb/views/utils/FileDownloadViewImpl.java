/*
 * Builds a window whose button row holds a Cancel button followed by a download button, with a
 * FileDownloader bound once to a single stream resource. The presenter calls init first, then
 * setExportFileDownloadResource to fill that same resource with real bytes and a file name. The
 * download button needs no rebinding because the downloader keeps referring to the resource it was
 * given. Warnings and errors go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * Window whose download button streams bytes handed in after the window is built.
 */
public class FileDownloadViewImpl extends BaseViewWindowImpl implements FileDownloadView {
	
	private FileDownloadButton downloadFileButton;
	/**
	 * Shared between addButtons and setExportFileDownloadResource, and null until init has run.
	 */
	private StreamResource exportFileStreamResource;
	
	public FileDownloadViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy, true, -1);
    }
	
	@Override
    public void setViewCaption(String viewCaption) {
        setCaption(viewCaption);
    }
	@Override
	public void init() {
		initLayout();
	}
	
	private void initLayout() {
		addButtons();
	}
	
	private void addButtons() {
		downloadFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"));
		// The downloader is attached to an empty placeholder resource;
		// setExportFileDownloadResource later swaps in the real bytes and name.
		FileByteStreamSource fileStreamSource = new FileByteStreamSource(new byte[0]);
	    exportFileStreamResource = new StreamResource(fileStreamSource, "dummy.txt");
	    // A cache time of zero tells the browser not to reuse earlier content, so each click
	    // fetches whatever bytes were set last.
	    exportFileStreamResource.setCacheTime(0);
        FileDownloader fileDownloader = new FileDownloader(exportFileStreamResource);
        fileDownloader.extend(downloadFileButton);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL);
		// The download button is placed after the Cancel button in the same button row.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, downloadFileButton);

		getLayout().addComponents(commonButtonsLayout);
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
	public void closeView() {
		close();
	}
	
	/**
	 * Must follow init, since the resource is null before then. The cast holds because the source
	 * is the FileByteStreamSource created in addButtons.
	 */
	@Override
	public void setExportFileDownloadResource(byte[] fileData, String fileName) {
	    ((FileByteStreamSource) exportFileStreamResource.getStreamSource()).setFile(fileData);
	    exportFileStreamResource.setFilename(fileName);
	}
}
