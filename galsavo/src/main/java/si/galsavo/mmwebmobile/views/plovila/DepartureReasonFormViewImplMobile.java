/*
 * Provides the mobile form for editing one departure reason. init binds the given bean into a
 * field group made by the web utility manager. It then uses a field creator that shares that group
 * and the data-source map to build three fields, which it puts in one titled group on the layout.
 * Only init assigns departureReasonForm, so setOpisFieldInputRequired must be called after init or
 * it throws NullPointerException.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.DepartureReasonFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class DepartureReasonFormViewImplMobile extends BaseViewNavigationImplMobile implements DepartureReasonFormView {
	
	/**
	 * Field group bound to the edited bean; it stays null until init runs.
	 */
	private BeanFieldGroup<NndepartureReason> departureReasonForm;
	
	/**
	 * Creates components by property id and is built on departureReasonForm, so it must be created
	 * after the form.
	 */
	private FieldCreatorMobile<NndepartureReason> departureReasonFieldCreator;
	
	public DepartureReasonFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The shared buttons layout is attached in the constructor, independent of init, and is
		// given the same presenter bus and the proxy's locale.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(NndepartureReason departureReason, Map<String, ListDataSource<?>>  dataSourceMap) {
		// The order matters because initLayout reads departureReasonFieldCreator, which
		// initFormsAndFieldCreators assigns; swapping the calls would throw NullPointerException.
		initFormsAndFieldCreators(departureReason, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NndepartureReason departureReason, Map<String, ListDataSource<?>>  dataSourceMap) {
		departureReasonForm = getProxy().getWebUtilityManager().createFormForBean(NndepartureReason.class, departureReason);
		// The creator receives the same form and the same bean instance, along with the caller's
		// data-source map.
		departureReasonFieldCreator = new FieldCreatorMobile<>(NndepartureReason.class, departureReasonForm, dataSourceMap, getPresenterEventBus(), departureReason, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The group title comes from the translation key "NOTE_NS".
		VerticalComponentGroup contentGroup = new VerticalComponentGroup(getProxy().getTranslation("NOTE_NS"));
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Property ids are plain strings naming entity properties, so renaming a property on
		// NndepartureReason is not caught by the compiler here.
		Component opisField = departureReasonFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = departureReasonFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = departureReasonFieldCreator.createComponentByPropertyID("akt");
		
		// The fields are shown in this order: opis, then interniOpis, then akt.
		contentGroup.addComponents(opisField, interniOpisField, aktField);
		getLayout().addComponent(contentGroup);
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
		// Unlike warnings and errors, notifications skip the window manager and go straight to
		// Vaadin's tray notification.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		// Uses the same "opis" id as initLayout, and reads the field group that only init creates.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(departureReasonForm.getField("opis"));
	}
}
