/*
 * Builds a one-row filter bar for maintenance planning by binding a VMaintenanceTask filter bean
 * to a form and letting a FieldCreator make one component per bean property. init must run first,
 * because it creates the form and the field creator, and every later setter reads its field back
 * from the form by property id. The row also holds search, clear, PDF export and list-view
 * buttons, each built with the presenter event bus passed to the constructor. Message methods hand
 * off to the proxy's window manager, while the caption and close hooks do nothing.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MaintenancePlanningFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements MaintenancePlanningFilterFormView {

	/**
	 * Form bound to the filter bean; it stays null until init, so each setter depends on init
	 * having run.
	 */
	private BeanFieldGroup<VMaintenanceTask> maintenanceTaskFilterDataForm;
	/**
	 * Makes the form's components, drawing choice lists from the data source map given to init.
	 */
	private FieldCreator<VMaintenanceTask> maintenanceTaskFilterDataFieldCreator;

	public MaintenancePlanningFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
		// The bar takes the full width of its parent, while each field inside keeps a fixed width
		// in points.
		setWidth(100F, Sizeable.Unit.PERCENTAGE);
	}

	/**
	 * Left empty: the filter bar shows no caption of its own.
	 */
	@Override
	public void setViewCaption(String caption) {}

	@Override
	public void init(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(maintenanceTaskFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMaintenanceTask maintenanceTaskFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form wraps the given bean instance, and the field creator receives the same
		// instance.
		maintenanceTaskFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VMaintenanceTask.class, maintenanceTaskFilterData);
		maintenanceTaskFilterDataFieldCreator = new FieldCreator<>(VMaintenanceTask.class, maintenanceTaskFilterDataForm, dataSourceMap, getPresenterEventBus(),
				maintenanceTaskFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Wraps the single filter row in a spaced, margined vertical layout and adds it to this view.
	 */
	private void initLayout() {
		VerticalLayout maintenanceTaskFilterContent = new VerticalLayout();
		maintenanceTaskFilterContent.setSpacing(true);
		maintenanceTaskFilterContent.setMargin(true);
		maintenanceTaskFilterContent.addComponent(createFirstFilterRowLayout());
		addComponent(maintenanceTaskFilterContent);
	}

	private HorizontalLayout createFirstFilterRowLayout() {
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		// The export and list-view buttons get the bus and a ready-made event instance: a PDF
		// export event and a show-task-manager event.
		MoveButton exportToPdfButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_TO_PDF"), new ExportToPDFEvent());
		TableButton listViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LIST_VIEW"),
				new MaintenanceEvents.ShowMaintenanceTaskManagerViewEvent());

		// The setters below look these fields up in the form by the same property ids, so the id
		// strings here and there must stay in sync.
		Component nnlocationIdField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100F, Sizeable.Unit.POINTS);
		// The cast is needed to turn off null selection, so the type filter cannot be cleared to
		// empty.
		BasicComboBox idTypeField = (BasicComboBox) maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idType");
		idTypeField.setWidth(100F, Sizeable.Unit.POINTS);
		idTypeField.setNullSelectionAllowed(false);
		Component timelineDateFilter = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("timelineDateFilter");
		// The date filter is narrower than the other fields, 80 points instead of 100.
		timelineDateFilter.setWidth(80F, Sizeable.Unit.POINTS);
		Component idStatusField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		idStatusField.setWidth(100F, Sizeable.Unit.POINTS);
		Component managerField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("manager");
		managerField.setWidth(100F, Sizeable.Unit.POINTS);
		Component assetNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("assetName");
		assetNameField.setWidth(100F, Sizeable.Unit.POINTS);
		Component checklistNameField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("checklistName");
		checklistNameField.setWidth(100F, Sizeable.Unit.POINTS);
		Component workerCodeField = maintenanceTaskFilterDataFieldCreator.createComponentByPropertyID("workerCode");
		workerCodeField.setWidth(100F, Sizeable.Unit.POINTS);

		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		// Components appear left to right in this order: eight filter fields, then the four
		// buttons.
		firstFilterRowLayout.addComponents(nnlocationIdField, idTypeField, timelineDateFilter, idStatusField, managerField, assetNameField, checklistNameField,
				workerCodeField, refreshButton, clearButton, exportToPdfButton, listViewButton);
		// Bottom alignment keeps the buttons level with the field inputs, which sit below their
		// captions in a horizontal layout.
		firstFilterRowLayout.setComponentAlignment(refreshButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(exportToPdfButton, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(listViewButton, Alignment.BOTTOM_LEFT);
		return firstFilterRowLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors pass the presenter bus to the window manager, but plain
		// notifications do not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		//no action
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Calling this, or any setter below, before init throws a NullPointerException, because
		// the form field is still null.
		maintenanceTaskFilterDataForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setTimelineDateFilterFieldEnabled(boolean enabled) {
		maintenanceTaskFilterDataForm.getField("timelineDateFilter").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		maintenanceTaskFilterDataForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setAssetNameFieldVisible(boolean visible) {
		maintenanceTaskFilterDataForm.getField("assetName").setVisible(visible);
	}

	@Override
	public void setChecklistNameFieldVisible(boolean visible) {
		maintenanceTaskFilterDataForm.getField("checklistName").setVisible(visible);
	}

	@Override
	public void setWorkerCodeFieldVisible(boolean visible) {
		maintenanceTaskFilterDataForm.getField("workerCode").setVisible(visible);
	}

	@Override
	public void setIdTypeFieldValue(Long value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("idType")).selectValueById(value);
	}

	@Override
	public void setTimelineDateFilterFieldValue(LocalDate value) {
		((DateField) maintenanceTaskFilterDataForm.getField("timelineDateFilter")).setConvertedValue(value);
	}

	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("idStatus")).selectValueById(value);
	}

	@Override
	public void setManagerFieldValue(String value) {
		((BasicComboBox) maintenanceTaskFilterDataForm.getField("manager")).selectValueById(value);
	}

	@Override
	public void setAssetNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("assetName")).setValue(value);
	}

	@Override
	public void setChecklistNameFieldValue(String value) {
		((AbstractTextField) maintenanceTaskFilterDataForm.getField("checklistName")).setValue(value);
	}
}
