/*
 * Vaadin window for the camera form. Init binds the entity to a bean field group and builds a
 * two-column grid of camera and channel fields through a FieldCreator that receives the
 * presenter's pick lists. It then appends Cancel, Delete and Confirm buttons that post click
 * events on the presenter bus. The remaining methods are thin wrappers the presenter calls
 * afterwards; they read fields assigned in init, so calling them earlier would hit null fields.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VideoSystemCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VideoSystemCameraFormViewImpl extends BaseViewWindowImpl implements VideoSystemCameraFormView {
	
	/**
	 * Assigned in init; later field lookups such as "idCamera" go through it.
	 */
	private BeanFieldGroup<VideoSystemCamera> videoSystemCameraForm;
	private FieldCreator<VideoSystemCamera> videoSystemCameraFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public VideoSystemCameraFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VideoSystemCamera videoSystemCamera, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(videoSystemCamera, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VideoSystemCamera videoSystemCamera, Map<String, ListDataSource<?>> dataSourceMap) {
		videoSystemCameraForm = 
				getProxy().getWebUtilityManager().createFormForBean(VideoSystemCamera.class, videoSystemCamera);
		// The FieldCreator gets the data source map, so the "idCamera" property can be built from
		// the active camera list.
		videoSystemCameraFieldCreator = 
				new FieldCreator<>(VideoSystemCamera.class, videoSystemCameraForm, dataSourceMap, getPresenterEventBus(), videoSystemCamera, 
						getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by one row hold exactly the camera and channel fields side by side.
		GridLayout contentGrid = 
				getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1,
						getProxy().getStyleGenerator());
		
		Component cameraField = videoSystemCameraFieldCreator.createComponentByPropertyID("idCamera");
		Component channelField = videoSystemCameraFieldCreator.createComponentByPropertyID("channel");
		
		int row = 0;
		contentGrid.addComponent(cameraField, 0, row);
		contentGrid.addComponent(channelField, 1, row);
		
		// These buttons post their click events on the presenter bus, where the form presenter
		// subscribes.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Notifications are shown directly as tray messages, while warnings and errors go through
		// the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setCameraFieldInputRequired() {
		// The lookup goes through the bean form, so the "idCamera" field must already exist from
		// initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(videoSystemCameraForm.getField("idCamera"));
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
