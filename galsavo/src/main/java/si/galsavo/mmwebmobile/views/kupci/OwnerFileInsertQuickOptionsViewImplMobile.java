/*
 * Builds a popover with two full-width buttons, take photo and upload file, each labelled from the
 * proxy translations and tied to a fixed OwnerFileEvents event. The presenter then drives the
 * popover through the view interface: it can hide either button, close the popover, or have the
 * proxy's view shower open the owner file form for a record with a chosen source type.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.kupci.OwnerFileInsertQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover offering the two ways to add a file, by photo or by upload. Each button posts its own
 * event on the presenter bus.
 */
public class OwnerFileInsertQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements OwnerFileInsertQuickOptionsView {

	/**
	 * Both buttons are assigned only in initLayout and never replaced, so the visibility setters
	 * act on the buttons that are on screen.
	 */
	private NormalButton takePhotoButton;
	private NormalButton uploadFileButton;

	public OwnerFileInsertQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Layout is built in the constructor, so both buttons exist before any visibility setter
		// is called.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the popover's navigation view, not on the popover component itself.
		getNavigationView().setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// The label is the proxy translation of the key, and the event object is created here once
		// per button.
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), new OwnerFileEvents.TakePhotoEvent());
		takePhotoButton.setWidth(100, Unit.PERCENTAGE);
		uploadFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"), new OwnerFileEvents.UploadFileEvent());
		uploadFileButton.setWidth(100, Unit.PERCENTAGE);

		// Add order puts take photo above upload file.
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
	public void showOwnerFileFormProxyView(DatotekeKupcev datotekeKupcev, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// Hands the record, source type and save flag to the proxy's view shower unchanged,
		// together with the presenter bus.
		getProxy().getViewShowerMobile().showOwnerFileFormProxyView(getPresenterEventBus(), datotekeKupcev, fileSourceType, saveValuesAfterFileUpload);
	}
}
