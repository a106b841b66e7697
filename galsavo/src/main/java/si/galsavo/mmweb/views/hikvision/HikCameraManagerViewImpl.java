/*
 * Extends the camera search window with insert, edit and test-connection buttons, each posting its
 * Hikvision event to the presenter bus, and places them before the camera table's page navigation.
 * The presenter drives the rest through this view: it toggles each button, opens the camera form
 * and shows error or info messages, and every call passes the same presenter bus on to the proxy
 * helpers. The enable setters dereference fields assigned only in initView, so initView must run
 * before any of them.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.webcommon.uiutils.button.CommonButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;

/**
 * Adds insert, edit and test buttons next to the table paging controls.
 */
public class HikCameraManagerViewImpl extends HikCameraSearchViewImpl implements HikCameraManagerView{
	
	private InsertButton insertCameraButton;
	private EditButton editCameraButton;
	private CommonButton testCameraButton;
	
	public HikCameraManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}


	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCameraButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new HikvisionEvents.InsertCameraEvent());
		editCameraButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new HikvisionEvents.EditCameraEvent());
		// Unlike the other two buttons, the test button is a RefreshButton captioned from the
		// TEST_NS translation instead of the locale, and it posts TestConnectionEvent.
		testCameraButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), new HikvisionEvents.TestConnectionEvent());
		buttonsLayout.addComponents(new Component[]{insertCameraButton, editCameraButton, testCameraButton});
		// Depends on addCameraTable having run, else the table view is null.
		getHikCameraTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout); 
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertCameraButtonEnabled(boolean enabled) {
		insertCameraButton.setEnabled(enabled);
	}

	@Override
	public void setEditCameraButtonEnabled(boolean enabled) {
		editCameraButton.setEnabled(enabled);
	}
	
	@Override
	public void setTestCameraButtonEnabled(boolean enabled) {
		testCameraButton.setEnabled(enabled);
	}
	
	@Override
	public void showCameraFormView(HikCamera hikCamera) {
		// Opens the form on this bus, so the form's save event reaches the manager presenter.
		getProxy().getViewShower().showHikCameraFormView(getPresenterEventBus(), hikCamera);
	}

	@Override
	public void showError(String message) {
		// Both message methods give the window manager the presenter bus along with the text, the
		// same bus the buttons post on.
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
}
