/*
 * Builds a window with two bordered sections: a table of subusers with a delete-button column, and
 * a user search area with a text filter above a table of matching users. init must run first,
 * because it creates the form and field creator that the layout step needs to build the filter
 * field. Typing in the filter only posts a TextValueChangeEvent on the presenter event bus. Both
 * tables change only when the update methods are called with new lists, and warnings and
 * notifications go to the window manager.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class SubuserManagerViewImpl extends BaseViewWindowImpl implements SubuserManagerView{

	/**
	 * Bound to the filter bean given to init. This form and its field creator stay null until init
	 * runs, so any layout step run earlier would fail.
	 */
	private BeanFieldGroup<VNuser> nuserFilterDataForm;
	private FieldCreator<VNuser> nuserFilterDataFieldCreator;

	private CustomTable<VNuser> subusersTable;
	private CustomTable<VNuser> usersFilteredTable;

	private VerticalLayout subusersContent;
	private VerticalLayout userFilterContent;
	
	public SubuserManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNuser nuserFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, because createUserFilterContent asks it
		// for the "commonFilter" field; swapping these two calls throws a NullPointerException.
		initFormsAndFieldCreators(nuserFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNuser nuserFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nuserFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNuser.class, nuserFilterData);
		nuserFilterDataFieldCreator = new FieldCreator<>(VNuser.class, nuserFilterDataForm, dataSourceMap, getPresenterEventBus(),
				nuserFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		subusersContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		subusersContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		createSubusersContent();
		getLayout().addComponent(subusersContent);
		
		userFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		userFilterContent.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		createUserFilterContent();
		createUserFilteredContent();
		getLayout().addComponent(userFilterContent);
	}

	private void createSubusersContent() {
		subusersTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, "nuser");
		subusersTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		subusersTable.setCaption(getProxy().getTranslation("SUBUSER_NP"));
		// Ten rows are visible at once; longer lists scroll inside the table.
		subusersTable.setPageLength(10);
		subusersContent.addComponent(subusersTable);
		
		// The delete column is keyed "selected" and its generator receives the presenter event
		// bus; "DELETE_USER_ID" is passed through as given.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), 
						"DELETE_USER_ID", true));
		subusersTable.addExtraColumns(new TableExtraColumn[]{deleteExtraColumn});
		subusersContent.addComponent(subusersTable);
	}
	
	private void createUserFilterContent() {
		// The cast assumes the field creator returns a TextField for "commonFilter"; any other
		// component type throws ClassCastException here.
		TextField commonFilterField = (TextField) nuserFilterDataFieldCreator.createComponentByPropertyID("commonFilter");
		commonFilterField.setWidth(200f, Sizeable.Unit.POINTS);
		// The 80 ms text change timeout limits how often typing reaches the listener below.
		commonFilterField.setTextChangeTimeout(80);
		commonFilterField.addTextChangeListener(nuserCommonFilterTextChangeListener);
		userFilterContent.addComponent(commonFilterField);
	}
	
	/**
	 * Set as an instance field, so it is assigned once construction finishes and is ready when
	 * init attaches it to the filter field.
	 */
	private FieldEvents.TextChangeListener nuserCommonFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Sends the field's current text, not a committed bean value, under property id
			// "commonFilter"; subscribers on the presenter bus decide how to filter.
			getPresenterEventBus().post(new TextValueChangeEvent("commonFilter", event.getText()));
		}
	};
	
	private void createUserFilteredContent() {
		usersFilteredTable = new CustomTable(getPresenterEventBus(), getProxy().getTableProxyData(), VNuser.class, "nuser");
		usersFilteredTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		usersFilteredTable.setCaption(getProxy().getTranslation("USER_NP"));
		usersFilteredTable.setPageLength(10);
		userFilterContent.addComponent(usersFilteredTable);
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
	public void updateSubusersTableData(List<VNuser> userList) {
		// Replaces the table contents with the given list through the table helper; the view holds
		// no list of its own.
		subusersTable.getTcHelper().updateData(userList);
	}

	@Override
	public void updateUsersFilteredTableData(List<VNuser> userList) {
		usersFilteredTable.getTcHelper().updateData(userList);
	}
}
