/*
 * Builds a mobile search screen for crane announcements as a TabBarView with a results tab and a
 * search-form tab, each labelled only by an icon. init must run first, because it creates the form
 * bound to the filter bean, the field creator and both tabs, and every field setter and
 * addCraneTable depend on them. addCraneTable then places a lazily loaded table, driven by its own
 * presenter, in the results tab. After that the presenter works the screen through the
 * CraneSearchView methods: it shows, hides, enables and fills filter fields, clears some of them,
 * and switches back to the results after a search.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.najave.CraneSearchView;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class CraneSearchViewImplMobile extends BaseViewNavigationImplMobile implements CraneSearchView {

	/**
	 * Bound to the filter bean passed to init. Every field lookup below goes through it by
	 * property id, so it is null until init has run.
	 */
	private BeanFieldGroup<VNajave> najaveFilterDataForm;
	private FieldCreatorMobile<VNajave> najaveFilterDataFieldCreator;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	/**
	 * Set by addCraneTable and null before it.
	 */
	private CraneTableViewImplMobile craneTableViewImplMobile;


	public CraneSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNajave najaveLiftFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout, because createFormLayout asks
		// the creator for components.
		initFormsAndFieldCreators(najaveLiftFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNajave najaveLiftFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		najaveFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNajave.class, najaveLiftFilterData);
		// The creator gets the same form and bean. The setters below look fields up in this form,
		// so they rely on the creator having bound each property id there.
		najaveFilterDataFieldCreator = new FieldCreatorMobile<>(VNajave.class, najaveFilterDataForm, dataSourceMap,
				getPresenterEventBus(), najaveLiftFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The results tab comes first and starts selected. Both tabs get a null caption, so only
		// the theme icons label them.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);

		// The tab bar goes into the base layout, and that layout then becomes the view content.
		getLayout().addComponent(tabBarView);
		setContent(getLayout());
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component plannerTypesField = najaveFilterDataFieldCreator.createComponentByPropertyID("plannerTypes");
		Component nnlocationIdField = najaveFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		Component datumField = najaveFilterDataFieldCreator.createComponentByPropertyID("datum");
		Component dateFromFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = najaveFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component sifraDvigalaField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraDvigala");
		Component liftOperatorField = najaveFilterDataFieldCreator.createComponentByPropertyID("liftOperator");
		Component sifraStoritveField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraStoritve");
		Component imePlovilaField = najaveFilterDataFieldCreator.createComponentByPropertyID("imePlovila");
		Component lastnikField = najaveFilterDataFieldCreator.createComponentByPropertyID("lastnik");
		Component filterEmptyDateTimeField = najaveFilterDataFieldCreator.createComponentByPropertyID("filterEmptyDateTime");
		Component showCompletedField = najaveFilterDataFieldCreator.createComponentByPropertyID("showCompleted");


		// The button gets the presenter bus, the same one the field creator was given.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), null, false, false);
		searchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The order of these arguments sets the on-screen order of the filter fields, with the
		// search button last.
		contentGroup.addComponents(plannerTypesField, nnlocationIdField, datumField, dateFromFilterField,
				dateToFilterField, sifraDvigalaField,liftOperatorField, sifraStoritveField, imePlovilaField,
				lastnikField, filterEmptyDateTimeField, showCompletedField, searchButton);
		layout.addComponent(contentGroup);

		return layout;
	}

	@Override
	public CraneTablePresenter addCraneTable(ProxyData proxyData, VNajave najaveLiftFilterData) {
		// Each call makes its own bus, so events inside the table stay between this table view and
		// its presenter. The presenter also gets the outer presenter bus.
		EventBus localEventBus = new EventBus();
		craneTableViewImplMobile = new CraneTableViewImplMobile(localEventBus, getProxy());
		CraneTablePresenter craneTablePresenter = new CraneTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				craneTableViewImplMobile, najaveLiftFilterData, 15);
		// This needs init to have created the results tab. A second call adds another table beside
		// the first, and the field keeps only the newest one.
		searchResultTableContent.addComponent(craneTableViewImplMobile.getLazyCustomTable());
		return craneTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only these five fields are reset. Planner types, location, the three date fields and the
		// two remaining filters keep their values. Each lookup must find a bound field, or
		// setValue fails on null.
		najaveFilterDataForm.getField("sifraDvigala").setValue(null);
		najaveFilterDataForm.getField("liftOperator").setValue(null);
		najaveFilterDataForm.getField("sifraStoritve").setValue(null);
		najaveFilterDataForm.getField("imePlovila").setValue(null);
		najaveFilterDataForm.getField("lastnik").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Brings the results tab back to the front, for example after the user ran a search from
		// the form tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	/**
	 * Returns null until addCraneTable has run.
	 */
	public CraneTableViewImplMobile getAnnouncementTable(){
		return craneTableViewImplMobile;
	}

	public CssLayout getSearchResultTableContent() {
		return searchResultTableContent;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Disabling leaves the field visible but not editable, unlike setNnlocationIdFieldVisible.
		najaveFilterDataForm.getField("nnlocationId").setEnabled(enabled);

	}

	@Override
	public void setPlannerTypesFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("plannerTypes").setVisible(visible);

	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("nnlocationId").setVisible(visible);

	}

	@Override
	public void setDatumFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("datum").setVisible(visible);
	}

	@Override
	public void setDateFromFilterFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("dateFromFilter").setVisible(visible);
	}

	@Override
	public void setDateToFilterFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("dateToFilter").setVisible(visible);
	}

	@Override
	public void setFilterEmptyDateTimeFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("filterEmptyDateTime").setVisible(visible);
	}

	/**
	 * setConvertedValue passes the LocalDate through the field's converter to get its presentation
	 * value. The cast fails if the bound field is not a DateField.
	 */
	@Override
	public void setDatumFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("datum")).setConvertedValue(value);
	}

	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((DateField) najaveFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * Selects the entry by id through the BasicNativeSelect API. The cast assumes the creator
	 * built that type for this property.
	 */
	@Override
	public void setSifraDvigalaFieldValue(String value) {
		((BasicNativeSelect) najaveFilterDataForm.getField("sifraDvigala")).selectValueById(value);
	}

	@Override
	public void setSifraStoritveFieldValue(String value) {
		((BasicNativeSelect) najaveFilterDataForm.getField("sifraStoritve")).selectValueById(value);
	}

	/**
	 * Replaces the option group's entries with the given planner types. The cast assumes an option
	 * group is bound under this id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updatePlannerTypesFieldValues(List<VrstaNajave> cranePlannerTypes) {
		((BasicOptionGroup) najaveFilterDataForm.getField("plannerTypes")).updateContainer(cranePlannerTypes, null);
	}

	/**
	 * Refills the lift choices from the given list, passing Nndvigal as the bean class and String
	 * as the second class.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateSifraDvigalaFieldValues(List<Nndvigal> lifts) {
		((BasicNativeSelect) najaveFilterDataForm.getField("sifraDvigala")).updateBeanContainer(lifts, Nndvigal.class, String.class);
	}

	/**
	 * Same as the lift refill, but for service entries of type MNnstomar.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateSifraStoritveFieldValues(List<MNnstomar> services) {
		((BasicNativeSelect) najaveFilterDataForm.getField("sifraStoritve")).updateBeanContainer(services, MNnstomar.class, String.class);
	}

}
