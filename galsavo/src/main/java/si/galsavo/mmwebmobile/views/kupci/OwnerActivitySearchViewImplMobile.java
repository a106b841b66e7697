/*
 * Mobile search screen for customer activities, built as a TabBarView with a results tab and a
 * filter tab. init binds a VKupciActivity filter bean to a field group, then builds six fixed
 * filter fields and the search buttons. Afterwards the presenter may append optional customer
 * filters through the addKupci methods, which write into filterContent and so must follow init.
 * addOwnerActivityTable creates the table view and its presenter on a separate event bus and puts
 * the table into the results tab. Subclasses reach that table through getOwnerActivityTableView.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerActivitySearchView;
import si.galsavo.mmweb.views.kupci.OwnerActivityTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerActivitySearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerActivitySearchView {

	/**
	 * Bound to the filter bean from init; setKupciActivityFilterDataSource later rebinds it to
	 * another bean without rebuilding the fields.
	 */
	private BeanFieldGroup<VKupciActivity> kupciActivityFilterForm;
	private FieldCreatorMobile<VKupciActivity> kupciActivityFilterFieldCreator;
	/**
	 * Null until addOwnerActivityTable runs; subclasses read it through getOwnerActivityTableView.
	 */
	private OwnerActivityTableViewImplMobile ownerActivityTableViewImplMobile;
	private TabBarView tabBarView;
	/**
	 * Holds the six fixed filters, and the optional ones are appended after them, in the order
	 * their add methods are called.
	 */
	private VerticalComponentGroup filterContent;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Content of the results tab; the lazy table is added here by addOwnerActivityTable.
	 */
	private CssLayout searchResultTableContent;

	public OwnerActivitySearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupciActivity kupciActivityFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, because createFormLayout asks it for
		// every filter component.
		initFormsAndFieldCreators(kupciActivityFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciActivity kupciActivityFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciActivityFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciActivity.class, kupciActivityFilterData);
		kupciActivityFilterFieldCreator = new FieldCreatorMobile<VKupciActivity>(VKupciActivity.class, kupciActivityFilterForm, dataSourceMap,
				getPresenterEventBus(), kupciActivityFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		// Tabs have no caption, only an icon; the results tab is added first, with the table icon,
		// and the filter tab second, with the search icon.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The screen opens on the results tab; showResultsOnSearch selects the same tab again
		// after a search.
		tabBarView.setSelectedTab(searchResultTableContent);

		// The tab bar becomes the whole content of the view.
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The property ids must match VKupciActivity properties, because the field creator builds
		// each field from the bound filter bean.
		Component activityDateFromFilterFromField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDateFromFilterFrom");
		Component activityDateFromFilterToField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDateFromFilterTo");
		Component activityTypeField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityType");
		Component activityDescriptionField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDescription");
		Component activityCompletedField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityCompleted");
		Component activitySourceField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activitySource");

		filterContent.addComponents(activityDateFromFilterFromField, activityDateFromFilterToField, activityTypeField, activityDescriptionField,
				activityCompletedField, activitySourceField);

		layout.addComponent(filterContent);

		// Search buttons sit in their own group below the filters, so optional filters added later
		// still appear above them.
		VerticalComponentGroup buttonsContent = new VerticalComponentGroup();
		buttonsContent.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// Kept in a field, because the shortcut methods reach its search button.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonsContent.addComponent(searchButtonsLayout);

		layout.addComponent(buttonsContent);

		return layout;
	}

	@Override
	public void addKupciIdMemberFilter() {
		// Each add method creates one component and appends it below the fields already in
		// filterContent.
		Component idMemberField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciIdMember");
		filterContent.addComponent(idMemberField);
	}

	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		filterContent.addComponent(priimekField);
	}

	@Override
	public void addKupciImeFilter() {
		Component imeField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciIme");
		filterContent.addComponent(imeField);
	}

	@Override
	public void addKupciManagerFilter() {
		Component kupciManagerField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciManager");
		filterContent.addComponent(kupciManagerField);
	}

	@Override
	public void addKupciVrstaFilter() {
		Component kupciVrstaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);
	}

	@Override
	public void addKupciNdrzavaFilter() {
		Component kupciNdrzavaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciNdrzava");
		filterContent.addComponent(kupciNdrzavaField);
	}

	@Override
	public void addKupciKodaJezikaFilter() {
		Component kupciKodaJezikaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
		filterContent.addComponent(kupciKodaJezikaField);
	}

	@Override
	public OwnerActivityTablePresenter addOwnerActivityTable(ProxyData proxyData, Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		// The table view and its presenter talk over this new local bus. The presenter also gets
		// the outer presenter bus, so table events stay local and can still be forwarded outward.
		EventBus localEventBus = new EventBus();
		ownerActivityTableViewImplMobile = new OwnerActivityTableViewImplMobile(localEventBus, getProxy());
		OwnerActivityTablePresenter ownerActivityTablePresenter = new OwnerActivityTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				ownerActivityTableViewImplMobile, callerClass, kupciActivityFilterData);
		// Only the lazy table component goes into the results tab, not the table view itself.
		searchResultTableContent.addComponent(ownerActivityTableViewImplMobile.getLazyCustomTable());
		return ownerActivityTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// The fixed fields are always bound after init, so they are cleared without a null check.
		kupciActivityFilterForm.getField("activityDateFromFilterFrom").setValue(null);
		kupciActivityFilterForm.getField("activityDateFromFilterTo").setValue(null);
		kupciActivityFilterForm.getField("activityType").setValue(null);
		kupciActivityFilterForm.getField("activityDescription").setValue(null);
		kupciActivityFilterForm.getField("activitySource").setValue(null);
		// BeanFieldGroup.getField returns null for a property with no bound field. Optional
		// filters exist only if their add method was called, so each one is checked before it is
		// cleared.
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciIdMember"))) {
			kupciActivityFilterForm.getField("kupciIdMember").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciPriimek"))) {
			kupciActivityFilterForm.getField("kupciPriimek").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciIme"))) {
			kupciActivityFilterForm.getField("kupciIme").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciManager"))) {
			kupciActivityFilterForm.getField("kupciManager").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciVrsta"))) {
			kupciActivityFilterForm.getField("kupciVrsta").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciNdrzava"))) {
			kupciActivityFilterForm.getField("kupciNdrzava").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciKodaJezika"))) {
			kupciActivityFilterForm.getField("kupciKodaJezika").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// The Enter-key shortcut and removeSearchButtonClickShortcut act on the same search
		// button; the presenter pairs the two calls.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	public OwnerActivityTableViewImplMobile getOwnerActivityTableView() {
		return ownerActivityTableViewImplMobile;
	}

	@Override
	public void setKupciActivityFilterDataSource(VKupciActivity kupciActivityFilterData) {
		// The existing fields now read and write the new bean, and their values follow the new
		// bean's properties.
		kupciActivityFilterForm.setItemDataSource(kupciActivityFilterData);
	}
}
