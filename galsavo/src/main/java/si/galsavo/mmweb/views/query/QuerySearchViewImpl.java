/*
 * Builds a search window for QueryDB records. init creates a form for the filter bean passed in,
 * then lays out a filter row of name, sql and act fields followed by search buttons that are given
 * the presenter bus. addQueryTable then appends a lazy table whose presenter receives a filter
 * bean and the same presenter bus. init must run before addQueryTable so the table lands below the
 * filter row, and before clearAllFormFields, which reads the form that init creates.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QueryCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with a four-column filter row, search buttons, and a lazy query table.
 */
public class QuerySearchViewImpl extends BaseViewWindowImpl implements QuerySearchView {
	
	/**
	 * Created in initFormsAndFieldCreators and null before init, so calling clearAllFormFields
	 * earlier fails with a NullPointerException.
	 */
	private BeanFieldGroup<QueryDB> queryFilterForm;
	private FieldCreator<QueryDB> queryFilterFieldCreator;
	/**
	 * Stored so getSearchButtonsLayout can hand it out; it stays null until initLayout has run.
	 */
	private SearchButtonsLayout searchButtonsLayout;
	
	/**
	 * Set by addQueryTable and null before the first call; each later call replaces the reference
	 * with a new table view.
	 */
	private QueryTableViewImpl queryTableViewImpl;
	
	public QuerySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(QueryDB queryFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(queryFilterData, dataSourceMap);		
		initLayout();
	}
	
	private void initFormsAndFieldCreators(QueryDB queryFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for queryFilterData, the same object the caller can later pass to
		// addQueryTable for the table presenter.
		queryFilterForm = getProxy().getWebUtilityManager().createFormForBean(QueryDB.class, queryFilterData);
		// The field creator needs the form, so the form line above must run first.
		queryFilterFieldCreator = new FieldCreator<>(QueryDB.class, queryFilterForm, dataSourceMap, getPresenterEventBus(), queryFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns are used because the SQL field spans columns 1 to 2.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component nameTF = queryFilterFieldCreator.createComponentByPropertyID("name", true);
		Component sqlTF = queryFilterFieldCreator.createComponentByPropertyID("sql", true);
		// A fixed width of 265 points keeps the long SQL filter field readable across its two
		// columns.
		sqlTF.setWidth(265, Sizeable.Unit.POINTS);
		Component actCB = queryFilterFieldCreator.createComponentByPropertyID("act", true);
		
		int row = 0;
		contentGrid.addComponent(nameTF, 0, row);
		// Because the sql field takes columns 1 and 2 of row 0, act goes in column 3, the last of
		// the four.
		contentGrid.addComponent(sqlTF, 1, row, 2, row);
		contentGrid.addComponent(actCB, 3, row);
		contentGrid.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
						
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public QueryTablePresenter addQueryTable(ProxyData proxyData, QueryDB queryFilterData) {
		// A fresh bus is created on every call, so each table view and its presenter share a
		// private channel apart from the window's bus.
		EventBus localEventBus = new EventBus();		
		queryTableViewImpl = new QueryTableViewImpl(localEventBus, getProxy());
		// The query table shows 15 rows per page and sends its events to the window's presenter
		// bus.
		QueryTablePresenter queryTablePresenter = new QueryTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, queryTableViewImpl, queryFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// The style generator is set on the inner table, after the presenter has been built around
		// the view.
		queryTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QueryCellStyleGenerator());
		getLayout().addComponent(queryTableViewImpl.getLazyCustomTable());
		return queryTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Act is left unchanged, so clearing keeps the current activity filter.
		queryFilterForm.getField("name").setValue(null);
		queryFilterForm.getField("sql").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}
	
	/**
	 * Returns null if init has not yet run.
	 */
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
	public QueryTableViewImpl getQueryTableView() {
		return queryTableViewImpl;
	}
}
