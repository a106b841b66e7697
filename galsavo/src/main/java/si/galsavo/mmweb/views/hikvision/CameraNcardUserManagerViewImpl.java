/*
 * Extends the camera user search window with a row of buttons. Each button posts its own event
 * object to the presenter event bus when pressed. initView builds the buttons and places them
 * ahead of the table's page navigation, so it must run after the table has been added. The
 * presenter then drives the view back through the enable setters and the show methods. Those
 * methods hand off to the proxy's window manager and view shower, passing along the same presenter
 * event bus.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

/**
 * Manager variant of the camera user search window that adds insert, edit, owner files and camera
 * log buttons above the table's page navigation.
 */
public class CameraNcardUserManagerViewImpl extends CameraNcardUserSearchViewImpl implements CameraNcardUserManagerView {
	
	/**
	 * Kept as a field because setInsertButtonEnabled changes it after initView; it is null until
	 * initView runs, so enabling it earlier throws.
	 */
	private InsertButton insertButton;
	/**
	 * Same rule as insertButton: setEditButtonEnabled needs initView to have run first.
	 */
	private EditButton editButton;
	private TableButton cameraAccessLogButton;
	
	public CameraNcardUserManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Insert and edit buttons take the locale, while the table buttons below get an already
		// translated label.
		insertButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new CardCameraUserEvents.InsertCameraUserEvent());
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new CardCameraUserEvents.EditCameraUserEvent());
		
		// Held only locally, since nothing later changes this button's state.
		TableButton ownerFilesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("OWNER_FILES"), 
				new CardCameraUserEvents.ShowOwnerFilesEvent());
		
		cameraAccessLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("HIKVISION_CAMERA_LOG"), 
				new CardEvents.CameraAccessLogEvent());
		
		// Buttons appear left to right in the order they are added here.
		buttonsLayout.addComponents(insertButton, editButton, ownerFilesButton, cameraAccessLogButton);
		
		// Throws if no table has been added yet, because getCameraCardTableView returns null until
		// addCameraCardUserTable runs.
		getCameraCardTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		// Delegates to the close inherited from the search view.
		close();
	}
	
	@Override
	public void setInsertButtonEnabled(boolean enable) {
		insertButton.setEnabled(enable);
	}

	@Override
	public void setEditButtonEnabled(boolean enable) {
		editButton.setEnabled(enable);
	}

	@Override
	public void showInfo(String description) {
		// Messages go through the proxy's window manager rather than being drawn by this view.
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), description);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), text);
	}

	@Override
	public void showCameraUserFormView(NcardCameraUser cameraUser) {
		getProxy().getViewShower().showCardCameraUserFormView(getPresenterEventBus(), cameraUser);
	}
	
	@Override
	public void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev) {
		getProxy().getViewShower().showOwnerFileManagerView(getPresenterEventBus(), vDatotekeKupcev);
	}
	
	@Override
	public void showCameraAccessLogManagerView(HikEvent filterData) {
		getProxy().getViewShower().showCameraAccessLogManagerView(getPresenterEventBus(), filterData);
	}
	
}
