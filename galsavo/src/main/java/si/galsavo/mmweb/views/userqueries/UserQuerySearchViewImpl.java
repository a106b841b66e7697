/*
 * Builds a search window for SqlScripts records. init first binds the given filter bean to a form
 * and a field creator. It then lays out a one-cell filter grid holding the "naziv" field, followed
 * by a search buttons bar on the presenter event bus. addUserQueryTable later appends a lazily
 * loaded result table with its own presenter on a fresh local event bus. The bound form is shared
 * by initLayout, which needs the field creator built first, and by clearAllFormFields, which
 * resets it.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class UserQuerySearchViewImpl extends BaseViewWindowImpl implements UserQuerySearchView {

	/**
	 * Bound to the filter bean passed to init and null until init runs, so clearAllFormFields must
	 * not be called before init.
	 */
	private BeanFieldGroup<SqlScripts> sqlScriptsFilterForm;
	
	private FieldCreator<SqlScripts> sqlScriptsFilterFieldCreator;

	/**
	 * Set by addUserQueryTable, and each call replaces the reference; getUserQueryTableView
	 * returns null before the first call.
	 */
	private UserQueryTableViewImpl quickSearchTableViewImpl;

	public UserQuerySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SqlScripts sqlScriptsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sqlScriptsFilterData, dataSourceMap);
		// Order matters: initLayout reads the field creator built by the previous call.
		initLayout();
	}

	private void initFormsAndFieldCreators(SqlScripts sqlScriptsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sqlScriptsFilterForm = getProxy().getWebUtilityManager().createFormForBean(SqlScripts.class, sqlScriptsFilterData);
		sqlScriptsFilterFieldCreator = new FieldCreator<>(SqlScripts.class, sqlScriptsFilterForm, dataSourceMap, getPresenterEventBus(),
				sqlScriptsFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column and one row; the row counter picks the cell for the single filter field.
		GridLayout contentGrid = new GridLayout(1, 1);
		contentGrid.setSpacing(true);
		int row = 0;
		
		Component opisField = sqlScriptsFilterFieldCreator.createComponentByPropertyID("naziv");
		contentGrid.addComponent(opisField, 0, row);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public UserQueryTablePresenter addUserQueryTable(ProxyData proxyData, SqlScripts sqlScriptsFilterData) {
		// The presenter receives both this window's bus and this new local one, while the table
		// view is built on the local one only.
		EventBus localEventBus = new EventBus();
		quickSearchTableViewImpl = new UserQueryTableViewImpl(localEventBus, getProxy());
		UserQueryTablePresenter userQueryTablePresenter = new UserQueryTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, quickSearchTableViewImpl, sqlScriptsFilterData);
		getLayout().addComponent(quickSearchTableViewImpl.getLazyCustomTable());
		return userQueryTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only naziv is reset because it is the only form field placed in the layout.
		sqlScriptsFilterForm.getField("naziv").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {

	}

	public UserQueryTableViewImpl getUserQueryTableView() {
		return quickSearchTableViewImpl;
	}

}
