/*
 * Vaadin window for the department and material group screen. It has a bordered upper section with
 * the department selector and that department's groups, plus a delete column. A bordered lower
 * section holds a name filter field and a table of matching groups. Both form beans come from the
 * presenter through init and are bound here. Field creators, tables and the filter listener
 * publish user actions on the presenter event bus, and the presenter pushes row lists back through
 * the update methods.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DepartmentMaterialGroup;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartmentMaterialGroupViewImpl extends BaseViewWindowImpl implements DepartmentMaterialGroupView {

	private BeanFieldGroup<DepartmentMaterialGroup> departmentMaterialGroupForm;
	private FieldCreator<DepartmentMaterialGroup> departmentMaterialGroupFieldCreator;

	private BeanFieldGroup<SGrupe> materialGroupFilterDataForm;
	private FieldCreator<SGrupe> materialGroupFilterDataFieldCreator;

	private CustomTable<SGrupe> materialGroupsInDepartmentTable;
	private CustomTable<SGrupe> materialGroupsFilteredTable;

	private VerticalLayout materialGroupsDepartmentContent;
	private VerticalLayout materialGroupsFilterContent;

	public DepartmentMaterialGroupViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DepartmentMaterialGroup departmentMaterialGroup, SGrupe materialGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(departmentMaterialGroup, materialGroupFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * Each bean gets its own BeanFieldGroup and FieldCreator. Both creators share the data source
	 * map and the presenter event bus, so field events reach the presenter.
	 */
	private void initFormsAndFieldCreators(DepartmentMaterialGroup departmentMaterialGroup, SGrupe materialGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		departmentMaterialGroupForm = getProxy().getWebUtilityManager().createFormForBean(DepartmentMaterialGroup.class, departmentMaterialGroup);
		departmentMaterialGroupFieldCreator = new FieldCreator<>(DepartmentMaterialGroup.class, departmentMaterialGroupForm, 
				dataSourceMap, getPresenterEventBus(), departmentMaterialGroup, getProxy().getFieldCreatorProxyData());

		materialGroupFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(SGrupe.class, materialGroupFilterData);
		materialGroupFilterDataFieldCreator = new FieldCreator<>(SGrupe.class, materialGroupFilterDataForm, 
				dataSourceMap, getPresenterEventBus(), materialGroupFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Adds the department section to the window first and the filter section second, which fixes
	 * their order on screen.
	 */
	private void initLayout() {
		materialGroupsDepartmentContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		materialGroupsDepartmentContent.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		createDepartmentSelectionContent();
		createMaterialGroupsDepartmentContent();		
		getLayout().addComponent(materialGroupsDepartmentContent);

		materialGroupsFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		materialGroupsFilterContent.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		createMaterialGroupFilterContent();
		createMaterialGroupsFilteredContent();		
		getLayout().addComponent(materialGroupsFilterContent);
	}




	/**
	 * The field is built from the "departmentCode" entry of the data source map, so its choices
	 * are the department list the presenter loaded.
	 */
	private void createDepartmentSelectionContent() {
		Component departmentCodeField = departmentMaterialGroupFieldCreator.createComponentByPropertyID("departmentCode");
		materialGroupsDepartmentContent.addComponents(departmentCodeField);
	}

	private void createMaterialGroupsDepartmentContent() {
		materialGroupsInDepartmentTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), SGrupe.class, "idGrupa");
		materialGroupsInDepartmentTable.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		materialGroupsInDepartmentTable.setCaption(getProxy().getTranslation("MATERIAL_GROUPS"));
		// Shows ten rows at a time; the filtered table below shows five.
		materialGroupsInDepartmentTable.setPageLength(10);
		materialGroupsDepartmentContent.addComponent(materialGroupsInDepartmentTable);

		// Delete buttons are generated with the presenter event bus, where the presenter listens
		// for ColumnDeleteButtonClickedEvent and removes the clicked group from the department.
		TableExtraColumn deleteExtraColumn =
				new TableExtraColumn("selected", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(),
						"DELETE_MATERIAL_GROUP_IN_DEPARTMENT_ID", true));
		materialGroupsInDepartmentTable.addExtraColumns(deleteExtraColumn);
		materialGroupsDepartmentContent.addComponent(materialGroupsInDepartmentTable);
	}

	private void createMaterialGroupFilterContent() {
		// The cast assumes the field creator builds a TextField for naziv.
		TextField nazivField = (TextField) materialGroupFilterDataFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(200F, Sizeable.Unit.POINTS);

		// With Vaadin's text-change mode, the server gets the typed text after an 80 ms pause, so
		// the filter refreshes while the user types and not only on blur.
		nazivField.setTextChangeTimeout(80);
		nazivField.addTextChangeListener(nazivFilterTextChangeListener);

		materialGroupsFilterContent.addComponent(nazivField);
	}

	/**
	 * Assigned during construction, so it is set before the presenter calls init and the filter
	 * field registers it.
	 */
	private FieldEvents.TextChangeListener nazivFilterTextChangeListener = new FieldEvents.TextChangeListener() {		
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Sends the raw typed text, which may be empty, under "naziv". The presenter stores it
			// in the filter bean and reloads the lower table.
			getPresenterEventBus().post(new TextValueChangeEvent("naziv", event.getText()));
		}
	};

	private void createMaterialGroupsFilteredContent() {
		materialGroupsFilteredTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), SGrupe.class, "idGrupa");
		materialGroupsFilteredTable.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		materialGroupsFilteredTable.setCaption(getProxy().getTranslation("MATERIAL_GROUPS"));
		materialGroupsFilteredTable.setPageLength(5);
		materialGroupsFilterContent.addComponent(materialGroupsFilteredTable);
	}


	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Shown as a tray notification in the corner; the presenter uses it to confirm a removal.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void updateMaterialGroupsInDepartmentTableData(List<SGrupe> materialGroupsInDepartmentList) {
		// Replaces all rows with the given list through the table's helper; the presenter passes
		// the full reloaded list each time.
		materialGroupsInDepartmentTable.getTcHelper().updateData(materialGroupsInDepartmentList);		
	}

	@Override
	public void updateMaterialGroupsFilteredTableData(List<SGrupe> materialGroupsFilteredList) {
		materialGroupsFilteredTable.getTcHelper().updateData(materialGroupsFilteredList);		
	}


}
