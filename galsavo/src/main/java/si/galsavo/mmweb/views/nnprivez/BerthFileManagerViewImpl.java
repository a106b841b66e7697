/*
 * View implementation that builds a row of upload, edit, delete and download controls and places
 * it in the berth file table's navigation bar, leaving enabling, visibility and file contents to
 * the presenter through the setters. The download button is wired once to a single stream
 * resource, and setBerthFileToDownloadResource later swaps that resource's bytes and filename in
 * place. initView must run before any setter, because every button and the resource are created
 * there. The checkbox column gets the caller's selection list, and the form and file viewers are
 * opened through the proxy's view shower on the presenter event bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * Adds upload, edit, delete and download buttons beside the table's page navigation.
 */
public class BerthFileManagerViewImpl extends BerthFileSearchViewImpl implements BerthFileManagerView {

	/**
	 * These stay null until initView runs, so calling any enable, visible or resource setter
	 * before it throws a NullPointerException.
	 */
	private UploadComponent fileUploadComponent;
	private EditButton editBerthFileButton;
	private DeleteButton deleteBerthFileButton;
	private FileDownloadButton downloadBerthFileButton;
	/**
	 * Shared by the FileDownloader and setBerthFileToDownloadResource, so it must stay the same
	 * instance for the life of the view.
	 */
	private StreamResource berthFileStreamResource;

	/**
	 * Only forwards to the superclass; no buttons exist until initView is called.
	 */
	public BerthFileManagerViewImpl(EventBus presenterEventBus,	ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Uploads accept every file type and post to the presenter bus.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()));
		editBerthFileButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthFileEvents.EditBerthFileEvent());
		deleteBerthFileButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new BerthFileEvents.DeleteBerthFileEvent());
		downloadBerthFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getLocale(), new BerthFileEvents.DownloadBerthFileEvent());
		// Placeholder resource; the real file is set when a single file is selected
		FileByteStreamSource ownerFileStreamSource = new FileByteStreamSource(new byte[0]);
		// The FileDownloader is bound once to this resource; later downloads reuse it by swapping
		// the bytes and filename rather than creating a new downloader.
		berthFileStreamResource = new StreamResource(ownerFileStreamSource, "dummy.txt");
		// A cache time of zero keeps the browser from reusing earlier bytes after the content is
		// swapped under the same resource.
		berthFileStreamResource.setCacheTime(0);
		FileDownloader fileDownloader = new FileDownloader(berthFileStreamResource);
		fileDownloader.extend(downloadBerthFileButton);

		buttonsLayout.addComponents(fileUploadComponent, editBerthFileButton, deleteBerthFileButton, downloadBerthFileButton);
		// Placing the row before the navigation keeps the buttons on the table's paging bar rather
		// than in a separate layout.
		getBerthFileTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		// A tray notification does not block the user and goes away by itself.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekePrivezov> selectedObjectList) {
		// The generator holds the caller's list, so checkbox states follow whatever the presenter
		// adds to or removes from it without another call here.
		CheckBoxColumnGenerator<VDatotekePrivezov> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getBerthFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Used with HTML entities for the select-all header, so the table is expected to render
		// the caption as HTML.
		getBerthFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void setBerthFileToDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource) berthFileStreamResource.getStreamSource()).setFile(fileData);
		// The filename is set alongside the bytes so the saved file carries the name of the
		// selected file rather than the placeholder name.
		berthFileStreamResource.setFilename(filename);
	}

	@Override
	public void setEditBerthFileButtonEnabled(boolean enabled) {
		this.editBerthFileButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthFileButtonVisible(boolean visible) {
		this.editBerthFileButton.setVisible(visible);
	}

	@Override
	public void setDeleteBerthFileButtonEnabled(boolean enabled) {
		this.deleteBerthFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteBerthFileButtonVisible(boolean visible) {
		this.deleteBerthFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadBerthFileButtonEnabled(boolean enabled) {
		this.downloadBerthFileButton.setEnabled(enabled);
	}

	@Override
	public void setDownloadBerthFileButtonVisible(boolean visible) {
		this.downloadBerthFileButton.setVisible(visible);
	}

	@Override
	public void showBerthFileFormView(DatotekePrivezov datotekePrivezov) {
		// The presenter event bus is passed on, so the form can post its events where this view's
		// presenter subscribes.
		getProxy().getViewShower().showBerthFileFormView(getPresenterEventBus(), datotekePrivezov);
	}

	@Override
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		// The bytes are handed over as they are, with no check on the file type at this point.
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showBerthFileInsertQuickOptionsView(DatotekePrivezov datotekePrivezov) {
	}
}
