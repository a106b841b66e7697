/*
 * Drives a small choice window offered before a new DocumentFile is created: take a photo or
 * upload a file. Both choices are made visible at start. Either event closes this window and opens
 * the file form proxy view for the same prepared entity. The only difference between the two paths
 * is the file source, camera or file system.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class DocumentFileInsertQuickOptionsPresenter extends BasePresenter {

	private DocumentFileInsertQuickOptionsView view;
	private DocumentFile documentFile;
	
	public DocumentFileInsertQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DocumentFileInsertQuickOptionsView view, DocumentFile documentFile) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.documentFile = documentFile;
		init();
	}
	
	private void init() {
		// The caption is joined from two translations with a dash between them.
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("FILE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setTakePhotoButtonVisible(true);
		view.setUploadFileButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.TakePhotoEvent event) {
		// Closes first, so the choice window is gone before the form window opens.
		view.closeView();
		// Passes false, so the form does not save its values automatically after the upload.
		view.showDocumentFileFormProxyView(documentFile, FileSourceType.CAMERA, false);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.UploadFileEvent event) {
		view.closeView();
		view.showDocumentFileFormProxyView(documentFile, FileSourceType.FILE_SYSTEM, false);
	}
}
