/*
 * Builds the quick-options window for one import link and carries out the screen-side calls the
 * presenter makes on it. Six of the seven buttons are built with the presenter bus and an event,
 * so clicks reach the presenter's subscribers. The presenter then sets each button's visibility,
 * fills the download resource, and asks the window to close, show messages or open owner views.
 * The download button is tied to one StreamResource created during layout, and later content
 * changes reuse that same resource.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class ImportLinksQuickOptionsViewImpl extends BaseViewWindowImpl implements ImportLinksQuickOptionsView {

	private InfoButton showVesselOwnerInfoButton;
	private ControlButton resendButton;
	private ControlButton confirmButton;
	private ControlButton setOkButton;
	private ControlButton dataExchangeButton;
	private ControlButton sendDataButton;
	private FileDownloadButton downloadDataButton;
	/**
	 * Kept as a field so that setDownloadDataResource can swap the bytes and file name in the
	 * resource the FileDownloader already serves, with no need to extend the button again.
	 */
	private StreamResource exportFileStreamResource;

	public ImportLinksQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The closing arguments go to the base window; their meaning is defined there.
		super(presenterEventBus, proxy, true, -1);
		// Runs in the constructor so every button field is set before the presenter's init calls
		// the visibility and resource setters; a setter called earlier would hit a null field.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	private void initLayout() {
		// Each button posts its event on the presenter bus, where the matching presenter
		// handleEvent methods receive it.
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new DataImportEvents.OpenOwnerEvent());
		// Every button gets the same 200-point width and left-aligned caption, so they line up as
		// one column in the layout.
		showVesselOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		resendButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("RESEND_V"),
				new DataImportEvents.SendInvoiceEvent());
		resendButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(resendButton, getProxy().getStyleGenerator());
		
		confirmButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"),
				new DataImportEvents.ConfirmImportLinksEvent());
		confirmButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(confirmButton, getProxy().getStyleGenerator());
		
		setOkButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("MARK_AS_EXPORTED"),
				new DataImportEvents.OkImportLinksEvent());
		setOkButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(setOkButton, getProxy().getStyleGenerator());
		
		dataExchangeButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("DATA_EXCHANGE"),
				new DataImportEvents.ImportLinksDataExchangeEvent());
		dataExchangeButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(dataExchangeButton, getProxy().getStyleGenerator());
		
		sendDataButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SEND_V"),
				new DataImportEvents.SendDataEvent());
		sendDataButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendDataButton, getProxy().getStyleGenerator());
		
		// Unlike the other buttons, this one is built without an event, so a click posts nothing
		// to the presenter and only the attached downloader acts.
		downloadDataButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"));
		downloadDataButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(downloadDataButton, getProxy().getStyleGenerator());
		// A placeholder resource with no bytes is attached now because the FileDownloader must
		// extend the button once; setDownloadDataResource later changes its content and name.
		FileByteStreamSource fileStreamSource = new FileByteStreamSource(new byte[] {});
		exportFileStreamResource = new StreamResource(fileStreamSource, "dummy.txt");
		// A cache time of zero keeps the browser from reusing an earlier download after the
		// presenter changes the content.
		exportFileStreamResource.setCacheTime(0);
		// The downloader serves the resource on the client click, so no server event is needed for
		// downloads.
		FileDownloader fileDownloader = new FileDownloader(exportFileStreamResource);
		fileDownloader.extend(downloadDataButton);
		
		// The order here is the order the buttons appear; visibility is set afterwards by the
		// presenter.
		getLayout().addComponents(new Component[] { showVesselOwnerInfoButton, resendButton, confirmButton, setOkButton, dataExchangeButton, sendDataButton, downloadDataButton });
	}

	@Override
	public void closeView() {
		// The presenter calls this at the start of each action handler, so any warning, error or
		// owner view opens after this window is gone.
		this.close();
	}

	@Override
	public void showNotification(String notification) {
		// Tray notifications close by themselves and do not block the user, unlike showWarning and
		// showError.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}
	
	@Override
	public void showWarning(String warning) {
		// The warning is shown through the window manager rather than as a Notification, so it is
		// a separate window and not a tray message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setResendButtonVisible(boolean visible) {
		resendButton.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		confirmButton.setVisible(visible);
	}

	@Override
	public void setSetOkButtonVisible(boolean visible) {
		setOkButton.setVisible(visible);
	}
	
	@Override
	public void setDataExchangeButtonVisible(boolean visible) {
		dataExchangeButton.setVisible(visible);
	}
	
	@Override
	public void setSendDataButtonVisible(boolean visible) {
		sendDataButton.setVisible(visible);
	}

	@Override
	public void setDownloadDataButtonVisible(boolean visible) {
		downloadDataButton.setVisible(visible);
	}
	
	@Override
	public void setDownloadDataResource(byte[] fileData, String filename) {
		((FileByteStreamSource) exportFileStreamResource.getStreamSource()).setFile(fileData);
		// The file name is set after the bytes, so the next download uses the new name; before any
		// call it stays "dummy.txt".
		exportFileStreamResource.setFilename(filename);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The vessel id is passed straight to the view shower; the presenter picks this method
		// over showOwnerInfoView whenever a vessel id is known.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
		
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
}
