/*
 * Extends the search window with a row of insert, edit and cameras buttons placed in the table's
 * page-navigation bar. It also adds calls that open the form and camera-manager windows through
 * the view shower. Each button is built with the presenter event bus and its own event object. The
 * presenter enables or disables the buttons through the setters.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.VVideoSystemCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class VideoSystemManagerViewImpl extends VideoSystemSearchViewImpl implements VideoSystemManagerView {

	private InsertButton insertVideoSystemButton;
	private EditButton editVideoSystemButton;
	private TableButton camerasButton;
	
	public VideoSystemManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Insert and edit take their captions from the locale, while the cameras button takes its
		// caption from the CAMERA_NP translation key.
		insertVideoSystemButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.InsertVideoSystemEvent());
		editVideoSystemButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.EditVideoSystemEvent());
		camerasButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CAMERA_NP"), 
				new VideoEvents.ShowVideoSystemCameraManagerViewEvent());
		
		buttonsLayout.addComponents(insertVideoSystemButton, editVideoSystemButton, camerasButton);

		// This needs the table view created by addVideoSystemTable, which the search presenter
		// constructor runs before the manager presenter calls initView.
		getVideoSystemTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertVideoSystemButtonEnabled(boolean enabled) {
		// These setters must not be called before initView, which creates the buttons.
		insertVideoSystemButton.setEnabled(enabled);
	}

	@Override
	public void setEditVideoSystemButtonEnabled(boolean enabled) {
		editVideoSystemButton.setEnabled(enabled);
	}
	
	@Override
	public void setCamerasButtonEnabled(boolean enabled) {
		camerasButton.setEnabled(enabled);
	}
	
	@Override
	public void showVideoSystemFormView(NnvideoSystem videoSystem) {
		// The new window receives this window's presenter event bus, not a new one.
		getProxy().getViewShower().showVideoSystemFormView(getPresenterEventBus(), videoSystem);
	}
	
	@Override
	public void showVideoSystemCameraManagerView(VVideoSystemCamera videoSystemCameraFilterData) {
		getProxy().getViewShower().showVideoSystemCameraManagerView(getPresenterEventBus(), videoSystemCameraFilterData);
	}
}
