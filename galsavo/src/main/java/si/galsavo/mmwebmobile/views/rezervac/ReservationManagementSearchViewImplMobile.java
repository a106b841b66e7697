/*
 * Builds a mobile reservation search screen as a two-tab TabBarView: a results tab that later
 * receives a lazy table, and a filter tab whose fields are generated from VReservation properties
 * and bound to a BeanFieldGroup. init must run first, because it creates the form and field
 * creator that the layout and every field setter depend on. After that the presenter drives the
 * view by property ID, through value setters, enable switches and visibility switches that show
 * one of four category groups at a time. The result table comes from
 * getReservationManagementTablePresenter, which has to be called before
 * addReservationsManagementTable or setColumnVisible.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.rezervac.ReservationManagementSearchView;
import si.galsavo.mmweb.views.rezervac.ReservationManagementTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReservationManagementSearchViewImplMobile extends BaseViewNavigationImplMobile implements ReservationManagementSearchView {

	/**
	 * Form bound to the filter bean. Every setter and enable method below looks up its field here
	 * by property ID and casts it to the component type it expects, so a field of another type
	 * gives a ClassCastException.
	 */
	private BeanFieldGroup<VReservation> reservationFilterForm;
	private FieldCreatorMobile<VReservation> reservationFilterFieldCreator;

	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	/**
	 * Assigned only in getReservationManagementTablePresenter and null until then.
	 * addReservationsManagementTable and setColumnVisible dereference it and fail if called
	 * earlier.
	 */
	private ReservationManagementTableViewImplMobile reservationManagementTableViewImpl;

	/**
	 * These four groups share one place in the form. Only the alarm group starts visible, and each
	 * replace method below makes exactly one of them visible.
	 */
	private VerticalComponentGroup categoryAlarmGroup;
	private VerticalComponentGroup categoryPlanGroup;
	private VerticalComponentGroup categoryCurrentGroup;
	private VerticalComponentGroup categoryArrivalsDeparturesGroup;
	/**
	 * Holds the main filter fields and the search buttons. addLocationField also inserts into this
	 * group by position.
	 */
	private VerticalComponentGroup filterGroup;

	public ReservationManagementSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VReservation reservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and creator must exist before initLayout, because createFormLayout asks the
		// creator for every field component.
		initFormsAndFieldCreators(reservationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VReservation reservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		reservationFilterForm = getProxy().getWebUtilityManager().createFormForBean(VReservation.class, reservationFilterData);
		// The creator receives the bound form, the data-source map for list fields, the presenter
		// bus and the filter bean, and produces components by property ID.
		reservationFilterFieldCreator = new FieldCreatorMobile<VReservation>(VReservation.class, reservationFilterForm,
				dataSourceMap, getPresenterEventBus(), reservationFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();

		CssLayout formLayout = createFormLayout();

		// The tabs carry only icons (null captions). The results tab is added first and the filter
		// tab second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));

		// The view opens on the filter tab because there are no results yet. showResultsOnSearch
		// switches to the results tab after a search.
		tabBarView.setSelectedTab(formLayout);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup sectionGroup = new VerticalComponentGroup(getProxy().getTranslation("SECTION_NS"));
		sectionGroup.setWidth(100, Unit.PERCENTAGE);
		Component sectionTypeField = reservationFilterFieldCreator.createComponentByPropertyID("sectionType");
		// The field caption is cleared because the group already shows the translated heading.
		sectionTypeField.setCaption(null);
		sectionGroup.addComponents(sectionTypeField);

		layout.addComponent(sectionGroup);

		categoryAlarmGroup = new VerticalComponentGroup(getProxy().getTranslation("CATEGORY_NS"));
		categoryAlarmGroup.setWidth(100, Unit.PERCENTAGE);
		Component categoryAlarmField = reservationFilterFieldCreator.createComponentByPropertyID("categoryAlarm");
		categoryAlarmField.setCaption(null);
		categoryAlarmGroup.addComponents(categoryAlarmField);

		layout.addComponent(categoryAlarmGroup);

		categoryPlanGroup = new VerticalComponentGroup(getProxy().getTranslation("CATEGORY_NS"));
		// The plan, current and arrivals/departures groups start hidden, so only the alarm group
		// shows until a replace method runs.
		categoryPlanGroup.setVisible(false);
		categoryPlanGroup.setWidth(100, Unit.PERCENTAGE);
		Component categoryPlanField = reservationFilterFieldCreator.createComponentByPropertyID("categoryPlan");
		categoryPlanField.setCaption(null);
		categoryPlanGroup.addComponents(categoryPlanField);

		layout.addComponent(categoryPlanGroup);

		categoryCurrentGroup = new VerticalComponentGroup(getProxy().getTranslation("CATEGORY_NS"));
		categoryCurrentGroup.setVisible(false);
		categoryCurrentGroup.setWidth(100, Unit.PERCENTAGE);
		Component categoryCurrentField = reservationFilterFieldCreator.createComponentByPropertyID("categoryCurrent");
		categoryCurrentField.setCaption(null);
		categoryCurrentGroup.addComponents(categoryCurrentField);

		layout.addComponent(categoryCurrentGroup);

		categoryArrivalsDeparturesGroup = new VerticalComponentGroup(getProxy().getTranslation("CATEGORY_NS"));
		categoryArrivalsDeparturesGroup.setVisible(false);
		categoryArrivalsDeparturesGroup.setWidth(100, Unit.PERCENTAGE);
		Component categoryArrivalsDeparturesField = reservationFilterFieldCreator.createComponentByPropertyID("categoryArrivalsDepartures");
		categoryArrivalsDeparturesField.setCaption(null);
		categoryArrivalsDeparturesGroup.addComponents(categoryArrivalsDeparturesField);

		layout.addComponent(categoryArrivalsDeparturesGroup);

		filterGroup = new VerticalComponentGroup(getProxy().getTranslation("RESERVATION_NS"));
		filterGroup.setWidth(100, Unit.PERCENTAGE);
		Component dateFromField = reservationFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = reservationFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component numberOfDaysField = reservationFilterFieldCreator.createComponentByPropertyID("numberOfDays");
		Component idRezervacField = reservationFilterFieldCreator.createComponentByPropertyID("idRezervac");
		Component ploviloField = reservationFilterFieldCreator.createComponentByPropertyID("plovilo");
		Component ownerField = reservationFilterFieldCreator.createComponentByPropertyID("owner");
		Component rezervacPrivezObjektField = reservationFilterFieldCreator.createComponentByPropertyID("rezervacPrivezObjekt");
		Component rezervacPrivezKategorijaField = reservationFilterFieldCreator.createComponentByPropertyID("rezervacPrivezKategorija");
		Component privezField = reservationFilterFieldCreator.createComponentByPropertyID("privez");
		Component statusRezervacField = reservationFilterFieldCreator.createComponentByPropertyID("statusRezervac");
		Component hourlyField = reservationFilterFieldCreator.createComponentByPropertyID("hourly");

		// The display order differs from the creation order above, and addLocationField indexes
		// count against this order. For example, index 4 lands after dateFrom, numberOfDays,
		// dateTo and idRezervac, just before rezervacPrivezObjekt.
		filterGroup.addComponents(dateFromField, numberOfDaysField,
								  dateToField, idRezervacField,
								  rezervacPrivezObjektField, rezervacPrivezKategorijaField,
								  privezField, ploviloField,
								  ownerField, statusRezervacField, hourlyField);

		// The search buttons are added last, after all the filter fields. They receive the
		// presenter bus and the locale.
		filterGroup.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));

		layout.addComponent(filterGroup);
		return layout;
	}

	@Override
	public ReservationManagementTablePresenter getReservationManagementTablePresenter(ProxyData proxyData,
			VReservation reservationFilterData) {
		// A separate bus links only the table view and its presenter. The presenter receives both
		// this bus and the screen's presenter bus.
		EventBus localEventBus = new EventBus();
		reservationManagementTableViewImpl = new ReservationManagementTableViewImplMobile(localEventBus, getProxy());
		return new ReservationManagementTablePresenter(
				getPresenterEventBus(), localEventBus, proxyData, reservationManagementTableViewImpl, reservationFilterData);
	}

	@Override
	public void addReservationsManagementTable() {
		// Puts the lazy table created by getReservationManagementTablePresenter into the results
		// tab.
		searchResultTableContent.addComponent(reservationManagementTableViewImpl.getLazyCustomTable());
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setDateFromFieldValue(LocalDateTime value) {
		((DateField) reservationFilterForm.getField("dateFrom")).setConvertedValue(value);
	}

	@Override
	public void setDateToFieldValue(LocalDateTime value) {
		((DateField) reservationFilterForm.getField("dateTo")).setConvertedValue(value);
	}

	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField) reservationFilterForm.getField("numberOfDays")).setConvertedValue(value);
	}

	@Override
	public void setIdRezervacFieldValue(Long value) {
		((TextField) reservationFilterForm.getField("idRezervac")).setConvertedValue(value);
	}

	@Override
	public void setPloviloFieldValue(String value) {
		((TextField) reservationFilterForm.getField("plovilo")).setValue(value);
	}

	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) reservationFilterForm.getField("owner")).setValue(value);
	}

	@Override
	public void setRezervacPrivezObjektFieldValue(String value) {
		((BasicNativeSelect) reservationFilterForm.getField("rezervacPrivezObjekt")).selectValueById(value);
	}

	@Override
	public void setRezervacPrivezKategorijaFieldValue(String value) {
		((BasicNativeSelect) reservationFilterForm.getField("rezervacPrivezKategorija")).selectValueById(value);
	}

	@Override
	public void setPrivezFieldValue(String value) {
		((TextField) reservationFilterForm.getField("privez")).setValue(value);
	}

	@Override
	public void setLocationFieldValue(Long value) {
		((BasicNativeSelect) reservationFilterForm.getField("locationFilter")).selectValueById(value);
	}

	@Override
	public void setStatusRezervacFieldValue(Long value) {
		((BasicNativeSelect) reservationFilterForm.getField("statusRezervac")).selectValueById(value);
	}

	@Override
	public void setHourlyFieldValue(Boolean value) {
		((BasicSwitch) reservationFilterForm.getField("hourly")).setConvertedValue(value);
	}

	/**
	 * Returns whether the form has a field bound to "locationFilter".
	 */
	@Override
	public boolean isLocationFieldInitialized() {
		// A non-null field means addLocationField has already added the location filter.
		if (reservationFilterForm.getField("locationFilter") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setDateFromFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("dateFrom").setEnabled(enabled);
	}

	@Override
	public void setDateToFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("dateTo").setEnabled(enabled);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Like the other location methods, this needs the field added first.
		reservationFilterForm.getField("locationFilter").setEnabled(enabled);
	}

	@Override
	public void setRezervacPrivezObjektFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("rezervacPrivezObjekt").setEnabled(enabled);
	}

	@Override
	public void setStatusRezervacFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("statusRezervac").setEnabled(enabled);
	}

	@Override
	public void setHourlyFieldEnabled(boolean enabled) {
		reservationFilterForm.getField("hourly").setEnabled(enabled);
	}

	@Override
	public void updateRezervacPrivezKategorijaList(List<Nnpomol> docks) {
		((BasicNativeSelect) reservationFilterForm.getField("rezervacPrivezKategorija")).updateBeanContainer(docks, Nnpomol.class, String.class);
	}

	@Override
	public void removeCurrentTabListener() {

	}

	@Override
	public void addNewSelectedTabListener() {

	}

	@Override
	public void removeCurrentTabs() {

	}

	@Override
	public void setSelectedTabByIndex(int index) {

	}

	@Override
	public void setColumnVisible(String columnId, boolean visible) {
		// Forwarded to the table view, so getReservationManagementTablePresenter must have run
		// first.
		reservationManagementTableViewImpl.setColumnVisible(columnId, visible);
	}

	@Override
	public void addLocationField(int index) {
		// The location field is created on demand rather than in createFormLayout, which is why
		// the location methods depend on this call.
		Component nnlocationIdField = reservationFilterFieldCreator.createComponentByPropertyID("locationFilter");
		// The index counts the components already in filterGroup. Values up to the field count
		// keep the search buttons last.
		filterGroup.addComponent(nnlocationIdField, index);
	}

	@Override
	public void addAlarmArrivalTab() {

	}

	@Override
	public void addAlarmDepartureTab() {

	}

	@Override
	public void addAlarmMoveTab() {

	}

	@Override
	public void addAlarmExitTab() {

	}

	@Override
	public void addAlarmReturnTab() {

	}

	@Override
	public void addPlanArrivalTab() {

	}

	@Override
	public void addPlanDepartureTab() {

	}

	@Override
	public void addPlanMoveTab() {

	}

	@Override
	public void addPlanExitTab() {

	}

	@Override
	public void addPlanReturnTab() {

	}

	@Override
	public void addCurrentPresentTab() {

	}

	@Override
	public void addCurrentExitTab() {

	}

	@Override
	public void addArrivalsTab() {

	}

	@Override
	public void addDeparturesTab() {

	}

	@Override
	public boolean isCategoryAlarmOptionGroupVisible() {
		// These four queries let the presenter learn which category group is currently shown.
		return categoryAlarmGroup.isVisible();
	}

	@Override
	public boolean isCategoryPlanOptionGroupVisible() {
		return categoryPlanGroup.isVisible();
	}

	@Override
	public boolean isCategoryCurrentOptionGroupVisible() {
		return categoryCurrentGroup.isVisible();
	}

	@Override
	public boolean isCategoryArrivalsDeparturesOptionGroupVisible() {
		return categoryArrivalsDeparturesGroup.isVisible();
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryAlarmOptionGroup() {
		// Each replace method sets all four flags, so exactly one group stays visible no matter
		// which one was visible before.
		categoryAlarmGroup.setVisible(true);
		categoryPlanGroup.setVisible(false);
		categoryCurrentGroup.setVisible(false);
		categoryArrivalsDeparturesGroup.setVisible(false);
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryPlanOptionGroup() {
		categoryAlarmGroup.setVisible(false);
		categoryPlanGroup.setVisible(true);
		categoryCurrentGroup.setVisible(false);
		categoryArrivalsDeparturesGroup.setVisible(false);
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryCurrentOptionGroup() {
		categoryAlarmGroup.setVisible(false);
		categoryPlanGroup.setVisible(false);
		categoryCurrentGroup.setVisible(true);
		categoryArrivalsDeparturesGroup.setVisible(false);
	}

	@Override
	public void replaceCurrentOptionGroupWithCategoryArrivalsDeparturesOptionGroup() {
		categoryAlarmGroup.setVisible(false);
		categoryPlanGroup.setVisible(false);
		categoryCurrentGroup.setVisible(false);
		categoryArrivalsDeparturesGroup.setVisible(true);
	}

}
