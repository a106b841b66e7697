/*
 * Mobile search screen for maintenance tasks: a two-tab TabBarView whose first tab holds the
 * results table and whose second holds a filter form bound to a VMaintenanceTask bean. init builds
 * the field group and field creator first and then the layout, and must run before any other
 * method, because every field below stays null until then. The presenter then calls
 * addMaintenanceTaskTable to place a lazy table, wired through its own local EventBus, into the
 * results tab. It drives the form through the set* methods, which look fields up by property id in
 * the bound field group.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchView;
import si.galsavo.mmweb.views.asset.MaintenanceTaskTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class MaintenanceTaskSearchViewImplMobile extends BaseViewNavigationImplMobile implements MaintenanceTaskSearchView{

	/**
	 * Bound to the filter bean passed to init; the set* methods find fields here by property id,
	 * and FieldGroup.getField returns null for an id that was never bound, so an unknown id throws
	 * a NullPointerException in the enable and visible setters.
	 */
	private BeanFieldGroup<VMaintenanceTask> maintenanceTaskFilterDataForm;
	private FieldCreatorMobile<VMaintenanceTask> maintenanceTaskFilterDataFieldCreator;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	
	/**
	 * Holds the table view from the latest addMaintenanceTaskTable call and is null until that
	 * call.
	 */
	private MaintenanceTaskTableViewImplMobile maintenanceTaskTableViewImplMobile;
	
	public MaintenanceTaskSearchViewImplMobile(EventBus eventBus, ProxyMobileViewData proxy) {
		super(eventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: createFormLayout, called from initLayout, reads the field creator, which
		// only exists after the first call.
		initFormsAndFieldCreators(maintenanceTaskFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMaintenanceTask maintenanceTaskFilterData, Map<String, 
			ListDataSource<?>> dataSourceMap) {
		maintenanceTaskFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VMaintenanceTask.class, maintenanceTaskFilterData);
		maintenanceTaskFilterDataFieldCreator = new FieldCreatorMobile<>(VMaintenanceTask.class, maintenanceTaskFilterDataForm, dataSourceMap, 
				getPresenterEventBus(), maintenanceTaskFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout(); 
		
		// The results tab is added first and selected below, so the screen opens on the results;
		// both tabs show only an icon, with no caption.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		// The tab bar goes into the base class layout, which then becomes the view content.
		getLayout().addComponent(tabBarView);
		setContent(getLayout());
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Unit.PERCENTAGE);
		
		Component nnlocationIdField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		// The cast requires the field creator to return a BasicNativeSelect for idType; disabling
		// null selection keeps the user from choosing an empty type.
		BasicNativeSelect idTypeField = (BasicNativeSelect) maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idType");
		idTypeField.setNullSelectionAllowed(false);
		Component idStatusField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component assetNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("assetName");
		Component checklistNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("checklistName");
		Component workerCodeField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("workerCode");
		
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), null, false, false);
		searchButton.setWidth(100f, Unit.PERCENTAGE);
		
		// Components render in this order, so the search button sits between the checklist name
		// field and the worker code field.
		contentGroup.addComponents(nnlocationIdField, idTypeField, idStatusField, assetNameField, checklistNameField, searchButton, workerCodeField);
		layout.addComponent(contentGroup);
		return layout;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public MaintenanceTaskTablePresenter addMaintenanceTaskTable(ProxyData proxyData, VMaintenanceTask maintenanceTaskFilterData) {
		// A fresh bus for each table keeps table events apart from the presenter bus; the
		// presenter receives both buses.
		EventBus localEventBus = new EventBus();
		maintenanceTaskTableViewImplMobile = new MaintenanceTaskTableViewImplMobile(localEventBus, getProxy());
		MaintenanceTaskTablePresenter tablePresenter = new MaintenanceTaskTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				maintenanceTaskTableViewImplMobile, maintenanceTaskFilterData);
		// Requires init to have created searchResultTableContent; each call appends another table
		// to the results tab, and earlier ones stay in place.
		searchResultTableContent.addComponent(maintenanceTaskTableViewImplMobile.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public CssLayout getSearchResultTableContent() {
		return searchResultTableContent;
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		maintenanceTaskFilterDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		maintenanceTaskFilterDataForm.getField(id).setVisible(visible);
	}

	/**
	 * The cast assumes idStatus was built as a BasicNativeSelect, and the value is matched by id
	 * rather than by item.
	 */
	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicNativeSelect) maintenanceTaskFilterDataForm.getField("idStatus")).selectValueById(value);
	}

	@Override
	public void setManagerFieldValue(String value) {
		// The mobile filter form has no manager field, so there may be nothing to set.
		BasicNativeSelect managerField = (BasicNativeSelect) maintenanceTaskFilterDataForm.getField("manager");
		// Casting null succeeds in Java, so a missing field reaches this check instead of failing
		// at the cast.
		if (managerField != null) {
			managerField.selectValueById(value);
		}
		
	}

	/**
	 * Assumes the creator built assetName as a text field, otherwise the cast throws
	 * ClassCastException.
	 */
	@Override
	public void setAssetNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("assetName")).setValue(value);
		
	}

	@Override
	public void setChecklistFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("checklistName")).setValue(value);
		
	}

	/**
	 * Unlike the name filters, workerCode is treated as a select and matched by id.
	 */
	@Override
	public void setWorkerCodeFieldValue(String value) {
		((BasicNativeSelect) maintenanceTaskFilterDataForm.getField("workerCode")).selectValueById(value);
		
	}
}
