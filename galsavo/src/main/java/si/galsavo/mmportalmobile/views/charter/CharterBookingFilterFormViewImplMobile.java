/*
 * Builds the mobile filter screen for charter bookings. init binds a VRezervacije filter bean to a
 * form, creates one field per filter property and stacks those fields above a search button. After
 * that, the presenter behind the shared presenter event bus drives the view: it shows or hides
 * fields, refills the two time selects and opens the results view with the chosen filter and the
 * boats found for it. init has to run before any other method here, because the form and the field
 * creator stay null until then and every field method reads the form.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mmportal.views.charter.CharterBookingFilterFormView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class CharterBookingFilterFormViewImplMobile extends BaseViewNavigationImplMobile implements CharterBookingFilterFormView {

	private BeanFieldGroup<VRezervacije> charterFilterForm;
	private FieldCreatorMobile<VRezervacije> charterFilterFieldCreator;
	
	
	public CharterBookingFilterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(rezervacijeFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * The form is created before the field creator because the creator receives it, so the creator
	 * works on the same form and bean that the presenter passed in.
	 */
	private void initFormsAndFieldCreators(VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		charterFilterForm = getProxy().getWebUtilityManager().createFormForBean(VRezervacije.class, rezervacijeFilterData);
		charterFilterFieldCreator = new FieldCreatorMobile<VRezervacije>(VRezervacije.class, charterFilterForm, dataSourceMap, getPresenterEventBus(),
				rezervacijeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One full-width group holds every filter field and the button, so they render as a single
		// stacked block inside the view layout.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Property ids are plain strings checked only at run time. Renaming a VRezervacije
		// property therefore means changing the matching id here too.
		Component dateFilterField = charterFilterFieldCreator.createComponentByPropertyID("dateFilter");
		Component timeFromFilterField = charterFilterFieldCreator.createComponentByPropertyID("timeFromFilter");
		Component timeToFilterField = charterFilterFieldCreator.createComponentByPropertyID("timeToFilter");
		Component dateFromFilterField = charterFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = charterFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component idOfferTemplateField = charterFilterFieldCreator.createComponentByPropertyID("idOfferTemplate");
		// No click listener is attached here. The button gets only the presenter event bus and the
		// locale, so its action is handled outside this view.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), false, false);
		searchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Screen order comes from this call, not from the creation order above: single date, time
		// range, date range, offer template, then the search button last.
		contentGroup.addComponents(dateFilterField, timeFromFilterField, timeToFilterField, dateFromFilterField, dateToFilterField,
				idOfferTemplateField, searchButton);
		getLayout().addComponents(contentGroup);
	}

	
	/**
	 * Warnings and errors pass the presenter bus to the mobile window manager, unlike plain
	 * notifications below, which take only the text.
	 */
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * Closing means stepping back once in the mobile navigation manager.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	/**
	 * The id must name a field bound to charterFilterForm. Vaadin's getField returns null for an
	 * unknown id, and setVisible would then throw a NullPointerException.
	 */
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		charterFilterForm.getField(id).setVisible(visible);
	}
	
	/**
	 * Replaces the options of the timeFromFilter select with the given name/value list. That field
	 * must be a BasicNativeSelect, or the cast throws ClassCastException.
	 */
	@Override
	public void updateTimeFromFilterSelection(List<NameValueData> times) {
		((BasicNativeSelect) charterFilterForm.getField("timeFromFilter")).updateBeanContainer(times, NameValueData.class, Object.class);
	}
	
	/**
	 * Same refill for the timeToFilter select, so each end of the time range gets its own list.
	 */
	@Override
	public void updateTimeToFilterSelection(List<NameValueData> times) {
		((BasicNativeSelect) charterFilterForm.getField("timeToFilter")).updateBeanContainer(times, NameValueData.class, Object.class);
	}
	
	/**
	 * Hands navigation to the mobile view shower with this view's presenter bus, passing the
	 * current filter bean and the matching boats.
	 */
	@Override
	public void showCharterBookingResultsView(VRezervacije charterFilterData, List<VPlovila> boats) {
		getProxy().getViewShowerMobile().showCharterBookingResultsView(getPresenterEventBus(), charterFilterData, boats);
	}
}
