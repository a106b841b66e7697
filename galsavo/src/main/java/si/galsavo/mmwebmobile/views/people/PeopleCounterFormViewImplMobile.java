/*
 * Provides the mobile form for creating or editing one PeopleCounter record, driven by a presenter
 * through the PeopleCounterFormView interface. The constructor puts the shared buttons layout in
 * the navigation bar's right slot. init then binds a field group to the given bean, builds a field
 * creator on it, and lays out the fields with a vessel search button between the boat name and
 * active fields. The field-level setters fetch fields from that group by property ID, so they can
 * only be called after init. The vessel owner search view is remembered so it can be closed
 * without leaving this form.
 */
package si.galsavo.mmwebmobile.views.people;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.people.PeopleCounterFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class PeopleCounterFormViewImplMobile extends BaseViewNavigationImplMobile implements PeopleCounterFormView {
	
	/**
	 * Bound to the bean passed to init and null before it; every field setter below reads fields
	 * from this group by property ID.
	 */
	private BeanFieldGroup<PeopleCounter> peopleCounterForm;
	private FieldCreatorMobile<PeopleCounter> peopleCounterFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	private BaseViewNavigationImplMobile vesselOwnerSearchView;

	public PeopleCounterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built in the constructor rather than in init, so the navigation bar buttons exist as
		// soon as the view is created; it gets the presenter bus and the proxy locale.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(PeopleCounter peopleCounter, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order is required: initLayout uses peopleCounterFieldCreator, which is only assigned in
		// initFormsAndFieldCreators, so swapping the calls would throw a NullPointerException.
		initFormsAndFieldCreators(peopleCounter, dataSourceMap);
		initLayout();
	}
	
	/**
	 * FieldCreatorMobile is constructed raw and assigned to a parameterized field, which is why
	 * rawtypes and unchecked warnings are suppressed.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
    private void initFormsAndFieldCreators(PeopleCounter peopleCounter, Map<String, ListDataSource<?>> dataSourceMap) {
		peopleCounterForm = getProxy().getWebUtilityManager().createFormForBean(PeopleCounter.class, peopleCounter);
        peopleCounterFieldCreator = new FieldCreatorMobile(PeopleCounter.class, peopleCounterForm,
        		dataSourceMap, getPresenterEventBus(), peopleCounter, getProxy().getFieldCreatorProxyData());
    }
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		// Property IDs must match PeopleCounter properties; "onDate" and "boatName" are looked up
		// again by the same IDs in the setter methods.
		Component onDateField = peopleCounterFieldCreator.createComponentByPropertyID("onDate");
		Component entranceCounter1Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter1");
		Component entranceCounter2Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter2");
		Component entranceCounter3Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter3");
		Component entranceCounter4Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter4");
		Component entranceCounter5Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter5");
		Component carCounterField = peopleCounterFieldCreator.createComponentByPropertyID("carCounter");
		Component boatNameField = peopleCounterFieldCreator.createComponentByPropertyID("boatName");
		Component activeField = peopleCounterFieldCreator.createComponentByPropertyID("active");
		VesselButton searchBoatButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"), false);
		searchBoatButton.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		// Argument order is the top-to-bottom display order, so the search button sits directly
		// under the boat name field it relates to.
		contentGroup.addComponents(onDateField, entranceCounter1Field, entranceCounter2Field, entranceCounter3Field, entranceCounter4Field,
				entranceCounter5Field, carCounterField, boatNameField, searchBoatButton, activeField);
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
		// Shown straight through Vaadin as a tray notification, unlike warnings and errors, which
		// go through the mobile window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setOnDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(peopleCounterForm.getField("onDate"));
	}
	
	@Override
	public void setBoatNameFieldEnabled(boolean enabled) {
		peopleCounterForm.getField("boatName").setEnabled(enabled);
	}

	/**
	 * The cast assumes the field created for "boatName" is a TextField; any other field type would
	 * throw a ClassCastException here.
	 */
	@Override
	public void setBoatNameFieldValue(String value) {
		((TextField)peopleCounterForm.getField("boatName")).setValue(value);
	}
	
	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		// The returned view is kept so closeVesselOwnerSearchView can check whether it is still
		// the component on screen.
		vesselOwnerSearchView = getProxy().getViewShowerMobile().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}
	
	@Override
	public void closeVesselOwnerSearchView() {
		// Navigates back only when the search view was shown and is still current; if it was never
		// opened or has already been left, nothing happens, so this form is not popped by mistake.
		if(vesselOwnerSearchView != null && getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}
	
}
