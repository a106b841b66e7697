/*
 * Builds a two-tab mobile search screen for vessel notes: one tab holds the results table and the
 * other the filter form with its search buttons. init must run first. It binds a field group to
 * the filter bean, builds a field creator on top of it, then builds the tabs and opens the results
 * tab. After that the presenter may add editable type and subtype tables to the form and attach
 * the results table. attachment is done with addVesselNoteTable, which creates the table view and
 * its own presenter. The field visibility setters, clearAllFormFields and updateSubtypeField look
 * fields up by property id in the bound form. Those ids must match the ones created in
 * createFormLayout.
 */
package si.galsavo.mmwebmobile.views.plovila;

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
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.plovila.VesselNoteSearchView;
import si.galsavo.mmweb.views.plovila.VesselNoteTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class VesselNoteSearchViewImplMobile extends BaseViewNavigationImplMobile implements VesselNoteSearchView {

	/**
	 * Field group bound to the filter bean passed to init; every field lookup in this class goes
	 * through it by property id.
	 */
	private BeanFieldGroup<VPlovilabelezke> plovilabelezkeFilterForm;
	private FieldCreatorMobile<VPlovilabelezke> plovilabelezkeFilterFieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * Kept as a field because addNplovilabelezkeTypeTable and addNplovilabelezkeSubtypeTable
	 * append to this group after init.
	 */
	private VerticalComponentGroup contentGroup;
	private CustomTable<NplovilabelezkeType> plovilabelezkeTypeTable;
	private CustomTable<NplovilabelezkeSubtype> plovilabelezkeSubtypeTable;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	/**
	 * Null until addVesselNoteTable runs; the subclass reads it through getVesselNoteTableView.
	 */
	private VesselNoteTableViewImplMobile vesselNoteTableViewImplMobile;
	
	public VesselNoteSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPlovilabelezke plovilabelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: createFormLayout uses the field creator, so the form and field
		// creator must exist before the layout is built.
		initFormsAndFieldCreators(plovilabelezkeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPlovilabelezke plovilabelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPlovilabelezke.class, plovilabelezkeFilterData);
		plovilabelezkeFilterFieldCreator = new FieldCreatorMobile<>(VPlovilabelezke.class, plovilabelezkeFilterForm, 
				dataSourceMap, getPresenterEventBus(), plovilabelezkeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Both tabs have a null caption and only a theme icon. The results tab is added first, the
		// filter form second.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The screen opens on the results tab, not on the filter form.
		tabBarView.setSelectedTab(searchResultTableContent);
		
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property ids are the same ones that the visibility setters and clearAllFormFields
		// look up in the bound form, so renaming one here means renaming it there too.
		Component dateFromFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component belezkaField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
		Component typeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("subtype");
		
		Component plovilaImeField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component ownerFilterField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		Component kupciManagerField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		Component veljavnaField = plovilabelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
		
		contentGroup.addComponents(dateFromFilterField, dateToFilterField, belezkaField, typeField, subtypeField,
				plovilaImeField, ownerFilterField, kupciManagerField, kupciVrstaField, veljavnaField);
		// contentGroup is added to the layout before the button group, so tables appended to it
		// later appear above the search buttons.
		layout.addComponent(contentGroup);
		
		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The search buttons are built with the presenter event bus and the proxy's locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonGroup.addComponents(searchButtonsLayout);
		layout.addComponent(buttonGroup);
		
		return layout;
	}
	
	@Override
	public void addNplovilabelezkeTypeTable(String propertySetId) {
		// Editable table keyed by its "id" property and showing the columns of the given property
		// set, five rows per page. It is appended to contentGroup, so init must have run.
		plovilabelezkeTypeTable = new CustomTable<NplovilabelezkeType>(getPresenterEventBus(), getProxy().getTableProxyData(),
				NplovilabelezkeType.class, "id", propertySetId);
		// The field factory gets the table's own helper and null as its second argument.
		plovilabelezkeTypeTable.setTableFieldFactory(new CustomTableFieldFactory(NplovilabelezkeType.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), plovilabelezkeTypeTable.getTcHelper()));
		plovilabelezkeTypeTable.setEditable(true);
		plovilabelezkeTypeTable.setPageLength(5);
		contentGroup.addComponent(plovilabelezkeTypeTable);
	}
	
	@Override
	public void updateNplovilabelezkeTypeTable(List<NplovilabelezkeType> nplovilabelezkeTypeList) {
		// The new list goes through the table's helper; addNplovilabelezkeTypeTable must have
		// created the table before this is called.
		plovilabelezkeTypeTable.getTcHelper().updateData(nplovilabelezkeTypeList);
	}
	
	@Override
	public void addNplovilabelezkeSubtypeTable(String propertySetId) {
		plovilabelezkeSubtypeTable = new CustomTable<NplovilabelezkeSubtype>(getPresenterEventBus(), getProxy().getTableProxyData(),
				NplovilabelezkeSubtype.class, "id", propertySetId);
		plovilabelezkeSubtypeTable.setTableFieldFactory(new CustomTableFieldFactory(NplovilabelezkeSubtype.class, null, getPresenterEventBus(), 
				getProxy().getFieldCreatorProxyData(), plovilabelezkeSubtypeTable.getTcHelper()));
		plovilabelezkeSubtypeTable.setEditable(true);
		plovilabelezkeSubtypeTable.setPageLength(5);
		contentGroup.addComponent(plovilabelezkeSubtypeTable);
	}

	@Override
	public void updateNplovilabelezkeSubtypeTable(List<NplovilabelezkeSubtype> nplovilabelezkeSubtypeList) {
		// Needs addNplovilabelezkeSubtypeTable to have run first, or the table field is null.
		plovilabelezkeSubtypeTable.getTcHelper().updateData(nplovilabelezkeSubtypeList);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public VesselNoteTablePresenter addVesselNoteTable(ProxyData proxyData, Class<?> callerClass, VPlovilabelezke plovilabelezkeFilterData) {
		// Each call makes a new local event bus shared by the new table view and its presenter.
		// The presenter also gets the outer presenter bus, so table events stay on the local bus
		// unless that presenter passes them on.
		EventBus localEventBus = new EventBus();
		vesselNoteTableViewImplMobile = new VesselNoteTableViewImplMobile(localEventBus, getProxy());
		VesselNoteTablePresenter vesselNoteTablePresenter = new VesselNoteTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, vesselNoteTableViewImplMobile, callerClass, plovilabelezkeFilterData);
		// Only the lazy table component goes into the results tab. A second call adds another
		// table there and replaces the stored table view.
		searchResultTableContent.addComponent(vesselNoteTableViewImplMobile.getLazyCustomTable());
		return vesselNoteTablePresenter;
	}
	
	@Override
	public void updateSubtypeField(List<NplovilabelezkeSubtype> subtypes) {
		((BasicNativeSelect) plovilabelezkeFilterForm.getField("subtype")).updateContainer(subtypes, null);
	}
	
	@Override
	public void setPlovilaImeFilterFieldVisible(boolean visible) {
		// Each visibility setter looks its field up by property id, so the id must be bound in the
		// form or there is no field to call setVisible on.
		plovilabelezkeFilterForm.getField("plovilaIme").setVisible(visible);
	}
	
	@Override
	public void setOwnerFilterFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("ownerFilter").setVisible(visible);
	}
	
	@Override
	public void setKupciManagerFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("kupciManager").setVisible(visible);
	}
	
	@Override
	public void setKupciVrstaFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("kupciVrsta").setVisible(visible);
	}
	
	@Override
	public void setTypeFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("type").setVisible(visible);
	}
	
	@Override
	public void setSubtypeFieldVisible(boolean visible) {
		plovilabelezkeFilterForm.getField("subtype").setVisible(visible);
	}
	
	@Override
	public void clearAllFormFields() {
		// Sets nine of the ten filter fields to null; "veljavna" is not reset here and keeps its
		// value.
		plovilabelezkeFilterForm.getField("dateFromFilter").setValue(null);
		plovilabelezkeFilterForm.getField("dateToFilter").setValue(null);
		plovilabelezkeFilterForm.getField("belezka").setValue(null);
		plovilabelezkeFilterForm.getField("type").setValue(null);
		plovilabelezkeFilterForm.getField("subtype").setValue(null);
		
		plovilabelezkeFilterForm.getField("plovilaIme").setValue(null);
		plovilabelezkeFilterForm.getField("ownerFilter").setValue(null);
		plovilabelezkeFilterForm.getField("kupciManager").setValue(null);
		plovilabelezkeFilterForm.getField("kupciVrsta").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches back to the results tab, for example after a search started on the form tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Puts an Enter key shortcut on the search button; removeSearchButtonClickShortcut takes
		// it off again.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeClickShortcut();
	}
	
	public VesselNoteTableViewImplMobile getVesselNoteTableView() {
		return vesselNoteTableViewImplMobile;
	}
	
}
