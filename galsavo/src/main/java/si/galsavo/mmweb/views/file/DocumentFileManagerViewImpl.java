/*
 * Adds management controls for document files (upload, edit, delete and download) to the search
 * screen it extends, in a row placed before the table's page navigation. Each button is built with
 * the presenter event bus and an event object from DocumentFileEvents, and the presenter then
 * drives the view through the setters here to toggle buttons, fill the download resource, show
 * notifications or open other views. Downloads go through one StreamResource, created in initView
 * and attached to the download button; setDocumentFileToDownloadResource swaps its bytes and
 * filename in place. initView must run before any setter, because the button fields and the
 * resource stay null until then.
 */
package si.galsavo.mmweb.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DocumentFileManagerViewImpl extends DocumentFileSearchViewImpl implements DocumentFileManagerView {
	
	private UploadComponent fileUploadComponent;
	private EditButton editDocumentFileButton;
	private DeleteButton deleteDocumentFileButton;
	private FileDownloadButton downloadDocumentFileButton;
	
	private StreamResource documentFileStreamResource;
	
	public DocumentFileManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The upload component accepts every file type and gets its own window manager wrapped
		// around the proxy's window manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, 
				new IndependentWindowManager(getProxy().getWindowManager()));
		editDocumentFileButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new DocumentFileEvents.EditDocumentFileEvent());
		deleteDocumentFileButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), 
				new DocumentFileEvents.DeleteDocumentFileEvent());
		downloadDocumentFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getLocale(), 
				new DocumentFileEvents.DownloadDocumentFileEvent());
		
		// The resource starts with an empty byte array and a placeholder filename;
		// setDocumentFileToDownloadResource later supplies the real content.
		FileByteStreamSource documentFileStreamSource = new FileByteStreamSource(new byte[0]);
		documentFileStreamResource = new StreamResource(documentFileStreamSource, "dummy.txt");
		// A cache time of zero keeps the browser from reusing bytes from an earlier download,
		// which matters because the same resource object is refilled for every file.
		documentFileStreamResource.setCacheTime(0);
		
		// The downloader starts the fetch as soon as the button is clicked, so the resource must
		// already hold the selected file's bytes by then.
		FileDownloader fileDownloader = new FileDownloader(documentFileStreamResource);
		fileDownloader.extend(downloadDocumentFileButton);
		
		buttonsLayout.addComponents(new Component[] {fileUploadComponent, editDocumentFileButton, deleteDocumentFileButton, 
				downloadDocumentFileButton});
		
		// The button row goes into the lazy table's paging bar, so the document file table view
		// from the superclass must already exist.
		getDocumentFileTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// close() is the inherited close operation; the presenter calls closeView to dismiss this
		// screen.
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showDocumentFileFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType,
			boolean saveValuesAfterFileUpload) {
	}
	
	@Override
	public void showDocumentFileInsertQuickOptionsView(DocumentFile documentFile) {
	}
	
	@Override
	public void showDocumentFileFormView(DocumentFile documentFile) {
		getProxy().getViewShower().showDocumentFileFormView(getPresenterEventBus(), documentFile);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<DocumentFile> selectedObjectList) {
		// The selected-object list that the caller passes in goes to the generator together with
		// the event bus, and the generator renders a checkbox in each row for the given property.
		CheckBoxColumnGenerator<DocumentFile> checkBoxColumnGenerator = 
				new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getDocumentFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[] {selectedExtraColumn});
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getDocumentFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setDocumentFileToDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource) documentFileStreamResource.getStreamSource()).setFile(fileData);
		documentFileStreamResource.setFilename(filename);
	}
	
	@Override
	public void setFileUploadComponentVisible(boolean visible) {
		fileUploadComponent.setVisible(visible);
		
	}

	@Override
	public void setEditDocumentFileButtonEnabled(boolean enabled) {
		editDocumentFileButton.setEnabled(enabled);
	}

	@Override
	public void setEditDocumentFileButtonVisible(boolean visible) {
		editDocumentFileButton.setVisible(visible);
	}

	@Override
	public void setDeleteDocumentFileButtonEnabled(boolean enabled) {
		deleteDocumentFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteDocumentFileButtonVisible(boolean visible) {
		deleteDocumentFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadDocumentFileButtonEnabled(boolean enabled) {
		downloadDocumentFileButton.setEnabled(enabled);
	}
	
	@Override
	public void setDownloadDocumentFileButtonVisible(boolean visible) {
		downloadDocumentFileButton.setVisible(visible);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
}
