/*
 * Builds a panel for choosing departments and users. It has a department table beside a table of
 * chosen departments, a text filter, a user table beside a table of chosen users, and a row with
 * an add-myself button and an all-users field. Every control reports through the presenter event
 * bus, and the presenter pushes whole lists back through the four update methods. init must run
 * before any update method, because the tables and field creators are built only there and stay
 * null until then.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.List;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartmentAndUserSelectionViewImpl extends BaseViewVerticalLayoutImpl implements DepartmentAndUserSelectionView {

	/**
	 * Form and field creator over the filter bean given to init; only the commonFilter field is
	 * built from them.
	 */
	private BeanFieldGroup<VNuser> nuserFilterDataForm;
	private FieldCreator<VNuser> nuserFilterDataFieldCreator;
	/**
	 * Form and field creator over the user bean given to init; only the allUsers field is built
	 * from them.
	 */
	private BeanFieldGroup<Nuser> nuserDataForm;
	private FieldCreator<Nuser> nuserDataFieldCreator;
	
	/**
	 * Left table lists departments to choose from, right table holds the ones already chosen; both
	 * are null until init.
	 */
	private CustomTable<Ndepartment> departmentsTable;
	private CustomTable<Ndepartment> selectedDepartmentsTable;
	
	/**
	 * Same pairing as the department tables, for users.
	 */
	private CustomTable<VNuser> usersTable;
	private CustomTable<VNuser> selectedUsersTable;

	public DepartmentAndUserSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		getLayout().setMargin(false);
	}
	
	@Override
	public void setViewCaption(String caption) {
		//view caption is not necessary for this view
	}
	
	@Override
	public void init(VNuser nuserFilterData, Nuser nuserData, String departmentTablePropertySetId, 
			String userTablePropertySetId) {
		// Forms must exist first, because initLayout asks both field creators for components and
		// would fail on null creators if the order were swapped.
		initFormsAndFieldCreators(nuserFilterData, nuserData);
		initLayout(departmentTablePropertySetId, userTablePropertySetId);
	}
	
	private void initFormsAndFieldCreators(VNuser nuserFilterData, Nuser nuserData) {
		nuserFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNuser.class, nuserFilterData);
		nuserFilterDataFieldCreator = new FieldCreator<>(VNuser.class, nuserFilterDataForm, null, getPresenterEventBus(), nuserFilterData, getProxy().getFieldCreatorProxyData());
		nuserDataForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuserData);
		nuserDataFieldCreator = new FieldCreator<>(Nuser.class, nuserDataForm, null, getPresenterEventBus(), nuserData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Sections stack top to bottom in call order: departments, filter, users, then the controls
	 * row.
	 */
	private void initLayout(String departmentTablePropertySetId, String userTablePropertySetId) {
		addComponent(createDepartmentSelectionContent(departmentTablePropertySetId));
		addComponent(createUserFilterContent());
		addComponent(createUserSelectionContent(userTablePropertySetId));
		addComponent(createUserControlsContent());
	}
	
	private HorizontalLayout createDepartmentSelectionContent(String departmentTablePropertySetId) {
		HorizontalLayout departmentContent = new HorizontalLayout();
		departmentContent.setSpacing(true);
		
		// Both department tables get the same property set id, so they show the same columns; the
		// source table pages four rows at a time while the chosen table has a fixed 80-point
		// height instead.
		departmentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Ndepartment.class, "sifra", departmentTablePropertySetId);
		departmentsTable.setWidth(200F, Sizeable.Unit.POINTS);		
		departmentsTable.setCaption(getProxy().getTranslation("DEPARTMENT_NP"));
		departmentsTable.setPageLength(4);
		departmentContent.addComponent(departmentsTable);
		
		selectedDepartmentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Ndepartment.class,
				"sifra", departmentTablePropertySetId);
		selectedDepartmentsTable.setWidth(200F, Sizeable.Unit.POINTS);
		selectedDepartmentsTable.setHeight(80F, Sizeable.Unit.POINTS);		
		selectedDepartmentsTable.setCaption(getProxy().getTranslation("SELECTED_DEPARTMENTS"));
		
		// The two delete columns differ only in the id string passed, DELETE_DEPARTMENT_ID here
		// and DELETE_USER_ID for users, and both generators post to the presenter bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_DEPARTMENT_ID", true));
		selectedDepartmentsTable.addExtraColumns(deleteExtraColumn);
		
		departmentContent.addComponent(selectedDepartmentsTable);		
		return departmentContent;
	}
	
	private HorizontalLayout createUserFilterContent() {
		HorizontalLayout userFilterContent = new HorizontalLayout();
		userFilterContent.setSpacing(true);
		
		// The cast holds only while the creator returns a TextField for commonFilter; any other
		// component type would throw ClassCastException here.
		TextField commonFilterField = (TextField)nuserFilterDataFieldCreator.createComponentByPropertyID("commonFilter", true);
		commonFilterField.setWidth(200F, Sizeable.Unit.POINTS);
		// Under Vaadin's default lazy mode a text change event fires once typing pauses for 80 ms,
		// so filtering follows typing closely.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(nuserCommonFilterTextChangeListener);
		userFilterContent.addComponent(commonFilterField);
		
		return userFilterContent;
	}
	
	/**
	 * A field initializer, so the listener already exists when init later calls
	 * createUserFilterContent. It posts the live text from the event with the property name
	 * commonFilter, letting the presenter filter before the field value is committed.
	 */
	private FieldEvents.TextChangeListener nuserCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};
	
	private HorizontalLayout createUserSelectionContent(String userTablePropertySetId) {
		HorizontalLayout userContent = new HorizontalLayout();
		userContent.setSpacing(true);
		
		// Built like the department pair, keyed by nuser, with the same property set id for both
		// user tables.
		usersTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, "nuser", userTablePropertySetId);
		usersTable.setWidth(200F, Sizeable.Unit.POINTS);		
		usersTable.setCaption(getProxy().getTranslation("USER_NP"));
		usersTable.setPageLength(4);
		userContent.addComponent(usersTable);
		
		selectedUsersTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, 
				"nuser", userTablePropertySetId);
		selectedUsersTable.setWidth(200F, Sizeable.Unit.POINTS);
		selectedUsersTable.setHeight(80F, Sizeable.Unit.POINTS);
		selectedUsersTable.setCaption(getProxy().getTranslation("SELECTED_USERS"));
		
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_USER_ID", true));
		selectedUsersTable.addExtraColumns(deleteExtraColumn);
		
		userContent.addComponent(selectedUsersTable);
		return userContent;
	}

	private HorizontalLayout createUserControlsContent() {
		HorizontalLayout content = new HorizontalLayout();
		content.setSpacing(true);
		// The button is given one AddCurrentUserToSelectionEvent instance and the presenter bus;
		// adding the current user is left to the presenter.
		InsertButton insertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MYSELF_TO_SELECTION"), 
				new UserEvents.AddCurrentUserToSelectionEvent());
		// allUsers comes from the user bean's form, not from the filter form.
		Component allUsersField = nuserDataFieldCreator.createComponentByPropertyID("allUsers", true);
		content.addComponents(insertButton, allUsersField);
		return content;
	}
		
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}
	
	@Override
	public void updateDepartmentTableData(List<Ndepartment> departmentList) {
		// Each update hands the table a complete list through its helper; the presenter sends the
		// full current contents, not a change.
		departmentsTable.getTcHelper().updateData(departmentList);
	}
	
	@Override
	public void updateSelectedDepartmentTableData(List<Ndepartment> selectedDepartmentList) {
		selectedDepartmentsTable.getTcHelper().updateData(selectedDepartmentList);
	}
	
	@Override
	public void updateUserTableData(List<VNuser> userList) {
		usersTable.getTcHelper().updateData(userList);
	}
	
	@Override
	public void updateSelectedUserTableData(List<VNuser> selectedUserList) {
		selectedUsersTable.getTcHelper().updateData(selectedUserList);
	}

}
