/*
 * Builds a mobile popover whose twelve full-width buttons each carry the presenter event bus, a
 * caption looked up through the proxy's getTranslation, and a prebuilt event object. The
 * constructor hands the bus, proxy and popover settings to the base class, then builds the whole
 * button list in initLayout. After that, the presenter drives the view only through the interface
 * methods: a caption setter for the navigation view, one visibility setter per button, and
 * closeView to dismiss the popover.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Mobile popover listing every berth and vessel action as a full-width button. All buttons are
 * built up front and the presenter hides those that do not apply.
 */
public class DockWalkBerthClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements DockWalkBerthClickOptionsView {

	/**
	 * Each button field is assigned once in initLayout and never reassigned, so its setter below
	 * always acts on the same component that sits in the content group.
	 */
	private NormalButton checkOkButton;
	private NormalButton insertReviewButton;
	private NormalButton insertNoteButton;
	private NormalButton showBerthInfoButton;
	private NormalButton showAttachmentsButton;
	private NormalButton takePhotoButton;
	private NormalButton uploadFileButton;

	/**
	 * The second block of buttons, separated by a blank line, is sized, added and toggled exactly
	 * like the first block.
	 */
	private NormalButton deleteBerthMaintenanceButton;
	private NormalButton showContractBoatOwnerButton;
	private NormalButton contractVesselReturnButton;
	private NormalButton recieveVesselButton;
	private NormalButton receiveReservationButton;
	
	public DockWalkBerthClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover is built with a width of 400.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// The button fields are assigned only inside initLayout, so every visibility setter
		// depends on this call having run; moving it out of the constructor would leave them null.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the navigation view that the base class provides, not on this
		// component itself.
		getNavigationView().setCaption(caption);		
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// The group takes the full width, so each button's own 100% width is measured against the
		// whole popover width.
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// Each button posts its event on the presenter bus, where the presenter's subscribers
		// handle it, not directly on the global bus.
		checkOkButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CHECK_OK"), 
				new BerthEvents.BerthCheckOkEvent());
		// Every button gets the same 100% width; a new button also needs this call and a place in
		// the addComponents list below, or it will not be shown.
		checkOkButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		insertReviewButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_CHECK_COMMENT"), 
				new BerthEvents.ShowBerthReviewFormViewEvent());
		insertReviewButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		insertNoteButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_NOTE"), 
				new BerthNoteEvents.ShowBerthNoteFormViewEvent());
		insertNoteButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		showBerthInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"),
				new BerthEvents.ShowBerthInfoEvent());
		showBerthInfoButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// This button opens the attachment manager even though its caption key is SHOW_METERS.
		showAttachmentsButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_METERS"),
				new AttachmentEvents.ShowAttachmentManagerViewEvent());
		showAttachmentsButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Photo and upload post the same event type, told apart only by the file source passed in.
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), 
				new BerthFileEvents.ShowBerthFileFormProxyView(FileSourceType.CAMERA));
		// The CAMERA source passed to the event is what separates this button from the upload
		// button below.
		takePhotoButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		uploadFileButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("UPLOAD_FILE"), 
				new BerthFileEvents.ShowBerthFileFormProxyView(FileSourceType.FILE_SYSTEM));
		// This event is built with FILE_SYSTEM where the photo button's event uses CAMERA; both
		// use the same event class.
		uploadFileButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		deleteBerthMaintenanceButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_BERTH_MAINTENANCE"), 
				new BerthEvents.DeleteBerthMaintenanceEvent());
		// Like every other button, the maintenance delete button stays visible until the presenter
		// hides it through its setter.
		deleteBerthMaintenanceButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		showContractBoatOwnerButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CONTRACT_BOAT_OWNER"), 
				new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showContractBoatOwnerButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		contractVesselReturnButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CONTRACT_VESSEL_RETURN"), 
				new VesselEvents.VesselContractReturnStartEvent());
		contractVesselReturnButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		recieveVesselButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("VESSEL_RECEPTION"), 
				new VesselEvents.VesselReceiveStartEvent());
		recieveVesselButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		receiveReservationButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("RESERVATION_RECEPTION"), 
				new ReservationEvents.ShowReservationManagerViewEvent());
		receiveReservationButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// The order added here is the order shown. Hidden buttons keep their place but take up no
		// space.
		contentGroup.addComponents(checkOkButton, insertReviewButton, insertNoteButton, showBerthInfoButton, showAttachmentsButton, takePhotoButton,
				uploadFileButton, deleteBerthMaintenanceButton, showContractBoatOwnerButton, contractVesselReturnButton, recieveVesselButton, receiveReservationButton);
		
		// The group goes into the layout of the popover base class, under the navigation view
		// whose caption setViewCaption sets.
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Uses close() inherited from the popover base, so the presenter can dismiss the view through
	 * the interface alone.
	 */
	@Override
	public void closeView() {
		close();		
	}

	/**
	 * Each visibility setter only flips setVisible on its button; the button stays in the group,
	 * so showing it again puts it back in its original position.
	 */
	@Override
	public void setCheckOkButtonVisible(boolean visible) {
		checkOkButton.setVisible(visible);		
	}

	@Override
	public void setInsertReviewButtonVisible(boolean visible) {
		insertReviewButton.setVisible(visible);		
	}

	@Override
	public void setInsertNoteButtonVisible(boolean visible) {
		insertNoteButton.setVisible(visible);		
	}
	
	@Override
	public void setShowBerthInfoButtonVisible(boolean visible) {
		showBerthInfoButton.setVisible(visible);		
	}
	
	@Override
	public void setShowAttachmentsButtonVisible(boolean visible) {
		showAttachmentsButton.setVisible(visible);		
	}
	
	/**
	 * The photo and upload buttons have separate setters, so either file source can be offered
	 * without the other.
	 */
	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		takePhotoButton.setVisible(visible);		
	}
	
	@Override
	public void setUploadFileButtonVisible(boolean visible) {
		uploadFileButton.setVisible(visible);		
	}

	@Override
	public void setDeleteBerthMaintenanceButtonVisible(boolean visible) {
		deleteBerthMaintenanceButton.setVisible(visible);		
	}

	@Override
	public void setShowContractBoatOwnerButtonVisible(boolean visible) {
		showContractBoatOwnerButton.setVisible(visible);		
	}

	@Override
	public void setContractVesselReturnButtonVisible(boolean visible) {
		contractVesselReturnButton.setVisible(visible);		
	}

	/**
	 * The method name keeps the same spelling as its field, as the interface requires.
	 */
	@Override
	public void setRecieveVesselButtonVisible(boolean visible) {
		recieveVesselButton.setVisible(visible);		
	}

	/**
	 * With every setter passed false, the group still holds all twelve buttons, but none of them
	 * is shown in the popover.
	 */
	@Override
	public void setReceiveReservationButtonVisible(boolean visible) {
		receiveReservationButton.setVisible(visible);		
	}
	
}
