/*
 * Builds the user-rights window as two bordered sections. The upper one holds the user and
 * description fields, the assign-all and delete-all buttons, and a lazy user-rights table; the
 * lower one holds a common-filter text field above a table of available rights. Forms bind the
 * presenter's beans, and fields, buttons, tables and text changes post to the presenter bus, which
 * is how UserRightsPresenter learns of user actions. init must run before addUserRightsTable and
 * the button or table setters, since it creates the layouts and components they touch.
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
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.VUserRights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class UserRightsViewImpl extends BaseViewWindowImpl implements UserRightsView {

	/**
	 * Binds the user and description fields to the presenter's userRights bean.
	 */
	private BeanFieldGroup<VUserRights> nuserForm;
	private FieldCreator<VUserRights> nuserFieldCreator;	
	/**
	 * Binds the common filter field to the presenter's rights filter bean.
	 */
	private BeanFieldGroup<Nrights> nrightsFilterDataForm;
	private FieldCreator<Nrights> nrightsFilterDataFieldCreator;
	
	private UserRightsTableViewImpl userRightsTableViewImpl;
	private CustomTable<Nrights> rightsFilteredTable;
	
	/**
	 * Upper section; addUserRightsTable appends the table here, so it must exist first.
	 */
	private VerticalLayout userRightContent;
	private VerticalLayout rightsFilterContent;
	private ControlButton assignRightsToUsersInUserButton;
	private DeleteButton deleteUserRightsButton;
	private FileDownloadButton exportRightsButton;	
	
	public UserRightsViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}	
	
	@Override
	public void init(VUserRights nuser, Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nuser, rightsFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VUserRights nuser, Nrights rightsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nuserForm = getProxy().getWebUtilityManager().createFormForBean(VUserRights.class, nuser);
		nuserFieldCreator = new FieldCreator<>(VUserRights.class, nuserForm, dataSourceMap, getPresenterEventBus(), nuser, getProxy().getFieldCreatorProxyData());
		nrightsFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nrights.class, rightsFilterData);
		// Both creators share one data source map, in which the presenter fills only the nuser
		// entry.
		nrightsFilterDataFieldCreator = new FieldCreator<>(Nrights.class, nrightsFilterDataForm, dataSourceMap, getPresenterEventBus(), rightsFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Each section is a bordered full-width vertical layout, added to the window in order:
		// user rights first, then available rights.
		userRightContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		userRightContent.setWidth(100, Unit.PERCENTAGE);		
		createNavigationContent();
		createUserRightsContent();
		getLayout().addComponent(userRightContent);		

		rightsFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		rightsFilterContent.setWidth(100, Unit.PERCENTAGE);		
		createRightsFilterContent();
		createRightsFilteredContent();
		getLayout().addComponent(rightsFilterContent);
	}
	
	private void createNavigationContent() {
		HorizontalLayout navigationLayout = new HorizontalLayout();
		navigationLayout.setSpacing(true);
		
		// These property ids are the ones the presenter checks in its field-change handler.
		Component nuserField = nuserFieldCreator.createComponentByPropertyID("nuser");
		Component opisField = nuserFieldCreator.createComponentByPropertyID("opis");
		navigationLayout.addComponents(nuserField, opisField);
				
		// Carries an AssignUserRightsToUsersEvent for the presenter bus, where UserRightsPresenter
		// subscribes to it; the presenter also sets the button's visibility.
		assignRightsToUsersInUserButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("ASSIGN_ALL_RIGHTS_TO_USER"), new RightEvents.AssignUserRightsToUsersEvent());
		navigationLayout.addComponent(assignRightsToUsersInUserButton);
		navigationLayout.setComponentAlignment(assignRightsToUsersInUserButton, Alignment.BOTTOM_LEFT);
		
		// Carries a DeleteAllUserRightsEvent, which the presenter answers with a confirmation
		// question instead of deleting at once.
		deleteUserRightsButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_ALL"), new RightEvents.DeleteAllUserRightsEvent());
		navigationLayout.addComponent(deleteUserRightsButton);
		navigationLayout.setComponentAlignment(deleteUserRightsButton, Alignment.BOTTOM_LEFT);
		
		userRightContent.addComponent(navigationLayout);
	}
	
	private void createUserRightsContent() {
		
	}	
	
	@Override
	public UserRightsTablePresenter addUserRightsTable(ProxyData proxyData, VUserRights userRightsFilterData) {
		VerticalLayout tableLayout = new VerticalLayout();
		// A fresh bus per table keeps the table view's own events apart from the presenter bus;
		// the table presenter gets both.
		EventBus localEventBus = new EventBus();
		userRightsTableViewImpl = new UserRightsTableViewImpl(localEventBus, getProxy());
		UserRightsTablePresenter userRightsTablePresenter = new UserRightsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, userRightsTableViewImpl, userRightsFilterData);
		userRightsTableViewImpl.getLazyCustomTable().getCustomTable().setTableFieldFactory(new CustomTableFieldFactory(VUserRights.class, null, 
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), userRightsTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper()));
		
		// The delete column gets the presenter bus, where UserRightsPresenter handles
		// ColumnDeleteButtonClickedEvent for VUserRights beans.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "DELETE_USER_RIGHT_ID", true, true));
		userRightsTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(deleteExtraColumn);		
		tableLayout.addComponent(userRightsTableViewImpl.getLazyCustomTable());
		
		// Added after the navigation row, so the table sits below the fields and buttons.
		userRightContent.addComponent(tableLayout);
		return userRightsTablePresenter;
	}
	
	private void createRightsFilterContent() {
		TextField commonFilterField = (TextField) nrightsFilterDataFieldCreator.createComponentByPropertyID("commonFilter");
		commonFilterField.setWidth(200, Sizeable.Unit.POINTS);
		// With an 80 ms text change timeout the listener fires soon after typing pauses, so each
		// pause reloads the available rights.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(rightsCommonFilterTextChangeListener);
		rightsFilterContent.addComponent(commonFilterField);
	}

	/**
	 * Field initialiser, so the listener already exists when createRightsFilterContent registers
	 * it after construction.
	 */
	private FieldEvents.TextChangeListener rightsCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Posts the typed text, not the bound bean value, under the id commonFilter; the
			// presenter copies it into its filter bean and reloads.
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};	
	
	private void createRightsFilteredContent() {
		// Table keyed by pravica; left clicks on its rows are what the presenter turns into
		// inserted user rights.
		rightsFilteredTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Nrights.class,
				"pravica");
		rightsFilteredTable.setWidth(100, Unit.PERCENTAGE);
		rightsFilteredTable.setCaption(getProxy().getTranslation("RIGHT_NP"));
		// Shows 10 rows, the same page size as the user-rights table.
		rightsFilteredTable.setPageLength(10);
		rightsFilterContent.addComponent(rightsFilteredTable);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);		
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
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
	public void setAssignRightsToUsersInUserButtonEnabled(boolean enabled) {
		assignRightsToUsersInUserButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteUserRightsButtonEnabled(boolean enabled) {
		deleteUserRightsButton.setEnabled(enabled);
	}

	@Override
	public void setExportRightsButtonEnabled(boolean enabled) {
		exportRightsButton.setEnabled(enabled);
	}
	
	@Override
	public void setAssignRightsToUsersInUserButtonVisible(boolean visible) {
		assignRightsToUsersInUserButton.setVisible(visible);
	}	
	
	@Override
	public void setRightsFilteredTableColumnVisible(String propertyId, boolean visible) {
		// Visible is the inverse of collapsed, so true expands the column.
		rightsFilteredTable.setColumnCollapsed(propertyId, !visible);
	}	
	
	@Override
	public void updateUserRightsTableData(List<VUserRights> userRights) {
		// Pushes the full list into the lazy table's helper directly, alongside the table
		// presenter's own paged search.
		userRightsTableViewImpl.getLazyCustomTable().getCustomTable().getTcHelper().updateData(userRights);
	}	
	
	@Override
	public void updateRightsFilteredTableData(List<Nrights> rights) {
		rightsFilteredTable.getTcHelper().updateData(rights);
	}		
}
