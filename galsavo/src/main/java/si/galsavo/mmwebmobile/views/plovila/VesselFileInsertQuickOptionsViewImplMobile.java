/*
 * Mobile popover that lets the user add a vessel file either by taking a photo or by uploading a
 * file. Each option is a full-width button that posts its own vessel-file event to the presenter
 * event bus. The presenter then drives the view through the interface methods: it sets the
 * caption, shows or hides either option, closes the popover, or opens the vessel file form through
 * the proxy's mobile view shower.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.plovila.VesselFileInsertQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover offering the two ways to add a vessel file, taking a photo or uploading a file, each
 * firing its own event on the presenter bus.
 */
public class VesselFileInsertQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements VesselFileInsertQuickOptionsView {
	
	/**
	 * Assigned once by initLayout during construction; the visibility setters dereference them
	 * without null checks.
	 */
	private NormalButton takePhotoButton;
	private NormalButton uploadFileButton;
	
	public VesselFileInsertQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true flag and width 400 configure the base popover; the buttons are built right away
		// so the visibility setters work straight after construction.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the base popover's navigation view, not on the popover itself.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Labels come from proxy translations; the button fires the event instance created here on
		// the presenter bus.
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), new VesselFileEvents.TakePhotoEvent());
		takePhotoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		uploadFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"), new VesselFileEvents.UploadFileEvent());
		uploadFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(takePhotoButton, uploadFileButton);
		// The group fills the layout supplied by the base popover.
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
	public void showVesselFilesFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// The presenter bus is handed on, so the form view posts to the same bus; the other
		// arguments pass through unchanged.
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), datotekePlovil, fileSourceType, saveValuesAfterFileUpload);
	}
	
}
