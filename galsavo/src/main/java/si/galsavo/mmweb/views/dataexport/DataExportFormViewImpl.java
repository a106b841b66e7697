/*
 * Vaadin window that offers the result of a data export as a download. addButtons attaches a
 * FileDownloader once, to a StreamResource that starts with empty bytes and a placeholder name.
 * Each finished export then changes that same resource in place through
 * setExportFileDownloadResource, so the button always serves the latest file. Warnings, errors and
 * notifications go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class DataExportFormViewImpl extends BaseViewWindowImpl implements DataExportFormView {

	private FileDownloadButton downloadExportFileButton;
	private StreamResource exportFileStreamResource;
	
	public DataExportFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NndataExport dataExport, Map<String, ListDataSource<?>> dataSourceMap) {
		// Both arguments are unused; the window shows only buttons.
		initLayout();
	}
	
	private void initLayout() {
		addButtons();
	}
	
	private void addButtons() {
		downloadExportFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"));
		// Empty placeholder content, so the downloader can be attached before any file exists.
		FileByteStreamSource fileStreamSource = new FileByteStreamSource(new byte[0]);
		exportFileStreamResource = new StreamResource(fileStreamSource, "dummy.txt");
		// A cache time of zero stops the browser from reusing an earlier download of this
		// resource.
		exportFileStreamResource.setCacheTime(0);
		FileDownloader fileDownloader = new FileDownloader(exportFileStreamResource);
		fileDownloader.extend(downloadExportFileButton);

		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Places the download button right after the cancel button of the common buttons.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, downloadExportFileButton);

		getLayout().addComponents(new Component[]{commonButtonsLayout});
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setExportFileDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource)exportFileStreamResource.getStreamSource()).setFile(fileData);
		exportFileStreamResource.setFilename(filename);
	}

	@Override
	public void setDownloadExportFileButtonVisible(boolean visible) {
		downloadExportFileButton.setVisible(visible);
	}
}
