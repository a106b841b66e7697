/*
 * Builds the search window for query columns: a one-row filter form bound to a QueryColumn filter
 * bean, search buttons, and on request a lazily loaded result table. init must run before
 * clearAllFormFields, because it creates the field group those calls read. addQueryColumnTable
 * wires a separate table view and presenter and appends the table below the form and buttons. The
 * table presenter gets this window's presenter bus as its global bus and a fresh bus as its own.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryColumn;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.QueryColumnCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class QueryColumnSearchViewImpl extends BaseViewWindowImpl 
		implements QueryColumnSearchView {
	
	/**
	 * Created in init from the filter bean; clearAllFormFields resets the name, type and act
	 * fields through it.
	 */
	private BeanFieldGroup<QueryColumn> queryColumnFilterForm;
	private FieldCreator<QueryColumn> queryColumnFilterFieldCreator;
	/**
	 * Stays null until addQueryColumnTable runs; the getter returns null before that.
	 */
	private QueryColumnTableViewImpl queryColumnTableViewImpl;
	
	public QueryColumnSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) { 
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}
	
	@Override
	public void init(QueryColumn queryColumnFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(queryColumnFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(QueryColumn queryColumnFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		queryColumnFilterForm = getProxy().getWebUtilityManager().createFormForBean(QueryColumn.class, queryColumnFilterData);
		queryColumnFilterFieldCreator = new FieldCreator<>(QueryColumn.class, queryColumnFilterForm, dataSourceMap, getPresenterEventBus(), 
				queryColumnFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and one row: name in column 0, type in column 1 and act in column 2.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		Component nameTF = queryColumnFilterFieldCreator.createComponentByPropertyID("name", true);
		Component typeCB = queryColumnFilterFieldCreator.createComponentByPropertyID("type", true);
		Component actCB = queryColumnFilterFieldCreator.createComponentByPropertyID("act", true);

		int row = 0;
		contentGrid.addComponent(nameTF, 0, row);
		contentGrid.addComponent(typeCB, 1, row);
		contentGrid.addComponent(actCB, 2, row);
		// Only the act component is aligned to the bottom left of its cell; the other two keep the
		// grid's default alignment.
		contentGrid.setComponentAlignment(actCB, Alignment.BOTTOM_LEFT);
		
		// Components are appended in call order, so the wrapped filter grid sits above the search
		// buttons.
		this.getLayout().addComponent(getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		this.getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	

	@Override
	public QueryColumnTablePresenter addQueryColumnTable(ProxyData proxyData, QueryColumn queryColumnFilterData) {
		// The table gets its own bus, so its internal events stay off this window's presenter bus,
		// which the table presenter receives as its global bus.
		EventBus localEventBus = new EventBus();
		queryColumnTableViewImpl = new QueryColumnTableViewImpl(localEventBus, getProxy());
		QueryColumnTablePresenter queryColumnTablePresenter = new QueryColumnTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				queryColumnTableViewImpl, queryColumnFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Each table row is styled by QueryColumnCellStyleGenerator.
		queryColumnTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new QueryColumnCellStyleGenerator());
		// Appended after whatever init added, so the table sits below the search buttons when this
		// is called after init.
		this.getLayout().addComponent(queryColumnTableViewImpl.getLazyCustomTable());
		return queryColumnTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Sets each of the three filter fields to null; this fails if init has not created the
		// form yet.
		queryColumnFilterForm.getField("name").setValue(null);
		queryColumnFilterForm.getField("type").setValue(null);
		queryColumnFilterForm.getField("act").setValue(null);
	}

	@Override
	public void showResultsOnSearch() { }

	public QueryColumnTableViewImpl getQueryColumnTableViewImpl() {
		return queryColumnTableViewImpl;
	}

	
}
