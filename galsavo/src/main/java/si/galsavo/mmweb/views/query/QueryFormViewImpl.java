/*
 * Builds the query edit window: a bordered grid bound to a QueryDB bean, a button that asks for
 * the query tester, and the common confirm and cancel buttons. init creates the field group first
 * and then lays out the fields. The setters for required fields look fields up in that group, so
 * they only work after init. Messages go to the window manager or a tray notification, and the
 * tester opens through the view shower with the presenter bus.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QueryFormViewImpl extends BaseViewWindowImpl 
	implements QueryFormView {
	
	/**
	 * Bound to the bean passed to init; the required-field setters look fields up by property name
	 * in it.
	 */
	private BeanFieldGroup<QueryDB> queryForm;
	private FieldCreator<QueryDB> queryFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public QueryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) { 
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(query, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(QueryDB query, Map<String, ListDataSource<?>> dataSourceMap) {
		// The data source map may be null; QueryFormPresenter passes null.
		queryForm = getProxy().getWebUtilityManager().createFormForBean(QueryDB.class, query);
		queryFieldCreator = new FieldCreator<>(QueryDB.class, queryForm, dataSourceMap, getPresenterEventBus(), 
				query, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and five rows, one row for each of name, sql, the test button, the return
		// parameter and act.
		GridLayout basicDataGL = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		Component nameTF = queryFieldCreator.createComponentByPropertyID("name", true);
		nameTF.setSizeFull();
		Component sqlTA = queryFieldCreator.createComponentByPropertyID("sql", true);
		sqlTA.setWidth(265, Sizeable.Unit.POINTS);
		sqlTA.setHeight(100, Sizeable.Unit.POINTS);
		Component returnParameterCB = queryFieldCreator.createComponentByPropertyID("returnParameter", true);
		Component actCB = queryFieldCreator.createComponentByPropertyID("act", true);
		// A click posts ShowQueryTesterViewEvent on the presenter bus, where QueryFormPresenter
		// handles it by passing the bean's sql to showQueryTesterView.
		ControlButton testQueryButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("TEST_NS"), new QueryEvents.ShowQueryTesterViewEvent());
		
		int row = 0;
		// Name and sql each span columns 0 to 1 of their row (rows 0 and 1); the later components
		// take column 0 of rows 2, 3 and 4.
		basicDataGL.addComponent(nameTF, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(sqlTA, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(testQueryButton, 0, row);
		row++;
		basicDataGL.addComponent(returnParameterCB, 0, row);
		row++;
		basicDataGL.addComponent(actCB, 0, row);
		basicDataGL.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The bordered grid goes above the common buttons, which are built on the presenter bus.
		this.getLayout().addComponents(basicDataGL, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Throws if init has not built the form, because getField is called on queryForm.
		queryFieldCreator.setInputRequiredForField(queryForm.getField("name"));
	}
	
	@Override
	public void setSqlFieldInputRequired() {
		queryFieldCreator.setInputRequiredForField(queryForm.getField("sql"));
	}

	@Override
	public void showQueryTesterView(String sql) {
		getProxy().getViewShower().showQueryTesterView(getPresenterEventBus(), sql);
	}

}
