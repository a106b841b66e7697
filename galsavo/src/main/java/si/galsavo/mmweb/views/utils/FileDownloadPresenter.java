/*
 * Opens a download window for one file. The constructor sets the caption, initialises the view,
 * then gives it the file bytes and name as the download resource. A cancel event on the presenter
 * bus closes the window.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonFileDownloadClickedEvent;

public class FileDownloadPresenter extends BasePresenter {

	private FileDownloadView view;
	private FileByteData fileByteData;

	public FileDownloadPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FileDownloadView view, FileByteData fileByteData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fileByteData = fileByteData;
		init();
	}

	/**
	 * fileByteData must not be null here, or the call to getFileData throws before the view
	 * receives its resource.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FILE_DOWNLOAD"));
		view.init();
		// The view's init is called before the resource is set.
		view.setExportFileDownloadResource(fileByteData.getFileData(), fileByteData.getFilename());
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleVent(ButtonFileDownloadClickedEvent event) {
		
	}
}
