/*
 * Vaadin window holding the menu filter form above a lazy-loaded menu table. init binds a
 * BeanFieldGroup to the filter bean and builds the location, date, name and active fields with
 * FieldCreator, and addMenuTable then appends the table with its own presenter. The field setters
 * look fields up in the bound form, so they work only after init.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MenuSearchViewImpl extends BaseViewWindowImpl implements MenuSearchView {

	private BeanFieldGroup<VMenu> menuFilterForm;
	private FieldCreator<VMenu> menuFilterFieldCreator;

	private VerticalLayout searchLayout;

	private MenuTableViewImpl menuTableViewImpl;

	public MenuSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMenu menuFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(menuFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMenu menuFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form to the caller's bean instance and not to a copy made here.
		menuFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMenu.class, menuFilterData);

		menuFilterFieldCreator = new FieldCreator<>(VMenu.class, menuFilterForm, dataSourceMap,
				getPresenterEventBus(), menuFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// Each id must name a VMenu property; the location id also matches the data source map
		// key.
		Component nnlocationIdField = menuFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component menuDateField = menuFilterFieldCreator.createComponentByPropertyID("menuDate");
		Component menuNameField = menuFilterFieldCreator.createComponentByPropertyID("menuName");
		Component actField = menuFilterFieldCreator.createComponentByPropertyID("act");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, menuDateField, menuNameField, actField);
		// Bottom alignment lines the active field up with the other fields in the row.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		content.addComponent(filtersLayout);

		// The search and clear buttons get the presenter bus, where MenuSearchPresenter subscribes
		// to ButtonSearchClickedEvent and ButtonClearClickedEvent.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		searchLayout = new VerticalLayout();
		searchLayout.setSpacing(true);
		searchLayout.addComponents(content, searchButtonsLayout);

		getLayout().addComponent(searchLayout);
	}

	@Override
	public MenuTablePresenter addMenuTable(ProxyData proxyData, VMenu menuFilterData) {
		// The table gets its own bus, so its internal events stay apart from the window's
		// presenter bus, which goes in as the global one.
		EventBus localEventBus = new EventBus();
		menuTableViewImpl = new MenuTableViewImpl(localEventBus, getProxy());
		MenuTablePresenter menuTablePresenter = new MenuTablePresenter(getPresenterEventBus(), localEventBus, proxyData, menuTableViewImpl, menuFilterData);

		// Added after the search layout, so the table appears below the filters.
		getLayout().addComponent(menuTableViewImpl.getLazyCustomTable());
		return menuTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Location and active are kept, so clearing leaves the filter within the user's location
		// and active state.
		menuFilterForm.getField("menuDate").setValue(null);
		menuFilterForm.getField("menuName").setValue(null);
	}

	@Override
	public void showResultsOnSearch() { }

	@Override
	public void setSearchLayoutVisible(boolean visible) {
		searchLayout.setVisible(visible);
	}

	public MenuTableViewImpl getMenuTableView() {
		return menuTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		menuFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		menuFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
