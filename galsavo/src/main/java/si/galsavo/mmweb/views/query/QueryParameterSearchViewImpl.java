/*
 * Vaadin window holding a filter form for query parameters, search and clear buttons, and a lazily
 * loaded results table. The presenter calls init first, which builds a bean-bound form and a field
 * creator and lays out the name, type and active fields in one row. It then calls
 * addQueryParameterTable, which appends the table below the buttons. The table gets a new event
 * bus of its own, while this window's presenter bus is handed over as the table presenter's global
 * bus.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryParameter;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QueryParameterCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class QueryParameterSearchViewImpl extends BaseViewWindowImpl implements QueryParameterSearchView {
	
	/**
	 * Bound to the filter bean passed to init. clearAllFormFields looks up its fields by property
	 * id.
	 */
	private BeanFieldGroup<QueryParameter> queryParameterFilterForm;
	private FieldCreator<QueryParameter> queryParameterFilterFieldCreator;
	
	private QueryParameterTableViewImpl queryParameterTableViewImpl;
	
	public QueryParameterSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(QueryParameter queryParameterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(queryParameterFilterData, dataSourceMap);		
		initLayout();
	}
	
	private void initFormsAndFieldCreators(QueryParameter queryParameterFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		queryParameterFilterForm = getProxy().getWebUtilityManager().createFormForBean(QueryParameter.class, queryParameterFilterData);
		queryParameterFilterFieldCreator = new FieldCreator<>(QueryParameter.class, queryParameterFilterForm, dataSourceMap, getPresenterEventBus(), queryParameterFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and one row, holding the name, type and active fields side by side.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		// These property ids must be QueryParameter properties. The "type" id is also the key the
		// presenter uses in the data source map.
		Component nameTF = queryParameterFilterFieldCreator.createComponentByPropertyID("name", true);
		Component typeCB = queryParameterFilterFieldCreator.createComponentByPropertyID("type", true);
		Component actCB = queryParameterFilterFieldCreator.createComponentByPropertyID("act", true);
		
		int row = 0;
		contentGrid.addComponent(nameTF, 0, row);
		contentGrid.addComponent(typeCB, 1, row);
		contentGrid.addComponent(actCB, 2, row);
		contentGrid.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
				
		getLayout().addComponent(getProxy().getWebUtilityManager().
				getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		// The buttons get the presenter bus, so their search and clear clicks reach the
		// presenter's handlers.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public QueryParameterTablePresenter addQueryParameterTable(ProxyData proxyData, QueryParameter queryParameterFilterData) {
		// A new bus for each table keeps the table's internal events apart from the window's bus.
		EventBus localEventBus = new EventBus();		
		queryParameterTableViewImpl = new QueryParameterTableViewImpl(localEventBus, getProxy());
		QueryParameterTablePresenter queryParameterTablePresenter = new QueryParameterTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, queryParameterTableViewImpl, queryParameterFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		queryParameterTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QueryParameterCellStyleGenerator());
		getLayout().addComponent(queryParameterTableViewImpl.getLazyCustomTable());
		return queryParameterTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Each field is set to null. This includes act, so the YES default from the presenter is
		// cleared as well.
		queryParameterFilterForm.getField("name").setValue(null);
		queryParameterFilterForm.getField("type").setValue(null);
		queryParameterFilterForm.getField("act").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}
	
	/**
	 * Null until addQueryParameterTable has run. The manager view reads it in initView, so
	 * initView depends on that order.
	 */
	public QueryParameterTableViewImpl getQueryParameterTableView() {
		return queryParameterTableViewImpl;
	}
}
