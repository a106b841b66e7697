/*
 * Provides a mobile search screen for reservations: a tab bar whose first tab shows the result
 * table and whose second holds the filter form. init must run first. It binds the filter bean to a
 * field group, builds a field creator over that group, and then lays out both tabs.
 * addFbReservationTable puts a lazy table into the results tab and returns the presenter wired to
 * it. That presenter and the screen's presenter drive the filter through setters that look up
 * bound fields by property id, and showResultsOnSearch switches back to the results tab.
 */
package si.galsavo.mmwebmobile.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.fb.FbReservationSearchView;
import si.galsavo.mmweb.views.fb.FbReservationTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class FbReservationSearchViewImplMobile extends BaseViewNavigationImplMobile implements FbReservationSearchView {

	/**
	 * Bound to the filter bean given to init; every field setter below looks its field up here by
	 * property id, so none of them work before init.
	 */
	private BeanFieldGroup<VFbReservation> fbReservationFilterDataForm;
	private FieldCreatorMobile<VFbReservation> fbReservationFilterDataFieldCreator;
	/**
	 * Set only by addFbReservationTable, so getFbReservationTableView returns null until that
	 * call.
	 */
	private FbReservationTableViewImplMobile fbReservationTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Content of the results tab; addFbReservationTable adds its table here, which needs
	 * initLayout to have run.
	 */
	private CssLayout searchResultTableContent;
	
	public FbReservationSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout builds the form through the field creator, so the field
		// group and creator must exist first.
		initFormsAndFieldCreators(fbReservationFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbReservationFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbReservation.class, fbReservationFilterData);
		fbReservationFilterDataFieldCreator = new FieldCreatorMobile<>(VFbReservation.class, fbReservationFilterDataForm, dataSourceMap, 
				getPresenterEventBus(), fbReservationFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {	
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The results tab is added before the search tab, so it comes first; neither tab has a
		// caption, only a theme icon.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// The screen opens on the results, not on the filter form.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property ids must name properties of the filter bean; the setters below look the
		// same ids up again in the field group.
		Component dateFromFilterField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component idFbLocationField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("idFbLocation");
		Component idStatusField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component minCapacityField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("minCapacity");
		Component ownerField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("owner");

		filterContent.addComponents(dateFromFilterField, dateToFilterField, idFbLocationField, idStatusField, minCapacityField, ownerField);
		// The search buttons get the presenter event bus and locale, so their actions go to the
		// screen's presenter.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);

		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public FbReservationTablePresenter addFbReservationTable(ProxyData proxyData, VFbReservation reservationFilterData) {
		// Each table gets its own new event bus shared only by the table view and its presenter;
		// the presenter also receives the screen's bus to talk back to the search screen.
		EventBus localEventBus = new EventBus();
		fbReservationTableViewImpl = new FbReservationTableViewImplMobile(localEventBus, getProxy());
		FbReservationTablePresenter tablePresenter = new FbReservationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbReservationTableViewImpl, reservationFilterData);
		// A second call adds another table to the results tab and replaces the reference held in
		// the table view field.
		searchResultTableContent.addComponent(fbReservationTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public FbReservationTableViewImplMobile getFbReservationTableView() {
		return fbReservationTableViewImpl;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property bound in the field group; otherwise there is no field to
		// enable or disable.
		fbReservationFilterDataForm.getField(id).setEnabled(enabled);
	}	
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbReservationFilterDataForm.getField(id).setVisible(visible);
	}	

	/**
	 * setConvertedValue passes the LocalDateTime through the field's converter instead of setting
	 * the field's own value type directly.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDateTime value) {
		 ((DateField) fbReservationFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDateTime value) {
		 ((DateField) fbReservationFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The option is picked by its id, not by an option object.
	 */
	@Override
	public void setIdFbLocationFieldValue(Long value) {
		((BasicNativeSelect) fbReservationFilterDataForm.getField("idFbLocation")).selectValueById(value);
	}

	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicNativeSelect) fbReservationFilterDataForm.getField("idStatus")).selectValueById(value);
	}

	/**
	 * The Integer goes through the field's converter to become the text shown.
	 */
	@Override
	public void setMinCapacityFieldValue(Integer value) {
		((TextField) fbReservationFilterDataForm.getField("minCapacity")).setConvertedValue(value);
	}

	/**
	 * The owner is plain text, so it is set directly with no conversion.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) fbReservationFilterDataForm.getField("owner")).setValue(value);
	}
}
