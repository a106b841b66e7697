/*
 * Vessel-file manager window: it extends the search window with buttons to upload, edit, delete,
 * download and email vessel files, and each button posts its own event on the presenter event bus.
 * initView builds the buttons and one shared download resource, so it must run before any setter
 * here touches a button or the resource. The presenter later fills that resource through
 * setVesselFileToDownloadResource, and the download button then delivers it. The remaining methods
 * pass requests to the proxy's view shower or window manager together with the presenter bus.
 * Closing the window posts WindowClosedEvent.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Page;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Window;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class VesselFilesManagerViewImpl extends VesselFilesSearchViewImpl implements VesselFilesManagerView {

	private UploadComponent fileUploadComponent;
	private EditButton editVesselFileButton;
	private DeleteButton deleteVesselFileButton;
	private FileDownloadButton downloadVesselFileButton;
	private EmailButton sendVesselFilesByEmailButton;

	/**
	 * Created once in initView and kept by the FileDownloader, so changing its source bytes and
	 * filename in place changes what the next download returns.
	 */
	private StreamResource vesselFileStreamResource;

	public VesselFilesManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// closeListener is set by its field initializer, which runs after the super call and
		// before this line, so it is not null here.
		addCloseListener(closeListener);
		addContextClickListener();
	}

	/**
	 * Fires for every close, whether from closeView or from the user, so the presenter hears of
	 * each one through the presenter bus.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// FileType.ALL is passed as the accepted file type for uploads.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()));
		editVesselFileButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VesselFileEvents.EditVesselFileEvent());
		deleteVesselFileButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new VesselFileEvents.DeleteVesselFileEvent());
		downloadVesselFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getLocale(), new VesselFileEvents.DownloadVesselFileEvent());
		// Unlike the other buttons, this one gets a translated caption instead of the locale.
		sendVesselFilesByEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"), new VesselFileEvents.SendVesselFilesByEmailEvent());

		// The resource starts with zero bytes under a fixed name; setVesselFileToDownloadResource
		// replaces both before a real download.
		FileByteStreamSource vesselFileStreamSource = new FileByteStreamSource(new byte[0]);
		vesselFileStreamResource = new StreamResource(vesselFileStreamSource, "dummy.txt");
		// Cache time zero keeps the browser from reusing an earlier download, because this one
		// resource serves different files over time.
		vesselFileStreamResource.setCacheTime(0);

		// Extending the button makes a click also start a browser download of the resource,
		// alongside the button's own click event.
		FileDownloader fileDownloader = new FileDownloader(vesselFileStreamResource);
		fileDownloader.extend(downloadVesselFileButton);

		buttonsLayout.addComponents(new Component[] { fileUploadComponent, editVesselFileButton, deleteVesselFileButton, downloadVesselFileButton, sendVesselFilesByEmailButton });
		// The buttons sit in the table's page-navigation bar, ahead of the navigation controls.
		getVesselFilesTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setUriFragment(String uriFragment) {
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekePlovil> selectedObjectList) {
		// The generator gets the presenter bus and the caller's list of selected rows, which it
		// shares with that caller.
		CheckBoxColumnGenerator<VDatotekePlovil> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedObjectList);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getVesselFilesTableView().getLazyCustomTable().getCustomTable().addExtraColumns(new TableExtraColumn[] { selectedExtraColumn });
	}

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getVesselFilesTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	/**
	 * Casts the stream source back to the FileByteStreamSource set in initView and swaps in the
	 * new bytes and filename, so the next click of the download button sends this file.
	 */
	@Override
	public void setVesselFileToDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource) vesselFileStreamResource.getStreamSource()).setFile(fileData);
		vesselFileStreamResource.setFilename(filename);
	}

	@Override
	public void setInsertVesselFileButtonVisible(boolean visible) {
		fileUploadComponent.setVisible(visible);
	}

	@Override
	public void setEditVesselFileButtonEnabled(boolean enabled) {
		editVesselFileButton.setEnabled(enabled);
	}

	@Override
	public void setEditVesselFileButtonVisible(boolean visible) {
		editVesselFileButton.setVisible(visible);
	}

	@Override
	public void setDeleteVesselFileButtonEnabled(boolean enabled) {
		deleteVesselFileButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteVesselFileButtonVisible(boolean visible) {
		deleteVesselFileButton.setVisible(visible);
	}

	@Override
	public void setDownloadVesselFileButtonEnabled(boolean enabled) {
		downloadVesselFileButton.setEnabled(enabled);
	}

	@Override
	public void setDownloadVesselFileButtonVisible(boolean visible) {
		downloadVesselFileButton.setVisible(visible);
	}

	@Override
	public void setSendVesselFilesByEmailButtonEnabled(boolean enabled) {
		sendVesselFilesByEmailButton.setEnabled(enabled);
	}

	@Override
	public void setSendVesselFilesByEmailButtonVisible(boolean visible) {
		sendVesselFilesByEmailButton.setVisible(visible);
	}

	@Override
	public void showContextClickOptionsView() {
		// Like the other show methods below, it hands the presenter bus to the opened view so that
		// view's events reach this window's presenter.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showVesselFilesFormView(DatotekePlovil datotekePlovil) {
		getProxy().getViewShower().showVesselFilesFormView(getPresenterEventBus(), datotekePlovil);
	}

	@Override
	public void showVesselFilesFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType,
			boolean saveValuesAfterFileUpload) {}

	@Override
	public void showVesselFilesQuickOptionsView() {}

	@Override
	public void showVesselFileInsertQuickOptionsView(DatotekePlovil datotekePlovil) {}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		// The two boolean flags are passed as fixed values; the attachments and customer ids go
		// through unchanged.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}

}
