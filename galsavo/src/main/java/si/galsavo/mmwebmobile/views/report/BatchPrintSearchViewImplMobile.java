/*
 * Mobile search screen for batch print records, bound to a VBatchPrint filter bean. It uses a
 * TabBarView with two icon tabs: a results tab that later receives the lazy table, and a filter
 * tab with the createTimeFrom and createTimeTo fields plus search buttons. init binds the filter
 * bean and builds the tabs, and addBatchPrintTable then fills the results tab with a table that
 * has its own bus and presenter. clearAllFormFields resets the filter, and showResultsOnSearch
 * switches back to the results tab.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Field;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.BatchPrintSearchView;
import si.galsavo.mmweb.views.report.BatchPrintTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class BatchPrintSearchViewImplMobile extends BaseViewNavigationImplMobile implements BatchPrintSearchView {

	private BeanFieldGroup<VBatchPrint> batchPrintFilterForm;
	private FieldCreatorMobile<VBatchPrint> batchPrintFilterFieldCreator;
	private BatchPrintTableViewImplMobile batchPrintTableViewImpl;
	
	/**
	 * These three are assigned in init, so addBatchPrintTable and showResultsOnSearch need init to
	 * have run first.
	 */
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;

	public BatchPrintSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VBatchPrint batchPrintFilterData, Map<String, ListDataSource<?>> listDataSources) {
		// The layout needs the field creator, so the form must be bound before initLayout runs.
		initFormsAndFieldCreators(batchPrintFilterData, listDataSources);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VBatchPrint batchPrintFilterData,
			Map<String, ListDataSource<?>> listDataSources) {
		batchPrintFilterForm = getProxy().getWebUtilityManager().createFormForBean(VBatchPrint.class, batchPrintFilterData);
		batchPrintFilterFieldCreator = new FieldCreatorMobile<>(VBatchPrint.class, batchPrintFilterForm, listDataSources, getPresenterEventBus(), batchPrintFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		// Tabs use a null caption and only an icon; the results container starts empty until
		// addBatchPrintTable fills it.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// The view opens on the results tab, and the filter tab is reached by its icon.
		tabBarView.setSelectedTab(searchResultTableContent);
		getLayout().addComponent(tabBarView);
		// This view sets its layout as content explicitly once the tabs are added.
		setContent(getLayout());
	}

	private CssLayout createFormLayout() {
		CssLayout formContent = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component createTimeFrom = batchPrintFilterFieldCreator.createComponentByPropertyID("createTimeFrom");
		Component createTimeTo = batchPrintFilterFieldCreator.createComponentByPropertyID("createTimeTo");
		filterContent.addComponents(createTimeFrom, createTimeTo);
	
		// The search buttons get the presenter's bus and locale and sit inside the filter group
		// below the two date fields.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		formContent.addComponents(filterContent);

		return formContent;
	}

	@Override
	public BatchPrintTablePresenter addBatchPrintTable(ProxyData proxyData, VBatchPrint batchPrintFilterData) {
		// A private bus for the table view; the table presenter gets both it and this view
		// presenter's bus.
		final EventBus eventBus = new EventBus();
		batchPrintTableViewImpl = new BatchPrintTableViewImplMobile(eventBus, getProxy());
		BatchPrintTablePresenter batchPrintTablePresenter = new BatchPrintTablePresenter(getPresenterEventBus(), eventBus, proxyData, batchPrintTableViewImpl, batchPrintFilterData);
		
		// The table goes into the results tab container, not the base layout.
		searchResultTableContent.addComponent(batchPrintTableViewImpl.getLazyCustomTable());
		return batchPrintTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// All fields bound to the filter form (createTimeFrom and createTimeTo) are cleared.
		for (Field<?> field : batchPrintFilterForm.getFields()) {
			field.setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	/**
	 * Returns null until addBatchPrintTable has run.
	 */
	public BatchPrintTableViewImplMobile getBatchPrintTableView() {
		return batchPrintTableViewImpl;
	}

}
