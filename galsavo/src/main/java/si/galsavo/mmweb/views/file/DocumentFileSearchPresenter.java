/*
 * Drives the document file search screen. The constructor sets the caption, fills a default status
 * into the filter, initialises the view, creates the table presenter on that same filter entity
 * and runs the first search, in that order. Later search events rerun the query with whatever the
 * shared filter object holds at that time. A table row click stores the selected file and shows
 * its comment and an image preview, and the image double-click handler uses that stored selection.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ImageDoubleClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class DocumentFileSearchPresenter extends BasePresenter {
	
	private DocumentFileSearchView view;
	private DocumentFileTablePresenter documentFileTablePresenter;
	private DocumentFile documentFileFilterData;
	private DocumentFile selectedDocumentFile;
	
	public DocumentFileSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DocumentFileSearchView view, DocumentFile documentFileFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.documentFileFilterData = documentFileFilterData;
		
		view.setViewCaption(getViewCaption());
		// The default must be in place before init and the first search, so the first query lists
		// active files unless the caller already set a status.
		setDefaultFilterValues(documentFileFilterData);
		view.init(documentFileFilterData, new DocumentFile(), null);
		documentFileTablePresenter = view.addDocumentFileTable(getProxy(), documentFileFilterData);
		documentFileTablePresenter.goToFirstPageAndSearch();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("FILE_NP");
		// emptyIfNull is needed because a switch on a null String throws; a null tablename falls
		// through to the default case and adds no suffix.
		switch (StringUtils.emptyIfNull(documentFileFilterData.getTablename())) {
			case "M_DE_NA":
				caption +=getCaptionAppendixForMDeNa();
				break;
			default:
				break;
		}
		return caption;
	}
	
	private String getCaptionAppendixForMDeNa() {
		// The filter's master id is looked up as an MDeNa entity; for example, a found entity with
		// number 42 turns the caption into the translated FILE_NP text followed by " - 42", and a
		// missing entity adds nothing.
		MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, documentFileFilterData.getIdMaster());
		return mDeNa == null ? "" : " - " + mDeNa.getStevilka();
	}
	
	private void setDefaultFilterValues(DocumentFile documentFileFilterData) {
		if (documentFileFilterData.getStatus() == null) {
			documentFileFilterData.setStatus(DocumentFile.Status.ACTIVE.getCode());
		}
	}
	
	private void setFieldsVisibility() {
		// Filter fields and their buttons are shown only when the proxy reports a marina master
		// user.
		view.setFiltersVisible(getProxy().isMarinaMaster());
		view.setFilterButtonsVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		documentFileTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public DocumentFile getDocumentFileFilterData() {
		return documentFileFilterData;
	}

	public DocumentFileTablePresenter getDocumentFileTablePresenter() {
		return documentFileTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class must be DocumentFile or a supertype of it, and rows without a bean are
		// ignored, so the previous selection and preview stay unchanged.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(DocumentFile.class)) {
			selectedDocumentFile = (DocumentFile) event.getSelectedBean();
			view.setUserCommentFieldValue(selectedDocumentFile.getUserComment());
			// Only files with an image extension and non-empty data get a preview, unzipped and
			// then resized to 490 by 270; any other file clears the image with an empty array.
			if (FileUtils.isFileExtensionOK(selectedDocumentFile.getExtension(), FileType.IMAGE) && 
					!Utils.isNullOrEmpty(selectedDocumentFile.getFiledata())) {
				FileByteData imageByteDataUnzipped = selectedDocumentFile.getFileDataUnzipped();
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage()
						.resizeImageByteData(imageByteDataUnzipped.getFileData(), selectedDocumentFile.getExtension(), 
								490, 270);
				view.refreshImage(imageByteDataResized);
			} else {
				view.refreshImage(new byte[0]);
			}
		} 
	}
	
	@Subscribe
	public void handleEvent(ImageDoubleClickEvent event) {
		// The double-click reuses the last row-click selection; unlike the row click, it does not
		// check the extension before opening the preview.
		if (selectedDocumentFile != null && !Utils.isNullOrEmpty(selectedDocumentFile.getFiledata())) {
			FileByteData imageByteDataUnzipped = selectedDocumentFile.getFileDataUnzipped();
			view.showImagePreviewView(imageByteDataUnzipped.getFileData(), selectedDocumentFile.getExtension());
		}
	}
}
