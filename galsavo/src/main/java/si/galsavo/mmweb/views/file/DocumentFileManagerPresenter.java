/*
 * Extends the DocumentFile search presenter with management of the listed files. It keeps two
 * separate selections. The row picked in the table drives edit and the file preview. A list of
 * checkbox-ticked files drives delete and download. A checkbox column's header toggles select-all
 * over the full result list. Uploads and the insert button start a new DocumentFile tied to the
 * same table name and master id as the filter. Button enabling is recomputed after every selection
 * change. Edit, delete and download are shown only for a marina master.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DocumentFileManagerPresenter extends DocumentFileSearchPresenter {

	private static final String DOCUMENT_FILE_COLUMN_ID = "documentFileColumnId";
	
	private DocumentFileManagerView view;
	/**
	 * Supplies the table name and master id that each new file copies, so it is attached to the
	 * same record the list is filtered on.
	 */
	private DocumentFile documentFileFilterData;
	private DocumentFile selectedDocumentFile;
	/**
	 * Files are matched here by id rather than by instance, so a re-searched table row counts as
	 * already selected.
	 */
	private List<DocumentFile> selectedDocumentFiles;
	
	/**
	 * Starts false, so init clears the list and shows an empty box in the header.
	 */
	private boolean selectAll;
	
	public DocumentFileManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DocumentFileManagerView view, DocumentFile documentFileFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, documentFileFilterData);
		this.view = view;
		this.documentFileFilterData = documentFileFilterData;
		// Created before init, because init hands this same list to the view's checkbox column.
		this.selectedDocumentFiles = new LinkedList<>();		
		init();
	}

	private void init() {
		view.initView();
		
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		view.addTableCheckBoxExtraColumn(DOCUMENT_FILE_COLUMN_ID, selectedDocumentFiles);
		selectOrDeselectAllFiles();
	}
	
	private void selectOrDeselectAllFiles() {
		// The header shows a ticked ballot box while select-all is on and an empty one otherwise.
		view.setTableHeaderCaption(DOCUMENT_FILE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllFiles();
		} else {
			// Turning select-all off drops every tick, including ticks set one by one.
			selectedDocumentFiles.clear();
		}
	}
	
	private void selectAllFiles() {
		for(DocumentFile documentFile : getDocumentFileTablePresenter().getAllResultList()) {
			// Skips ids already in the list; for example, with id 5 ticked and results 5 and 6,
			// only 6 is added.
			if(getDocumentFileFromSelectedListById(documentFile.getIdDocFiles()) == null) {
				selectedDocumentFiles.add(documentFile);
			}
		}
	}
	
	private DocumentFile getDocumentFileFromSelectedListById(Long idDocFiles) {
		Optional<DocumentFile> dfOptional = selectedDocumentFiles.stream()
				.filter(df -> NumberUtils.isEqualTo(df.getIdDocFiles(), idDocFiles)).findFirst();
		// Returns null when no ticked file has that id.
		return dfOptional.isPresent() ? dfOptional.get() : null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean anyFileSelected = !Utils.isNullOrEmpty(selectedDocumentFiles);
		view.setEditDocumentFileButtonEnabled(selectedDocumentFile != null);
		view.setDeleteDocumentFileButtonEnabled(anyFileSelected);
		// Download needs exactly one ticked file; with two, delete stays enabled but download is
		// disabled.
		view.setDownloadDocumentFileButtonEnabled(anyFileSelected && selectedDocumentFiles.size() == 1);
	}
	
	private void setFieldsVisibility() {
		view.setFileUploadComponentVisible(true);
		view.setEditDocumentFileButtonVisible(getProxy().isMarinaMaster());
		view.setDeleteDocumentFileButtonVisible(getProxy().isMarinaMaster());
		view.setDownloadDocumentFileButtonVisible(getProxy().isMarinaMaster());
	}
	
	public DocumentFileManagerView getView() {
		return view;
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other bean type, or no bean, clears the picked file, which disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(DocumentFile.class)) {
			this.selectedDocumentFile = (DocumentFile) event.getSelectedBean();
		} else {
			this.selectedDocumentFile = null;
		}
		setFieldsEnabledOrDisabled();
		doActionOnFileSelected();
	}
	
	private void doActionOnFileSelected() {
		if(selectedDocumentFile != null) {
			showDocumentBasedOnType();
		}		
	}
	
	private void showDocumentBasedOnType() {
		FileByteData fileData = selectedDocumentFile.getFileData();
		// Nothing is shown when the file has no data loaded.
		if(fileData.isFileDataFilled()) {
			if(getProxy().isPcVersion()) {
				// On the PC version only PDFs open in the preview; otherwise every file with data
				// does.
				if(FileUtils.isFileExtensionOK(selectedDocumentFile.getExtension(), FileType.PDF)) {
					view.showFileShowView(fileData);
				}
			} else {
				view.showFileShowView(fileData);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.EditDocumentFileEvent event) {
		// Reloads from the database, so the form edits current values; if the record is gone,
		// nothing opens.
		DocumentFile documentFile = getEjbProxy().getUtils().findEntity(DocumentFile.class, selectedDocumentFile.getIdDocFiles());
		if(documentFile == null) { return; }
		view.showDocumentFileFormView(documentFile);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DeleteDocumentFileEvent event) {
		getProxy().getEjbProxy().getDocumentFile().markDocumentFilesAsDeleted(getMarinaProxy(), getIdDocListFromSelectedDocumentFiles());
		// Deleted files must not stay ticked, so select-all is forced off, which empties the list.
		selectAll = false;
		selectOrDeselectAllFilesAndRefresh();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new DocumentFileEvents.DocumentFilesDeleteFromDBSuccessEvent());
	}
	
	private List<Long> getIdDocListFromSelectedDocumentFiles() {
		return selectedDocumentFiles.stream().map(df -> df.getIdDocFiles()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename(documentFileFilterData.getTablename());
		documentFile.setIdMaster(documentFileFilterData.getIdMaster());
		// Without a file the form still opens, with no name and no data.
		if(event.getFile() != null) {
			documentFile.setFilename(event.getFile().getName());
			documentFile.setFiledata(FileUtils.convertFileToByteArrayWithoutException(event.getFile()));
		}
		view.showDocumentFileFormView(documentFile);
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.DocumentFileWriteToDBSuccessEvent event) {
		// Back to the first page, so a newly inserted file can appear.
		getDocumentFileTablePresenter().goToFirstPageAndSearch();
		refreshFileViewValues();
		getGlobalEventBus().post(event);
	}
	
	private void refreshFileViewValues() {
		if(selectedDocumentFile == null) { return; }
		// Reloads the picked file so the displayed comment reflects what was saved.
		DocumentFile documentFile = getEjbProxy().getUtils().findEntity(DocumentFile.class, selectedDocumentFile.getIdDocFiles());
		view.setUserCommentFieldValue(documentFile == null ? null : documentFile.getUserComment());
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only clicks on the checkbox column's header toggle select-all; other headers are ignored
		// here.
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), DOCUMENT_FILE_COLUMN_ID)) {
			doActionOnSelectedFileClick();
		}
	}
	
	private void doActionOnSelectedFileClick() {
		selectAll = !selectAll;
		selectOrDeselectAllFilesAndRefresh();
	}
	
	private void selectOrDeselectAllFilesAndRefresh() {
		// The list is updated before the search, so a redrawn table reads the new selection, and
		// then buttons and the download resource follow it.
		selectOrDeselectAllFiles();
 		getDocumentFileTablePresenter().search();
 		setFieldsEnabledOrDisabled();
 		setFileDownloadResourceFromSelectedFiles();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ticks from tables of other bean types are ignored.
		if(event.getBean() == null || !event.getBean().getClass().isAssignableFrom(DocumentFile.class)) {
			return;
		}
		DocumentFile documentFile = (DocumentFile) event.getBean();
		if(event.isChecked()) {
			if(getDocumentFileFromSelectedListById(documentFile.getIdDocFiles()) == null) {
				selectedDocumentFiles.add(documentFile);
			}
		} else {
			DocumentFile documentFileToRemove = getDocumentFileFromSelectedListById(documentFile.getIdDocFiles());
			// If no ticked file has that id, remove gets null and the list is left unchanged.
			selectedDocumentFiles.remove(documentFileToRemove);
		}
		setFieldsEnabledOrDisabled();
		setFileDownloadResourceFromSelectedFiles();
	}
	
	private void setFileDownloadResourceFromSelectedFiles() {
		// With zero or several ticked files the previously set resource stays, while the download
		// button is disabled.
		if(!Utils.isNullOrEmpty(selectedDocumentFiles) && selectedDocumentFiles.size() == 1) {
			DocumentFile selectedDocumentFile = selectedDocumentFiles.get(0);
			FileByteData fileByteDataUnzipped = selectedDocumentFile.getFileDataUnzipped();
			view.setDocumentFileToDownloadResource(fileByteDataUnzipped.getFileData(), fileByteDataUnzipped.getFilename());
		}
	}
	
	@Subscribe
	public void handleEvent(DocumentFileEvents.InsertDocumentFileEvent event) {
		DocumentFile documentFile = new DocumentFile();
		documentFile.setTablename(documentFileFilterData.getTablename());
		documentFile.setIdMaster(documentFileFilterData.getIdMaster());
		view.showDocumentFileInsertQuickOptionsView(documentFile);
	}
}
