/*
 * Shows a mobile search screen for berth owners with two icon tabs: a results table and a filter
 * form. init binds the VBerthOwner filter bean to a field group and builds both tabs, with results
 * selected first. addBerthOwnerTable then creates the table view and its presenter and puts the
 * table into the results tab, so it must follow init. The presenter uses the clear and update
 * methods to reset or refill filter fields, and showResultsOnSearch to switch back to the results.
 * BerthOwnerManagerViewImplMobile extends this class with action buttons.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerSearchView;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BerthOwnerSearchViewImplMobile extends BaseViewNavigationImplMobile implements BerthOwnerSearchView {

	/**
	 * Field group for the filter bean; clearAllFormFields and the other setters find fields here
	 * by the property IDs used in createFormLayout.
	 */
	private BeanFieldGroup<VBerthOwner> berthOwnerFilterForm;
	private FieldCreatorMobile<VBerthOwner> berthOwnerFilterFieldCreator;
	/**
	 * Set only by addBerthOwnerTable; getBerthOwnerTableView returns null before that.
	 */
	private BerthOwnerTableViewImplMobile berthOwnerTableViewImpl;
	/**
	 * Kept as a field so showResultsOnSearch can switch tabs after a search.
	 */
	private TabBarView tabBarView;
	/**
	 * Empty placeholder tab that addBerthOwnerTable fills with the table later.
	 */
	private CssLayout searchResultTableContent;
	
	public BerthOwnerSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VBerthOwner filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// initFormsAndFieldCreators must run first, because createFormLayout, called from
		// initLayout, uses the field creator.
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBerthOwner filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		berthOwnerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBerthOwner.class, filterData);
		berthOwnerFilterFieldCreator = new FieldCreatorMobile<>(VBerthOwner.class, berthOwnerFilterForm, dataSourceMap,
				getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs have no caption, only a theme icon. The results tab is added first, so it comes
		// before the search tab.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// The screen opens on the results, even though the table is added to that tab only later.
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		// These property IDs must match those used by clearAllFormFields, clearFieldValueById and
		// the setters; the nnlocationId field can also be disabled or hidden by the presenter.
		Component nnlocationIdField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component dateFromField = berthOwnerFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthOwnerFilterFieldCreator.createComponentByPropertyID("dateTo");
		Component nnpomolSifraField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnpomolSifra");
		Component nnprivezObjektField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnprivezObjekt");
		Component nnprivezNPrivezaField = berthOwnerFilterFieldCreator.createComponentByPropertyID("nnprivezNPriveza");
		
		filterContent.addComponents(nnlocationIdField, dateFromField, dateToField, nnpomolSifraField, nnprivezObjektField,
				nnprivezNPrivezaField);
		
		// The search buttons go last in the filter group, below all six fields, and share the
		// presenter bus.
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		
		return layout;
	}	
	
	@Override
	public BerthOwnerTablePresenter addBerthOwnerTable(ProxyData proxyData, VBerthOwner filterData) {
		// A new bus just for the table keeps its events away from other subscribers on the
		// presenter bus. The table presenter gets both buses and so can pass events between them.
		EventBus tableEventBus = new EventBus();
		berthOwnerTableViewImpl = new BerthOwnerTableViewImplMobile(tableEventBus, getProxy());
		BerthOwnerTablePresenter berthOwnerTablePresenter = new BerthOwnerTablePresenter(getPresenterEventBus(), tableEventBus, 
				proxyData, berthOwnerTableViewImpl, filterData);
		// The table component is added to the results tab created in initLayout, so that tab must
		// already exist.
		searchResultTableContent.addComponent(berthOwnerTableViewImpl.getLazyCustomTable());
		return berthOwnerTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		berthOwnerFilterForm.getField("dateFrom").setValue(null);
		berthOwnerFilterForm.getField("dateTo").setValue(null);
		berthOwnerFilterForm.getField("nnpomolSifra").setValue(null);
		berthOwnerFilterForm.getField("nnprivezObjekt").setValue(null);
		berthOwnerFilterForm.getField("nnprivezNPriveza").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public BerthOwnerTableViewImplMobile getBerthOwnerTableView() {
		return berthOwnerTableViewImpl;
	}

	@Override
	public void clearFieldValueById(String fieldId) {
		// fieldId must be a property ID bound in this form, for example "dateFrom".
		berthOwnerFilterForm.getField(fieldId).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		berthOwnerFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		berthOwnerFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	/**
	 * The cast assumes the nnpomolSifra field is a BasicNativeSelect. Its options are rebuilt from
	 * nnpomolList as Nnpomol beans with String ids.
	 */
	@Override
	public void updateNnpomolSifraField(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect) berthOwnerFilterForm.getField("nnpomolSifra")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}

	/**
	 * Same as updateNnpomolSifraField, for the nnprivezObjekt select filled from Nnobjekt beans.
	 */
	@Override
	public void updateNnprivezObjektField(List<Nnobjekt> nnobjektList) {
		((BasicNativeSelect) berthOwnerFilterForm.getField("nnprivezObjekt")).updateBeanContainer(nnobjektList, Nnobjekt.class, String.class);
	}
}
