/*
 * Builds a mobile service search screen with two icon tabs. The results tab holds a read-only
 * bruto sum field and, once addServiceTable runs, the lazy service table. The search tab holds the
 * filter form and the search buttons. init must run first, because it creates the two bean forms
 * and field creators that the layout and every setter read. After that, the presenter drives the
 * view through the ServiceSearchView methods: it sets, clears, hides or disables filter fields by
 * property ID, and switches back to the results tab after a search.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.ServiceBrutoNetoValueSumData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.ServiceSearchView;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.service.ServiceWorkOrderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicDateField;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ServiceSearchViewImplMobile extends BaseViewNavigationImplMobile implements ServiceSearchView {

	/**
	 * Bound to the VStoritve filter bean given to init. Every filter setter looks its field up
	 * here by property ID, so those setters hit a null form if called before init.
	 */
	private BeanFieldGroup<VStoritve> serviceFilterForm;
	private FieldCreatorMobile<VStoritve> serviceFilterFieldCreator;
	/**
	 * Backed by a fresh ServiceBrutoNetoValueSumData created in initFormsAndFieldCreators; only
	 * its sumBrutoDomacaVrednost field is ever built and shown.
	 */
	private BeanFieldGroup<ServiceBrutoNetoValueSumData> serviceSumValueForm;
	private FieldCreatorMobile<ServiceBrutoNetoValueSumData> serviceSumValueFieldCreator;
	
	/**
	 * Assigned only by addServiceTable, and the column-visibility setters dereference it, so they
	 * must be called after that method.
	 */
	private ServiceTableViewImplMobile serviceTableViewImpl;
	
	private TabBarView tabBarView;
	/**
	 * Filter group created in createFormLayout; addMNnstomarSelectionTable appends to it, so that
	 * method requires init to have run.
	 */
	private VerticalComponentGroup contentGroup;
	private CustomTable<MNnstomar> mNnstomarSelectionTable;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public ServiceSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(storitveFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritve.class, storitveFilterData);
		serviceFilterFieldCreator = new FieldCreatorMobile<>(VStoritve.class, serviceFilterForm, dataSourceMap, getPresenterEventBus(),
				storitveFilterData, getProxy().getFieldCreatorProxyData());
		
		ServiceBrutoNetoValueSumData serviceSumValueData = new ServiceBrutoNetoValueSumData();
		serviceSumValueForm = getProxy().getWebUtilityManager().createFormForBean(ServiceBrutoNetoValueSumData.class, serviceSumValueData);
		// Unlike the filter creator, which receives dataSourceMap for its fields, the sum creator
		// is given null for the data source map.
		serviceSumValueFieldCreator = new FieldCreatorMobile<>(ServiceBrutoNetoValueSumData.class, serviceSumValueForm, null, getPresenterEventBus(),
				serviceSumValueData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The sum group goes in first; addServiceTable later inserts the table at index 0, which
		// leaves the sum below the table.
		searchResultTableContent.addComponent(getServiceSumValueComponentGroup());
		// Tabs carry icons and no caption. The results tab is added first and selected, so the
		// screen opens on results, which is empty until a table is added.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property IDs are the same strings that the setters and clearAllFormFields pass to
		// serviceFilterForm.getField, so a rename here must be matched there.
		Component nnlocationIdField = serviceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = serviceFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component serviceTypeFilterField = serviceFilterFieldCreator.createComponentByPropertyID("serviceTypeFilter");
		Component nnstomarFilterField = serviceFilterFieldCreator.createComponentByPropertyID("nnstomarFilter");
		Component storitevField = serviceFilterFieldCreator.createComponentByPropertyID("storitev");
		Component plovilaImeField = serviceFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		Component ownerFilterField = serviceFilterFieldCreator.createComponentByPropertyID("ownerFilter");
		Component serviceInvoicedField = serviceFilterFieldCreator.createComponentByPropertyID("mStoritveInvoiced");
		Component doNotFilterByOwnerField = serviceFilterFieldCreator.createComponentByPropertyID("doNotfilterByOwner");
		Component serviceHideStornoField = serviceFilterFieldCreator.createComponentByPropertyID("mStoritveHideCancelled");
		Component boatCoownerField = serviceFilterFieldCreator.createComponentByPropertyID("boatCoowner");
		Component kupciManagerField = serviceFilterFieldCreator.createComponentByPropertyID("kupciManager");
		Component kupciVrstaField = serviceFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		
		// The argument order sets the top-to-bottom order of the filters in the group.
		contentGroup.addComponents(nnlocationIdField, dateFromFilterField, dateToFilterField,
				serviceTypeFilterField, nnstomarFilterField, storitevField, plovilaImeField, ownerFilterField, serviceInvoicedField,
				doNotFilterByOwnerField, serviceHideStornoField, boatCoownerField, kupciManagerField, kupciVrstaField);
		
		layout.addComponent(contentGroup);
		
		VerticalComponentGroup buttonGroup = new VerticalComponentGroup();
		buttonGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The buttons use the presenter event bus. The Enter-key shortcut on their search button
		// is added and removed later by setSearchButtonEnterKeyClickShortcut and
		// removeSearchButtonClickShortcut.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonGroup.addComponents(searchButtonsLayout);
		layout.addComponent(buttonGroup);
		
		return layout;
	}
	
	/**
	 * Creates the sum field disabled and replaces its caption with the PRICE_SUM translation. The
	 * local contentGroup shadows the field of the same name, so the filter group is not touched.
	 */
	private VerticalComponentGroup getServiceSumValueComponentGroup(){
		Component sumBrutoDomacaVrednostField = serviceSumValueFieldCreator.createDisabledComponentByPropertyID("sumBrutoDomacaVrednost");
		sumBrutoDomacaVrednostField.setCaption(getProxy().getTranslation("PRICE_SUM"));
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(sumBrutoDomacaVrednostField);
		return contentGroup;
	}

	@Override
	public void addMNnstomarSelectionTable(String propertySetId) {
		// Rows are keyed by "sifra" and the columns come from propertySetId. The table is
		// editable, shows five rows, and lands at the end of the filter group after kupciVrsta.
		mNnstomarSelectionTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MNnstomar.class, "sifra", propertySetId);
		mNnstomarSelectionTable.setTableFieldFactory(new CustomTableFieldFactory<MNnstomar>(MNnstomar.class, null, getPresenterEventBus(), getProxy()
				.getFieldCreatorProxyData(), mNnstomarSelectionTable.getTcHelper()));
		mNnstomarSelectionTable.setEditable(true);
		mNnstomarSelectionTable.setPageLength(5);
		contentGroup.addComponent(mNnstomarSelectionTable);
	}
	
	protected CssLayout getSearchResultTableContent() {
		return searchResultTableContent;
	}

	@Override
	public void updateMNnstomarSelectionTable(List<MNnstomar> mNnstomarList) {
		// Replaces the rows through the table's helper; addMNnstomarSelectionTable must have run
		// first or the table is null.
		mNnstomarSelectionTable.getTcHelper().updateData(mNnstomarList);
	}

	/**
	 * setConvertedValue passes the BigDecimal through the field's converter, so it is shown as
	 * formatted text rather than assigned as a raw string.
	 */
	@Override
	public void setSumBrutoDomacaVrednostFieldValue(BigDecimal value) {
		((TextField) serviceSumValueForm.getField("sumBrutoDomacaVrednost")).setConvertedValue(value);
	}

	@Override
	public void setSumSelectedBrutoDomacaVrednostFieldValue(BigDecimal value) {}

	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxyData, VStoritve storitveFilterData) {
		// A new bus links only this table view and its presenter; the presenter also receives the
		// screen's shared bus.
		EventBus localEventBus = new EventBus();
		serviceTableViewImpl = new ServiceTableViewImplMobile(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, serviceTableViewImpl, storitveFilterData);
		// Index 0 places the table above the sum group that initLayout added.
		searchResultTableContent.addComponent(serviceTableViewImpl.getLazyCustomTable(), 0);
		return serviceTablePresenter;
	}

	@Override
	public ServiceWorkOrderTablePresenter addWorkOrdersTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		return null;
	}

	@Override
	public void clearAllFormFields() {
		// Clears exactly ten filters; nnlocationId, mStoritveInvoiced, doNotfilterByOwner and
		// mStoritveHideCancelled keep their current values.
		serviceFilterForm.getField("dateFromFilter").setValue(null);
		serviceFilterForm.getField("dateToFilter").setValue(null);
		serviceFilterForm.getField("serviceTypeFilter").setValue(null);
		serviceFilterForm.getField("nnstomarFilter").setValue(null);
		serviceFilterForm.getField("storitev").setValue(null);
		serviceFilterForm.getField("plovilaIme").setValue(null);
		serviceFilterForm.getField("ownerFilter").setValue(null);
		serviceFilterForm.getField("boatCoowner").setValue(null);
		serviceFilterForm.getField("kupciManager").setValue(null);
		serviceFilterForm.getField("kupciVrsta").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Brings the results tab forward so a search started from the form tab shows its results.
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public ServiceTableViewImplMobile getServiceTableViewImpl() {
		return serviceTableViewImpl;
	}

	/**
	 * The cast requires the dateFromFilter field to have been built as a BasicDateField; any other
	 * type throws ClassCastException.
	 */
	@Override
	public void setDateFromFilterFieldValue(Date value) {
		((BasicDateField) serviceFilterForm.getField("dateFromFilter")).setValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(Date value) {
		((BasicDateField) serviceFilterForm.getField("dateToFilter")).setValue(value);
	}

	@Override
	public void setIdImportBatchFieldValue(Long value) {		
	}

	/**
	 * The cast requires a BasicSwitch; setConvertedValue maps the Boolean through the field's
	 * converter.
	 */
	@Override
	public void setServiceInvoicedFieldValue(Boolean value) {
		((BasicSwitch) serviceFilterForm.getField("mStoritveInvoiced")).setConvertedValue(value);
	}

	@Override
	public void setServiceHideStornoFieldValue(Boolean value) {
		((BasicSwitch) serviceFilterForm.getField("mStoritveHideCancelled")).setConvertedValue(value);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visibility) {
		serviceFilterForm.getField("nnlocationId").setVisible(visibility);
	}

	@Override
	public void setStoritevFieldVisible(boolean visibility) {
		serviceFilterForm.getField("storitev").setVisible(visibility);
	}

	@Override
	public void setDoNotFilterByOwnerFieldVisible(boolean visibility) {
		serviceFilterForm.getField("doNotfilterByOwner").setVisible(visibility);
	}

	@Override
	public void setBoatCoownerFieldVisible(boolean visibility) {
		serviceFilterForm.getField("boatCoowner").setVisible(visibility);
	}

	@Override
	public void setKupciManagerFieldVisible(boolean visibility) {
		serviceFilterForm.getField("kupciManager").setVisible(visibility);
	}

	@Override
	public void setKupciVrstaFieldVisible(boolean visibility) {
		serviceFilterForm.getField("kupciVrsta").setVisible(visibility);
	}

	@Override
	public void setIdImportBatchFieldVisible(boolean visibility) {		
	}

	@Override
	public void setServiceHideStornoFieldVisible(boolean visibility) {
		serviceFilterForm.getField("mStoritveHideCancelled").setVisible(visibility);		
	}

	/**
	 * Lets the presenter read back the visibility set by setServiceHideStornoFieldVisible.
	 */
	@Override
	public boolean isServiceHideStornoFieldVisible() {
		return serviceFilterForm.getField("mStoritveHideCancelled").isVisible();
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		serviceFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setMDeNaStevilkaColumnVisible(boolean visible) {
		// Collapsing hides the column but keeps it in the table: visible true gives collapsed
		// false. Needs addServiceTable to have run.
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed("mDeNaStevilka", !visible);	
	}

	@Override
	public void setOwnerColumnVisible(boolean visible) {
		serviceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnCollapsed("owner", !visible);
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}

	/**
	 * Refills the storitev select from the given codes; the cast requires that field to be a
	 * BasicNativeSelect.
	 */
	@Override
	public void updateStoritevField(List<MNnstomar> serviceCodes) {
		((BasicNativeSelect) serviceFilterForm.getField("storitev")).updateBeanContainer(serviceCodes, MNnstomar.class, String.class);		
	}


}
