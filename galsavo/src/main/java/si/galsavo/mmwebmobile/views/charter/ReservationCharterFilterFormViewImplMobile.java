/*
 * Builds the mobile filter form for charter reservations on top of the navigation base view,
 * binding its fields to two beans through a field group and a field creator for each. init must
 * run before anything else: it creates the forms and creators, then lays out the date, day count,
 * time unit, status and vessel name fields above the search buttons. A change to either date field
 * posts only its property id to the presenter's event bus. The presenter then pushes new values
 * and enabled states back through the setters, which look each field up by property id in the form
 * that owns it.
 */
package si.galsavo.mmwebmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.charter.ReservationCharterFilterFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

/**
 * Filter form for charter reservations. Its fields are bound to two beans: the number of days on
 * CommonBindData, and all other filters on VRezervacije.
 */
public class ReservationCharterFilterFormViewImplMobile extends BaseViewNavigationImplMobile 
																implements ReservationCharterFilterFormView {
	
	/**
	 * Null until init runs. Every setter below dereferences one of these forms, so calling a
	 * setter before init throws a NullPointerException.
	 */
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	private FieldCreatorMobile<CommonBindData> commonBindDataFieldCreator;
	
	private BeanFieldGroup<VRezervacije> rezervacijeFilterDataForm;
	private FieldCreatorMobile<VRezervacije> rezervacijeFilterDataFieldCreator;

	public ReservationCharterFilterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	/**
	 * Overrides the empty base method so the caption is actually applied to this navigation view.
	 */
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(CommonBindData commonBindData, VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms and field creators must exist before initLayout, because the layout builds its
		// fields through them.
		initFormsAndFieldCreators(commonBindData, rezervacijeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(CommonBindData commonBindData, VRezervacije rezervacijeFilterData, 
				Map<String, ListDataSource<?>> dataSourceMap) {
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		// Both creators get the same data source map and event bus, so list-backed fields in
		// either form draw on the same sources and report to the same presenter.
		commonBindDataFieldCreator = new FieldCreatorMobile<>(CommonBindData.class, commonBindDataForm, dataSourceMap, getPresenterEventBus(), 
				commonBindData, getProxy().getFieldCreatorProxyData());
		
		rezervacijeFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VRezervacije.class, rezervacijeFilterData);
		rezervacijeFilterDataFieldCreator = new FieldCreatorMobile<VRezervacije>(VRezervacije.class, rezervacijeFilterDataForm,
				dataSourceMap, getPresenterEventBus(), rezervacijeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		
		// Cast to DateField to attach a change listener. The field creator must return a DateField
		// for this property.
		DateField dateFromFilterField = (DateField) rezervacijeFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		dateFromFilterField.addValueChangeListener(dateFromFilterChangeListener);
		DateField dateToFilterField = (DateField) rezervacijeFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilterField.addValueChangeListener(dateToFilterChangeListener);
		// Number of days comes from the CommonBindData form, not from the reservation filter bean.
		Component numberOfDaysField = commonBindDataFieldCreator.createComponentByPropertyID("numberOfDays");
		Component timeUnitField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("timeUnit");
		Component statusField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("status");
		Component plovilaImeField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("plovilaIme");
		
		// Number of days is placed between the two dates, matching the presenter's from, days and
		// to inputs.
		filterContent.addComponents(dateFromFilterField, numberOfDaysField, dateToFilterField, timeUnitField, statusField, plovilaImeField);
		
		filterContent.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		getLayout().addComponent(filterContent);
	}
	
	/**
	 * Posts only the property id, not the value. The presenter reads the bound bean to decide how
	 * to recompute the other date and the day count.
	 */
	private Property.ValueChangeListener dateFromFilterChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateFromFilter"));
		}
	};
	
	/**
	 * Same as the from-date listener, but for the end date, so the presenter can tell which date
	 * the user moved.
	 */
	private Property.ValueChangeListener dateToFilterChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("dateToFilter"));
		}
	};

	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManagerMobile().showNotification(msg);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), msg);
	}

	@Override
	public void closeView() {
		// Closing pops the navigation stack rather than destroying the view.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDateFromFilterFieldEnabled(boolean enabled) {
		rezervacijeFilterDataForm.getField("dateFromFilter").setEnabled(enabled);
	}

	@Override
	public void setDateToFilterFieldEnabled(boolean enabled) {
		rezervacijeFilterDataForm.getField("dateToFilter").setEnabled(enabled);
	}

	/**
	 * Number of days is looked up in commonBindDataForm. The two date fields are looked up in the
	 * reservation filter form.
	 */
	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		commonBindDataForm.getField("numberOfDays").setEnabled(enabled);
	}

	/**
	 * setConvertedValue passes the LocalDateTime through the field's converter rather than
	 * requiring a Date. If the value differs, the field fires its value change listener as a user
	 * edit would, so the presenter also receives a FormFieldValueChangedEvent for this call.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDateTime value) {
		((DateField) rezervacijeFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDateTime value) {
		((DateField) rezervacijeFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The cast assumes the creator built a TextField for numberOfDays. The Integer goes through
	 * the field's converter, so 7 is shown as its text form.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField) commonBindDataForm.getField("numberOfDays")).setConvertedValue(value);
	}

	/**
	 * Selects by item id, here a String. Status below uses a Long id on a combo box instead.
	 */
	@Override
	public void setTimeUnitFieldValue(String value) {
		((BasicNativeSelect) rezervacijeFilterDataForm.getField("timeUnit")).selectValueById(value);
	}

	@Override
	public void setStatusFieldValue(Long value) {
		((BasicComboBox) rezervacijeFilterDataForm.getField("status")).selectValueById(value);
	}

	/**
	 * Plain setValue, because the field holds the text itself and needs no conversion.
	 */
	@Override
	public void setPlovilaImeFieldValue(String value) {
		((TextField) rezervacijeFilterDataForm.getField("plovilaIme")).setValue(value);
	}

	@Override
	public void setPlovilaModelFieldValue(String value) {
		// plovilaModel is never built in initLayout, so the form may hold no field for it.
		BasicNativeSelect plovilaModelField = (BasicNativeSelect) rezervacijeFilterDataForm.getField("plovilaModel");
		// When no such field exists, the null check turns this call into a no-op instead of
		// throwing.
		if (plovilaModelField != null) {
			plovilaModelField.selectValueById(value);
		}
	}

	@Override
	public void showReservationCharterLegendView() {
	}

	@Override
	public void showReservationCharterManagerView(VRezervacije rezervacijeFilterData) {
	}

}
