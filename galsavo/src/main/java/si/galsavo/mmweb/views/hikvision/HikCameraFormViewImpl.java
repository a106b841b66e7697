/*
 * Vaadin window for the camera form. init binds the camera to a BeanFieldGroup, builds fields
 * through a FieldCreator sharing that form, and stacks five fields in one column above the common
 * button bar, with a test button after cancel. Warnings, errors, info messages and delayed events
 * go out through the proxy's managers with the presenter bus, so the presenter's handlers receive
 * them. All lookups by property id read the form, so they need init to have run first.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.HikvisionEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.CommonButton;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class HikCameraFormViewImpl extends BaseViewWindowImpl implements HikCameraFormView{

	private BeanFieldGroup<HikCamera> form;
	private FieldCreator<HikCamera> fieldCreator;
	
	public HikCameraFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}


	@Override
	public void init(HikCamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(camera, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(HikCamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before initLayout and before any id lookup, since form is null until
		// this line. The field creator is given this same form, so every field it builds is bound
		// to the camera.
		form = getProxy().getWebUtilityManager().createFormForBean(HikCamera.class, camera);
		fieldCreator = new FieldCreator<>(HikCamera.class, form, dataSourceMap, getPresenterEventBus(), camera, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and five rows, matching the five fields placed in rows 0 to 4 below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 5, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component nameField = fieldCreator.createComponentByPropertyID("name");
		Component baseUrlField = fieldCreator.createComponentByPropertyID("baseUrl");
		Component usernameField = fieldCreator.createComponentByPropertyID("username");
		Component passwordField = fieldCreator.createComponentByPropertyID("password");
		// act goes in the last row and, unlike the other four fields, is not set to full size.
		Component actField = fieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		nameField.setSizeFull();
		row++;
		contentGrid.addComponent(baseUrlField, 0, row);
		baseUrlField.setSizeFull();
		row++;
		contentGrid.addComponent(usernameField, 0, row);
		usernameField.setSizeFull();
		row++;
		contentGrid.addComponent(passwordField, 0, row);
		passwordField.setSizeFull();
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		// Clicking this button posts a TestConnectionEvent on the presenter bus, which
		// HikCameraFormPresenter handles by testing the settings.
		CommonButton testButton = new RefreshButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), new HikvisionEvents.TestConnectionEvent());
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, testButton);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String caption) {
		// A tray notification is not modal, so the success message can still be seen after the
		// presenter closes the window right after showing it.
		Notification.show(caption, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// The id must be one the form has bound; the presenter calls this after init with name,
		// baseUrl and username.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(form.getField(id));
	}
	
	@Override
	public void sendEventWithDelay(Object event, int delay) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delay);
	}
	
	@Override
	public void focusByPropertyId(String propertyId) {
		// Called from the presenter's DelayedEvent handler, which runs after init.
		form.getField(propertyId).focus();
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		form.getField(id).setEnabled(enabled);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}
}
