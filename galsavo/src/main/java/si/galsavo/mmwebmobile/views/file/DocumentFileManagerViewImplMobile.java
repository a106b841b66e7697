/*
 * Mobile document-file manager that reuses the search view's filter tab and result table and adds
 * insert and delete buttons to the navigation bar. Both buttons are built with the presenter event
 * bus and carry InsertDocumentFileEvent or DeleteDocumentFileEvent. The file display, the
 * quick-insert options popover and the simple form are opened through the proxy's mobile view
 * shower, each with the presenter bus. Table changes go through the inherited table view, so
 * addDocumentFileTable must have run before them.
 */
package si.galsavo.mmwebmobile.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.file.DocumentFileManagerView;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DocumentFileManagerViewImplMobile extends DocumentFileSearchViewImplMobile implements DocumentFileManagerView {

	private InsertButton insertDocumentFileButton;
	private DeleteButton deleteDocumentFileButton;
	
	public DocumentFileManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * initView fills the right side of the navigation bar; deleteDocumentFileButton is created
	 * only here, so the delete setters need initView to have run first.
	 */
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Captions are empty strings; each button is built with the presenter bus and its own
		// event instance.
		insertDocumentFileButton = new InsertButton(getPresenterEventBus(), "", new DocumentFileEvents.InsertDocumentFileEvent());
		deleteDocumentFileButton = new DeleteButton(getPresenterEventBus(), "", new DocumentFileEvents.DeleteDocumentFileEvent());
		
		buttonsLayout.addComponents(insertDocumentFileButton, deleteDocumentFileButton);
		
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Closing steps back one level through the navigation manager instead of closing a window.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * Builds a checkbox column generator from the presenter bus and the selection list and
	 * registers it under propertyId as an extra column of the inherited table;
	 * getDocumentFileTableView() returns null until addDocumentFileTable has run, so an earlier
	 * call throws NullPointerException.
	 */
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<DocumentFile> selectedObjectList) {
		CheckBoxColumnGenerator<DocumentFile> checkBoxColumnGenerator = new CheckBoxColumnGenerator<DocumentFile>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getDocumentFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[]{selectedExtraColumn});
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Header captions are set on the same inner custom table that holds the extra column,
		// keyed by property id.
		getDocumentFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setDocumentFileToDownloadResource(byte[] fileData, String filename) {
		//not used here
	}

	@Override
	public void setFileUploadComponentVisible(boolean visible) {
		//not used here
	}

	@Override
	public void setEditDocumentFileButtonEnabled(boolean enabled) {
		//not used here
	}
	
	@Override
	public void setEditDocumentFileButtonVisible(boolean visible) {
		//not used here		
	}

	/**
	 * Enabled and visible state apply to the delete button only, which exists once initView has
	 * run.
	 */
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
		//not used here
	}
	
	@Override
	public void setDownloadDocumentFileButtonVisible(boolean visible) {
		//not used here		
	}

	@Override
	public void showDocumentFileFormView(DocumentFile documentFile) {
		//not used here
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// The file bytes are shown in a separate view that shares the presenter bus.
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showDocumentFileFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		getProxy().getViewShowerMobile().showDocumentFileSimpleFormProxyView(getPresenterEventBus(), documentFile, fileSourceType, saveValuesAfterFileUpload);
	}

	@Override
	public void showDocumentFileInsertQuickOptionsView(DocumentFile documentFile) {
		// Opens the quick options popover, where the user picks between taking a photo and
		// uploading a file for the given document file.
		getProxy().getViewShowerMobile().showDocumentFileInsertQuickOptionsView(getPresenterEventBus(), documentFile);
	}

}
