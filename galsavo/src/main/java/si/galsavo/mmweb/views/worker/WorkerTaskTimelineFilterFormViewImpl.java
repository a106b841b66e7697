/*
 * Two-row filter form for the worker task timeline, bound to a VDelavci bean. init builds a
 * BeanFieldGroup over the bean and a FieldCreator on that group, then lays out the rows. The first
 * row holds date, type and source filters plus work order and maintenance task pickers; the second
 * holds action buttons and checkboxes. Every by-id method looks fields up in that group by
 * property name, so none may run before init. Buttons carry their events on the presenter bus, and
 * the show methods delegate to the proxy's view shower.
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.asset.MaintenanceTaskSearchPresenter;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkerTaskTimelineFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements WorkerTaskTimelineFilterFormView {
	
	/**
	 * Passed to setWidthToComponents for every row component, and set in points on the two
	 * disabled picker fields.
	 */
	private static final int FIELD_WIDTH = 100;
	
	/**
	 * Null until init, so the by-id methods throw NullPointerException if called earlier.
	 */
	private BeanFieldGroup<VDelavci> delavciFilterDataForm;
	private FieldCreator<VDelavci> delavciFilterDataFieldCreator;
	
	/**
	 * Assigned while init lays out the rows and kept only so the visibility setters can toggle
	 * them later.
	 */
	private SearchButton workOrderSearchButton;
	private SearchButton maintenanceTaskSearchButton;
	private TableButton listViewButton;
	
	public WorkerTaskTimelineFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
		// Full width so the horizontal filter rows have room to lay out their components.
		setWidth(100.0F, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {
	}

	@Override
	public void init(VDelavci delavciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(delavciFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VDelavci delavciFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The group wraps the caller's bean itself. Fields are bound to its properties, so the
		// caller reads the filter values from that bean.
		delavciFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VDelavci.class, delavciFilterData);
		// The creator gets the same group and bean. Components made through it are later found via
		// delavciFilterDataForm.getField by the same property ids. dataSourceMap is handed on
		// unchanged.
		delavciFilterDataFieldCreator = new FieldCreator<>(VDelavci.class, delavciFilterDataForm, dataSourceMap, 
				getPresenterEventBus(), delavciFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filterLayout = new VerticalLayout();
		filterLayout.setSpacing(true);
		filterLayout.setMargin(true);
		filterLayout.addComponent(getFirstRowFilterLayout());
		filterLayout.addComponent(getSecondRowFilterLayout());
		addComponent(filterLayout);
	}

	private HorizontalLayout getFirstRowFilterLayout() {
		// Each id is a VDelavci property name; the by-id setters must be given the same strings.
		Component timelineDateFilter = delavciFilterDataFieldCreator.createComponentByPropertyID("timelineDateFilter");
		Component dateFromFilterField = delavciFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = delavciFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component timeUnitField = delavciFilterDataFieldCreator.createComponentByPropertyID("timeUnit");
		Component idTipservisField = delavciFilterDataFieldCreator.createComponentByPropertyID("idTipservis");
		Component nndelavcManagerField = delavciFilterDataFieldCreator.createComponentByPropertyID("nndelavcManager");
		Component sifraField = delavciFilterDataFieldCreator.createComponentByPropertyID("sifra");
		Component nndelavcTypeField = delavciFilterDataFieldCreator.createComponentByPropertyID("nndelavcType");
		Component sourceTypeCodeField = delavciFilterDataFieldCreator.createComponentByPropertyID("sourceTypeCode");
		Component idStoritveField = delavciFilterDataFieldCreator.createComponentByPropertyID("idStoritve");
		
		// The two picker fields are not listed here because their own builders set their width in
		// points.
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, 
				timelineDateFilter, dateFromFilterField, dateToFilterField, timeUnitField, sourceTypeCodeField, 
				idTipservisField, nndelavcManagerField, sifraField, nndelavcTypeField, idStoritveField);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		// The argument order is the on-screen left-to-right order: the work order and maintenance
		// task pickers sit between sourceTypeCode and idStoritve.
		firstRowFilterLayout.addComponents(timelineDateFilter, dateFromFilterField, dateToFilterField, timeUnitField, idTipservisField, 
				nndelavcManagerField, sifraField, nndelavcTypeField, sourceTypeCodeField, getWorkOrderLayout(), getMaintenanceTaskLayout(), 
				idStoritveField);
		return firstRowFilterLayout;
	}
	
	private HorizontalLayout getWorkOrderLayout() {
		// Created disabled so it cannot be typed into. The search link next to it carries
		// ShowWorkOrderSearchWithoutTabsViewEvent on the presenter bus.
		Component workOrderNumberField = delavciFilterDataFieldCreator.createDisabledComponentByPropertyID("workOrderNumber");
		workOrderNumberField.setWidth(FIELD_WIDTH, Sizeable.Unit.POINTS);
		workOrderSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent());
		HorizontalLayout workOrderLayout = new HorizontalLayout();
		workOrderLayout.setSpacing(true);
		workOrderLayout.addComponents(workOrderNumberField, workOrderSearchButton);
		// Bottom alignment lines the link up with the field's input box rather than its caption.
		workOrderLayout.setComponentAlignment(workOrderSearchButton, Alignment.BOTTOM_LEFT);
		return workOrderLayout;
	}
	
	private HorizontalLayout getMaintenanceTaskLayout() {
		// Same pattern as the work order picker, with a disabled name field and a link carrying
		// ShowMaintenanceTaskSearchViewEvent.
		Component maintenanceTaskNameField = delavciFilterDataFieldCreator.createDisabledComponentByPropertyID("maintenanceTaskName");
		maintenanceTaskNameField.setWidth(FIELD_WIDTH, Sizeable.Unit.POINTS);
		maintenanceTaskSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new MaintenanceEvents.ShowMaintenanceTaskSearchViewEvent());
		HorizontalLayout maintenanceTaskLayout = new HorizontalLayout();
		maintenanceTaskLayout.setSpacing(true);
		maintenanceTaskLayout.addComponents(maintenanceTaskNameField, maintenanceTaskSearchButton);
		maintenanceTaskLayout.setComponentAlignment(maintenanceTaskSearchButton, Alignment.BOTTOM_LEFT);
		return maintenanceTaskLayout;
	}
	
	private HorizontalLayout getSecondRowFilterLayout() {
		// The refresh and clear buttons are local, since nothing toggles them later.
		// listViewButton is kept as a field for setListViewButtonVisible.
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		// Button captions come from translation keys; both table buttons post their own
		// WorkerEvents event.
		listViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LIST_VIEW"), new WorkerEvents.ShowWorkerTaskManagerViewEvent());
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"), new WorkerEvents.ShowWorkerTaskTimelineLegendViewEvent());
		Component showPlannedTasksField = delavciFilterDataFieldCreator.createComponentByPropertyID("showPlannedTasks");
		Component showActualTasksField = delavciFilterDataFieldCreator.createComponentByPropertyID("showActualTasks");
		Component filterTasksBySourceField = delavciFilterDataFieldCreator.createComponentByPropertyID("filterTasksBySource");
		
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, refreshButton, clearButton, listViewButton, 
				showLegendButton, showPlannedTasksField, showActualTasksField, filterTasksBySourceField);
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(refreshButton, clearButton, listViewButton, showLegendButton, showPlannedTasksField, 
				showActualTasksField, filterTasksBySourceField);
		// Aligning every component bottom-left inside the row lines up the buttons and the
		// checkbox fields along one baseline.
		getProxy().getWebUtilityManager().alignComponentsWithinParent(Alignment.BOTTOM_LEFT, secondRowFilterLayout, refreshButton, clearButton,
				listViewButton, showLegendButton, showPlannedTasksField, showActualTasksField, filterTasksBySourceField);
		return secondRowFilterLayout;
	}

	@Override
	public void showWarning(String text) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManager().showNotification(text);
	}
	
	@Override
	public void showError(String text) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), text);
	}

	@Override
	public void closeView() {
	}

	@Override
	public void setFieldCaptionById(String id, String caption) {
		// The id must be one created during layout; otherwise getField returns null and this
		// throws.
		delavciFilterDataForm.getField(id).setCaption(caption);
	}
	
	@Override
	public void setServiceSelectionCaption(VStoritve value, String caption) {
		// The cast assumes the field creator built idStoritve as a BasicComboBox.
		BasicComboBox idStoritveField = (BasicComboBox) delavciFilterDataForm.getField("idStoritve");
		// Items are keyed by the service's idStoritve, matching the Long ids used when
		// updateServicesSelection fills the list.
		idStoritveField.setItemCaption(value.getIdStoritve(), caption);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		delavciFilterDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public boolean isFieldEnabledByid(String id) {
		return delavciFilterDataForm.getField(id).isEnabled();
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		delavciFilterDataForm.getField(id).setVisible(visible);
	}

	@Override
	public void setWorkOrderSearchButtonVisible(boolean visible) {
		workOrderSearchButton.setVisible(visible);
	}

	@Override
	public void setMaintenanceTaskSearchButtonVisible(boolean visible) {
		maintenanceTaskSearchButton.setVisible(visible);
	}
	
	@Override
	public void setListViewButtonVisible(boolean visible) {
		listViewButton.setVisible(visible);
	}

	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		((DateField) delavciFilterDataForm.getField(id)).setConvertedValue(value);
	}
	
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) delavciFilterDataForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) delavciFilterDataForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void selectComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox) delavciFilterDataForm.getField(id)).selectValueById(value);
	}

	@Override
	public void setCheckboxConvertedFieldValueById(String id, Object value) {
		((CheckBox) delavciFilterDataForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void updateWorkTypesSelection(List<Tipservis> tipServisList) {
		((BasicComboBox) delavciFilterDataForm.getField("idTipservis"))
		.updateBeanContainer(tipServisList, Tipservis.class, String.class);
	}
	
	@Override
	public void updateServicesSelection(List<VStoritve> servicesList) {
		((BasicComboBox) delavciFilterDataForm.getField("idStoritve"))
		.updateBeanContainer(servicesList, VStoritve.class, Long.class);
	}

	@Override
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa mDeNaFilterData) {
		// Returns the search window's presenter created by the view shower; this form's presenter
		// bus is handed on to it.
		return getProxy().getViewShower().showWorkOrderSearchWithoutTabsView(getPresenterEventBus(), mDeNaFilterData);
	}

	@Override
	public MaintenanceTaskSearchPresenter showMaintenanceTaskSearchView(VMaintenanceTask maintenanceTaskFilterData) {
		return getProxy().getViewShower().showMaintenanceTaskSearchView(getPresenterEventBus(), maintenanceTaskFilterData);
	}

	@Override
	public void showWorkerTaskManagerView(VDelavci workerTaskFilterData) {
		// The given filter bean is passed as-is to the list view opened by the view shower.
		getProxy().getViewShower().showWorkerTaskManagerView(getPresenterEventBus(), workerTaskFilterData);
	}
	
	@Override
	public void showWorkerTaskTimelineLegendView() {
		// Opens the legend window, passing only this form's presenter bus.
		getProxy().getViewShower().showWorkerTaskTimelineLegendView(getPresenterEventBus());
	}
}
