/*
 * Builds a window of two bordered sections stacked vertically: the upper one holds a department
 * field bound to a Nuserdep bean, four action controls and a table of VDepartmentRights rows with
 * a delete column, and the lower one holds a text filter bound to an Nrights bean above a table of
 * Nrights rows. Actions are not handled here: the buttons, the upload and the filter are given the
 * presenter event bus, and the presenter answers through the enable, visibility and update
 * methods. init must run once before any of those methods, because it creates the forms, buttons
 * and tables they touch, and until then those fields are null.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartmentRightsViewImpl extends BaseViewWindowImpl implements DepartmentRightsView {
	
	/**
	 * Form over the Nuserdep given to init; the field creator paired with it builds the department
	 * field, so both must exist before the layout is built.
	 */
	private BeanFieldGroup<Nuserdep> nuserdepForm;
	private FieldCreator<Nuserdep> nuserdepFieldCreator;
	/**
	 * Same pairing for the Nrights filter bean, of which only the commonFilter property gets a
	 * component in this view.
	 */
	private BeanFieldGroup<Nrights> nrightsFilterDataForm;
	private FieldCreator<Nrights> nrightsFilterDataFieldCreator;
	
	/**
	 * Both tables are empty after init and get rows only through the two update methods at the
	 * end.
	 */
	private CustomTable<VDepartmentRights> departmentRightsTable;
	private CustomTable<Nrights> rightsFilteredTable;
	
	private VerticalLayout departmentRightContent;
	private VerticalLayout rightsFilterContent;

	/**
	 * Kept as fields, unlike the navigation layout, because the presenter toggles them later
	 * through the setters; the upload component has no setter here.
	 */
	private ControlButton assignRightsToUsersInDepartmentButton;
	private DeleteButton deleteDepartmentRightsButton;
	private UploadComponent importRightsUploadComponent;
	private FileDownloadButton exportRightsButton;
	
	/**
	 * Only hands the bus and proxy to the base window; no component exists until init is called.
	 */
	public DepartmentRightsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nuserdep nuserDep, Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms and field creators come first because initLayout asks the field creators for
		// components, which would still be null in the reverse order.
		initFormsAndFieldCreators(nuserDep, rightsFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nuserdep nuserDep, Nrights rightsFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		nuserdepForm = getProxy().getWebUtilityManager().createFormForBean(Nuserdep.class, nuserDep);
		nuserdepFieldCreator = new FieldCreator<Nuserdep>(Nuserdep.class, nuserdepForm, dataSourceMap, getPresenterEventBus(),
				nuserDep, getProxy().getFieldCreatorProxyData());
		
		nrightsFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nrights.class, rightsFilterData);
		nrightsFilterDataFieldCreator = new FieldCreator<Nrights>(Nrights.class, nrightsFilterDataForm, dataSourceMap, getPresenterEventBus(),
				rightsFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Each section's layout is created before its create methods run, since they add into it, and
	 * the order of the two addComponent calls puts the department section above the filter
	 * section.
	 */
	private void initLayout() {
		departmentRightContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		departmentRightContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		createNavigationContent();
		createDepartmentRightsContent();
		getLayout().addComponent(departmentRightContent);
		
		rightsFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		rightsFilterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		createRightsFilterContent();
		createRightsFilteredContent();
		getLayout().addComponent(rightsFilterContent);
	}
	
	private void createNavigationContent() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		Component ndepartmentField = nuserdepFieldCreator.createComponentByPropertyID("ndepartment");
		navigationLayout.addComponent(ndepartmentField);
		
		// The button gets the presenter bus and a new AssignDepartmentRightsToUsersEvent, the same
		// pattern as delete-all and export below, so the presenter answers the click.
		assignRightsToUsersInDepartmentButton = new ControlButton(getPresenterEventBus(),
				getProxy().getTranslation("ASSIGN_RIGHTS_TO_USERS_IN_THIS_DEPARTMENT"), new RightEvents.AssignDepartmentRightsToUsersEvent());
		navigationLayout.addComponent(assignRightsToUsersInDepartmentButton);
		// Bottom alignment keeps each control level with the bottom of the row it shares with the
		// department field.
		navigationLayout.setComponentAlignment(assignRightsToUsersInDepartmentButton, Alignment.BOTTOM_LEFT);
		
		deleteDepartmentRightsButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_ALL"),
				new RightEvents.DeleteAllDepartmentRightsEvent());
		navigationLayout.addComponent(deleteDepartmentRightsButton);
		navigationLayout.setComponentAlignment(deleteDepartmentRightsButton, Alignment.BOTTOM_LEFT);
		
		// The upload gets the locale, FileType.SER and its own IndependentWindowManager wrapping
		// the proxy's window manager, rather than that manager itself.
		importRightsUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(), FileType.SER, 
				new IndependentWindowManager(getProxy().getWindowManager()));
		importRightsUploadComponent.setButtonCaption(getProxy().getTranslation("IMPORT_V"));
		navigationLayout.addComponent(importRightsUploadComponent);
		navigationLayout.setComponentAlignment(importRightsUploadComponent, Alignment.BOTTOM_LEFT);
		
		exportRightsButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_V"),
				new RightEvents.ExportDepartmentRightsEvent());
		navigationLayout.addComponent(exportRightsButton);
		navigationLayout.setComponentAlignment(exportRightsButton, Alignment.BOTTOM_LEFT);
		
		departmentRightContent.addComponent(navigationLayout);
	}
	
	private void createDepartmentRightsContent() {
		departmentRightsTable = new CustomTable<VDepartmentRights>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VDepartmentRights.class, "id");
		departmentRightsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		departmentRightsTable.setCaption(getProxy().getTranslation("RIGHT_NP"));
		// Ten rows are visible at once; with 25 rights, the other 15 are reached by scrolling
		// inside the table.
		departmentRightsTable.setPageLength(10);
		departmentRightContent.addComponent(departmentRightsTable);
		
		// The delete column is attached under the "selected" id; its generator gets the presenter
		// bus, the locale and the DELETE_DEPARTMENT_RIGHT_ID string, so a row's delete button is
		// reported to the presenter instead of being handled here.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_DEPARTMENT_RIGHT_ID", true));
		departmentRightsTable.addExtraColumns(deleteExtraColumn);
		
		departmentRightContent.addComponent(departmentRightsTable);
	}
	
	private void createRightsFilterContent() {
		// The cast requires the field creator to return a TextField for commonFilter; any other
		// component type fails here with ClassCastException.
		TextField commonFilterField = (TextField) nrightsFilterDataFieldCreator.createComponentByPropertyID("commonFilter");
		commonFilterField.setWidth(200, Sizeable.Unit.POINTS);
		// With Vaadin's default lazy text change mode, an event fires after 80 ms without typing,
		// so typing "abc" quickly yields one event carrying "abc" instead of three.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(rightsCommonFilterTextChangeListener);
		rightsFilterContent.addComponent(commonFilterField);
	}
	
	/**
	 * Initialized with the other instance fields during construction, so it already exists when
	 * init registers it, even though it is declared below the method that uses it.
	 */
	private FieldEvents.TextChangeListener rightsCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Posts the live text under the property name commonFilter, so the presenter can
			// filter after each pause in typing, before the field's own value changes.
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};
	
	private void createRightsFilteredContent() {
		rightsFilteredTable = new CustomTable<Nrights>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nrights.class, "pravica");
		rightsFilteredTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		rightsFilteredTable.setCaption(getProxy().getTranslation("RIGHT_NP"));
		rightsFilteredTable.setPageLength(10);
		rightsFilterContent.addComponent(rightsFilteredTable);
	}
	
	/**
	 * Errors, warnings and both question variants go to the window manager with the presenter bus,
	 * while a notification passes only its text.
	 */
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, fileByteData, true);
	}
	
	@Override
	public void setAssignRightsToUsersInDepartmentButtonEnabled(boolean enabled) {
		assignRightsToUsersInDepartmentButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteDepartmentRightsButtonEnabled(boolean enabled) {
		deleteDepartmentRightsButton.setEnabled(enabled);
	}
	
	@Override
	public void setExportRightsButtonEnabled(boolean enabled) {
		exportRightsButton.setEnabled(enabled);
	}
	
	@Override
	public void setAssignRightsToUsersInDepartmentButtonVisible(boolean visible) {
		assignRightsToUsersInDepartmentButton.setVisible(visible);
	}
	
	@Override
	public void setRightsFilteredTableColumnVisible(String id, boolean visible) {
		// Visibility is the inverse of collapsing: false collapses the column with that property
		// id, true expands it again.
		rightsFilteredTable.setColumnCollapsed(id, !visible);
	}
	
	@Override
	public void updateDepartmentRightsTableData(List<VDepartmentRights> departmentRights) {
		// The list goes to the table's helper, which sets the rows shown; this view keeps no copy
		// of its own.
		departmentRightsTable.getTcHelper().updateData(departmentRights);
	}
	
	@Override
	public void updateRightsFilteredTableData(List<Nrights> rights) {
		rightsFilteredTable.getTcHelper().updateData(rights);
	}
	
}
