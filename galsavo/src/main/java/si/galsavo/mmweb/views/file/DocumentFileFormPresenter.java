/*
 * Drives the window that creates or edits one DocumentFile record. The constructor decides between
 * insert and edit from whether the entity already has an id, fills defaults, builds the view and
 * marks the filename field required. The confirm handler hands the entity to the backend's
 * check-and-save call. On success it notifies, closes the window and posts a success event
 * carrying the entity on the global bus. A CheckException leaves the window open and shows its
 * message as a warning.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class DocumentFileFormPresenter extends BasePresenter{

	private DocumentFileFormView view;
	private DocumentFile documentFile;
	private boolean insertOperation;
	
	public DocumentFileFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DocumentFileFormView view, DocumentFile documentFile) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.documentFile = documentFile;
		// Fixed once here, so a later save that assigns an id does not turn this window into an
		// edit.
		this.insertOperation = documentFile.getIdDocFiles() == null;
		view.setViewCaption(proxy.getTranslation("FILE_NS"));
		init();
	}

	private void init() {
		setDefaultValues();
		// No list data sources are passed, so the view's field creator gets a null map.
		view.init(documentFile, null);
		setRequiredFields();
	}

	private void setDefaultValues() {
		// Edits keep whatever status the stored record has.
		if(!insertOperation) {
			return;
		}
		if (documentFile.getStatus() == null) {
			documentFile.setStatus(DocumentFile.Status.ACTIVE.getCode());
		}
	}

	private void setRequiredFields() {
		view.setFilenameFieldInputRequired();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// On a failed check, none of the notify, close or post steps run, so the user can correct
		// the form and confirm again.
		try {
			if(insertOperation){
				// Clears the id again before each attempt, so a new record is still handed over
				// without an id even after an earlier confirm.
				documentFile.setIdDocFiles(null);
			}
			getEjbProxy().getDocumentFile().checkAndInsertOrUpdateDocumentFile(getMarinaProxy(), documentFile);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
			getGlobalEventBus().post(new DocumentFileEvents.DocumentFileWriteToDBSuccessEvent().setEntity(documentFile));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		
	}
}
