/*
 * Builds a Vaadin window with a worker-task filter form bound to a VDelavci bean, search buttons
 * and a result table, and gives the presenter setters for adjusting the form. init must run first,
 * because it creates the BeanFieldGroup and FieldCreator that every later field lookup reads, and
 * then lays out two filter rows and a SearchButtonsLayout. addWorkerTaskTable appends the table
 * below these, and the table gets its own EventBus. The work-order and maintenance-task buttons
 * are built with show events on the presenter bus, and the two show methods open those search
 * views through the view shower on that same bus.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkerTaskSearchViewImpl extends BaseViewWindowImpl implements WorkerTaskSearchView {

	/**
	 * Holds the fields bound to the filter bean given to init. Every setter below looks fields up
	 * here by property id, so callers must pass ids that were created in the filter rows.
	 */
	private BeanFieldGroup<VDelavci> workerTaskFilterForm;
	private FieldCreator<VDelavci> workerTaskFilterFieldCreator;
	/**
	 * Kept as fields so the presenter can toggle their visibility later. They stay null until
	 * initLayout has built the rows.
	 */
	private SearchButton workOrderSearchButton;
	private SearchButton maintenanceTaskSearchButton;
	/**
	 * Stays null until addWorkerTaskTable runs.
	 */
	private WorkerTaskTableViewImpl workerTaskTableViewImpl;
	
	public WorkerTaskSearchViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy,true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VDelavci workerTaskFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// Order matters: initLayout reads workerTaskFilterFieldCreator, so the form and creator
		// must exist before any row is built.
		initFormsAndFieldCreators(workerTaskFilterData, listDataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDelavci workerTaskFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		workerTaskFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDelavci.class, workerTaskFilterData);
		// The creator gets the list data source map to fill combo boxes, and the presenter bus so
		// that field events reach the presenter.
		workerTaskFilterFieldCreator = new FieldCreator<>(VDelavci.class, workerTaskFilterForm, listDataSourceMap, getPresenterEventBus(), 
				workerTaskFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Only the two filter rows sit inside the bordered layout. The search buttons go on the
		// window layout below the border.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		content.addComponent(getFirstRowFilterLayout());
		content.addComponent(getSecondRowFilterLayout());
		// The buttons layout is given the presenter bus, so its clicks reach the presenter.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout getFirstRowFilterLayout() {
		Component dateFromFilter = workerTaskFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		// Widths are in points: 75 for each date and 107 for the work type. sourceTypeCode and
		// idStoritve keep the width the creator sets.
		dateFromFilter.setWidth(75, Sizeable.Unit.POINTS);
		Component dateToFilter = workerTaskFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		dateToFilter.setWidth(75, Sizeable.Unit.POINTS);
		Component idTipservis = workerTaskFilterFieldCreator.createComponentByPropertyID("idTipservis");
		idTipservis.setWidth(107, Sizeable.Unit.POINTS);
		Component sourceTypeCode = workerTaskFilterFieldCreator.createComponentByPropertyID("sourceTypeCode");
		Component idStoritve = workerTaskFilterFieldCreator.createComponentByPropertyID("idStoritve");
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setSpacing(true);
		// Components go left to right, with the work-order and maintenance-task groups placed
		// between sourceTypeCode and idStoritve.
		rowLayout.addComponents(dateFromFilter, dateToFilter, idTipservis, sourceTypeCode, getWorkOrderLayout(), 
				getMaintenanceTaskLayout(), idStoritve);
		return rowLayout;
	}
	
	private HorizontalLayout getWorkOrderLayout() {
		// The number sits in a disabled field, so the user cannot type it and sets it through the
		// button next to it. The presenter can still write it with setTextFieldValueById.
		Component workOrderNumber = workerTaskFilterFieldCreator.createDisabledComponentByPropertyID("workOrderNumber");
		workOrderNumber.setWidth(100, Sizeable.Unit.POINTS);
		// The button is created with a ShowWorkOrderSearchWithoutTabsViewEvent and the presenter
		// bus.
		workOrderSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent());
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setSpacing(true);
		rowLayout.addComponents(workOrderNumber, workOrderSearchButton);
		// Bottom alignment keeps the button level with the input box rather than with the field
		// caption above it.
		rowLayout.setComponentAlignment(workOrderSearchButton, Alignment.BOTTOM_LEFT);
		return rowLayout;
	}
	
	/**
	 * Mirrors getWorkOrderLayout, using the maintenance-task name field and its own show event.
	 */
	private HorizontalLayout getMaintenanceTaskLayout() {
		Component maintenanceTaskName = workerTaskFilterFieldCreator.createDisabledComponentByPropertyID("maintenanceTaskName");
		maintenanceTaskName.setWidth(100, Sizeable.Unit.POINTS);
		maintenanceTaskSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new MaintenanceEvents.ShowMaintenanceTaskSearchViewEvent());
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setSpacing(true);
		rowLayout.addComponents(maintenanceTaskName, maintenanceTaskSearchButton);
		rowLayout.setComponentAlignment(maintenanceTaskSearchButton, Alignment.BOTTOM_LEFT);
		return rowLayout;
	}
	
	private HorizontalLayout getSecondRowFilterLayout() {
		Component nndelavcManager = workerTaskFilterFieldCreator.createComponentByPropertyID("nndelavcManager");
		Component sifra = workerTaskFilterFieldCreator.createComponentByPropertyID("sifra");
		Component nndelavcType = workerTaskFilterFieldCreator.createComponentByPropertyID("nndelavcType");
		Component unapprovedPlannedTasks = workerTaskFilterFieldCreator.createComponentByPropertyID("unapprovedPlannedTasks");
		Component unapprovedActualTasks = workerTaskFilterFieldCreator.createComponentByPropertyID("unapprovedActualTasks");
		
		HorizontalLayout rowLayout = new HorizontalLayout();
		rowLayout.setSpacing(true);
		rowLayout.addComponents(nndelavcManager, sifra, nndelavcType, unapprovedPlannedTasks, unapprovedActualTasks);
		// The two checkboxes are bottom-aligned so they line up with the input boxes of the
		// captioned fields beside them.
		rowLayout.setComponentAlignment(unapprovedPlannedTasks, Alignment.BOTTOM_LEFT);
		rowLayout.setComponentAlignment(unapprovedActualTasks, Alignment.BOTTOM_LEFT);
		return rowLayout;
	}
	
	@Override
	public WorkerTaskTablePresenter addWorkerTaskTable(ProxyData proxyData, VDelavci workerTaskFilterData) {
		// The table gets a separate bus so its internal events stay between the table view and its
		// presenter. The presenter also receives the window bus to talk to this window.
		EventBus tableEventBus = new EventBus();
		workerTaskTableViewImpl = new WorkerTaskTableViewImpl(tableEventBus, getProxy());
		WorkerTaskTablePresenter workerTaskTablePresenter = new WorkerTaskTablePresenter(getPresenterEventBus(), tableEventBus, 
				proxyData, workerTaskTableViewImpl, workerTaskFilterData);
		
		// The table is added after the SearchButtonsLayout, so it appears below the buttons. Each
		// call appends another table and replaces workerTaskTableViewImpl.
		getLayout().addComponent(workerTaskTableViewImpl.getLazyCustomTable());
		return workerTaskTablePresenter;
	}
	
	public WorkerTaskTableViewImpl getWorkerTaskTableView() {
		return workerTaskTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setFieldCaptionById(String fieldId, String caption) {
		workerTaskFilterForm.getField(fieldId).setCaption(caption);
	}
	
	@Override
	public void setServiceSelectionCaption(VStoritve item, String caption) {
		// The cast assumes idStoritve was created as a BasicComboBox. The caption is keyed by
		// getIdStoritve, the same Long id used as the container id in updateServicesSelection.
		BasicComboBox idStoritveField = (BasicComboBox) workerTaskFilterForm.getField("idStoritve");
		idStoritveField.setItemCaption(item.getIdStoritve(), caption);
	}
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		// Enabling or disabling a field changes its state only. The bound value is kept.
		workerTaskFilterForm.getField(fieldId).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		workerTaskFilterForm.getField(fieldId).setVisible(visible);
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
	 * setConvertedValue passes the value through the DateField's converter to its presentation
	 * type, so the value must suit that converter.
	 */
	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		((DateField)workerTaskFilterForm.getField(id)).setConvertedValue(value);		
	}
	
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)workerTaskFilterForm.getField(id)).setValue(value);
	}
	
	/**
	 * Unlike setTextFieldValueById, this call converts a model value (for example a number)
	 * through the field's converter instead of setting raw text.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField)workerTaskFilterForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * selectValueById picks the item whose container id equals value, so value must have that id
	 * type: String for idTipservis, Long for idStoritve.
	 */
	@Override
	public void selectComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox)workerTaskFilterForm.getField(id)).selectValueById(value);
	}
	
	/**
	 * The value goes through the CheckBox converter, so a model value that is not a Boolean needs
	 * a matching converter on that field.
	 */
	@Override
	public void setCheckboxConvertedFieldValueById(String id, Object value) {
		((CheckBox)workerTaskFilterForm.getField(id)).setConvertedValue(value);		
	}
	
	/**
	 * Replaces the work-type items, using String ids. Later selections by id must use String
	 * values.
	 */
	@Override
	public void updateWorkTypesSelection(List<Tipservis> items) {
		((BasicComboBox)workerTaskFilterForm.getField("idTipservis")).updateBeanContainer(items, Tipservis.class, String.class);
		
	}
	
	/**
	 * Replaces the service items, using Long ids. Captions set earlier through
	 * setServiceSelectionCaption are tied to the old container.
	 */
	@Override
	public void updateServicesSelection(List<VStoritve> items) {
		((BasicComboBox)workerTaskFilterForm.getField("idStoritve")).updateBeanContainer(items, VStoritve.class, Long.class);
	}
	
	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa mdenaFilterData) {
		// Passes this window's presenter bus and the work-order filter bean, and returns the
		// presenter of the opened view so the caller can work with it.
		return getProxy().getViewShower().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mdenaFilterData);
	}
	
	@Override
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(VMaintenanceTask maintenanceTaskFilterData) {
		// Same as the work-order case, with a maintenance-task filter bean.
		return getProxy().getViewShower().showMaintenanceTaskSearchView(getPresenterEventBus(), maintenanceTaskFilterData);
	}

}
