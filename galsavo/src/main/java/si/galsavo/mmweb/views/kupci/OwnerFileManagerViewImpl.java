/*
 * Extends the owner-file search window with management controls: a file upload component, edit,
 * delete, download and email buttons placed before the table's page navigation, and a button that
 * opens vessel files. Each button is given the presenter event bus and an event object instead of
 * a local click handler. Downloads go through one shared StreamResource attached to the download
 * button. The presenter loads the file bytes and name into that resource through
 * setOwnerFileToDownloadResource. The show methods delegate to the proxy's view shower and pass
 * the same event bus along, and closing the window posts a WindowClosedEvent on that bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Page;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Window;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.events.base.WindowClosedEvent;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class OwnerFileManagerViewImpl extends OwnerFileSearchViewImpl implements OwnerFileManagerView {
	
	private UploadComponent fileUploadComponent;
	private EditButton editOwnerFileButton;
	private DeleteButton deleteOwnerFileButton;
	private FileDownloadButton downloadOwnerFileButton;
	private EmailButton sendOwnerFilesByEmailButton;
	private FileButton vesselFilesButton;
	
	/**
	 * One resource is reused for every download; only its byte source and filename change between
	 * files. It stays null until initView runs.
	 */
	private StreamResource ownerFileStreamResource;
	
	public OwnerFileManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// closeListener is declared below, but field initializers run after super() returns and
		// before this line, so the listener is already set here.
		addCloseListener(closeListener);
		addContextClickListener();
	}
	
	/**
	 * Fires on every close, including the close() call in closeView, so the presenter is told
	 * about each close the same way.
	 */
	private Window.CloseListener closeListener = new Window.CloseListener() {
		@Override
		public void windowClose(Window.CloseEvent e) {
			getPresenterEventBus().post(new WindowClosedEvent());
		}
	};
	
	@Override
	public void initView() {
		// Every button field is assigned only here, so each setter below throws a
		// NullPointerException if it is called before initView.
		vesselFilesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("VESSEL_FILES"),
				new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		getSearchButtonsLayout().addComponent(vesselFilesButton);
		getSearchButtonsLayout().setComponentAlignment(vesselFilesButton, Alignment.BOTTOM_RIGHT);
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The upload component accepts FileType.ALL and gets its own IndependentWindowManager that
		// wraps the proxy's window manager.
		fileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.ALL, new IndependentWindowManager(getProxy().getWindowManager()));
		editOwnerFileButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new OwnerFileEvents.EditOwnerFileEvent());
		deleteOwnerFileButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(),
				new OwnerFileEvents.DeleteOwnerFileEvent());
		downloadOwnerFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getLocale(),
				new OwnerFileEvents.DownloadOwnerFileEvent());
		sendOwnerFilesByEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"), 
				new OwnerFileEvents.SendOwnerFilesByEmailEvent());
		
		// The resource starts with an empty byte array and a fixed name;
		// setOwnerFileToDownloadResource replaces both with the selected file's data.
		FileByteStreamSource ownerFileStreamSource = new FileByteStreamSource(new byte[0]);
		ownerFileStreamResource = new StreamResource(ownerFileStreamSource, "dummy.txt");
		// A cache time of 0 keeps the browser from reusing bytes from an earlier fetch, since the
		// same resource serves different files one after another.
		ownerFileStreamResource.setCacheTime(0);
		// Extending the download button with FileDownloader makes a click fetch whatever content
		// the resource holds at that moment.
		FileDownloader fileDownloader = new FileDownloader(ownerFileStreamResource);
		fileDownloader.extend(downloadOwnerFileButton);

		buttonsLayout.addComponents(fileUploadComponent, editOwnerFileButton, deleteOwnerFileButton, downloadOwnerFileButton,
				sendOwnerFilesByEmailButton);
		
		// The action buttons share a row with the table's page controls and sit before the
		// navigation.
		getOwnerFileTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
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
	public void setUriFragment(String uriFragment) {
		Page.getCurrent().setUriFragment(uriFragment);
	}
	
	/**
	 * The checkbox generator receives selectedObjectList as passed, together with the event bus,
	 * and is registered as an extra table column under propertyId.
	 */
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VDatotekeKupcev> selectedObjectList) {
		CheckBoxColumnGenerator<VDatotekeKupcev> checkBoxColumnGenerator = new 
				CheckBoxColumnGenerator<VDatotekeKupcev>(getPresenterEventBus(), selectedObjectList);		
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getOwnerFileTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getOwnerFileTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setOwnerFileToDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource)ownerFileStreamResource.getStreamSource()).setFile(fileData);
		ownerFileStreamResource.setFilename(filename);
	}
	
	@Override
	public void setVesselFilesButtonVisible(boolean visible) {
		vesselFilesButton.setVisible(visible);
	}
	
	@Override
	public void setInsertOwnerFileButtonVisible(boolean visible) {
		fileUploadComponent.setVisible(visible);
	}
	
	@Override
	public void setEditOwnerFileButtonEnabled(boolean enabled) {
		editOwnerFileButton.setEnabled(enabled);		
	}
	
	@Override
	public void setEditOwnerFileButtonVisible(boolean visible) {
		editOwnerFileButton.setVisible(visible);
	}
	
	@Override
	public void setDeleteOwnerFileButtonEnabled(boolean enabled) {
		deleteOwnerFileButton.setEnabled(enabled);		
	}
	
	@Override
	public void setDeleteOwnerFileButtonVisible(boolean visible) {
		deleteOwnerFileButton.setVisible(visible);
	}
	
	@Override
	public void setDownloadOwnerFileButtonEnabled(boolean enabled) {
		downloadOwnerFileButton.setEnabled(enabled);		
	}
	
	@Override
	public void setDownloadOwnerFileButtonVisible(boolean visible) {
		downloadOwnerFileButton.setVisible(visible);
	}

	@Override
	public void setSendOwnerFilesByEmailButtonEnabled(boolean enabled) {
		sendOwnerFilesByEmailButton.setEnabled(enabled);
	}

	@Override
	public void setSendOwnerFilesByEmailButtonVisible(boolean visible) {
		sendOwnerFilesByEmailButton.setVisible(visible);
	}
	
	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());		
	}
	
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);	
	}
	
	/**
	 * Left empty: the manager window does not open the quick-options popup.
	 */
	@Override
	public void showOwnerFileQuickOptionsView() {
		//not needed
	}
	
	@Override
	public void showOwnerFileFormView(DatotekeKupcev datotekeKupcev) {
		getProxy().getViewShower().showOwnerFileFormView(getPresenterEventBus(), datotekeKupcev);
	}
	
	/**
	 * Left empty: this window does not open the proxy form variant.
	 */
	@Override
	public void showOwnerFileFormProxyView(DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		//not needed
	}
	
	/**
	 * Left empty: this window does not open the insert quick-options view.
	 */
	@Override
	public void showOwnerFileInsertQuickOptionsView(DatotekeKupcev datotekeKupcev) {
		//not needed
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);		
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showVesselOverviewView(VPlovila plovilaFilterData) {
		getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}
	
	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShower().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, List<Long> idKupciList) {
		// Two fixed boolean flags are passed to the email form along with the email, its
		// attachments and the owner id list.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, false, true, idKupciList);
	}
	
}
