/*
 * Builds a mobile screen for choosing departments and users, stacked top to bottom: a departments
 * list, a selected-departments list with a delete column, a free-text user filter, a users list, a
 * selected-users list, a spacer, and a group holding an add-myself button and an allUsers field.
 * The view talks to its presenter only through the shared presenter event bus, and the presenter
 * pushes lists back through the four update methods. init must run before any update call, because
 * the tables exist only after it. Within init, the forms and field creators must be built before
 * the layout, because the filter and controls sections create their fields from them.
 */
package si.galsavo.mmwebmobile.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.List;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class DepartmentAndUserSelectionViewImplMobile extends BaseViewCssLayoutImplMobile implements DepartmentAndUserSelectionView {
	
	/**
	 * Form bound to the VNuser filter bean; its field creator supplies only the commonFilter text
	 * field.
	 */
	private BeanFieldGroup<VNuser> nuserFilterDataForm;
	private FieldCreatorMobile<VNuser> nuserFilterDataFieldCreator;
	/**
	 * Form bound to the Nuser data bean; its field creator supplies only the allUsers field in the
	 * bottom group.
	 */
	private BeanFieldGroup<Nuser> nuserDataForm;
	private FieldCreatorMobile<Nuser> nuserDataFieldCreator;
	
	private CustomTable<Ndepartment> departmentsTable;
	/**
	 * Both department tables are built with the same property-set id and key property, so
	 * available and selected rows show the same columns.
	 */
	private CustomTable<Ndepartment> selectedDepartmentsTable;
	
	private CustomTable<VNuser> usersTable;
	private CustomTable<VNuser> selectedUsersTable;

	public DepartmentAndUserSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	/**
	 * Does nothing, so any caption the presenter sends is not shown on this screen.
	 */
	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void init(VNuser nuserFilterData, Nuser nuserData, String departmentTablePropertySetId, String userTablePropertySetId) {
		// Forms come first, because initLayout reads nuserFilterDataFieldCreator and
		// nuserDataFieldCreator and would hit null fields otherwise.
		initFormsAndFieldCreators(nuserFilterData, nuserData);
		initLayout(departmentTablePropertySetId, userTablePropertySetId);
	}
	
	private void initFormsAndFieldCreators(VNuser nuserFilterData, Nuser nuserData) {
		nuserFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNuser.class, nuserFilterData);
		nuserFilterDataFieldCreator = new FieldCreatorMobile<>(VNuser.class, nuserFilterDataForm, null, 
				getPresenterEventBus(), nuserFilterData, getProxy().getFieldCreatorProxyData());
		
		nuserDataForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuserData);
		nuserDataFieldCreator = new FieldCreatorMobile<>(Nuser.class, nuserDataForm, null, 
				getPresenterEventBus(), nuserData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String departmentTablePropertySetId, String userTablePropertySetId) {
		createDepartmentSelectionContent(departmentTablePropertySetId);
		createUserFilterContent();
		createUserSelectionContent(userTablePropertySetId);
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(10));
		createUserControlsContent();
	}
	
	private void createDepartmentSelectionContent(String departmentTablePropertySetId) {
		departmentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Ndepartment.class, "sifra", departmentTablePropertySetId);
		departmentsTable.setCaption(getProxy().getTranslation("DEPARTMENT_NP"));
		departmentsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Limits the visible height to four rows. The other three tables use the same limit,
		// keeping the stacked screen short.
		departmentsTable.setPageLength(4);

		addComponent(departmentsTable);

		selectedDepartmentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Ndepartment.class, "sifra", departmentTablePropertySetId);
		selectedDepartmentsTable.setCaption(getProxy().getTranslation("SELECTED_DEPARTMENTS"));
		selectedDepartmentsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		selectedDepartmentsTable.setPageLength(4);
		// Adds a delete button column to the selected list only. The department and user
		// generators differ only in the id string passed here.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_DEPARTMENT_ID", 
						false));
		selectedDepartmentsTable.addExtraColumns(deleteExtraColumn);

		addComponent(selectedDepartmentsTable);
	}
	
	private void createUserFilterContent() {
		TextField commonFilterField = (TextField)nuserFilterDataFieldCreator.createComponentByPropertyID("commonFilter", true);
		// With Vaadin's default lazy text-change mode, an event is sent only after typing pauses
		// for 80 ms, so the presenter gets one filter event per burst instead of one per
		// keystroke.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(nuserCommonFilterTextChangeListener);
		
		addComponent(commonFilterField);
	}
	
	/**
	 * Created as a field initializer, so it is already set when the constructor finishes, and is
	 * never null when init later registers it.
	 */
	private FieldEvents.TextChangeListener nuserCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// event.getText() is the text currently typed, which may not yet be committed to the
			// field's value. The presenter therefore gets the live text tagged with the
			// commonFilter property id.
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};
	
	private void createUserSelectionContent(String userTablePropertySetId) {
		usersTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VNuser.class, "nuser", userTablePropertySetId);
		usersTable.setCaption(getProxy().getTranslation("USER_NP"));
		usersTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		usersTable.setPageLength(4);

		addComponent(usersTable);
		
		selectedUsersTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VNuser.class, "nuser", userTablePropertySetId);
		selectedUsersTable.setCaption(getProxy().getTranslation("SELECTED_USERS"));
		selectedUsersTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		selectedUsersTable.setPageLength(4);
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_USER_ID", 
						false));
		selectedUsersTable.addExtraColumns(deleteExtraColumn);

		addComponent(selectedUsersTable);
	}
	
	private void createUserControlsContent() {
		// The button carries a ready-made AddCurrentUserToSelectionEvent built here, so which user
		// is added is decided by whoever handles that event, not by this view.
		InsertButton insertButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_MYSELF_TO_SELECTION"), 
						false, new UserEvents.AddCurrentUserToSelectionEvent());
		insertButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		VerticalComponentGroup componentGroup = new VerticalComponentGroup();
		componentGroup.addComponent(insertButton);
		
		// Comes from the Nuser data form, not the filter form, so its value lands on nuserData.
		Component allUsersField = nuserDataFieldCreator.createComponentByPropertyID("allUsers", true);
		componentGroup.addComponent(allUsersField);
		
		addComponent(componentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	/**
	 * Replaces the rows of the available-departments table. Calling this or any other update
	 * method before init fails, because the table fields are still null.
	 */
	@Override
	public void updateDepartmentTableData(List<Ndepartment> departmentList) {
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
	
	/**
	 * Replaces the rows of the selected-users table. The presenter is expected to resend this list
	 * after a delete-button event.
	 */
	@Override
	public void updateSelectedUserTableData(List<VNuser> selectedUserList) {
		selectedUsersTable.getTcHelper().updateData(selectedUserList);
	}
	
}
