/*
 * Builds the department window as two bordered sections: a department field above its member table
 * with a delete column, and a filter text field above the filtered-user table. Nothing is built in
 * the constructor. The presenter's call to init creates the bean forms first and then the layout,
 * since the fields come from those forms' field creators. Every component posts to the presenter
 * event bus, which carries department changes, row clicks, delete clicks and typed filter text to
 * the presenter.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class UserDepartmentViewImpl extends BaseViewWindowImpl implements UserDepartmentView{

	/**
	 * Form and field creator over the presenter's Nuserdep object; the department field is created
	 * from them.
	 */
	private BeanFieldGroup<Nuserdep> nuserdepForm;
	private FieldCreator<Nuserdep> nuserdepFieldCreator;
	/**
	 * Form and field creator over the presenter's filter object, used here only for the
	 * commonFilter text field.
	 */
	private BeanFieldGroup<VNuser> nuserFilterDataForm;
	private FieldCreator<VNuser> nuserFilterDataFieldCreator;
	
	private CustomTable<VNuser> usersInDepartmentTable;
	private CustomTable<VNuser> usersFilteredTable;
	
	private VerticalLayout userDepartmentContent;
	private VerticalLayout userFilterContent;
	
	public UserDepartmentViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewName) {
		setCaption(viewName);
	}
	
	@Override
	public void init(Nuserdep nuserDep, VNuser nuserFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nuserDep, nuserFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Both field creators get the same data source map, which from the presenter holds only the
	 * department list under the key ndepartment.
	 */
	private void initFormsAndFieldCreators(Nuserdep nuserDep, VNuser nuserFilterData, Map<String, ListDataSource<?>> dataSourceMap){
		nuserdepForm = getProxy().getWebUtilityManager().createFormForBean(Nuserdep.class, nuserDep);
		nuserdepFieldCreator = new FieldCreator<>(Nuserdep.class, nuserdepForm, dataSourceMap, getPresenterEventBus(), nuserDep, 
				getProxy().getFieldCreatorProxyData());
		nuserFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNuser.class, nuserFilterData);
		nuserFilterDataFieldCreator = new FieldCreator<>(VNuser.class, nuserFilterDataForm, dataSourceMap, getPresenterEventBus(), nuserFilterData, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		userDepartmentContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		userDepartmentContent.setWidth(100, Unit.PERCENTAGE);
		createDepartmentSelectionContent();
		createUserDepartmentContent();
		getLayout().addComponent(userDepartmentContent);

		userFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		userFilterContent.setWidth(100, Unit.PERCENTAGE);
		createUserFilterContent();
		createUserFilteredContent();
		getLayout().addComponent(userFilterContent);
	}
	
	private void createDepartmentSelectionContent(){
		Component ndepartmentField = nuserdepFieldCreator.createComponentByPropertyID("ndepartment");
		userDepartmentContent.addComponents(ndepartmentField);
	}
	
	private void createUserDepartmentContent(){
		usersInDepartmentTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, "nuser");
		usersInDepartmentTable.setWidth(100, Unit.PERCENTAGE);
		usersInDepartmentTable.setCaption(getProxy().getTranslation("USER_NP"));
		usersInDepartmentTable.setPageLength(10);
		userDepartmentContent.addComponent(usersInDepartmentTable);
		
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_USER_IN_DEPARTMENT_ID", true));
		usersInDepartmentTable.addExtraColumns(deleteExtraColumn);
		userDepartmentContent.addComponent(usersInDepartmentTable);
	}
	
	private void createUserFilterContent(){
		// Created through the filter form, but typed text reaches the presenter through the
		// listener below, not through the form.
		TextField commonFilterField = (TextField) nuserFilterDataFieldCreator.createComponentByPropertyID("commonFilter", true);
		commonFilterField.setWidth(200, Unit.POINTS);
		// In Vaadin's default lazy text change mode, an event is sent once typing pauses for 80
		// ms, so the presenter re-queries on short pauses rather than on every keystroke.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(nuserCommonFilterTextChangeListener);
		userFilterContent.addComponent(commonFilterField);
	}
	
	/**
	 * Set with the other instance fields during construction, before init can run, so it is
	 * already non-null when createUserFilterContent attaches it. It posts the current text under
	 * commonFilter, the key the presenter matches.
	 */
	private FieldEvents.TextChangeListener nuserCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};
	
	private void createUserFilteredContent(){
		usersFilteredTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, "nuser");
		usersFilteredTable.setWidth(100, Unit.PERCENTAGE);
		usersFilteredTable.setCaption(getProxy().getTranslation("USER_NP"));
		usersFilteredTable.setPageLength(10);
		userFilterContent.addComponent(usersFilteredTable);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Shown directly as a Vaadin tray notification, not through the window manager as the
		// warning is.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void updateUsersInDepartmentTableData(List<VNuser> userList) {
		// Called on each member reload. The filtered table below is refilled only at start and
		// when the filter text changes.
		usersInDepartmentTable.getTcHelper().updateData(userList);
	}
	
	@Override
	public void updateUsersFilteredTableData(List<VNuser> userList) {
		usersFilteredTable.getTcHelper().updateData(userList);
	}
}
