/*
 * Builds a mobile search screen for owner notes as a two-tab bar. A results tab holds a lazily
 * loaded notes table. A search tab holds filter fields bound to a VKupcibelezke bean, two small
 * editable type and subtype tables, and the search buttons. init must run first, because it
 * creates the bean form, the field creator, contentGroup and searchResultTableContent, which the
 * add and update methods then use. Visibility toggles, value clears and the subtype refresh all
 * look fields up in the bean form by property id, so those ids must match the ones used when the
 * fields were created.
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

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerNotesSearchView;
import si.galsavo.mmweb.views.kupci.OwnerNotesTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class OwnerNotesSearchViewImplMobile extends BaseViewNavigationImplMobile implements OwnerNotesSearchView {
	
	/**
	 * Binds the filter bean to its fields. Every setter below finds its field here by property id,
	 * and gets null back for an id that was never bound.
	 */
	private BeanFieldGroup<VKupcibelezke> kupciBelezkeFilterForm;
	/**
	 * Builds components for filter bean properties, using the data source map passed to init for
	 * fields that need choice lists.
	 */
	private FieldCreatorMobile<VKupcibelezke> kupciBelezkeFilterFieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * Created in createFormLayout. It holds the filter fields, and later the type and subtype
	 * tables, so those tables always appear below every filter field.
	 */
	private VerticalComponentGroup contentGroup;
	private CustomTable<NkupcibelezkeType> kupcibelezkeTypeTable;
	private CustomTable<NkupcibelezkeSubtype> kupcibelezkeSubtypeTable;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	
	/**
	 * Content of the results tab. It stays empty until addOwnerNotesTable puts the lazy table into
	 * it.
	 */
	private CssLayout searchResultTableContent;
	
	/**
	 * Set only by addOwnerNotesTable, so getOwnerNotesTableView returns null before that call.
	 */
	private OwnerNotesTableViewImplMobile ownerNotesTableViewImplMobile;
	

	public OwnerNotesSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupcibelezke kupciBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist before initLayout, because createFormLayout asks the field creator
		// for each filter component.
		initFormsAndFieldCreators(kupciBelezkeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VKupcibelezke kupciBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciBelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupcibelezke.class, kupciBelezkeFilterData);
		kupciBelezkeFilterFieldCreator = new FieldCreatorMobile<>(VKupcibelezke.class, kupciBelezkeFilterForm, dataSourceMap,
				getPresenterEventBus(), kupciBelezkeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs carry only icons (null caption). The results tab is added first and is also the one
		// selected, so the screen opens on results rather than on the filter.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		//filter fields
		Component dateFromFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component belezkaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
		Component typeField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("subtype");
		Component ownerFilterField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		Component kupciManagerField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component kupciNdrzavaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciNdrzava");
		Component kupciKodaJezikaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
		Component veljavnaField = kupciBelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
		// The order of this call fixes the on-screen order of the filter fields, starting with the
		// date range.
		contentGroup.addComponents(dateFromFilterField, dateToFilterField, belezkaField, typeField, subtypeField, ownerFilterField,
				kupciManagerField, kupciVrstaField, kupciNdrzavaField, kupciKodaJezikaField, veljavnaField);
		layout.addComponent(contentGroup);
		
		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The reference is kept so the search button's Enter shortcut can be added and removed
		// later. The buttons get the presenter bus and the proxy locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonGroup.addComponents(searchButtonsLayout);
		// The buttons are in their own group in the layout, not in contentGroup, so tables added
		// to contentGroup later still sit above the buttons.
		layout.addComponent(buttonGroup);
		
		return layout;
	}

	@Override
	public void addNkupcibelezkeTypeTable(String propertySetId) {
		// Requires init to have run, since contentGroup is created there; otherwise addComponent
		// throws a NullPointerException. The table gets the "id" property and the given property
		// set id. It is made editable through a field factory that shares the table's helper, and
		// shows 5 rows per page.
		kupcibelezkeTypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NkupcibelezkeType.class, 
				"id", propertySetId);
		kupcibelezkeTypeTable.setTableFieldFactory(new CustomTableFieldFactory(NkupcibelezkeType.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), kupcibelezkeTypeTable.getTcHelper()));
		kupcibelezkeTypeTable.setEditable(true);
		kupcibelezkeTypeTable.setPageLength(5);
		contentGroup.addComponent(kupcibelezkeTypeTable);
	}

	@Override
	public void updateNkupcibelezkeTypeTable(List<NkupcibelezkeType> nkupcibelezkeTypeList) {
		// Hands the list to the table's helper. addNkupcibelezkeTypeTable must have been called
		// first, or kupcibelezkeTypeTable is null.
		kupcibelezkeTypeTable.getTcHelper().updateData(nkupcibelezkeTypeList);
	}

	@Override
	public void addNkupcibelezkeSubtypeTable(String propertySetId) {
		// Same setup as the type table, for subtypes. It lands below the type table only if it is
		// added after it.
		kupcibelezkeSubtypeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NkupcibelezkeSubtype.class, 
				"id", propertySetId);
		kupcibelezkeSubtypeTable.setTableFieldFactory(new CustomTableFieldFactory(NkupcibelezkeSubtype.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), kupcibelezkeSubtypeTable.getTcHelper()));
		kupcibelezkeSubtypeTable.setEditable(true);
		kupcibelezkeSubtypeTable.setPageLength(5);
		contentGroup.addComponent(kupcibelezkeSubtypeTable);
	}

	@Override
	public void updateNkupcibelezkeSubtypeTable(List<NkupcibelezkeSubtype> nkupcibelezkeSubtypeList) {
		// Requires addNkupcibelezkeSubtypeTable first, for the same reason as the type table
		// update.
		kupcibelezkeSubtypeTable.getTcHelper().updateData(nkupcibelezkeSubtypeList);
	}

	@Override
	public OwnerNotesTablePresenter addOwnerNotesTable(ProxyData proxyData, Class<?> callerClass, VKupcibelezke kupciBelezkeFilterData) {
		// A fresh Guava EventBus keeps the table's internal events off this view's presenter bus.
		// The table presenter receives both buses, along with the table view, the caller class and
		// the filter bean.
		EventBus localEventBus = new EventBus();
		ownerNotesTableViewImplMobile = new OwnerNotesTableViewImplMobile(localEventBus, getProxy());
		OwnerNotesTablePresenter ownerNotesTablePresenter =
				new OwnerNotesTablePresenter(getPresenterEventBus(), localEventBus, proxyData, ownerNotesTableViewImplMobile, callerClass,
						kupciBelezkeFilterData);
		// Only the lazy table component goes into the results tab. Calling this twice would add a
		// second table while the field keeps only the newest view.
		searchResultTableContent.addComponent(ownerNotesTableViewImplMobile.getLazyCustomTable());
		return ownerNotesTablePresenter;
	}

	@Override
	public void updateSubtypeField(List<NkupcibelezkeSubtype> subtypes) {
		((BasicNativeSelect) kupciBelezkeFilterForm.getField("subtype"))
				.updateContainer(subtypes, null);
	}

	@Override
	public void setOwnerFilterFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("ownerFilter").setVisible(visible);
	}

	@Override
	public void setKupciManagerFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("kupciManager").setVisible(visible);
	}

	@Override
	public void setKupciVrstaFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("kupciVrsta").setVisible(visible);
	}

	@Override
	public void setKupciNdrzavaFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("kupciNdrzava").setVisible(visible);
	}

	@Override
	public void setKupciKodaJezikaFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("kupciKodaJezika").setVisible(visible);
	}

	@Override
	public void setTypeFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("type").setVisible(visible);
	}

	@Override
	public void setTypeFieldEnabled(boolean enabled) {
		// The type field can stay visible but disabled, separate from the visibility toggle above.
		kupciBelezkeFilterForm.getField("type").setEnabled(enabled);
	}

	@Override
	public void setSubtypeFieldVisible(boolean visible) {
		kupciBelezkeFilterForm.getField("subtype").setVisible(visible);
	}

	@Override
	public void clearAllFormFields() {
		// Each named filter field is set to null in turn through the form.
		kupciBelezkeFilterForm.getField("dateFromFilter").setValue(null);
		kupciBelezkeFilterForm.getField("dateToFilter").setValue(null);
		kupciBelezkeFilterForm.getField("belezka").setValue(null);
		kupciBelezkeFilterForm.getField("type").setValue(null);
		kupciBelezkeFilterForm.getField("subtype").setValue(null);
		kupciBelezkeFilterForm.getField("ownerFilter").setValue(null);
		kupciBelezkeFilterForm.getField("kupciManager").setValue(null);
		kupciBelezkeFilterForm.getField("kupciVrsta").setValue(null);
		kupciBelezkeFilterForm.getField("kupciNdrzava").setValue(null);
		kupciBelezkeFilterForm.getField("kupciKodaJezika").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Selects the results tab, the same tab shown when the screen first opens.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// searchButtonsLayout is set only in createFormLayout, so this and the removal below need
		// init to have run.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}

	public OwnerNotesTableViewImplMobile getOwnerNotesTableView() {
		return ownerNotesTableViewImplMobile;
	}

}
