/*
 * Opens an upload view for a document file and writes the uploaded bytes and name into the given
 * entity. Depending on saveValuesAfterFileUpload, the entity is either saved at once or passed on
 * to the simple form view, where the user can confirm it. The same entity instance is mutated and
 * passed along, so the caller's reference sees the new data.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.ImageExtension;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class DocumentFileSimpleFormProxyPresenter extends BasePresenter {
	
	
	private DocumentFileSimpleFormProxyView view;

	private DocumentFile documentFile;
	private FileSourceType fileSourceType;
	/**
	 * When true, an upload saves straight to the database; when false, saving is left to
	 * DocumentFileSimpleFormPresenter's confirm.
	 */
	private boolean saveValuesAfterFileUpload;
	
	public DocumentFileSimpleFormProxyPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			DocumentFileSimpleFormProxyView view, DocumentFile documentFile, FileSourceType fileSourceType,
			boolean saveValuesAfterFileUpload) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.documentFile = documentFile;
		this.fileSourceType = fileSourceType;
		this.saveValuesAfterFileUpload = saveValuesAfterFileUpload;
		init();
	}
	
	private void init() {
		// A null source type falls back to CAMERA. Only the JPG extension is offered as allowed.
		view.showFileUploadView(Objects.nonNull(fileSourceType) ? fileSourceType : FileSourceType.CAMERA, ImageExtension.JPG.getExt());
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Any earlier bytes and filename on the entity are overwritten by each upload.
		documentFile.setFiledata(event.getFileByteData());
		documentFile.setFilename(event.getFile().getName());
		if(saveValuesAfterFileUpload) {
			saveDocumentFile();
		} else {
			view.showDocumentFileSimpleFormView(documentFile);
		}
	}
	
	private void saveDocumentFile() {
		try {
			getEjbProxy().getDocumentFile().checkAndInsertOrUpdateDocumentFile(getMarinaProxy(), documentFile);
			// Unlike the form presenter, this path does not close the view after saving. On
			// CheckException no success event is posted.
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			getGlobalEventBus().post(new DocumentFileEvents.DocumentFileWriteToDBSuccessEvent().setEntity(documentFile));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
