/*
 * Builds the mobile dock-walk screen: a swipe view whose navigation bar gets an extra button for
 * going back to the main view, and whose body holds two full-width groups of action buttons. Each
 * button is given the presenter event bus and its own event object, while the presenter drives the
 * screen through the visibility setters and show methods. The buttons exist only after
 * addNavigationButtons has run, so the visibility setters must not be called before it. Every show
 * method passes the call to the proxy's mobile view shower or window manager with the same
 * presenter bus, so follow-up screens report to this presenter.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.attachment.AttachmentSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewSwipeImplMobile;
import si.galsavo.webcommon.events.base.ReturnToMainViewEvent;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;

public class QuickDockWalkViewImplMobile extends BaseViewSwipeImplMobile implements QuickDockWalkView {

	/**
	 * Set by addNavigationButtons and null until then; the same holds for the other button fields
	 * below.
	 */
	private NormalButton takePhotoButton;
	private NormalButton showBoatPhotoButton;
	private NormalButton showOwnerPhotoButton;
	private NormalButton checkOkButton;
	private NormalButton insertBoatReviewButton;
	private NormalButton insertBoatNoteButton;
	private NormalButton dailyExitReturnButton;
	private NormalButton cancelDailyExitReturnButton;
	private NormalButton insertDailyMeterStateButton;
	private NormalButton insertMeterStateButton;
	
	public QuickDockWalkViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addReturnToMainViewButton();
	}
	
	/**
	 * Runs from the constructor, so it relies on the superclass constructor having already built
	 * the navigation view and its bar.
	 */
	private void addReturnToMainViewButton() {
		// The cast assumes the bar's left component is a NavigationButton; any other component
		// type throws ClassCastException here.
		NavigationButton backNavigationButton = (NavigationButton)getNavigationView().
				getNavigationBar().getLeftComponent();
		HorizontalLayout newLeftComponent = new HorizontalLayout();
		newLeftComponent.setSpacing(true);
		BackButton returnToMainViewButton = new BackButton(getPresenterEventBus(), "", true, new ReturnToMainViewEvent());
		// The existing back button is moved into the new layout and not discarded, so the bar
		// shows both the usual back button and the return-to-main-view button side by side.
		newLeftComponent.addComponents(backNavigationButton, returnToMainViewButton);
		getNavigationView().getNavigationBar().setLeftComponent(newLeftComponent);
	}

	@Override
	public void addNavigationButtons() {
		// The first group holds the three photo actions: take a photo, show the boat photo and
		// show the owner photo.
		VerticalComponentGroup takePhotoContentGroup = new VerticalComponentGroup();
		takePhotoContentGroup.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponent(takePhotoContentGroup);
		
		takePhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("TAKE_PHOTO"), 
				new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent());
		takePhotoButton.setWidth(100, Unit.PERCENTAGE);
		
		showBoatPhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_BOAT_PHOTO"), 
				new VesselFileEvents.ShowVesselPhotoEvent());
		showBoatPhotoButton.setWidth(100, Unit.PERCENTAGE);
		
		showOwnerPhotoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_PHOTO"), 
				new OwnerFileEvents.ShowOwnerPhotoEvent());
		showOwnerPhotoButton.setWidth(100, Unit.PERCENTAGE);
		takePhotoContentGroup.addComponents(takePhotoButton, showBoatPhotoButton, showOwnerPhotoButton);
		
		// The second group holds the seven check actions, added to it in the order they are
		// created below, which is the order shown on screen.
		VerticalComponentGroup checkGroup = new VerticalComponentGroup();
		checkGroup.setWidth(100, Unit.PERCENTAGE);
		getLayout().addComponents(checkGroup);
		
		checkOkButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CHECK_OK"), 
				new BerthEvents.BerthCheckOkEvent());
		checkOkButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(checkOkButton);
		
		insertBoatReviewButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_CHECK_COMMENT"), 
				new VesselEvents.ShowVesselReviewFormViewEvent());
		insertBoatReviewButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(insertBoatReviewButton);
		
		insertBoatNoteButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_NOTE"), 
				new VesselNoteEvents.ShowVesselNoteFormViewEvent());
		insertBoatNoteButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(insertBoatNoteButton);
		
		dailyExitReturnButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("DAILY_EXIT"), 
				new VesselEvents.DailyExitReturnEvent());
		dailyExitReturnButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(dailyExitReturnButton);
		
		cancelDailyExitReturnButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_DAILY_EXIT"), 
				new VesselEvents.CancelDailyExitReturnEvent());
		cancelDailyExitReturnButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(cancelDailyExitReturnButton);
		
		insertDailyMeterStateButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_DAILY_METER_STATE"), 
				new AttachmentEvents.InsertDailyMeterStateEvent());
		insertDailyMeterStateButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(insertDailyMeterStateButton);
		
		insertMeterStateButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_METER_STATE"), 
				new AttachmentEvents.InsertMeterStateEvent());
		insertMeterStateButton.setWidth(100, Unit.PERCENTAGE);
		checkGroup.addComponent(insertMeterStateButton);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		takePhotoButton.setVisible(visible);
	}
	
	@Override
	public void setShowBoatPhotoButtonVisible(boolean visible) {
		showBoatPhotoButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerPhotoButtonVisible(boolean visible) {
		showOwnerPhotoButton.setVisible(visible);
	}
	
	@Override
	public void setCheckOkButtonVisible(boolean visible) {
		checkOkButton.setVisible(visible);
	}
	
	@Override
	public void setInsertBoatReviewButtonVisible(boolean visible) {
		insertBoatReviewButton.setVisible(visible);
	}
	
	@Override
	public void setInsertBoatNoteButtonVisible(boolean visible) {
		insertBoatNoteButton.setVisible(visible);
	}
	
	@Override
	public void setDailyExitReturnButtonVisible(boolean visible) {
		dailyExitReturnButton.setVisible(visible);
	}
	
	@Override
	public void setCancelDailyExitReturnButtonVisible(boolean visible) {
		cancelDailyExitReturnButton.setVisible(visible);
	}
	
	@Override
	public void setInsertDailyMeterStateButtonVisible(boolean visible) {
		insertDailyMeterStateButton.setVisible(visible);
	}
	
	@Override
	public void setInsertMeterStateButtonVisible(boolean visible) {
		insertMeterStateButton.setVisible(visible);
	}
	
	@Override
	public void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType,
			boolean saveValuesAfterFileUpload) {
		getProxy().getViewShowerMobile().showVesselFilesFormProxyView(getPresenterEventBus(), 
				datotekePlovil, fileSourceType, saveValuesAfterFileUpload);
	}
	
	@Override
	public void showVesselReviewFormView(Pregledi pregledi) {
		getProxy().getViewShowerMobile().showVesselReviewFormView(getPresenterEventBus(), pregledi);
	}
	
	@Override
	public void showVesselNoteFormView(Plovilabelezke plovilaBelezke) {
		getProxy().getViewShowerMobile().showVesselNoteFormView(getPresenterEventBus(), plovilaBelezke);
	}
	
	@Override
	public AttachmentSearchPresenter showAttachmentSearchView(VNnpriklj nnprikljFilterData) {
		return getProxy().getViewShowerMobile().showAttachmentSearchView(getPresenterEventBus(), nnprikljFilterData);
	}
	
	@Override
	public void showCounterInventoryStateFormView(Long nnprikljId) {
		// The third argument to the view shower is always null here; only the connection id is
		// given.
		getProxy().getViewShowerMobile().showCounterInventoryStateFormView(getPresenterEventBus(), nnprikljId, null);
	}
	
	@Override
	public void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData) {
		getProxy().getViewShowerMobile().showVesselFilesManagerView(getPresenterEventBus(), datotekePlovilFilterData);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev datotekeKupcevFilterData) {
		getProxy().getViewShowerMobile().showOwnerFileManagerView(getPresenterEventBus(), datotekeKupcevFilterData);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShowerMobile().showFileShowView(getPresenterEventBus(), fileByteData);
	}
}
