/*
 * Drives a small options dialog for one connection record identified by nnprikljId. On
 * construction it sets the title, shows the insert-meter-state button, and labels the photos
 * button with a count of active meter-state files. Each of the two event-bus handlers closes the
 * dialog and opens either the meter-state form or a file manager filtered by the same table,
 * record and type code.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CounterInventoryClickOptionsPresenter extends BasePresenter {

	private CounterInventoryClickOptionsView view;
	private Long nnprikljId;

	public CounterInventoryClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, CounterInventoryClickOptionsView view, Long nnprikljId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprikljId = nnprikljId;
		// init runs last so that view and nnprikljId are set before captions query them.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setCaptions();
		setButtonsVisibility();
	}

	private void setButtonsVisibility() {
		view.setInsertMeterStateButtonVisible(true);
	}

	private void setCaptions() {
		setAttachmentFilesButtonCaption();
	}

	private void setAttachmentFilesButtonCaption() {
		// Counts by the same table name, master id and METER_STATE code that
		// getDocumentFileFilterData puts in the filter.
		Long numFiles = getEjbProxy().getDocumentFile().countActiveDocumentFilesByTablenameAndIdMasterAndId("NNPRIKLJ", nnprikljId, DocumentFile.IdType.METER_STATE.getCode());
		// For a count of 3 the caption is the translated label followed by " (3)".
		view.setShowMeterPhotosButtonCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("SHOW_PHOTOS"))).append(" (").append(numFiles.toString()).append(")").toString());
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.InsertMeterStateEvent event) {
		view.closeView();
		view.showCounterInventoryStateFormView(nnprikljId);
	}

	@Subscribe
	public void handleEvent(AttachmentEvents.ShowMeterPhotosEvent event) {
		view.closeView();
		view.showDocumentFileManagerView(getDocumentFileFilterData());
	}

	private DocumentFile getDocumentFileFilterData() {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename("NNPRIKLJ");
		documentFile.setIdMaster(nnprikljId);
		documentFile.setId(DocumentFile.IdType.METER_STATE.getCode());
		return documentFile;
	}

}
