/*
 * Builds the mobile search screen for worker tasks as a two-tab bar: one tab holds the results
 * table and the other holds a filter form bound to a VDelavci filter bean. The presenter must call
 * init first. That creates the form, its field creator and then the tabs, and only then can
 * addWorkerTaskTable place the table in the results tab. Afterwards the presenter drives the form
 * through setters that look up bound fields by property id and cast them to the expected field
 * class. Work order and maintenance task lookups open separate search views on the same presenter
 * event bus.
 */
package si.galsavo.mmwebmobile.views.worker;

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

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.worker.WorkerTaskSearchView;
import si.galsavo.mmweb.views.worker.WorkerTaskTablePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WorkerTaskSearchViewImplMobile extends BaseViewNavigationImplMobile implements WorkerTaskSearchView {

	/**
	 * Form bound to the filter bean; every by-id setter below reaches its field through this form,
	 * so ids must be property ids bound in createFormLayout.
	 */
	private BeanFieldGroup<VDelavci> workerTaskFilterForm;
	/**
	 * Builds each filter component from a property id of VDelavci, binding it into the form above
	 * with the data sources for selection fields.
	 */
	private FieldCreatorMobile<VDelavci> workerTaskFilterFieldCreator;

	/**
	 * Kept as fields so the presenter can hide or show each lookup button after the layout is
	 * built.
	 */
	private SearchButton workOrderSearchButton;
	private SearchButton maintenanceTaskSearchButton;
	
	/**
	 * Stays null until addWorkerTaskTable runs.
	 */
	private WorkerTaskTableViewImplMobile workerTaskTableViewImpl;
	private TabBarView tabBarView;
	/**
	 * Content of the results tab; it is created empty in initLayout and receives the table only in
	 * addWorkerTaskTable.
	 */
	private CssLayout searchResultTableContent;

	public WorkerTaskSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VDelavci workerTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, because building the form tab asks it
		// for every component.
		initFormsAndFieldCreators(workerTaskFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VDelavci workerTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the same bean that the field creator later receives, so the
		// fields and the bean share property ids.
		workerTaskFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDelavci.class, workerTaskFilterData);
		workerTaskFilterFieldCreator = new FieldCreatorMobile<>(VDelavci.class, workerTaskFilterForm, dataSourceMap,
				getPresenterEventBus(), workerTaskFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// The results tab is added first and the search tab second; both have a null caption and
		// are shown by icon only.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// Opening on the results tab means the filter form is seen only when the user switches to
		// it.
		tabBarView.setSelectedTab(searchResultTableContent);
      
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		layout.addComponent(filterContent);

		Component dateFromFilterField = workerTaskFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = workerTaskFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component idTipservisField = workerTaskFilterFieldCreator.createComponentByPropertyID("idTipservis");
		Component sourceTypeCodeField = workerTaskFilterFieldCreator.createComponentByPropertyID("sourceTypeCode");

		// Work order number and maintenance task name are created disabled, so they are meant to
		// be filled through the lookup views that the buttons beside them open, not by typing.
		Component workOrderNumberField = workerTaskFilterFieldCreator.createDisabledComponentByPropertyID("workOrderNumber");
		// The button gets the presenter bus and the event it carries, so pressing it reaches the
		// presenter rather than this view.
		workOrderSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false,
				new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent(), false);
		workOrderSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component maintenanceTaskNameField = workerTaskFilterFieldCreator.createDisabledComponentByPropertyID("maintenanceTaskName");
		maintenanceTaskSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_V"), false,
				new MaintenanceEvents.ShowMaintenanceTaskSearchViewEvent(), false);
		maintenanceTaskSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);

		Component idStoritveField = workerTaskFilterFieldCreator.createComponentByPropertyID("idStoritve");
		Component nndelavcManagerField = workerTaskFilterFieldCreator.createComponentByPropertyID("nndelavcManager");
		Component sifraField = workerTaskFilterFieldCreator.createComponentByPropertyID("sifra");
		Component nndelavcTypeField = workerTaskFilterFieldCreator.createComponentByPropertyID("nndelavcType");

		Component unapprovedPlannedTasksField = workerTaskFilterFieldCreator.createComponentByPropertyID("unapprovedPlannedTasks");
		Component unapprovedActualTasksField = workerTaskFilterFieldCreator.createComponentByPropertyID("unapprovedActualTasks");

		// Array order is display order, so each lookup button sits directly below the disabled
		// field it fills.
		filterContent.addComponents(new Component[] { dateFromFilterField, dateToFilterField, idTipservisField, sourceTypeCodeField,
				workOrderNumberField, workOrderSearchButton, maintenanceTaskNameField, maintenanceTaskSearchButton, idStoritveField,
				nndelavcManagerField, sifraField, nndelavcTypeField, unapprovedPlannedTasksField, unapprovedActualTasksField });

		// The shared search buttons come after every filter field and use the presenter bus and
		// the current locale.
		filterContent.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		return layout;
	}

	@Override
	public WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxyData, VDelavci workerTaskFilterData) {
		// A fresh bus per table keeps the table view's own events between it and its presenter,
		// while the presenter also gets the shared bus to talk to this screen.
		EventBus localEventBus = new EventBus();
		workerTaskTableViewImpl = new WorkerTaskTableViewImplMobile(localEventBus, getProxy());
		WorkerTaskTablePresenter tablePresenter = new WorkerTaskTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, workerTaskTableViewImpl, workerTaskFilterData);
		// Requires init to have run; before that searchResultTableContent is null.
		searchResultTableContent.addComponent(workerTaskTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public WorkerTaskTableViewImplMobile getWorkerTaskTableView() {
		return workerTaskTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		// Brings the results tab back to the front, for example after a search started from the
		// form tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setFieldCaptionById(String id, String caption) {
		// FieldGroup.getField returns null for an id that is not bound, so the caption call then
		// fails.
		workerTaskFilterForm.getField(id).setCaption(caption);
	}

	@Override
	public void setServiceSelectionCaption(VStoritve service, String caption) {
		// Items in this select are keyed by the service id, matching the Long item id type used in
		// updateServicesSelection, so the caption lands on that service's entry.
		BasicNativeSelect idStoritveField = ((BasicNativeSelect) workerTaskFilterForm.getField("idStoritve"));
		idStoritveField.setItemCaption(service.getIdStoritve(), caption);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		workerTaskFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		workerTaskFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setWorkOrderSearchButtonVisible(boolean visible) {
		workOrderSearchButton.setVisible(visible);
	}

	@Override
	public void setMaintenanceTaskSearchButtonVisible(boolean visible) {
		maintenanceTaskSearchButton.setVisible(visible);
	}

	/**
	 * The field must be a DateField; setConvertedValue runs the value through the field's
	 * converter before it is shown.
	 */
	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		((DateField) workerTaskFilterForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) workerTaskFilterForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) workerTaskFilterForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Selection goes by item id, not by bean, through the select's own selectValueById.
	 */
	@Override
	public void selectComboBoxFieldValueById(String id, Object value) {
		((BasicNativeSelect) workerTaskFilterForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setCheckboxConvertedFieldValueById(String id, Object value) {
		((BasicSwitch) workerTaskFilterForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void updateWorkTypesSelection(List<Tipservis> workTypes) {
		((BasicNativeSelect) workerTaskFilterForm.getField("idTipservis"))
				.updateBeanContainer(workTypes, Tipservis.class, String.class);
	}

	@Override
	public void updateServicesSelection(List<VStoritve> services) {
		((BasicNativeSelect) workerTaskFilterForm.getField("idStoritve"))
				.updateBeanContainer(services, VStoritve.class, Long.class);
	}

	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa mDeNaFilterData) {
		// The lookup view is opened through the mobile view shower with this screen's presenter
		// bus, and its presenter is returned to the caller.
		return getProxy().getViewShowerMobile().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(VMaintenanceTask maintenanceTaskFilterData) {
		return getProxy().getViewShowerMobile().showMaintenanceTaskSearchView(getPresenterEventBus(), maintenanceTaskFilterData);
	}
}
