/*
 * Camera search window with a manager toolbar. initView builds insert, edit and camera-coverage
 * buttons, each given the presenter bus and its own VideoEvents event, and places them before the
 * camera table's page navigation. The enabling methods let the presenter gate edit and coverage on
 * a selection. Opening the form or the coverage manager goes through the proxy's view shower,
 * which is passed the presenter bus.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.VCameraCoverage;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class CameraManagerViewImpl extends CameraSearchViewImpl implements CameraManagerView {

	private InsertButton insertCameraButton;
	private EditButton editCameraButton;
	private TableButton cameraCoverageButton;

	public CameraManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertCameraButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.InsertCameraEvent());
		editCameraButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new VideoEvents.EditCameraEvent());
		cameraCoverageButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CAMERA_COVERAGE"), new VideoEvents.ShowCameraCoverageManagerViewEvent());

		buttonsLayout.addComponents(new Component[]{insertCameraButton, editCameraButton, cameraCoverageButton});
		
		// The table exists only after addCameraTable has run in the search presenter's
		// constructor, so initView must be called after that.
		getCameraTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertCameraButtonEnabled(boolean enabled) {
		// The button fields are set by initView, so these setters may only be called after it.
		insertCameraButton.setEnabled(enabled);
	}

	@Override
	public void setEditCameraButtonEnabled(boolean enabled) {
		editCameraButton.setEnabled(enabled);
	}
	
	@Override
	public void setCameraCoverageButtonEnabled(boolean enabled) {
		cameraCoverageButton.setEnabled(enabled);
	}
	
	@Override
	public void showCameraFormView(Nncamera camera) {
		// The shown form receives this window's presenter bus.
		getProxy().getViewShower().showCameraFormView(getPresenterEventBus(), camera);
	}
	
	@Override
	public void showCameraCoverageManagerView(VCameraCoverage cameraCoverageFilterData) {
		getProxy().getViewShower().showCameraCoverageManagerView(getPresenterEventBus(), cameraCoverageFilterData);
	}
}
