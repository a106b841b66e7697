/*
 * Edits one PlovilaMotor bean on a mobile screen. The presenter first calls init with the bean and
 * a map of list data sources. init binds the bean to a BeanFieldGroup, builds a field creator over
 * it, and stacks ten property fields in a full-width vertical group. It then puts cancel, delete
 * and confirm buttons in the navigation bar's right slot, and those buttons post to the presenter
 * event bus. The presenter then drives the screen through the remaining overrides: warnings and
 * errors go through the mobile window manager, and closeView navigates back.
 * setDeleteButtonEnabled relies on the button layout that only init creates, so it must not run
 * before init.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselMotorFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselMotorFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselMotorFormView {

	/**
	 * Binds the edited PlovilaMotor to its fields. It stays null until init runs, and the field
	 * creator is built on top of it.
	 */
	private BeanFieldGroup<PlovilaMotor> plovilaMotorForm;
	private FieldCreatorMobile<PlovilaMotor> plovilaMotorFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public VesselMotorFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(PlovilaMotor plovilaMotor, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilaMotor, dataSourceMap);
		initLayout();
	}

	/**
	 * The form has to exist before the field creator, because the creator takes the form as an
	 * argument. The same data source map is handed on, so list-backed fields can read their
	 * options from it.
	 */
	private void initFormsAndFieldCreators(PlovilaMotor plovilaMotor, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaMotorForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMotor.class, plovilaMotor);
		plovilaMotorFieldCreator = new FieldCreatorMobile<>(PlovilaMotor.class, plovilaMotorForm, dataSourceMap, 
				getPresenterEventBus(), plovilaMotor, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each component is built from a plain string property id. The compiler will not catch a
		// mismatch if a PlovilaMotor property is renamed.
		Component engineTypeField = plovilaMotorFieldCreator.createComponentByPropertyID("engineType");
		Component engineTypeDescriptionField = plovilaMotorFieldCreator.createComponentByPropertyID("engineTypeDescription");
		Component engineNumberField = plovilaMotorFieldCreator.createComponentByPropertyID("engineNumber");
		Component manufactureYearField = plovilaMotorFieldCreator.createComponentByPropertyID("manufactureYear");
		Component powerField = plovilaMotorFieldCreator.createComponentByPropertyID("power");
		Component powerUnitField = plovilaMotorFieldCreator.createComponentByPropertyID("powerUnit");
		Component engineType2Field = plovilaMotorFieldCreator.createComponentByPropertyID("engineType2");
		Component numHoursField = plovilaMotorFieldCreator.createComponentByPropertyID("numHours");
		Component fuelTypeField = plovilaMotorFieldCreator.createComponentByPropertyID("fuelType");
		Component fuelTankCapacityField = plovilaMotorFieldCreator.createComponentByPropertyID("fuelTankCapacity");
		
		// The argument order here is the top-to-bottom order of the fields on screen.
		contentGroup.addComponents(engineTypeField, engineTypeDescriptionField, engineNumberField, manufactureYearField, powerField,
				powerUnitField, engineType2Field, numHoursField, fuelTypeField, fuelTankCapacityField);
		
		// The group goes into the layout inherited from the navigation base view rather than
		// replacing it.
		getLayout().addComponents(contentGroup);
		
		// Only these three button types are requested. The buttons post their events on the
		// presenter bus, so the presenter reacts to cancel, delete and confirm without this view
		// handling clicks.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		setRightComponent(commonButtonsLayout);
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
		// Warnings and errors are routed through the mobile window manager with the event bus. A
		// notification is shown directly by Vaadin as a tray message, which expects no answer.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// commonButtonsLayout is created only in initLayout. Calling this before init therefore
		// throws a NullPointerException. DELETE is one of the three types requested there, so the
		// lookup has a button to find.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void refreshEngineTypeField(List<NntipMotorja> nntipMotorjaList) {
	}

	@Override
	public void refreshPowerUnitField(List<NnenotaMoci> nnenotaMociList) {
	}

	@Override
	public void showMotorTypeManagerView(NntipMotorja nntipMotorjaFilterData) {
	}

	@Override
	public void showPowerUnitManagerView(NnenotaMoci nnenotaMociFilterData) {
	}
}
