/*
 * Vaadin window for the camera list. It builds the table view and its presenter around a fresh
 * local event bus and adds the table to the window layout. It then places Insert and Edit buttons
 * next to the table's page navigation; the buttons post their events on this window's presenter
 * bus. The form opens through the shared view shower, which receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class VideoSystemCameraManagerViewImpl extends BaseViewWindowImpl implements VideoSystemCameraManagerView {
	
	private VideoSystemCameraTableViewImpl videoSystemCameraTableViewImpl;
	private InsertButton insertVideoSystemCameraButton;
	private EditButton editVideoSystemCameraButton;
	
	public VideoSystemCameraManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public VideoSystemCameraTablePresenter addVideoSystemCameraTable(ProxyData proxyData, VVideoSystemCamera videoSystemCameraFilterData) {
		// This bus is private to the table. The table presenter receives this window's presenter
		// bus as its global bus.
		EventBus localEventBus = new EventBus();
		videoSystemCameraTableViewImpl = new VideoSystemCameraTableViewImpl(localEventBus, getProxy());
		VideoSystemCameraTablePresenter videoSystemCameraTablePresenter = new VideoSystemCameraTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, videoSystemCameraTableViewImpl, videoSystemCameraFilterData);
		this.getLayout().addComponent(videoSystemCameraTableViewImpl.getLazyCustomTable());
		return videoSystemCameraTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertVideoSystemCameraButton = 
				new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.InsertVideoSystemCameraEvent());
		editVideoSystemCameraButton = 
				new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.EditVideoSystemCameraEvent());
		
		buttonsLayout.addComponents(new Component[]{insertVideoSystemCameraButton, editVideoSystemCameraButton}); 
		
		// This dereferences the table view, so addVideoSystemCameraTable must have run first.
		videoSystemCameraTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void setInsertVideoSystemCameraButtonEnabled(boolean enabled) {
		insertVideoSystemCameraButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditVideoSystemCameraButtonEnabled(boolean enabled) {
		editVideoSystemCameraButton.setEnabled(enabled);
	}
	
	@Override
	public void showVideoSystemCameraFormView(VideoSystemCamera videoSystemCamera) {
		getProxy().getViewShower().showVideoSystemCameraFormView(getPresenterEventBus(), videoSystemCamera);
	}
}
