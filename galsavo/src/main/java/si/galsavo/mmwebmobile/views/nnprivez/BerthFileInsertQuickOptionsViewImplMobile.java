/*
 * Popover that offers two ways to attach a file to a berth: take a photo or upload a file. It
 * builds its layout in the constructor, so the visibility setters work as soon as the object
 * exists, unlike the berth click popover, which needs init first. The presenter then calls
 * showBerthFileFormProxyView to open the file form for the chosen source.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.views.nnprivez.BerthFileInsertQuickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class BerthFileInsertQuickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements BerthFileInsertQuickOptionsView {

	private NormalButton takePhotoButton;
	private NormalButton uploadFileButton;

	public BerthFileInsertQuickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// initLayout runs right after the base popover is set up, because getLayout and
		// getPresenterEventBus come from the base.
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
		
		// NormalButton is given the presenter bus, its caption and a TakePhotoEvent instance. This
		// view adds no click listener of its own.
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), new BerthFileEvents.TakePhotoEvent());
		takePhotoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Built the same way as the photo button but with UploadFileEvent, so the presenter tells
		// the two choices apart by event type.
		uploadFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"), new BerthFileEvents.UploadFileEvent());
		uploadFileButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Photo first, then upload, each full width inside a group that is itself full width.
		contentGroup.addComponents(
				takePhotoButton,
				uploadFileButton
		);
		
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
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		// The berth file record, the source type and the save flag all go to the mobile view
		// shower unchanged.
		getProxy().getViewShowerMobile().showBerthFileFormProxyView(getPresenterEventBus(), datotekePrivezov, fileSourceType, saveValuesAfterFileUpload);
	}

}
