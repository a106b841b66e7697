/*
 * Vaadin window implementation of the coverage form. init builds a bean field group for the
 * entity, plus a field creator that turns property ids into components using the supplied data
 * sources. It then lays the idPrivez and cameraPreset fields side by side above a cancel, delete
 * and confirm button bar. The buttons receive the presenter bus, on which the form presenter
 * handles the cancel, delete and confirm events. The required-field and delete-button setters read
 * the group and button bar created in init, so they depend on init having run.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CameraCoverageFormViewImpl extends BaseViewWindowImpl implements CameraCoverageFormView {
	
	private BeanFieldGroup<CameraCoverage> cameraForm;
	private FieldCreator<CameraCoverage> cameraFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public CameraCoverageFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(CameraCoverage cameraCoverage, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(cameraCoverage, dataSourceMap);
		
		initLayout();
	}
	
	/**
	 * The field creator receives cameraForm itself, and setPrivezFieldInputRequired later looks up
	 * the idPrivez field in that same group.
	 */
	private void initFormsAndFieldCreators(CameraCoverage cameraCoverage, Map<String, ListDataSource<?>> dataSourceMap) {
		cameraForm = getProxy().getWebUtilityManager().createFormForBean(CameraCoverage.class, cameraCoverage);
		cameraFieldCreator = new FieldCreator<>(CameraCoverage.class, cameraForm, dataSourceMap, getPresenterEventBus(), 
				cameraCoverage, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		// Property ids must match the keys in dataSourceMap where a choice list is needed;
		// idPrivez matches the key the presenter supplies.
		Component privezField = cameraFieldCreator.createComponentByPropertyID("idPrivez");
		Component cameraPresetField = cameraFieldCreator.createComponentByPropertyID("cameraPreset");
		
		// Both fields share row 0: privez in column 0 and preset in column 1.
		int row = 0;
		contentGrid.addComponent(privezField, 0, row);
		contentGrid.addComponent(cameraPresetField, 1, row);
		
		// The layout is handed the presenter bus, which is where the form presenter subscribes to
		// cancel, delete and confirm events.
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
		// Success messages use a tray notification, while warnings and errors go through the
		// window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setPrivezFieldInputRequired() {
		// Requires init to have run; otherwise cameraForm is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(cameraForm.getField("idPrivez"));		
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Requires init to have run, since commonButtonsLayout is created there.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
		
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
