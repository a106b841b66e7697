/*
 * Shows the user search window: a two-field filter form, the search buttons and, once added, a
 * lazily loaded results table. init binds the form to the presenter's VNuser filter bean and lays
 * out the filters. The presenter then calls addUserTable, which places the table below the
 * buttons. The table presenter gets its own new EventBus for its view, and it receives this
 * window's presenter bus as its global bus.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class UserSearchViewImpl extends BaseViewWindowImpl implements UserSearchView {

	/**
	 * Kept so clearAllFormFields can reach the bound fields by property id.
	 */
	private BeanFieldGroup<VNuser> userFilterForm;
	private FieldCreator<VNuser> userFilterFieldCreator;
	/**
	 * Set only by addUserTable; getUserTableView returns null before that call.
	 */
	private UserTableViewImpl userTableViewImpl;
	
	public UserSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNuser userFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(userFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNuser userFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		userFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNuser.class, userFilterData);
		userFilterFieldCreator = new FieldCreator<VNuser>(VNuser.class, userFilterForm, dataSourceMap, getPresenterEventBus(), userFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns in one row put the user and active filters side by side.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);
		Component userField = userFilterFieldCreator.createComponentByPropertyID("user");
		Component aktField = userFilterFieldCreator.createComponentByPropertyID("akt");
		int row = 0;
		contentGrid.addComponent(userField, 0, row);
		contentGrid.addComponent(aktField, 1, row);
		// Bottom alignment lines the active field up with the user field's input, below any
		// caption.
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public UserTablePresenter addUserTable(ProxyData proxyData, VNuser userFilterData) {
		// A fresh bus per table keeps its view events apart from this window's search and clear
		// events.
		EventBus localEventBus = new EventBus();
		userTableViewImpl = new UserTableViewImpl(localEventBus, getProxy());
		// The table presenter shares the filter bean, so it reads the current filter values when
		// it searches.
		UserTablePresenter userTablePresenter = new UserTablePresenter(getPresenterEventBus(), localEventBus, proxyData, userTableViewImpl, userFilterData);
		// Appended after the filters and buttons, because init has already added those to the
		// layout.
		getLayout().addComponent(userTableViewImpl.getLazyCustomTable());
		return userTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the user field is reset; the active filter keeps its current value.
		userFilterForm.getField("user").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//ni potrebno
	}
	
	public UserTableViewImpl getUserTableView() {
		return userTableViewImpl;
	}
}
