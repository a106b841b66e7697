/*
 * Checklist search screen for mobile, built like the asset search: a results tab and a filter tab
 * bound to a VChecklist bean with four fields and search buttons. init builds form, field creator
 * and tabs in that order and opens on the results tab. addChecklistTable creates a table view and
 * presenter on their own local EventBus and puts the table in the results tab; showResultsOnSearch
 * switches back there after a search.
 */
package si.galsavo.mmwebmobile.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.asset.ChecklistSearchView;
import si.galsavo.mmweb.views.asset.ChecklistTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ChecklistSearchViewImplMobile extends BaseViewNavigationImplMobile implements ChecklistSearchView {
	
	/**
	 * Bound to the filter bean passed to init; field lookups by property name in the methods below
	 * go through it.
	 */
	private BeanFieldGroup<VChecklist> checklistFilterForm;
	private FieldCreatorMobile<VChecklist> checklistFilterFieldCreator;
	
	/**
	 * Null until addChecklistTable runs; a later call replaces it with the new table view.
	 */
	private ChecklistTableViewImplMobile checklistTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	/**
	 * Results tab content, created in initLayout, so addChecklistTable needs init to have run
	 * first.
	 */
	private CssLayout searchResultTableContent;
	
	public ChecklistSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VChecklist checklistFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(checklistFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VChecklist checklistFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.checklistFilterForm = getProxy().getWebUtilityManager().createFormForBean(VChecklist.class, checklistFilterData);
		this.checklistFilterFieldCreator = new FieldCreatorMobile<>(VChecklist.class, checklistFilterForm, dataSourceMap,
				getPresenterEventBus(), checklistFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// The table tab is added first and selected below, so the screen opens showing results;
		// both tabs use icons only.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100F, Unit.PERCENTAGE);
		
		// Unlike the asset filter this has no category or barcode field; each id must be a bound
		// VChecklist property.
		Component nnlocationIdField = checklistFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idTypeField = checklistFilterFieldCreator.createComponentByPropertyID("idType");
		Component nameField = checklistFilterFieldCreator.createComponentByPropertyID("name");
		Component activeField = checklistFilterFieldCreator.createComponentByPropertyID("active");
		
		filterContent.addComponents(nnlocationIdField, idTypeField, nameField, activeField);
		
		// Search buttons go at the end of the filter group and use the presenter bus and locale.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public ChecklistTablePresenter addChecklistTable(ProxyData proxyData, VChecklist checklistFilterData) {
		// Each call makes a separate local bus for the table and its presenter, which also gets
		// the search presenter's bus; repeated calls stack tables in the results tab.
		EventBus localEventBus = new EventBus();
		this.checklistTableViewImpl = new ChecklistTableViewImplMobile(localEventBus, getProxy());
		ChecklistTablePresenter checklistTablePresenter = new ChecklistTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, checklistTableViewImpl, checklistFilterData);
		searchResultTableContent.addComponent(checklistTableViewImpl.getLazyCustomTable());
		return checklistTablePresenter;
	}

	public ChecklistTableViewImplMobile getChecklistTableView() {
		return checklistTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	@Override
	public void clearFieldValueById(String id) {
		// Clears the filter value by setting null on the bound field found by property id.
		checklistFilterForm.getField(id).setValue(null);
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		checklistFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		checklistFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
