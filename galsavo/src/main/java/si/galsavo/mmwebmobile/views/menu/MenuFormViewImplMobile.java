/*
 * Edits a single Menu bean in a mobile form. The presenter must call init before any field setter:
 * init binds the bean into a BeanFieldGroup, builds a FieldCreatorMobile on it and then lays out
 * the fields. Until then menuForm is null, and setFormEnabled and the field setters would throw a
 * NullPointerException. The common buttons layout is created in the constructor and placed as the
 * navigation bar's right component, so its visibility can be toggled at any time. Warnings and
 * errors go through the proxy's mobile window manager, and notifications are shown as a Vaadin
 * tray notification.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.menu.MenuFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class MenuFormViewImplMobile extends BaseViewNavigationImplMobile implements MenuFormView {

	private BeanFieldGroup<Menu> menuForm;
	private FieldCreatorMobile<Menu> menuFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public MenuFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		this.commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Menu Menu, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(Menu, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Menu Menu, Map<String, ListDataSource<?>> dataSourceMap) {
		menuForm = getProxy().getWebUtilityManager().createFormForBean(Menu.class, Menu);
		// The field creator receives the same form and bean that were just bound, together with
		// dataSourceMap and the proxy's field creator data.
		menuFieldCreator = new FieldCreatorMobile<Menu>(Menu.class, menuForm, dataSourceMap, getPresenterEventBus(),
				Menu, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Components are created by bean property name and added in this order, which is the order
		// they appear on screen. The setters below look up the same names again with
		// menuForm.getField.
		Component nnlocationIdField = menuFieldCreator.createComponentByPropertyID("nnlocationId");
		Component menuDateField = menuFieldCreator.createComponentByPropertyID("menuDate");
		Component menuPriceField = menuFieldCreator.createComponentByPropertyID("menuPrice");
		Component menuNameField = menuFieldCreator.createComponentByPropertyID("menuName");
		Component menuDescriptionField = menuFieldCreator.createComponentByPropertyID("menuDescription");
		// The description field is stretched to the group's full width and fixed at 50 points
		// tall.
		menuDescriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		menuDescriptionField.setHeight(50, Sizeable.Unit.POINTS);
		Component actField = menuFieldCreator.createComponentByPropertyID("act");
		contentGroup.addComponents(nnlocationIdField, menuDateField, menuPriceField, menuNameField, 
				menuDescriptionField, actField);
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Closing does not remove this view directly; it navigates back through the proxy's
		// navigation view manager.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFormEnabled(boolean enabled) {
		menuForm.setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		menuForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setFileExtensionFieldValue(Object value) {
		((TextField)menuForm.getField("fileExtension")).setConvertedValue(value);
	}

	@Override
	public void refreshImage(byte[] image) {
		
	}

	@Override
	public void setMenuNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(menuForm.getField("menuName"));
	}

	@Override
	public void setButtonsVisible(boolean visible) {
		commonButtonsLayout.setVisible(visible);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		menuForm.getField("nnlocationId").setVisible(visible);
	}
}
