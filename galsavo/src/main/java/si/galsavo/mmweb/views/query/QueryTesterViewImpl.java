/*
 * Window for the query tester. It creates a bean form for the presenter's QueryDB and builds the
 * "sql" text area from that form. It also adds a button carrying a test event on the presenter
 * bus, and a result table whose columns and rows the presenter adds and removes by id. init must
 * run before any table method, because the table is only created in initLayout.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Table;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QueryTesterViewImpl extends BaseViewWindowImpl implements QueryTesterView {

	/**
	 * Bean form created for the presenter's QueryDB; the field creator builds the sql field from
	 * it.
	 */
	private BeanFieldGroup<QueryDB> queryFilterForm;
	private FieldCreator<QueryDB> queryFilterFieldCreator;
	
	private Table queryResultsTable;
	
	
	public QueryTesterViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(query, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap) {
		queryFilterForm = getProxy().getWebUtilityManager().createFormForBean(QueryDB.class, query);
		queryFilterFieldCreator = new FieldCreator<>(QueryDB.class, queryFilterForm,
				dataSourceMap, getPresenterEventBus(), query, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		Component sqlTA = queryFilterFieldCreator.createComponentByPropertyID("sql", true);
		sqlTA.setWidth(400, Sizeable.Unit.POINTS);
		sqlTA.setHeight(150, Sizeable.Unit.POINTS);
		// The button is given the presenter bus and a TestQueryEvent, the event type that
		// QueryTesterPresenter subscribes to in order to run the query.
		ControlButton controlButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"),
				new QueryEvents.TestQueryEvent());
		
		queryResultsTable = new Table(getProxy().getTranslation("RESULT_NP"));
		queryResultsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Shows 10 rows at a time, while the presenter may add up to 100.
		queryResultsTable.setPageLength(10);
		
		getLayout().addComponents(sqlTA, controlButton, queryResultsTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(),error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTableContainerProperty(String propertyId, String name) {
		// Each column is typed Object with a null default, so any cell value from the native query
		// fits. The name argument becomes the column header.
		queryResultsTable.addContainerProperty(propertyId, Object.class, null, name, null, null);
	}

	@Override
	public void removeTableContainerProperty(String propertyId) {
		queryResultsTable.removeContainerProperty(propertyId);
	}

	@Override
	public void addTableItem(Object[] cells, Object itemId) {
		// The cells fill the table's columns in order, and the presenter's row counter serves as
		// the item id.
		queryResultsTable.addItem(cells, itemId);
	}

	@Override
	public void removeAllTableItems() {
		queryResultsTable.removeAllItems();
	}

}
