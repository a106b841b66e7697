/*
 * Vaadin window that edits an NcardCamera through a BeanFieldGroup. init must run first: it
 * creates the form and the FieldCreator from the entity and the choice lists, then lays out the
 * hikCameras field above the cancel and confirm buttons. The field methods look fields up in that
 * form by property id. Warnings, errors, info and questions go through the window manager on the
 * presenter bus, while plain notifications use Vaadin's tray notification.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class NcardCameraFormViewImpl extends BaseViewWindowImpl implements NcardCameraFormView {
	
	/**
	 * Null until init runs; the focus, required and enabled methods all dereference it.
	 */
	private BeanFieldGroup<NcardCamera> form;
	private FieldCreator<NcardCamera> fieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public NcardCameraFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NcardCamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(camera, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NcardCamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		this.form = getProxy().getWebUtilityManager().createFormForBean(NcardCamera.class, camera);
		// The FieldCreator gets the data source map, so list fields such as hikCameras offer the
		// choices the presenter loaded.
		this.fieldCreator = new FieldCreator<NcardCamera>(NcardCamera.class, form, dataSourceMap, getPresenterEventBus(), camera, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A one-by-one bordered grid holds the only form field.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component cameraField = fieldCreator.createComponentByPropertyID("hikCameras");
		
		int row = 0;
		contentGrid.addComponent(cameraField, 0, row);
		cameraField.setSizeFull();

		// The cancel and confirm buttons post their click events on the presenter bus, where
		// NcardCameraFormPresenter handles them.
		this.commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
		 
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
		// A tray notification appears in a corner without blocking the window, unlike the
		// window-manager messages above.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		// Closes this window itself.
		close();
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(form.getField(id));
	}
	
	@Override
	public void sendEventWithDelay(Object event, int delayMillis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayMillis);
	}
	
	@Override
	public void focusByPropertyId(String id) {
		form.getField(id).focus();
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		form.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
	
	@Override
	public void showQuestion(String senderId, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}
}
