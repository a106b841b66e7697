/*
 * Popover offering two full-width buttons, "take photo" and "upload file", each built with the
 * presenter event bus and its own DocumentFileEvents event. The presenter then decides which
 * buttons are visible and when the popover closes. It can also ask the popover to open the simple
 * document-file form through the proxy's mobile view shower, which gets the same bus.
 */
package si.galsavo.mmwebmobile.views.file;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.views.file.DocumentFileInsertQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class DocumentFileInsertQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements DocumentFileInsertQuickOptionsView {

	private NormalButton takePhotoButton;
	private NormalButton uploadFileButton;

	public DocumentFileInsertQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true flag and the popover width go to the base popover; initLayout runs here so both
		// button fields exist before the presenter calls either visibility setter, which would
		// otherwise throw NullPointerException.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Captions come from translation keys, and each button carries a fresh event instance tied
		// to the presenter bus.
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), new DocumentFileEvents.TakePhotoEvent());
		takePhotoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		uploadFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"), new DocumentFileEvents.UploadFileEvent());
		uploadFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Both buttons sit in one group stretched to the popover width, and the group is added to
		// the base layout.
		contentGroup.addComponents(takePhotoButton, uploadFileButton);
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		takePhotoButton.setVisible(visible);
	}

	@Override
	public void setUploadFileButtonVisible(boolean visible) {
		uploadFileButton.setVisible(visible);
	}

	@Override
	public void showDocumentFileFormProxyView(DocumentFile documentFile, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// The chosen source type and the save-after-upload flag pass straight to the simple form
		// view, which shares the presenter bus.
		getProxy().getViewShowerMobile().showDocumentFileSimpleFormProxyView(getPresenterEventBus(), documentFile, fileSourceType, saveValuesAfterFileUpload);
	}

}
