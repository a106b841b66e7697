/*
 * Shows a single document file in a simple form and saves it on confirm. On construction it sets
 * the caption, hands the entity to the view and, if the entity already holds bytes, displays an
 * unzipped copy resized to the view. A ButtonConfirmClickedEvent runs the save. A CheckException
 * keeps the form open with a warning, while success closes it and announces the saved entity on
 * the global bus.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DocumentFileSimpleFormPresenter extends BasePresenter {
	
	
	private DocumentFileSimpleFormView view;

	private DocumentFile documentFile;
	
	public DocumentFileSimpleFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			DocumentFileSimpleFormView view, DocumentFile documentFile) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.documentFile = documentFile;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PHOTO_NS"));
		// The select data source map is null because this form offers no selection lists.
		view.init(documentFile, null);
		// The image is drawn only when stored bytes exist; a null or zero-length array leaves the
		// image area untouched.
		if(documentFile.getFiledata() != null && documentFile.getFiledata().length > 0) {
			refreshImageFromFile();
		}
	}
	
	private void refreshImageFromFile() {
		FileByteData fileByteData = documentFile.getFileDataUnzipped();
		// The format comes from the filename's extension, e.g. "boat.jpg" gives "jpg";
		// FilenameUtils returns an empty string when the name has no extension.
		byte[] imageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(fileByteData.getFileData(), 
				FilenameUtils.getExtension(documentFile.getFilename()), view.getViewWidth(), view.getViewHeight());
		view.refreshImage(imageByteDataResized);
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnConfirm();
	}
	
	private void doActionOnConfirm() {
		try {
			getEjbProxy().getDocumentFile().checkAndInsertOrUpdateDocumentFile(getMarinaProxy(), documentFile);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// The view closes before the success event is posted, so listeners react after the
			// form is gone. On CheckException none of these three steps run.
			view.closeView();
			getGlobalEventBus().post(new DocumentFileEvents.DocumentFileWriteToDBSuccessEvent().setEntity(documentFile));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
