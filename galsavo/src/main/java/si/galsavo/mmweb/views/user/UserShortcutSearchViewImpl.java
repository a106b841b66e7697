/*
 * A Vaadin window for filtering user shortcuts. init builds a form and field creator from the
 * filter bean, then lays out the name, webApp and mobileApp fields in one row above the search
 * buttons. Those buttons post events on the presenter event bus, which the search presenter
 * handles. addUserShortcutTable then appends a lazily loaded table, giving it a fresh local
 * EventBus while its presenter also gets this window's bus. init must run before
 * clearAllFormFields, because the form is created there.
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
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class UserShortcutSearchViewImpl extends BaseViewWindowImpl implements UserShortcutSearchView {
	
	/**
	 * Built in initFormsAndFieldCreators; stays null until init is called.
	 */
	private BeanFieldGroup<UserShortcut> userShortcutFilterForm;
	
	private FieldCreator<UserShortcut> userShortcutFilterFieldCreator;
	
	private UserShortcutTableViewImpl userShortcutTableViewImpl;
	
	public UserShortcutSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(UserShortcut userShortcutFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		// The form and field creator must exist before the layout asks the field creator for
		// components.
		initFormsAndFieldCreators(userShortcutFilterData, dataSourcesMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(UserShortcut userShortcutFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		userShortcutFilterForm = getProxy().getWebUtilityManager().createFormForBean(UserShortcut.class, userShortcutFilterData);
		// The field creator works on the same form and filter bean, so the components it creates
		// edit that shared filter.
		userShortcutFilterFieldCreator = new FieldCreator<>(UserShortcut.class, userShortcutFilterForm, dataSourcesMap, getPresenterEventBus(), userShortcutFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and one row, one cell for each filter field.
		GridLayout contentGrid = new GridLayout(3,1);
		contentGrid.setSpacing(true);
		
		Component nameField = userShortcutFilterFieldCreator.createComponentByPropertyID("name");
		Component webAppField = userShortcutFilterFieldCreator.createComponentByPropertyID("webApp");
		Component mobileAppField = userShortcutFilterFieldCreator.createComponentByPropertyID("mobileApp");
		
		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		contentGrid.addComponent(webAppField, 1, row);
		contentGrid.addComponent(mobileAppField, 2, row);
		
		// The two app fields are aligned to the bottom of their cells, while the name field keeps
		// the grid's default alignment.
		contentGrid.setComponentAlignment(webAppField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(mobileAppField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		getLayout().addComponent(filtersLayout);
		
		// These buttons post the search and clear events on the presenter bus, which the search
		// presenter subscribes to.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public UserShortcutTablePresenter addUserShortcutTable(ProxyData proxyData, UserShortcut userShortcutFilterData) {
		// A new bus for each table, so events inside the table are kept off this window's bus.
		EventBus localEventBus = new EventBus();
		userShortcutTableViewImpl = new UserShortcutTableViewImpl(localEventBus, getProxy());
		UserShortcutTablePresenter userShortcutTablePresenter = new UserShortcutTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, userShortcutTableViewImpl, userShortcutFilterData);
		// Added after the filters and buttons, so the table appears below them.
		getLayout().addComponent(userShortcutTableViewImpl.getLazyCustomTable());
		return userShortcutTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the name field is reset; webApp and mobileApp keep their values.
		userShortcutFilterForm.getField("name").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		//nothing at the moment
	}
	
	/**
	 * Returns null until addUserShortcutTable has been called.
	 */
	public UserShortcutTableViewImpl getUserShortcutTableView() {
		return userShortcutTableViewImpl;
	}
	
}
