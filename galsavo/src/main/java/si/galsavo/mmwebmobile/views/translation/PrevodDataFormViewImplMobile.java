/*
 * Shows one PrevodData record as an editable mobile form, with a shared button bar and a presenter
 * that drives it through the PrevodDataFormView methods. The constructor puts the button bar in
 * the header. Once init has run, a bean field group and a field creator exist, and the five form
 * fields sit in one vertical group. The presenter then marks fields as required or disabled by
 * their property ids. Warnings and errors go through the mobile window manager. Closing the view
 * navigates back.
 */
package si.galsavo.mmwebmobile.views.translation;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.translation.PrevodDataFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class PrevodDataFormViewImplMobile extends BaseViewNavigationImplMobile implements PrevodDataFormView {
	
	/**
	 * Stays null until init runs, and every setXxxField method dereferences it, so the presenter
	 * must call init before any of them.
	 */
	private BeanFieldGroup<PrevodData> prevodDataForm;
	private FieldCreatorMobile<PrevodData> prevodDataFieldCreator;
	/**
	 * Unlike the form, this is built in the constructor, so the header buttons exist before init;
	 * it posts to the presenter event bus and uses the proxy's locale.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public PrevodDataFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PrevodData prevodData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(prevodData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PrevodData prevodData, Map<String, ListDataSource<?>> dataSourceMap) {
		prevodDataForm = getProxy().getWebUtilityManager().createFormForBean(PrevodData.class, prevodData);
		// The same bean instance goes to both the field group and the creator, along with the data
		// source map and the presenter bus.
		prevodDataFieldCreator = new FieldCreatorMobile<>(PrevodData.class, prevodDataForm, dataSourceMap,
				getPresenterEventBus(), prevodData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// These property id strings must match the ids used in the getField lookups below, or
		// those lookups find no field.
		Component idPrevodaField = prevodDataFieldCreator.createComponentByPropertyID("idPrevoda");
		Component kodaJezikaField = prevodDataFieldCreator.createComponentByPropertyID("kodaJezika");
		Component nameField = prevodDataFieldCreator.createComponentByPropertyID("name");
		Component transltextField = prevodDataFieldCreator.createComponentByPropertyID("transltext");
		Component translatedField = prevodDataFieldCreator.createComponentByPropertyID("translated");
		contentGroup.addComponents(idPrevodaField, kodaJezikaField, nameField, transltextField, translatedField);
		// The group is added to the layout supplied by the navigation base class rather than
		// replacing the view content.
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		// The presenter bus is passed along with the message, so the warning window can talk back
		// to the presenter.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// Unlike warnings and errors, plain notifications skip the window manager and use Vaadin's
		// tray notification directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		// Closing does not dispose anything here; it only steps back in the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setIdPrevodaFieldInputRequired() {
		// The required marker is applied through the utility manager to the field the group holds
		// for this property.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("idPrevoda"));
	}

	@Override
	public void setKodaJezikaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("kodaJezika"));
	}

	@Override
	public void setNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("name"));
	}

	@Override
	public void setTransltextFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(prevodDataForm.getField("transltext"));
	}
	
	@Override
	public void setIdPrevodaFieldEnabled(boolean enabled) {
		// Toggles only the bound field's enabled state; the bean value is left alone.
		prevodDataForm.getField("idPrevoda").setEnabled(enabled);
	}

	@Override
	public void setKodaJezikaFieldEnabled(boolean enabled) {
		prevodDataForm.getField("kodaJezika").setEnabled(enabled);
	}

	@Override
	public void setNameFieldEnabled(boolean enabled) {
		prevodDataForm.getField("name").setEnabled(enabled);
	}
	
}
